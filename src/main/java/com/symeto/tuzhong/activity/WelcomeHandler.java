/*
 * Opens the login screen on any message, whatever its what value.
 */
package com.symeto.tuzhong.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoginActivity.start(activity);
	}
}
