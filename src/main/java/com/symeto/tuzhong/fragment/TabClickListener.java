/*
 * Moves FilterTabFragment's pager to a fixed page. On pages 2 and 3, each tap also flips that
 * page's sort direction and refreshes its list.
 */
package com.symeto.tuzhong.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.symeto.tuzhong.R;

public class TabClickListener implements View.OnClickListener {
	final FilterTabFragment host;
	private int pageIndex = 0;

	public TabClickListener(FilterTabFragment host, int pageIndex) {
		this.host = host;
		this.pageIndex = pageIndex;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		host.pager.setCurrentItem(pageIndex);
		// Page 2 alternates filterPage1 between sort types 2 and 1, and page 3 alternates
		// filterPage3 between 4 and 3. For example, with firstTabActive true, a tap sets type 2,
		// shows more_down2 and clears the flag.
		if(pageIndex==2)
		{
			if(host.firstTabActive) {
				host.firstArrow.setImageResource(R.drawable.more_down2);
				host.firstTabActive = false;
				host.filterPage1.setSortType(2);
				host.filterPage1.refresh();
			}
			else {
				host.firstArrow.setImageResource(R.drawable.more_down3);
				host.firstTabActive = true;
				host.filterPage1.setSortType(1);
				host.filterPage1.refresh();
			}
		}
		if(pageIndex==3)
		{
			if(host.secondTabActive) {
				host.secondArrow.setImageResource(R.drawable.more_down2);
				host.secondTabActive = false;
				host.filterPage3.setSortType(4);
				host.filterPage3.refresh();
			}
			else {
				host.secondArrow.setImageResource(R.drawable.more_down3);
				host.secondTabActive = true;
				host.filterPage3.setSortType(3);
				host.filterPage3.refresh();
			}
		}
	}

}
