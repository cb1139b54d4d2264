/*
 * Click handler for one of AuctionFilterFragment's four sort tabs, chosen by the index given at
 * construction: 0 default order, 1 sortByRz, 2 price and 3 mileage. Each click asks the fragment's
 * listFragment to re-sort and recolours the four tab labels so only the tapped one is dark red.
 * Tabs 2 and 3 alternate direction on each tap using the fragment's orderUp flags.
 */
package com.symeto.tuzhong.fragment.auction;

import android.annotation.SuppressLint;
import android.view.View;

import com.symeto.tuzhong.R;

public class FilterTabClickListener implements View.OnClickListener {
	final AuctionFilterFragment filterFragment;
	/**
	 * Fixed per listener; the if-chain matches 0 to 3, and other values do nothing.
	 */
	private int tabIndex = 0;

	public FilterTabClickListener(AuctionFilterFragment fragment,int index) {
		this.filterFragment=fragment;
		tabIndex = index;
	}

	/**
	 * Suppresses lint's API-level check for this method.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (tabIndex == 0) {
			filterFragment.listFragment.sortByDefault();
			filterFragment.tabText0.setTextColor(filterFragment.getResources().getColor(R.color.text_dark_red));
			filterFragment.tabText1.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
			filterFragment.tabText2.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
			filterFragment.tabText3.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
		}
		if (tabIndex == 1) {
			filterFragment.listFragment.sortByRz();
			filterFragment.tabText0.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
			filterFragment.tabText1.setTextColor(filterFragment.getResources().getColor(R.color.text_dark_red));
			filterFragment.tabText2.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
			filterFragment.tabText3.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
		}
		if (tabIndex == 2) {
			
			filterFragment.tabText0.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
			filterFragment.tabText1.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
			filterFragment.tabText2.setTextColor(filterFragment.getResources().getColor(R.color.text_dark_red));
			// The mileage arrow goes back to neutral so only the active tab shows a direction.
			filterFragment.arrowImage3.setImageResource(R.drawable.pic_sort_normal);
			filterFragment.tabText3.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
			// The flag starts true, so the first tap sorts by price ascending with an up arrow and
			// sets it false; the next tap sorts descending and sets it true again.
			if (filterFragment.orderUp2) {
				filterFragment.listFragment.sortByPriceAsc();
				filterFragment.arrowImage2.setImageResource(R.drawable.pic_sort_up);
				filterFragment.orderUp2 = false;
			} else {
				filterFragment.listFragment.sortByPriceDesc();
				filterFragment.arrowImage2.setImageResource(R.drawable.pic_sort_down);
				filterFragment.orderUp2 = true;
			}
		}

		if (tabIndex == 3) {
			filterFragment.tabText0.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
			filterFragment.tabText1.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
			filterFragment.tabText2.setTextColor(filterFragment.getResources().getColor(R.color.text_gray));
			filterFragment.arrowImage2.setImageResource(R.drawable.pic_sort_normal);
			filterFragment.tabText3.setTextColor(filterFragment.getResources().getColor(R.color.text_dark_red));
			// Mileage starts the other way: the first tap sorts descending, the next ascending.
			if (filterFragment.orderUp3) {
				filterFragment.listFragment.sortByMileageDesc();
				filterFragment.arrowImage3.setImageResource(R.drawable.pic_sort_down);
				filterFragment.orderUp3 = false;
			} else {
				filterFragment.listFragment.sortByMileageAsc();
				filterFragment.arrowImage3.setImageResource(R.drawable.pic_sort_up);
				filterFragment.orderUp3 = true;
			}
		}

	}
}
