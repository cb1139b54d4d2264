package com.symeto.tuzhong.adapter;

import android.os.Message;

/**
 * Drives OfferRecordAdapter's once-a-second countdown. Interruption is printed and the loop
 * ends, so the thread finishes when it is interrupted.
 */
class CountdownThread extends Thread {
	final OfferRecordAdapter owner;

	CountdownThread(OfferRecordAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void run() {
		while (true) {
			try {
				owner.countdown();
				Thread.sleep(1000);
				// A new Message has what == 0, which RefreshHandler treats as a redraw request.
				Message message = new Message();
				owner.handler.sendMessage(message);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
		}
	}

}
