/*
 * Callback for a car image row's up and down views; CarImageClickListener passes option 1 for up
 * and 2 for down.
 */
package com.symeto.tuzhong.adapter;

public interface OnCarImageOptionListener {
    void onOptionClick(int position,int option);
}
