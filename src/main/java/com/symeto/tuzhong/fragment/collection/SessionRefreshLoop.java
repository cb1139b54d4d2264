package com.symeto.tuzhong.fragment.collection;

// Ticks the countdown handler once a second while auto refresh is on.
class SessionRefreshLoop implements Runnable {
	final SessionListFragment owner;

	SessionRefreshLoop(SessionListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Checked once per tick, so it may take up to a second to notice onDestroyView() has run.
		while (owner.autoRefresh) {
			owner.timerHandler.sendEmptyMessage(0);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
			}
		}
	}
}
