/*
 * Caches the photo, name and count views of one sale-statistics row for SaleStatAdapter.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

import com.symeto.tuzhong.view.borderimage.BorderImage;

class SaleStatHolder {
	BorderImage photo;
	TextView nameView;
	TextView countView;
	final SaleStatAdapter adapter;
	
	SaleStatHolder(SaleStatAdapter adapter) {
		this.adapter = adapter;
	}
	
}
