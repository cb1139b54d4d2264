package com.symeto.tuzhong.view;

/**
 * MainFootView's listener: the index of the tab chosen, 0 to 3.
 */
public interface HomeTabListener {

	public void onTabSelected(int tab);
}
