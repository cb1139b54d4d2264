/*
 * Opens ReportsActivity for one car when the report button in a CarListAdapter2 row is tapped,
 * reading the item through the adapter's items and context fields.
 */
package com.symeto.tuzhong.adapter;

import android.content.Intent;
import android.view.View;

import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;

class ReportClickListener implements View.OnClickListener {
	
	final CarListAdapter2 adapter;
	/**
	 * Fixed when the listener is created, and the adapter creates one per bind, so it always
	 * points at the row's current item.
	 */
	private final int position;
	
	ReportClickListener(CarListAdapter2 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ReportsActivity.class);
		// This screen sends getId as carid, with MainPageType.REPORTS as the origin.
		intent.putExtra("carid", adapter.items.get(position).getId());
		intent.putExtra("where", MainPageType.REPORTS);
		adapter.context.startActivity(intent);
	}
}
