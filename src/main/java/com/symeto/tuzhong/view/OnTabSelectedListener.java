package com.symeto.tuzhong.view;

/**
 * ReportFooter's listener: the index of the tab chosen, 0 to 4.
 */
public interface OnTabSelectedListener {

	public void onTabSelected(int position);
}
