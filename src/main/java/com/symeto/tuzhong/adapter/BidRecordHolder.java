package com.symeto.tuzhong.adapter;

import android.widget.TextView;

/**
 * Caches the child views of one bid record row.
 */
class BidRecordHolder {
	final BidRecordAdapter adapter;

	TextView carNameView;
	TextView regdateView;
	TextView kilometreView;
	TextView cityView;
	TextView bidTimeView;
	TextView priceView;
	TextView statusView;
	TextView extraView;
	TextView bidTimeLabelView;

	BidRecordHolder(BidRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
