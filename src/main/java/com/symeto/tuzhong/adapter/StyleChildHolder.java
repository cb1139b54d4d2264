/*
 * Caches the single text view of an ExpandableStyleAdapter child row so a recycled row can be
 * recoloured without another lookup.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

public class StyleChildHolder {
	TextView textView;
    final ExpandableStyleAdapter adapter;
    public StyleChildHolder(ExpandableStyleAdapter adapter) {
		super();
		this.adapter= adapter;
	}
}
