/*
 * Shows car photos full screen in a swipeable pager, with a row of radio-button page indicators
 * and a back row. The URL list, caption list and start index arrive as intent extras under the
 * keys that start writes. readIntent must run before initViews, which adds one indicator per
 * caption, and before setupPager, which hands both lists to PhotoPagerAdapter and moves to the
 * start index. Page changes go to a CarDetailPageChangeListener built with this activity.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.PhotoPagerAdapter;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.util.Syso;

import java.util.ArrayList;
import java.util.List;

public class CarDetailImageActivity extends BaseActivity implements
		OnClickListener {

	private RelativeLayout backLayout;
	private ViewPager imagePager;

	private Intent intent;
	private List<String> imageUrls;
	private List<String> imageInfos;
	private int startIndex;

	RadioGroup indicatorGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_car_detail_image);

		// Must come first, because initViews and setupPager both read the lists it loads.
		readIntent();
		initViews();
		setupPager();
	}
	
	private void setupPager() {
		imagePager.setVerticalFadingEdgeEnabled(false);
		imagePager.setHorizontalFadingEdgeEnabled(false);
		imagePager.setAdapter(new PhotoPagerAdapter(this, imageUrls, imageInfos));
		if (imageUrls.size() > 0) {
			imagePager.setCurrentItem(0);
		}
		imagePager.setOnPageChangeListener(new CarDetailPageChangeListener(this));
		// Called after the listener is attached, moving the pager to the index passed by start.
		imagePager.setCurrentItem(startIndex);
	}

	public static void start(Activity a, ArrayList<String> urls,
			ArrayList<String> infos, int index) {
		Intent i = new Intent(a, CarDetailImageActivity.class);
		i.putStringArrayListExtra("url", urls);
		i.putStringArrayListExtra("info", infos);
		i.putExtra("index", index);
		a.startActivity(i);
	}

	private void initViews() {
		imagePager = (ViewPager) findViewById(R.id.car_detail_image_pager);
		indicatorGroup = (RadioGroup) findViewById(R.id.car_image_page_indicators);
		backLayout = (RelativeLayout) findViewById(R.id.return_row);
		// Indicator size comes from the page_indicator bitmap's dimensions, which are
		// already in device pixels.
		Bitmap ab = BitmapFactory.decodeResource(getResources(),
				R.drawable.page_indicator);
		//设定指示器大小
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ab.getWidth(),
				ab.getHeight());
		// One indicator per caption entry, not per URL.
		for (int i = 0; i < imageInfos.size(); i++) {
			RadioButton rb = new RadioButton(this);
			// Ids are the index plus a fixed offset, so each button gets a distinct, consecutive
			// id.
			rb.setId(i + 0x1234);
			rb.setButtonDrawable(getResources().getDrawable(
					R.drawable.indicator_white_background));
			indicatorGroup.addView(rb, params);
		}
		 // Needs at least one caption; with none, getChildAt(0) returns null.
		 indicatorGroup.check(indicatorGroup.getChildAt(0).getId());
		backLayout.setOnClickListener(this);
		// Raises the back row above its siblings in the layout, so the pager does not cover it.
		backLayout.bringToFront();
	}

	private void readIntent() {
		intent = getIntent();
		imageUrls = intent.getStringArrayListExtra("url");
		imageInfos = intent.getStringArrayListExtra("info");
		// Defaults to the first page when no index is supplied.
		startIndex = intent.getIntExtra("index", 0);
	}

	/**
	 * Nothing is dispatched from this screen, so there are no messages to handle.
	 */
	@Override
	public void onMessage(Message message) {

	}

	@Override
	public void onClick(View v) {
		Syso.log("onclick");
		switch (v.getId()) {
		case R.id.return_row:
			Syso.log("return");
			finish();
			break;
		}
	}
}
