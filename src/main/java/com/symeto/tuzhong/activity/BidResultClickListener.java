/*
 * Click handler for the bid result screen. Its only handled view is the back button, which
 * finishes the activity's held activity.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.symeto.tuzhong.R;

public class BidResultClickListener implements OnClickListener {
	final BidResultActivity activity;

	public BidResultClickListener(BidResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bid_result_back_button:
			activity.activity.finish();
			break;
		}
	}
}
