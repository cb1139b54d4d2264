/*
 * Handles a detail tap on the plate list by recording the position in selectedIndex and sending a
 * GET delete request built from that entry's id and uid, with the reply going to activity.handler.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.adapter.OnCarListItemListener;
import com.symeto.tuzhong.request.DeleteMyWantCarsRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

	class MessageAcceptListener implements OnCarListItemListener {
		final MessageManangerActivity activity;

		MessageAcceptListener(MessageManangerActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onDetailClick(int position) {
			activity.selectedIndex = position;
			String carParamId = activity.plateList.get(position)
					.getId();
			String ownerId = activity.plateList.get(position).getUid();
			RequestDispatcher.get(new DeleteMyWantCarsRequest(
					carParamId, ownerId), activity.handler);
		}
	}
