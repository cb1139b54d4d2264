/*
 * Submit handler. fillEntity runs first so that the CarInStoreRequest carries the values currently
 * entered. The request is then dispatched, with the activity's handler receiving the reply.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.symeto.tuzhong.request.CarInStoreRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

class CarInStoreSubmitListener implements OnClickListener {
	final CarInStoreDialogActivity activity;

	CarInStoreSubmitListener(CarInStoreDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.fillEntity();
		RequestDispatcher.submit(new CarInStoreRequest(activity.entity),
				activity.handler);
	}
}
