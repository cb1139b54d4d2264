/*
 * Caches the name text view of one row, stored as its tag.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

final class SortViewHolder {
	TextView nameView;
}
