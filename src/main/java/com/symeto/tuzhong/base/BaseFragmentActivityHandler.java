/*
 * Handler that passes every message it receives to the owning BaseFragmentActivity's onMessage, on
 * the thread it was created on.
 */
package com.symeto.tuzhong.base;

import android.os.Handler;
import android.os.Message;

class BaseFragmentActivityHandler extends Handler {
	final BaseFragmentActivity activity;

	BaseFragmentActivityHandler(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.onMessage(msg);
	}
}
