package com.symeto.tuzhong.adapter;

import android.widget.TextView;

/**
 * Caches the child views of one compact bid record row.
 */
class BidRecordCompactHolder {
	final BidRecordCompactAdapter adapter;

	TextView carNameView;
	TextView regdateView;
	TextView kilometreView;
	TextView cityView;
	TextView bidTimeView;
	TextView priceView;
	TextView statusView;
	TextView extraView;
	TextView bidTimeLabelView;

	BidRecordCompactHolder(BidRecordCompactAdapter adapter) {
		this.adapter = adapter;
	}
}
