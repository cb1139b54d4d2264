package com.symeto.tuzhong.view;

/**
 * SideBar's listener: the letter touched, e.g. "A" or "#".
 */
public interface OnLetterSelectedListener {

	public void onLetterSelected(String s);
}
