/*
 * Deletes a tapped car entry only when its status is "0", by sending a GET request with the
 * entry's id and puid and the reply going to activity.handler. Any other status shows a toast
 * instead.
 */
package com.symeto.tuzhong.activity;

import android.widget.Toast;

import com.symeto.tuzhong.adapter.OnCarImageItemListener;
import com.symeto.tuzhong.request.DeleteMyCarsRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

	class MessageDeleteListener implements OnCarImageItemListener {
		final MessageManangerActivity activity;

		MessageDeleteListener(MessageManangerActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onItemClick(int position) {
			// selectedIndex is set even when the deletion is then refused.
			activity.selectedIndex = position;
			String status = activity.carList.get(position).getStatus();
			if (!status.equals("0")) {
				Toast.makeText(
						activity.context,
						"该车辆暂时无法删除",
						Toast.LENGTH_SHORT).show();
			} else {
				String carId = activity.carList.get(position).getId();
				String ownerId = activity.carList.get(position).getPuid();
				RequestDispatcher.get(new DeleteMyCarsRequest(
						carId, ownerId), activity.handler);
			}
		}
	}
