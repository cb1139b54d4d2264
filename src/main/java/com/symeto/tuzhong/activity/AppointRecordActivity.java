/*
 * Shows the appointment record list by placing a DefaultListController fragment in the content
 * area and wiring a back button that finishes the screen. The controller receives the filter
 * field, which nothing in this class assigns, so it is passed as null, along with this activity.
 * onMessage is empty because this screen handles no request replies itself.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.list.DefaultListController;

/**
 * 预约记录
 *
 */
public class AppointRecordActivity extends BaseFragmentActivity implements OnClickListener {
	
	private DefaultListController recordFragment;	// 预约记录控制器
	private ImageView backButton;					// 返回
	private FilterChooseMessage filter;				// 筛选条件
	
	/**
	 * 初始化控件
	 * 
	 */
	private void initViews() {
		backButton = (ImageView) this.findViewById(R.id.accuration_record_back_button);
		backButton.setOnClickListener(this);
	}
	
	/**
	 * 初始化片段
	 * 
	 */
	private void initFragment() {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The filter is null at this point, and the second argument is passed as null too.
		recordFragment = new DefaultListController(filter, null, this);
		transaction.add(R.id.accuration_content, recordFragment);
		transaction.commit();
	}
	
	@Override
	public void onMessage(Message msg) {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.accuration_record_back_button:	// 返回
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_record);
		// The fragment transaction is queued first; the back button is looked up afterwards, and
		// the two steps do not depend on each other.
		initFragment();
		initViews();
	}
	
}
