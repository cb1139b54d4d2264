/*
 * Opens the auction rule screen from the report page, passing only the activity as context.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReportsAuctionRuleClickListener implements OnClickListener {
	final ReportsActivity activity;

	ReportsAuctionRuleClickListener(ReportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AuctionRuleActivity.start(activity);
	}
}
