package com.symeto.tuzhong.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the child views of one OfferRecordAdapter row (offer record with its countdown).
 */
class MileageType {
	final OfferRecordAdapter adapter;

	TextView startTimeView;
	TextView auctionTypeView;
	TextView carNameView;
	TextView regDateView;
	TextView mileageView;
	TextView cityView;
	TextView maxPriceView;
	TextView auctionTimeView;
	TextView auctionPriceView;
	TextView countdownLabelView;
	TextView statusView;
	TextView countdownView;

	LinearLayout countdownLayout;

	MileageType(OfferRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
