/*
 * Caches the name view of one city row for CityAdapter2.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

public class CityHolder {
	TextView nameView;
	final CityAdapter2 adapter;

	public CityHolder(CityAdapter2 adapter) {
		this.adapter = adapter;
	}

}
