package com.symeto.tuzhong.fragment.auction;

/**
 * 倒计时任务
 */
class CountdownTask2 implements Runnable {
	final CarAuctionFragment fragment;

	CountdownTask2(CarAuctionFragment carAuctionFragment) {

		fragment = carAuctionFragment;
	}

	@Override
	public void run() {

		// This loop posts one tick about every second while the fragment is added.
		while (fragment.isAdded()) {
			// 每隔一秒执行一次handleMessage()
			fragment.countdownHandler.sendEmptyMessage(0);
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
