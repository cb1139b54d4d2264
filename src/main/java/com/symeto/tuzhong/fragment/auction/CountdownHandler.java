/*
 * Handles each tick from CountdownTask: while the fragment's auctionInfo end time, in epoch
 * seconds, lies ahead it shows the remaining time, and once it has passed it switches the fragment
 * to its ended state.
 */
package com.symeto.tuzhong.fragment.auction;

import android.os.Handler;
import android.os.Message;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.ToastUtil;

class CountdownHandler extends Handler{
	final AuctionDetailFragment detailFragment;

	CountdownHandler(AuctionDetailFragment fragment) {
		this.detailFragment=fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Long.valueOf(detailFragment.auctionInfo.getEndtime()) > System.currentTimeMillis() / 1000) {
			long remainingTime = Long.valueOf(detailFragment.auctionInfo.getEndtime())
					- System.currentTimeMillis() / 1000;
			detailFragment.countdownText.setText(FormatUtils.formatDuration((int) remainingTime));
		} else {
			// Clearing auctionRunning makes this run once, and isAdded keeps it from touching
			// resources after detaching.
			if (detailFragment.auctionRunning && detailFragment.isAdded()) {
				ToastUtil.showToast(detailFragment.getActivity(), "拍卖已结束");
				detailFragment.actionButton.setText("已结束");
				detailFragment.statusText.setText("已结束");
				detailFragment.actionButton.setBackgroundResource(R.drawable.bg_bid_disabled);
				detailFragment.countdownText.setText(detailFragment.getResources().getString(
						R.string.auction_end));
				detailFragment.auctionRunning = false;
			}

		}

	}
	
}
