/*
 * Caches the name, phone and avatar widgets of one salesperson row, so SalemanAdapter can reuse
 * them across recycled rows.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

import com.symeto.tuzhong.view.borderimage.BorderImage;

class SalemanViewHolder {
    final SalemanAdapter adapter;
    
    TextView nameView;
    TextView phoneView;
    BorderImage avatarView;
    
    SalemanViewHolder(SalemanAdapter sa) {
        adapter = sa;
    }

}
