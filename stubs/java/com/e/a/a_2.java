// Stand-in for com.e.a.a_2, an obfuscated section-list adapter base of an unidentified library
// (served by no registry; no class of the app fits). Subclasses give the layouts of a section's
// rows (a), of its second kind of row (b, 0 = none) and of its header (c), and implement the
// BaseAdapter methods themselves; e(position) inflates a new row.
package com.e.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class a_2 extends BaseAdapter {
	private final Context context;

	public a_2(Context context) {
		this.context = context;
	}

	public abstract int a(int section);

	public abstract int b(int section);

	public abstract int c(int section);

	// A new row of the first section's row layout.
	public View e(int position) {
		return LayoutInflater.from(context).inflate(a(0), null);
	}
}
