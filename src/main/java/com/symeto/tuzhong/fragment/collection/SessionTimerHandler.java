/*
 * Receives the once-a-second message 0 from SessionRefreshLoop and rewrites each owner session's
 * rest time, or the ended text once its endtime has passed, then redraws the adapter.
 */
package com.symeto.tuzhong.fragment.collection;

import android.os.Handler;
import android.os.Message;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.SessionMessage;
import com.symeto.tuzhong.util.FormatUtils;

class SessionTimerHandler extends Handler {
	final SessionListFragment owner;

	SessionTimerHandler(SessionListFragment owner) {
		this.owner = owner;
	}

	// Updates each session's remaining time, or marks it as ended.
	@Override
	public void handleMessage(Message msg) {
		// Ticks can still arrive after the fragment leaves its activity; with no activity the
		// ended-text lookup below has no resources, so the tick is dropped.
		if (owner.getActivity() == null) {
			return;
		}
		for (SessionMessage.Session session : owner.sessions) {
			if (Long.valueOf(session.getEndtime()) > System.currentTimeMillis() / 1000) {
				session.setResttime(FormatUtils
						.formatDuration((int) (Long.valueOf(session.getEndtime()) - System
								.currentTimeMillis() / 1000)));
			} else {
				session.setResttime(owner.getActivity().getResources().getString(R.string.session_ended));
			}
			owner.adapter.notifyDataSetChanged();
		}
	};
}
