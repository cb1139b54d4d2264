/*
 * Handler that passes each received message to its BaseFragment's onMessage on the creating
 * thread.
 */
package com.symeto.tuzhong.base;

import android.os.Handler;
import android.os.Message;

class BaseFragmentHandler extends Handler {
	final BaseFragment fragment;

	BaseFragmentHandler(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.onMessage(msg);
	}
}
