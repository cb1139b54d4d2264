/*
 * Shows one of two registration pages in a shared container, chosen by the integer extra where. A
 * value of 1, also the default when the extra is missing, opens CarSubmitFragment, and any other
 * value opens CarRegisterFragment. initViews must run before showDefaultFragment because it reads
 * entryPoint and binds the views that the tab-style methods recolor. After that, tab clicks swap
 * pages through onClick and restyle the tabs and the background.
 */
package com.symeto.tuzhong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.CarRegisterFragment;
import com.symeto.tuzhong.fragment.CarSubmitFragment;

/**
 * @explain 该类显示两个功能页面
 * @1.直接卖车登记
 * @2.想要买车登记
 */
public class UpToVIPActivity extends BaseFragmentActivity implements
		android.view.View.OnClickListener {
	private ImageView backIcon;
	private TextView ihaveCarTab;
	private TextView iwantBuyTab;
	private CarSubmitFragment ihaveCarFragment;
	private CarRegisterFragment iwantBuyFragment;
	private int entryPoint;// 1:我有车要卖（默认），其他:我想要买车
	private LinearLayout rootLayout;

	private void showDefaultFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction trans = fragmentManager.beginTransaction();
		ihaveCarFragment = (CarSubmitFragment) fragmentManager
				.findFragmentByTag("ihavecar");
		iwantBuyFragment = (CarRegisterFragment) fragmentManager
				.findFragmentByTag("iwantbuy");
		// Fragments found by tag are reused. Both fields end up non-null, but only the one for the
		// entry point is added to the container.
		if (iwantBuyFragment == null) {
			iwantBuyFragment = new CarRegisterFragment();
		}
		if (ihaveCarFragment == null) {
			ihaveCarFragment = new CarSubmitFragment();
		}
		if (entryPoint == 1) {
			// isAdded stops a fragment that the manager already holds from being placed in the
			// container a second time.
			if (!ihaveCarFragment.isAdded())
				trans.add(R.id.fl_up_container, ihaveCarFragment,
						"ihavecar");
			// 设置为默认风格
			setIhaveCarTabStyle();
		} else {
			if (!iwantBuyFragment.isAdded())
				trans.add(R.id.fl_up_container, iwantBuyFragment,
						"iwantbuy");
			// 设置为默认风格
			setIwantBuyTabStyle();
		}
		trans.commit();
	}

	private void initViews() {
		Intent initiator = getIntent();
		// getIntExtra returns 1 when the where extra is absent, so a plain start takes the
		// entryPoint 1 branch.
		entryPoint = initiator.getIntExtra("where", 1);
		rootLayout = (LinearLayout) findViewById(R.id.ll_up_root);
		ihaveCarTab = (TextView) findViewById(R.id.tv_ihavecar);
		iwantBuyTab = (TextView) findViewById(R.id.tv_iwantbuy);
		backIcon = (ImageView) findViewById(R.id.iv_backbtn);
		ihaveCarTab.setOnClickListener(this);
		iwantBuyTab.setOnClickListener(this);
		backIcon.setOnClickListener(this);
	}

	@Override
	public void onMessage(Message msg) {

	}

	/**
	 * Gives iwantBuyTab the selected color and ihaveCarTab the normal color over the login
	 * background. setIhaveCarTabStyle does the reverse, and SuppressLint covers
	 * View.setBackground, which needs API level 16.
	 */
	@SuppressLint("NewApi")
	public void setIwantBuyTabStyle() {
		rootLayout.setBackground(getResources().getDrawable(
				R.drawable.ic_tuzhong_login_bg));
		iwantBuyTab.setTextColor(getResources().getColor(
				R.color.selected_tab_interior_color));
		ihaveCarTab.setTextColor(getResources().getColor(
				R.color.tuzhong_tab_color));
	}

	@SuppressLint("NewApi")
	public void setIhaveCarTabStyle() {
		rootLayout.setBackground(getResources().getDrawable(
				R.drawable.ic_tuzhong_car_upto_vip_bg));
		iwantBuyTab.setTextColor(getResources().getColor(
				R.color.tuzhong_tab_color));
		ihaveCarTab.setTextColor(getResources().getColor(
				R.color.selected_tab_interior_color));
	}

	/**
	 * Tab clicks always put a new fragment instance in the container instead of reusing the one from
	 * showDefaultFragment. The transaction is completed for every id, including the back button.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.iv_backbtn:
			finish();
			break;
		case R.id.tv_ihavecar:
			// replace removes whatever the container holds, including the page added by
			// showDefaultFragment, before adding the new instance.
			trans.replace(R.id.fl_up_container, new CarSubmitFragment(),
					"ihavecar");
			setIhaveCarTabStyle();
			break;
		case R.id.tv_iwantbuy:
			trans.replace(R.id.fl_up_container, new CarRegisterFragment(),
					"iwantbuy");
			setIwantBuyTabStyle();
			break;
		}
		trans.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uptovip);
		initViews();
		showDefaultFragment();
	}
}
