/*
 * Caches the views of one car image row so CarImageListAdapter looks them up once per inflated row
 * and reuses them when the row is recycled.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CarImageHolder {
    final CarImageListAdapter adapter;

    public CarImageHolder(CarImageListAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView imageView;
    public TextView nameView;
    public TextView plateView;
    public TextView frameView;
    public TextView detailView;
    public TextView upButton;
    public TextView downButton;
}
