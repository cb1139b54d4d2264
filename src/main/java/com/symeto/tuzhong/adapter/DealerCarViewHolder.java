/*
 * Caches the widgets of one dealer car row, including the bordered photo, so DealerCarAdapter can
 * refill a recycled row without new lookups.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.symeto.tuzhong.view.borderimage.BorderImage;

class DealerCarViewHolder {
    final DealerCarAdapter adapter;
    
    TextView nameView;
    TextView priceView;
    TextView regdateView;
    TextView kilometreView;
    TextView cityView;
    ImageView checkedIcon;
    BorderImage avatarView;

    DealerCarViewHolder(DealerCarAdapter dca) {
        adapter = dca;
    }
}
