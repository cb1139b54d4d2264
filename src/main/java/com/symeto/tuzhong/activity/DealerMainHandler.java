/*
 * Clears the activity's backPressed flag whenever any message arrives, whatever its what value.
 */
package com.symeto.tuzhong.activity;

import android.os.Handler;
import android.os.Message;

class DealerMainHandler extends Handler {
	final DealerMainPageActivity activity;

	DealerMainHandler(DealerMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.backPressed = false;
	}
}
