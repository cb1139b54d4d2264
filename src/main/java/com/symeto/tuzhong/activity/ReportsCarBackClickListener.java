/*
 * Opens the car-back screen for the report's car, passing carId as it is rather than as text.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReportsCarBackClickListener implements OnClickListener {
	final ReportsActivity activity;

	ReportsCarBackClickListener(ReportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CarBackActivity.start(activity, activity.carId);
	}
}
