/*
 * Opens NewAddCarActivity for the report's car, passing carId as the string extra "carid". It
 * builds the same intent as ReportsEditCarClickListener.
 */
package com.symeto.tuzhong.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ReportsAddCarClickListener implements OnClickListener {
	final ReportsActivity activity;

	ReportsAddCarClickListener(ReportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NewAddCarActivity.class);
		intent.putExtra("carid", activity.carId + "");
		activity.startActivity(intent);
	}
}
