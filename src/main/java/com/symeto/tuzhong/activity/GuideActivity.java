/*
 * First-launch guide. On the first run it builds four indicator buttons and a ViewPager of four
 * WelcomeImageFragment pages, then clears the "isfirst" flag in SharedPreferences; later runs go
 * straight to WelcomeActivity. Before that choice, onCreate copies values from Util into AppState
 * fields. onPause and onResume forward to JPushInterface.
 */
package com.symeto.tuzhong.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.Util;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.WelcomeImageFragment;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.view.imagegroup.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseFragmentActivity {
	private ViewPager viewPager;
	List<Fragment> pages = new ArrayList<Fragment>();
	private FragmentPagerAdapter pagerAdapter;
	RadioGroup indicatorGroup;

	/**
	 * saveBoolean and readBoolean use the same private preferences file, so the flag written by
	 * setFirstRunDone is what readBoolean sees on the next launch. commit writes synchronously.
	 */
	private void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(
				"com.symeto.tuzhong", MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private boolean readBoolean(String key, boolean defaultValue) {
		boolean result = getSharedPreferences("com.symeto.tuzhong",
				MODE_PRIVATE).getBoolean(key, defaultValue);
		return result;
	}

	private void initPages() {
		pages.add(new WelcomeImageFragment(0));
		pages.add(new WelcomeImageFragment(1));
		pages.add(new WelcomeImageFragment(2));
		pages.add(new WelcomeImageFragment(3));
		pagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onMessage(Message message) {

	}

	private void setFirstRunDone() {
		saveBoolean("isfirst", false);
	}

	private void initIndicators() {
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		indicatorGroup = (RadioGroup) findViewById(R.id.guide_indicator);
		Bitmap bm = BitmapFactory
				.decodeResource(getResources(), R.drawable.ic_launcher);
		// Each indicator is sized from the launcher icon's pixel size, treated as dp and converted
		// by DensityUtil.dip2px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(this, bm.getWidth()),
				DensityUtil.dip2px(this, bm.getHeight()));
		for (int i = 0; i < 4; i++) {
			RadioButton indicator = new RadioButton(this);
			// Ids start at 4660, so the four buttons get 4660 to 4663. Checking child 0's id marks
			// the first page on start.
			indicator.setId(i + 4660);
			indicator.setButtonDrawable(getResources().getDrawable(
					R.drawable.guide_indicator_selector));
			indicatorGroup.addView(indicator, params);
		}
		indicatorGroup.check(indicatorGroup.getChildAt(0).getId());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		Util u = new Util();
		AppState.partner = u.getPayId();
		AppState.seller = u.getSeller();
		AppState.rsaPrivate = u.getPrivate();
		AppState.textI = u.getConfig(this);
		// The default of true makes a missing key count as a first run. The flag is cleared before
		// the pages are built, so the guide is shown once even if the user leaves early.
		if (readBoolean("isfirst", true)) {
			initIndicators();
			setFirstRunDone();
			initPages();
		} else {
			WelcomeActivity.start(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
