/*
 * Sends an option tap as a POST order-status request with the entry's id, its puid and the option
 * number as text, so option 2 becomes "2". The position is stored in selectedIndex first.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.adapter.OnCarImageOptionListener;
import com.symeto.tuzhong.request.CarOrderStatusRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

	class MessageSendListener implements OnCarImageOptionListener {
		final MessageManangerActivity activity;

		MessageSendListener(MessageManangerActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onOptionClick(int position, int option) {
			activity.selectedIndex = position;
			String carId = activity.carList.get(position).getId();
			String ownerId = activity.carList.get(position).getPuid();
			RequestDispatcher.post(new CarOrderStatusRequest(
					carId, ownerId, option + ""), activity.handler);

		}
	}
