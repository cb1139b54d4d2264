/*
 * Handles a click on one row's in-store button. It opens CarInStoreDialogActivity and passes the
 * pid of the controller's record at position - 1 as the "carid" extra. It reads controller.records
 * at click time.
 */
package com.symeto.tuzhong.list;

import android.content.Intent;
import android.view.View;

import com.symeto.tuzhong.activity.CarInStoreDialogActivity;

class CarInStoreClickListener implements View.OnClickListener {
	final SellCarRecordController controller;
	private final int position;
	CarInStoreClickListener(SellCarRecordController controller, int position) {
		this.controller = controller;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
	    Intent intent =new Intent(controller.getActivity(), CarInStoreDialogActivity.class);
	    intent.putExtra("carid",controller.records.get(position-1).getPid()) ;
	     controller.startActivity(intent);
	}
}
