/*
 * Caches one car row's name, price and date text views for reuse.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

class OutCarViewHolder {
	final OutCarAdapter adapter;
	
	TextView carNameView;
	
	TextView priceView;
	
	TextView dateView;

	OutCarViewHolder(OutCarAdapter adapter) {
		this.adapter = adapter;
	}
}
