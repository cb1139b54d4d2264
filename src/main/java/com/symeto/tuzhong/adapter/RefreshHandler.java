/*
 * Receives the countdown thread's messages and redraws OfferRecordAdapter. Only what 0, which is
 * the default of a new Message, triggers the redraw.
 */
package com.symeto.tuzhong.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final OfferRecordAdapter owner;

	RefreshHandler(OfferRecordAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.notifyDataSetChanged();
			break;
		}
	}
}
