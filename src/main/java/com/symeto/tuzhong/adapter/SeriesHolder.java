/*
 * Caches the name text view of one CityAdapter child row for reuse.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

public class SeriesHolder {
	TextView nameView;

	final CityAdapter owner;

	public SeriesHolder(CityAdapter owner) {
		this.owner = owner;
	}
}
