/*
 * Hosts four swipeable fragment pages under a row of four tab buttons and keeps the buttons in
 * step with the pager. Clicking a tab moves the pager, and each page change, whether from a swipe
 * or a click, arrives at onPageSelected. That method clears every tab background and then marks
 * the chosen one. The views must be found before initFragments sets the adapter and the page
 * listener on the pager.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.toggle.EightToggleFragment;
import com.symeto.tuzhong.fragment.toggle.FourToggleFragment;
import com.symeto.tuzhong.fragment.toggle.FourToggleFragment2;
import com.symeto.tuzhong.fragment.toggle.PickerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change listener and click listener for the title and tab views.
 */
public class OuterConfigActivity extends  BaseFragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {

	private TextView titleTab1;
	
	private TextView titleTab2;
	
	private TextView tabButton0;

	private TextView tabButton1;

	private TextView tabButton2;

	private TextView tabButton3;

	private ViewPager viewPager;

	private android.support.v4.app.FragmentPagerAdapter pagerAdapter;

	/**
	 * Holds the four page fragments in position order 0 to 3, which matches tab0 to tab3 in
	 * onPageSelected and onClick.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outer_config);
	
		// initViews runs before initFragments, which uses the viewPager field found there.
		initViews();
		initFragments();
		initExtras();
	}

	
	private void initExtras() {

	}

	private void initViews() {
		titleTab1 = (TextView) findViewById(R.id.title_tab1);
		titleTab2 = (TextView) findViewById(R.id.title_tab2);
		tabButton0 = (TextView) findViewById(R.id.tab0);
		tabButton1 = (TextView) findViewById(R.id.tab1);
		tabButton2 = (TextView) findViewById(R.id.tab2);
		tabButton3 = (TextView) findViewById(R.id.tab3);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		
		// Brings the menu view to the top of the drawing order so the pager does not cover it.
		findViewById(R.id.rg_menu).bringToFront();
		titleTab1.setOnClickListener(this);
		titleTab2.setOnClickListener(this);
		tabButton0.setOnClickListener(this);
		tabButton1.setOnClickListener(this);
		tabButton2.setOnClickListener(this);
		tabButton3.setOnClickListener(this);
		
	}

	private void initFragments() {
		EightToggleFragment fragment1 = new EightToggleFragment();
		fragments.add(fragment1);
		FourToggleFragment fragment2 = new FourToggleFragment();
		fragments.add(fragment2);
		PickerFragment fragment3 = new PickerFragment();
		fragments.add(fragment3);
		FourToggleFragment2 fragment4 = new FourToggleFragment2();
		fragments.add(fragment4);
		pagerAdapter = new OuterConfigPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Every tab goes back to the unselected background, so exactly one tab ends up marked after
	 * onPageSelected sets the chosen one.
	 */
	private void resetTabBackgrounds() {
		tabButton0.setBackgroundResource(R.drawable.tab_bg);
		tabButton1.setBackgroundResource(R.drawable.tab_bg);
		tabButton2.setBackgroundResource(R.drawable.tab_bg);
		tabButton3.setBackgroundResource(R.drawable.tab_bg);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// Clearing first removes the mark from the page that was shown before; without it, several
		// tabs could look selected at once.
		this.resetTabBackgrounds();
		switch (arg0) {
		case 0:
			tabButton0.setBackgroundResource(R.drawable.sel_tab_bg);
			break;
		case 1:
			tabButton1.setBackgroundResource(R.drawable.sel_tab_bg);
			break;
		case 2:
			tabButton2.setBackgroundResource(R.drawable.sel_tab_bg);
			break;

		case 3:
			tabButton3.setBackgroundResource(R.drawable.sel_tab_bg);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onMessage(Message msg) {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_tab1:
			// The title_tab1 view works as a back button; clicks on title_tab2 match no case and
			// do nothing.
			finish();
			break;
		case R.id.tab0:
			// Changing the page makes the pager call onPageSelected, which moves the highlight;
			// the check skips a move to the page already showing.
			if (viewPager.getCurrentItem() != 0)
				this.viewPager.setCurrentItem(0);
			break;
		case R.id.tab1:
			if (viewPager.getCurrentItem() != 1)
				this.viewPager.setCurrentItem(1);
			break;
		case R.id.tab2:
			if (viewPager.getCurrentItem() != 2)
				this.viewPager.setCurrentItem(2);
			break;

		case R.id.tab3:
			if (viewPager.getCurrentItem() != 3)
				this.viewPager.setCurrentItem(3);
			break;
		}
	}

}
