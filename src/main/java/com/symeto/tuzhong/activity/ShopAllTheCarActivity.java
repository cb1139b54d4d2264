/*
 * Car list screen with a filter panel that slides in from the right. initFragments puts a
 * FilterTabsFragment(1) in the tuZhong container and creates the shared FilterChooseMessage.
 * initSlidingMenu then hands that message and the menu to FilterFragment2, so the two init calls
 * must keep their order. The filter button toggles the menu, because touch gestures are turned off
 * for it.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.fragment.FilterFragment2;
import com.symeto.tuzhong.fragment.FilterTabsFragment;

public class ShopAllTheCarActivity extends SlidingFragmentActivity implements
		View.OnClickListener {

	private FilterTabsFragment carListFragment;
	private FragmentManager fragmentManager;
	/**
	 * Per instance, so onClick toggles this activity's own menu.
	 */
	private SlidingMenu slidingMenu;

	FilterFragment2 filterFragment;

	private FilterChooseMessage filterMessage;

	private ImageView backButton, filterButton;

	/**
	 * Opens from the right side. TOUCHMODE_NONE stops swipes from opening the menu, so only the
	 * filter button's toggle shows it.
	 */
	private void initSlidingMenu() {
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.RIGHT);

		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);

		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		slidingMenu.setFadeDegree(0.35f);
		// The filter fragment gets the same FilterChooseMessage instance and the menu.
		// filterMessage must already be set, which initFragments does first.
		filterFragment = new FilterFragment2(filterMessage, slidingMenu);
		setBehindContentView(R.layout.slidingmenu_frame);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.slidingmenu_content, filterFragment);
		transaction.commit();
	}

	private void initFragments() {

		filterMessage = new FilterChooseMessage();

		carListFragment = new FilterTabsFragment(1);
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.tuZhong, carListFragment);
		transaction.commit();

		backButton = (ImageView) findViewById(R.id.explore_resc_back);
		filterButton = (ImageView) findViewById(R.id.config_filter);

		backButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.explore_resc_back:
			finish();
			break;
		case R.id.config_filter:
			slidingMenu.toggle();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_the_car);
		initFragments();
		initSlidingMenu();
	}

}
