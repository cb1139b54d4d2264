/*
 * Handles each countdown tick on the looper the fragment's handler was built on, and reads the
 * fragment's auction details, views and biddingActive flag directly. It refreshes the remaining
 * time until the end time passes, then switches the screen to the ended state.
 */
package com.symeto.tuzhong.fragment.auction;

import android.os.Handler;
import android.os.Message;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.ToastUtil;

/**
 * 倒计时用消息机制
 */
class CountdownHandler2 extends Handler {
	final CarAuctionFragment fragment;

	CountdownHandler2(CarAuctionFragment carAuctionFragment) {

		fragment = carAuctionFragment;
	}

	@Override
	public void handleMessage(Message msg) {

		// 如果Endtime大于当前时间，走下面，反之走else
		if (Long.valueOf(fragment.auctionInfo.getEndtime()) > System
				.currentTimeMillis() / 1000) {
			// Remaining seconds are recomputed from the clock on every tick, not decremented, so a
			// late tick cannot drift. For example, an end time 65 seconds ahead shows 65.
			int countdown = (int) (Long.valueOf(fragment.auctionInfo
					.getEndtime()) - System.currentTimeMillis() / 1000);
			fragment.countdownText
					.setText(FormatUtils.formatDuration(countdown));
		} else {
			// The flag makes the ended-state update happen once. After it is cleared, later ticks
			// past the end time do nothing.
			if (fragment.biddingActive) {
				ToastUtil.showToast(fragment.getActivity(), "拍卖已结束");
				fragment.bidButton.setText("已结束");
				fragment.statusText.setText("已结束");
				fragment.bidButton.setBackgroundResource(R.drawable.btn_bid);
				fragment.countdownText.setText(fragment.getResources().getString(
						R.string.auction_finished));
				fragment.biddingActive = false;// 停止竞拍
			}
		}
	}
}
