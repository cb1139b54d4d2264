/*
 * Keeps FilterTabFragment's four tab labels in step with the pager: when a page is selected, its
 * label gets the highlight colour and the other three get the normal one. Only onPageSelected does
 * any work, and positions other than 0 to 3 change nothing.
 */
package com.symeto.tuzhong.fragment;

import android.support.v4.view.ViewPager;

import com.symeto.tuzhong.R;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final FilterTabFragment host;


	public TabPageChangeListener(FilterTabFragment host) {
		this.host = host;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		// Case numbers are pager positions, the same numbers TabClickListener passes to
		// setCurrentItem.
		case 0:
			host.firstTab.setTextColor(host.getResources().getColor(
					R.color.text_color_02a0e9));
			host.secondTab.setTextColor(host.getResources().getColor(
					R.color.text_color));
			host.thirdTab.setTextColor(host.getResources().getColor(
					R.color.text_color));
			host.fourthTab.setTextColor(host.getResources().getColor(
					R.color.text_color));

			break;
		case 1:
			host.firstTab.setTextColor(host.getResources().getColor(
					R.color.text_color));
			host.secondTab.setTextColor(host.getResources().getColor(
					R.color.text_color_02a0e9));
			host.thirdTab.setTextColor(host.getResources().getColor(
					R.color.text_color));
			host.fourthTab.setTextColor(host.getResources().getColor(
					R.color.text_color));

			break;
		case 2:
			host.firstTab.setTextColor(host.getResources().getColor(
					R.color.text_color));
			host.secondTab.setTextColor(host.getResources().getColor(
					R.color.text_color));
			host.thirdTab.setTextColor(host.getResources().getColor(
					R.color.text_color_02a0e9));
			host.fourthTab.setTextColor(host.getResources().getColor(
					R.color.text_color));

			// Selecting page 2 puts page 3's arrow back to more_down. Only the icon changes;
			// host.secondTabActive keeps its value, so TabClickListener's next page-3 tap still
			// flips from the earlier direction.
			host.secondArrow.setImageResource(R.drawable.more_down);
			break;
		case 3:
			host.firstTab.setTextColor(host.getResources().getColor(
					R.color.text_color));
			host.secondTab.setTextColor(host.getResources().getColor(
					R.color.text_color));
			host.thirdTab.setTextColor(host.getResources().getColor(
					R.color.text_color));
			host.fourthTab.setTextColor(host.getResources().getColor(
					R.color.text_color_02a0e9));

			// Likewise, selecting page 3 resets page 2's arrow and leaves host.firstTabActive as
			// it was.
			host.firstArrow.setImageResource(R.drawable.more_down);
			break;

		default:
			break;
		}
	}

}
