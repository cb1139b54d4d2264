/*
 * Handles taps on the four filter tabs of a FilterTabsFragment, and each tap shows that tab's
 * page. The sort and price tabs also flip a direction flag kept on the owner, swap its arrow icon
 * and reload the matching static page with a new sort type.
 */
package com.symeto.tuzhong.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.symeto.tuzhong.R;

public class FilterTabClickListener implements View.OnClickListener{

	final FilterTabsFragment owner;
	private int tabIndex = 0;

	public FilterTabClickListener(FilterTabsFragment owner, int index){
		this.owner = owner;
		tabIndex = index;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		owner.filterPager.setCurrentItem(tabIndex);
		// tabs 2 and 3 flip the sort direction of their page and reload it
		if(tabIndex==2){
			// With the flag's initial value true, the first tap on the sort tab shows the down
			// arrow and sort type 3, the next the up arrow and type 2, and so on alternately. The
			// price tab alternates between types 5 and 4 the same way.
			if(owner.sortAscending){
				owner.sortIcon.setImageResource(R.drawable.ic_sort_down);
				owner.sortAscending = false;
				FilterTabsFragment.pageThree.setSortType(3);
				FilterTabsFragment.pageThree.refresh();
			}else{
				owner.sortIcon.setImageResource(R.drawable.ic_sort_up);
				owner.sortAscending = true;
				FilterTabsFragment.pageThree.setSortType(2);
				FilterTabsFragment.pageThree.refresh();
			}
		}
		if(tabIndex==3){
			if(owner.priceAscending){
				owner.priceIcon.setImageResource(R.drawable.ic_sort_up);
				owner.priceAscending = false;
				FilterTabsFragment.pageFour.setSortType(5);
				FilterTabsFragment.pageFour.refresh();

			}else{
				owner.priceIcon.setImageResource(R.drawable.ic_sort_down);
				owner.priceAscending = true;
				FilterTabsFragment.pageFour.setSortType(4);
				FilterTabsFragment.pageFour.refresh();

			}
		}
	}

}
