/*
 * Holds the image view and six text views of one row for SelectableCarAdapter, so a recycled row
 * can be rebound without looking its views up again.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder {
	protected ImageView imageView;
	protected TextView titleView;
	protected TextView subtitleView;
	protected TextView detailView;
	protected TextView footerView;
	protected TextView badgeView;
	protected TextView extraView;

	final SelectableCarAdapter owner;

	protected ItemHolder(SelectableCarAdapter owner) {
		this.owner = owner;
	}

}
