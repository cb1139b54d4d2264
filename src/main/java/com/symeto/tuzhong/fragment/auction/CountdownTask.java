/*
 * Loop run on the countdown thread that AuctionDetailFragment starts and interrupts in onDestroy.
 */
package com.symeto.tuzhong.fragment.auction;

class CountdownTask implements Runnable {

	final AuctionDetailFragment detailFragment;

	CountdownTask(AuctionDetailFragment fragment) {
		this.detailFragment=fragment;
	}

	@Override
	public void run() {
		// ticks the countdown handler once per second
		while (!Thread.currentThread().isInterrupted()) {
			detailFragment.timerHandler.sendEmptyMessage(0);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt during sleep restores the flag and ends the thread.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
