/*
 * Shows five client-tracking counts (all, new, received, successful and failed) and refreshes them
 * from the server. loadData chooses the request by user type from AppState: type 3 sends
 * CusTrackingRequest and type 2 sends CusTrackingTask with a filter id. The reply reaches
 * onMessage through the handler and fills the count texts. Only type 2 users get the add button
 * and a salesman picker, whose first entry stands for all employees. Counts are loaded in onCreate
 * and reloaded in onRestart.
 */
package com.symeto.tuzhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.request.CusTrackingRequest;
import com.symeto.tuzhong.request.CusTrackingTask;
import com.symeto.tuzhong.entity.CusTrackingEntivity;
import com.symeto.tuzhong.entity.DealerMainMessage;
import com.symeto.tuzhong.entity.DealerMainMessage.Saleman;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.view.pickerview.OptionsPicker;

import java.util.ArrayList;
import java.util.List;

public class CusTrackingActivity extends BaseActivity implements
		OnClickListener {
	
	private RelativeLayout addLayout;
	private LinearLayout allClientLayout, newClientLayout, recClientLayout,
			succClientLayout, faiClientLayout;
	private TextView addButton;
	private TextView allClientText;
	private TextView newClientText;
	private TextView recClientText;
	private TextView succClientText;
	private TextView faiClientText;
	private ImageView backButton;
	private Dialog loadingDialog;
	
	/**
	 * Holds the most recent successful reply; each handled result replaces it.
	 */
	CusTrackingEntivity trackingData;
	
	//添加的筛选
	TextView salesmanNameText;
	private OptionsPicker salesmanPicker;
	List<DealerMainMessage.Saleman> salesmen;
	/**
	 * Filled in the same order as salesmen, so picker option i names salesmen.get(i).
	 */
	private ArrayList<String> salesmanNames = new ArrayList<String>();
	private RelativeLayout filterLayout;

	/**
	 * 设置筛选
	 */
	private void setupSalesmanFilter() {
		System.out.println("getIsdealer"+AppState.userInfo.getIsdealer());
		// salesmen and salesmanPicker are created only on this branch; for other user types both
		// stay null.
		if (AppState.userInfo.getIsdealer() == 2) {
			addLayout.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.VISIBLE);
			// The copy lets the "all" entry be inserted without changing the shared
			// AppState.salemen list.
			salesmen = new ArrayList<Saleman>(AppState.salemen);
			Saleman quanBuYuanGong = new Saleman();
			quanBuYuanGong.setId("0");
			quanBuYuanGong.setSalename("全部员工");
			// The "all" entry with id "0" sits at index 0, which is the option initSalesmanPicker
			// preselects.
			salesmen.add(0, quanBuYuanGong);
			initSalesmanPicker();
		}
	}
	
	private void handleResult(BaseRequest result){
		// A null result is skipped, so the texts keep their previous counts.
		if(result!=null){
			trackingData=(CusTrackingEntivity)result.getData();
			showData(trackingData);
		}		
	}	
	// 填充界面
	private void showData(CusTrackingEntivity data) {
		allClientText.setText(data.getAllclient());
		newClientText.setText(data.getNewclient());
		recClientText.setText(data.getRecclient());
		succClientText.setText(data.getSucclient());
		faiClientText.setText(data.getFaiclient());
	}

	private void initViews() {
		// The dialog must exist before loadData, which shows it; onCreate calls initViews first
		// for this reason.
		loadingDialog=DialogUtil.createLoadingDialog(this,"");
		
		addLayout=(RelativeLayout)findViewById(R.id.addLayout);
		backButton = (ImageView) findViewById(R.id.back_btn);
		addButton = (TextView) findViewById(R.id.add_btn);

		allClientText = (TextView) findViewById(R.id.allClientText);
		newClientText = (TextView) findViewById(R.id.newClientText);
		recClientText = (TextView) findViewById(R.id.recClientText);
		succClientText = (TextView) findViewById(R.id.succClientText);
		faiClientText = (TextView) findViewById(R.id.faiClientText);

		allClientLayout = (LinearLayout) findViewById(R.id.allClientLayout);
		newClientLayout = (LinearLayout) findViewById(R.id.newClientLayout);
		recClientLayout = (LinearLayout) findViewById(R.id.recClientLayout);
		succClientLayout = (LinearLayout) findViewById(R.id.succClientLayout);
		faiClientLayout = (LinearLayout) findViewById(R.id.faiClientLayout);

		salesmanNameText=(TextView)findViewById(R.id.salesman_name_txt);
		filterLayout=(RelativeLayout)findViewById(R.id.filter_layout);
				
		// Each count layout gets its own ClientCountClickListener holding this activity.
		allClientLayout
				.setOnClickListener(new ClientCountClickListener(this));
		newClientLayout
				.setOnClickListener(new ClientCountClickListener(this));
		recClientLayout
				.setOnClickListener(new ClientCountClickListener(this));
		succClientLayout
				.setOnClickListener(new ClientCountClickListener(this));
		faiClientLayout
				.setOnClickListener(new ClientCountClickListener(this));
		
		filterLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	
	private void initSalesmanPicker() {
		salesmanPicker = new OptionsPicker(this);
		for(Saleman salesman:salesmen){
			salesmanNames.add(salesman.getSalename());
		}
		salesmanPicker.setOptions(salesmanNames);
		salesmanPicker.setSelectedOption(0);

		// 设置选择监听
		salesmanPicker.setOnOptionSelectedListener(new SalesmanSelectListener(this));

	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		// Every message dismisses the dialog before what is checked. what 0 shows a network toast,
		// what 1 fills the counts, and any other value only dismisses.
		loadingDialog.dismiss();
		BaseRequest result = null;
		if (msg.obj != null) {
			result = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			Toast.makeText(this, "您当前的网络不稳定，请重试", Toast.LENGTH_LONG).show();
			break;
		case 1:
			handleResult(result);
			break;
		}
	}
	
	/**
	 * 加载数据
	 * filterid========用于筛选
	 */
	public void loadData(String filterid) {
		loadingDialog.show();
		// A user type other than 2 or 3 dispatches no request.
		if (3 == AppState.userInfo.getIsdealer()) {// 判断用户的类型
			RequestDispatcher.execute(new CusTrackingRequest(), handler);
		} else if (2 == AppState.userInfo.getIsdealer()) {
			// filterid is passed on unchanged; both onCreate and onRestart pass null.
			RequestDispatcher.execute(new CusTrackingTask(filterid), handler);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_btn:// 返回按钮
			finish();
			break;

		case R.id.add_btn:// 添加按钮
			Intent intent = new Intent(this, AddCustomerActivity.class);
			startActivity(intent);
			break;

		case R.id.filter_layout:
			// Opens the picker at the bottom of the window that filterLayout belongs to.
			salesmanPicker.showAtLocation(filterLayout, Gravity.BOTTOM, 0, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cus_tracking_activity);
		initViews();
		// setupSalesmanFilter needs addLayout and addButton from initViews, and loadData needs the
		// dialog.
		setupSalesmanFilter();
		loadData(null);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads with a null filter, not with the salesman picked last, for example after
		// returning from AddCustomerActivity.
		loadData(null);
	}	
}
