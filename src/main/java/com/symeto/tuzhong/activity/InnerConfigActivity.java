/*
 * Shows six configuration pages in a ViewPager, with a segmented row of six tab buttons kept in
 * step in both directions. A tab click sets the pager item, and onPageSelected highlights the
 * matching tab. Pages are added to the pages list in tab order 0 to 5, and InnerConfigPagerAdapter
 * is built over this activity. onCreate must call initViews before initPages, because initPages
 * sets the adapter on the viewPager found there.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.toggle.FiveToggleFragment;
import com.symeto.tuzhong.fragment.toggle.SevenToggleFragment;
import com.symeto.tuzhong.fragment.toggle.SixToggleFragment;
import com.symeto.tuzhong.fragment.toggle.ThirteenToggleEditFragment;
import com.symeto.tuzhong.fragment.toggle.ThirteenToggleFragment;
import com.symeto.tuzhong.fragment.toggle.TwelveToggleFragment;

import java.util.ArrayList;
import java.util.List;

public class InnerConfigActivity extends BaseFragmentActivity implements
		OnPageChangeListener, OnClickListener {
	/**
	 * tabButton0 to tabButton5 pair with pager positions 0 to 5, and both onClick and
	 * onPageSelected rely on that pairing.
	 */
	private TextView backButton, headerText, tabButton0, tabButton1, tabButton2,
			tabButton3, tabButton4, tabButton5;
	private ViewPager viewPager;
	List<Fragment> pages = new ArrayList<Fragment>();
	private FragmentPagerAdapter pagerAdapter;

	private void initExtras() {

	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.inner_config_back);
		headerText = (TextView) findViewById(R.id.inner_config_header);
		tabButton0 = (TextView) findViewById(R.id.inner_config_tab0);
		tabButton1 = (TextView) findViewById(R.id.inner_config_tab1);
		tabButton2 = (TextView) findViewById(R.id.inner_config_tab2);
		tabButton3 = (TextView) findViewById(R.id.inner_config_tab3);
		tabButton4 = (TextView) findViewById(R.id.inner_config_tab4);
		tabButton5 = (TextView) findViewById(R.id.inner_config_tab5);
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		// Raises the tab row above its siblings, so it stays drawn and clickable where it overlaps
		// them.
		findViewById(R.id.inner_config_tab).bringToFront();
		backButton.setOnClickListener(this);
		headerText.setOnClickListener(this);
		tabButton0.setOnClickListener(this);
		tabButton1.setOnClickListener(this);
		tabButton2.setOnClickListener(this);
		tabButton3.setOnClickListener(this);
		tabButton4.setOnClickListener(this);
		tabButton5.setOnClickListener(this);
	}

	/**
	 * The order of the adds fixes each page's position: 0 Twelve, 1 Thirteen, 2 Thirteen edit, 3
	 * Seven, 4 Six, 5 Five. This matches tab buttons 0 to 5.
	 */
	private void initPages() {
		TwelveToggleFragment page0 = new TwelveToggleFragment();
		pages.add(page0);
		ThirteenToggleFragment page1 = new ThirteenToggleFragment();
		pages.add(page1);
		ThirteenToggleEditFragment page2 = new ThirteenToggleEditFragment();
		pages.add(page2);
		SevenToggleFragment page3 = new SevenToggleFragment();
		pages.add(page3);
		SixToggleFragment page4 = new SixToggleFragment();
		pages.add(page4);
		FiveToggleFragment page5 = new FiveToggleFragment();
		pages.add(page5);
		pagerAdapter = new InnerConfigPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The activity itself listens for page changes, so a swipe also updates the tab highlight
		// through onPageSelected.
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Puts every tab back on the unselected background, so onPageSelected can then mark just one.
	 */
	private void resetTabs() {
		tabButton0.setBackgroundResource(R.drawable.segmented_control_nor);
		tabButton1.setBackgroundResource(R.drawable.segmented_control_nor);
		tabButton2.setBackgroundResource(R.drawable.segmented_control_nor);
		tabButton3.setBackgroundResource(R.drawable.segmented_control_nor);
		tabButton4.setBackgroundResource(R.drawable.segmented_control_nor);
		tabButton5.setBackgroundResource(R.drawable.segmented_control_nor);
	}

	/**
	 * The tabs depend only on page selection, so the scroll-state and scroll-offset callbacks are
	 * left empty.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	// Highlights the tab of the page that became current
	@Override
	public void onPageSelected(int dotPosition) {
		resetTabs();
		// For example, moving to position 3 first resets all six tabs, then gives tabButton3 the
		// selected drawable. A position outside 0 to 5 leaves every tab unselected.
		switch (dotPosition) {
		case 0:
			tabButton0.setBackgroundResource(R.drawable.segmented_control_sel);
			break;
		case 1:
			tabButton1.setBackgroundResource(R.drawable.segmented_control_sel);
			break;
		case 2:
			tabButton2.setBackgroundResource(R.drawable.segmented_control_sel);
			break;
		case 3:
			tabButton3.setBackgroundResource(R.drawable.segmented_control_sel);
			break;
		case 4:
			tabButton4.setBackgroundResource(R.drawable.segmented_control_sel);
			break;
		case 5:
			tabButton5.setBackgroundResource(R.drawable.segmented_control_sel);
			break;
		}
	}

	@Override
	public void onMessage(Message message) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inner_config_back:
			finish();
			break;
		case R.id.inner_config_tab0:
			// The check skips setCurrentItem when that page is already showing. Otherwise the
			// pager changes page and its onPageSelected callback highlights this tab.
			if (viewPager.getCurrentItem() != 0) {
				viewPager.setCurrentItem(0);
			}
			break;
		case R.id.inner_config_tab1:
			if (viewPager.getCurrentItem() != 1) {
				viewPager.setCurrentItem(1);
			}
			break;
		case R.id.inner_config_tab2:
			if (viewPager.getCurrentItem() != 2) {
				viewPager.setCurrentItem(2);
			}
			break;
		case R.id.inner_config_tab3:
			if (viewPager.getCurrentItem() != 3) {
				viewPager.setCurrentItem(3);
			}
			break;
		case R.id.inner_config_tab4:
			if (viewPager.getCurrentItem() != 4) {
				viewPager.setCurrentItem(4);
			}
			break;
		case R.id.inner_config_tab5:
			if (viewPager.getCurrentItem() != 5) {
				viewPager.setCurrentItem(5);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inner_config);
		initViews();
		initPages();
		initExtras();
	}
}
