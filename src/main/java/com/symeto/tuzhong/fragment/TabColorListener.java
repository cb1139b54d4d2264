/*
 * Highlights the tab matching the selected ViewPager page on its host: the selected tab gets
 * header_text_down and the other three header_text. Positions 2 and 3 also set priceIcon and
 * sortIcon respectively to price_up. Positions 0 and 1 leave both icons as they are, and any other
 * position changes nothing. Scroll callbacks are ignored.
 */
package com.symeto.tuzhong.fragment;

import android.support.v4.view.ViewPager;

import com.symeto.tuzhong.R;

public class TabColorListener implements ViewPager.OnPageChangeListener{

    @Override
    public void onPageScrollStateChanged(int arg0) {
      
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
     
    }

    @Override
    public void onPageSelected(int position) {
        // All four colours are set in every case, so the result depends only on the new position
        // and not on which tab was highlighted before.
        switch (position) {
        case 0:
            host.tabOne.setTextColor(host.getResources().getColor(R.color.header_text_down));
            host.tabTwo.setTextColor(host.getResources().getColor(R.color.header_text));
            host.tabThree.setTextColor(host.getResources().getColor(R.color.header_text));
            host.tabFour.setTextColor(host.getResources().getColor(R.color.header_text));
            break;
        case 1:
            host.tabOne.setTextColor(host.getResources().getColor(R.color.header_text));
            host.tabTwo.setTextColor(host.getResources().getColor(R.color.header_text_down));
            host.tabThree.setTextColor(host.getResources().getColor(R.color.header_text));
            host.tabFour.setTextColor(host.getResources().getColor(R.color.header_text));
            break;
        case 2:
            host.tabOne.setTextColor(host.getResources().getColor(R.color.header_text));
            host.tabTwo.setTextColor(host.getResources().getColor(R.color.header_text));
            host.tabThree.setTextColor(host.getResources().getColor(R.color.header_text_down));
            host.tabFour.setTextColor(host.getResources().getColor(R.color.header_text));
            // Only set in this listener and never reset here, so the icon keeps price_up after the
            // user moves to another page.
            host.priceIcon.setImageResource(R.drawable.price_up);
            break;
        case 3:
            host.tabOne.setTextColor(host.getResources().getColor(R.color.header_text));
            host.tabTwo.setTextColor(host.getResources().getColor(R.color.header_text));
            host.tabThree.setTextColor(host.getResources().getColor(R.color.header_text));
            host.tabFour.setTextColor(host.getResources().getColor(R.color.header_text_down));
            host.sortIcon.setImageResource(R.drawable.price_up);
            break;
        default:
            break;
        }
    }

   final FilterTabsFragment host;
    public TabColorListener(FilterTabsFragment host) {
        this.host = host;
    }
}
