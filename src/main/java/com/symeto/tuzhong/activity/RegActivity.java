/*
 * Hosts a three-page registration flow in a ViewPager: phone verification, then password, then the
 * registration form built for the UserType from the launch intent. The first two pages report to
 * step listeners that hold this activity, and page changes go to RegPageChangeListener. onCreate
 * must run initTitle before initViewPager, because the third fragment is constructed with
 * userType. The skip button submits through the third fragment directly; onMessage is empty, so
 * server replies are not handled here.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.register.PasswordFragment;
import com.symeto.tuzhong.fragment.register.PhoneVerifyFragment;
import com.symeto.tuzhong.fragment.register.RegisterFragment;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.view.SrollAbleViewPager;
import com.symeto.tuzhong.view.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册界面
 */
public class RegActivity extends BaseFragmentActivity implements View.OnClickListener {
	private TextView titleView;
	private RelativeLayout backLayout;
	SrollAbleViewPager viewPager ;
	private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
	/**
	 * Pages appear in the order fragments are added in initViewPager: verify, password, register.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	PhoneVerifyFragment step1Fragment;
	PasswordFragment step2Fragment;
	RegisterFragment step3Fragment;
	TextView skipView;//跳过
	/**
	 * Read from the intent by initTitle; it picks the title and is passed to RegisterFragment.
	 */
	UserType userType;

	public static void start(Activity activity, UserType userType) {
		Intent intent = new Intent(activity, RegActivity.class);
		// The enum goes in as a Serializable extra under "type", and initTitle casts it back.
		intent.putExtra("type", userType);
		activity.startActivity(intent);
	}

	/**
	 * 配置ViewPager
	 */
	private void initViewPager() {
		try {
			// Replaces the pager's private scroller by reflection so page changes use
			// ViewPagerScroller with an accelerating interpolator; if this throws, the error is
			// printed and the pager keeps its own scroller.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			scroller = new ViewPagerScroller(viewPager.getContext(), new AccelerateInterpolator());
			field.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
		step1Fragment = new PhoneVerifyFragment();
		step1Fragment.setVerifyListener(new RegStepOneListener(this));
		fragments.add(step1Fragment);
		step2Fragment = new PasswordFragment();
		step2Fragment.setVerifyListener(new RegStepTwoListener(this));
		fragments.add(step2Fragment);
		step3Fragment = new RegisterFragment(userType);
		fragments.add(step3Fragment);
		pagerAdapter = new RegPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new RegPageChangeListener(this));
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		userType = (UserType) getIntent().getExtras().get("type");
		// Only DEALER changes the title; other types keep the title from the layout.
		if (userType == UserType.DEALER) {
			titleView.setText("经销商注册");
		}
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_view);
		skipView = (TextView) findViewById(R.id.reg_skip);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		viewPager = (SrollAbleViewPager) findViewById(R.id.reg_viewpager);
		skipView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		initViews();
		initTitle();
		initViewPager();
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.reg_skip:
			Syso.print("跳过");
			// Skipping submits from the third page at once, without moving the pager.
			step3Fragment.submitRegistration();
			break;
		default:
			break;
		}
	}

	private ViewPagerScroller scroller;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
