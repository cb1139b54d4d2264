/*
 * Opens NewAddCarActivity with the report's carId as the string extra "carid", the same intent
 * ReportsAddCarClickListener builds.
 */
package com.symeto.tuzhong.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ReportsEditCarClickListener implements OnClickListener {
	final ReportsActivity activity;

	ReportsEditCarClickListener(ReportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NewAddCarActivity.class);
		intent.putExtra("carid", activity.carId + "");
		activity.startActivity(intent);
	}
}
