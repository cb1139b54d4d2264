/*
 * Holds the widgets of one customer row, so CustomerAdapter2 can rebind a recycled row without
 * looking them up again.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CustomerViewHolder {

    final CustomerAdapter2 adapter;

    public TextView nameView;
    public ImageView logoView;
    public TextView intentionView;
    public TextView salenameView;
    public TextView badgeView;

    public CustomerViewHolder(CustomerAdapter2 ca) {
        adapter = ca;
    }

}
