/*
 * Caches one payment row's car name, bid price, price, profit and deal time text views.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

class PaymentViewHolder {
	final PaymentAdapter adapter;
	
	TextView carNameView;

	TextView bidPriceView;

	TextView priceView;

	TextView profitView;

	TextView dealTimeView;

	PaymentViewHolder(PaymentAdapter adapter) {
		this.adapter = adapter;
	}
}
