package com.symeto.tuzhong.adapter;

import android.widget.TextView;

/**
 * Caches the info, time and mileage TextViews of one mileage row.
 */
class MileageHolder {
	final MileageAdapter adapter;

	MileageHolder(MileageAdapter adapter) {
		this.adapter = adapter;
	}

	TextView infoView;
	TextView timeView;
	TextView mileageView;
}
