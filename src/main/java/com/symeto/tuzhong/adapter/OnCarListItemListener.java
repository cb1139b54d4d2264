/*
 * Callback for a tap on a car list row's details view, given the row position.
 */
package com.symeto.tuzhong.adapter;

public interface OnCarListItemListener {
    void onDetailClick(int position);
}
