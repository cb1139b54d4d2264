/*
 * Forwards a tap on a car list row's details view to the adapter's listener, with the position
 * fixed when the row was bound.
 */
package com.symeto.tuzhong.adapter;

import android.view.View;

class CarListClickListener implements View.OnClickListener {
	final CarListAdapter adapter;
	private final int position;

	CarListClickListener(CarListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onDetailClick(position);
	}
}
