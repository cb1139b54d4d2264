/*
 * Toggles the report's favourite: removes it when favorited is set, otherwise adds it. The flag
 * itself is not changed here.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReportsToggleClickListener implements OnClickListener {
	final ReportsActivity activity;

	ReportsToggleClickListener(ReportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.favorited)
			activity.removeFavorite();
		else
			activity.addFavorite();
	}
}
