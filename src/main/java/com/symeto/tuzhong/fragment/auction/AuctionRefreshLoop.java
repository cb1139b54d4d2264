package com.symeto.tuzhong.fragment.auction;

// Ticks the countdown handler once a second.
class AuctionRefreshLoop implements Runnable {
		final AuctionListFragment owner;

		AuctionRefreshLoop(AuctionListFragment owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// Sends tick 0 to timerHandler every 1000 ms from its own thread.
			while (true) {
				owner.timerHandler.sendEmptyMessage(0);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}
