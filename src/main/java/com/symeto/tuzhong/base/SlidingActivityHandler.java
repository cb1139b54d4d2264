/*
 * Handler that hands each received message to its MySlidingFragmentActivity's onMessage, on the
 * creating thread.
 */
package com.symeto.tuzhong.base;

import android.os.Handler;
import android.os.Message;

class SlidingActivityHandler extends Handler {
	final MySlidingFragmentActivity activity;

	SlidingActivityHandler(MySlidingFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.onMessage(msg);
	}
}
