/*
 * Caches the name, letter header and image views of one SortAdapter row for reuse when rows are
 * recycled.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SortHolder {

    TextView nameView;
    TextView letterView;
    ImageView avatarView;

    final SortAdapter owner;

    public SortHolder(SortAdapter owner) {
        this.owner = owner;
    }
}
