/*
 * Lists cars filtered by stock state. The "where" extra (default 1) picks in-stock mode, which has
 * an add button and a status picker, or shipped-out mode, which has neither. A FilterTabFragment
 * built with the same where value shows the list. An EventBus registration, paired with the
 * unregister in onDestroy, lets EventCarNum events update the header count.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.entity.EventCarNum;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.fragment.FilterTabFragment;
import com.symeto.tuzhong.view.pickerview.OptionsPicker;

import java.util.ArrayList;

public class InStoreCarActivity extends BaseFragmentActivity implements
		OnClickListener {
	private ImageView backButton;
	private TextView statusText, addCarButton, countText;
	/**
	 * 1 means in-stock cars. Any other value shows the shipped-out title and hides the add button.
	 */
	private int where;
	private OptionsPicker statusPicker;
	private ArrayList<String> pickerItems = new ArrayList<String>();
	FilterTabFragment carListFragment;
	FilterChooseMessage filterMessage;

	public static void start(Activity source, int status) {
		Intent intent = new Intent(source, InStoreCarActivity.class);
		intent.putExtra("where", status);
		source.startActivity(intent);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.instorecar_back);
		addCarButton = (TextView) findViewById(R.id.instorecar_add);
		addCarButton.setOnClickListener(this);
		statusText = (TextView) findViewById(R.id.instorecar_status);
		if (where == 1) {
			statusText.setText("在库车辆");
			statusText.setOnClickListener(this);
		} else {
			statusText.setText("已出库车辆");
			addCarButton.setVisibility(View.GONE);
		}
		countText = (TextView) findViewById(R.id.instorecar_count);
		backButton.setOnClickListener(this);
	}

	/**
	 * The items are listed as all, listed and unlisted, with index 0 preselected.
	 * InStoreCarPickerListener receives the selection.
	 */
	private void initPicker() {
		statusPicker = new OptionsPicker(this);
		pickerItems.add("全部在库车辆");
		pickerItems.add("上架车辆");
		pickerItems.add("下架车辆");
		statusPicker.setItems(pickerItems);
		statusPicker.setSelectedIndex(0);
		statusPicker.setOnSelectListener(new InStoreCarPickerListener(this));
	}

	@Override
	public void onMessage(Message message) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.instorecar_back:
			finish();
			break;
		case R.id.instorecar_add:
			startActivity(new Intent(this, NewAddCarActivity.class));
			break;
		case R.id.instorecar_status:
			if (where == 1) {
				// The picker opens only in mode 1, matching initViews, which attaches this
				// listener to statusText only in that mode.
				statusPicker.showAtLocation(statusText, Gravity.BOTTOM, 0, 0);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filterMessage = new FilterChooseMessage();
		// 注册eventBus
		de.greenrobot.event.EventBus.getDefault().register(this);
		setContentView(R.layout.activity_in_store_car);
		where = getIntent().getIntExtra("where", 1);
		initViews();
		initPicker();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Passing where makes the list follow the same mode as the header and picker.
		carListFragment = new FilterTabFragment(filterMessage, where);
		transaction.add(R.id.instorecar_fragment, carListFragment);
		transaction.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 解绑EventBus
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread for each EventCarNum posted while the activity is
	 * registered. A total of 12 shows as "(12)".
	 */
	public void onEventMainThread(EventCarNum count) {
		countText.setText("("+count.getAllnum()+")");
	}

	@Override
	protected void onRestart() {
		// When the activity restarts after being stopped, the list fragment is asked to reset its
		// pages.
		super.onRestart();
		if (carListFragment != null) {
			carListFragment.resetPages();
		}
	}
}
