/*
 * Caches the name, letter header and logo widgets of one CitySortAdapter row for reuse.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SortViewHolder2 {

    final CitySortAdapter adapter;
    
    TextView nameView;
    TextView letterView;
    ImageView logoView;

    public SortViewHolder2(CitySortAdapter ca) {
        adapter = ca;
    }

}
