/*
 * Caches the amount, order and time text views of one MoneyDetailsAdapter row so recycled rows
 * skip the view lookups.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

class MoneyDetailsHolder {
	final MoneyDetailsAdapter adapter;
	MoneyDetailsHolder(MoneyDetailsAdapter adapter) {
		this.adapter = adapter;
	}

	TextView amountView;
	TextView orderView;
	TextView timeView;
}
