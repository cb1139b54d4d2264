package com.symeto.tuzhong.view;

/**
 * DealerMainPageFooter's listener: the index of the tab chosen, 0 to 3.
 */
public interface DealerTabListener {

	public void onTabSelected(int tab);
}
