/*
 * Holds title, price, city and status text views for a row of CustomerAdapter, keeping a reference
 * to that adapter.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

public class DetailHolder {
    public DetailHolder(CustomerAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView titleView;
    public TextView priceView;
    public TextView cityView;
    public TextView statusView;
    final CustomerAdapter adapter;
}
