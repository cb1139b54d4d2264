/*
 * Receives the once-a-second message 0 from AuctionRefreshLoop and rewrites each session's rest
 * time on the owner fragment before redrawing its adapter.
 */
package com.symeto.tuzhong.fragment.auction;

import android.os.Handler;
import android.os.Message;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.SessionMessage.Session;
import com.symeto.tuzhong.util.FormatUtils;

class AuctionTimerHandler extends Handler {
	final AuctionListFragment owner;

	AuctionTimerHandler(AuctionListFragment owner) {
		this.owner = owner;
	}

	// Updates each session's remaining time, or marks it as ended.
	@Override
	public void handleMessage(Message msg) {
		for (Session session : owner.sessions) {
			// Compares whole seconds by parsing endtime as a long and dividing the clock's
			// milliseconds by 1000; an endtime equal to the current second counts as ended.
			if (Long.valueOf(session.getEndtime()) > System.currentTimeMillis() / 1000) {
				session.setResttime(FormatUtils
						.formatDuration((int) (Long.valueOf(session.getEndtime()) - System
								.currentTimeMillis() / 1000)));
			} else {
				session.setResttime(owner.getResources().getString(R.string.session_ended));
			}
			owner.adapter.notifyDataSetChanged();
		}
	};
}
