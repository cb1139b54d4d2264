/*
 * Callback for a tap on a car image row's details view, given the row position.
 */
package com.symeto.tuzhong.adapter;

public interface OnCarImageItemListener {
    void onItemClick(int position);
}
