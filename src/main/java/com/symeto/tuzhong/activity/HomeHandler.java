/*
 * Any message, whatever its what value, clears the activity's exitPending flag after the base
 * handler has run.
 */
package com.symeto.tuzhong.activity;

import android.os.Handler;
import android.os.Message;

	class HomeHandler extends Handler {
		private final HomeMainActivity activity;

		HomeHandler(HomeMainActivity activity) {
			this.activity=activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			activity.exitPending = false;
		}
	}
