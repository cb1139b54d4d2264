/*
 * Item-click listener that CarListFragment installs on its list view. A tap only prints a fixed
 * line to standard output and never uses the fragment it holds.
 */
package com.symeto.tuzhong.list;

import android.view.View;
import android.widget.AdapterView;

class DebugItemClickListener implements AdapterView.OnItemClickListener {
	final CarListFragment debugController;
	DebugItemClickListener(CarListFragment debugController) {
		this.debugController = debugController;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println("dsfds");

		
	}
}
