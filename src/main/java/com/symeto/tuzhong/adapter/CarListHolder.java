/*
 * Holds the text views found in one car list row so CarListAdapter can rebind a recycled row
 * without searching its views again.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

public class CarListHolder {
	final CarListAdapter adapter;

	public CarListHolder(CarListAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView nameView;
	public TextView priceView;
	public TextView cityView;
	public TextView checkView;
    public TextView detailView;
}
