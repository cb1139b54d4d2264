/*
 * Starts the out-of-store screen for the report's car. carId is turned into text by appending an
 * empty string.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReportsOutOfStoreClickListener implements OnClickListener {
	final ReportsActivity activity;

	ReportsOutOfStoreClickListener(ReportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CarOutOfStoreActivity.start(activity, activity.carId + "");
	}
}
