/*
 * Caches the views of one stock car row for CarStockAdapter, which fills them in initHolder and
 * rebinds them in bindHolder. priceLayout and statusLayout are the two regions whose visibility
 * initHolder switches in mode 2.
 */
package com.symeto.tuzhong.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CarStockHolder {
	public ImageView imageView;
	public TextView nameView;
	public TextView tagView;
	public TextView priceView;
	public TextView mileageView;
	public TextView cityView;
	public Button actionButton;
	public RelativeLayout priceLayout;
	public RelativeLayout statusLayout;
	public TextView strikePriceView;
	public LinearLayout container;
	public TextView dateView;
	final CarStockAdapter adapter;

	public CarStockHolder(CarStockAdapter adapter) {
		this.adapter = adapter;
	}
}
