/*
 * Collects a car's return-to-stock form (return date, collected amount, refund amount, detail and
 * info) for the car id passed in the launching intent, and submits it to the server. Picking a
 * date in the DatePicker calls onTimeSelect, which stores epoch seconds in addTime and shows the
 * formatted date. On submit, validateInput gates the form; then a CarBackMessage is built, the
 * progress dialog is shown and a CarBackRequest is dispatched with the handler. The result returns
 * through onMessage, and both of its branches dismiss the dialog; a successful response closes the
 * screen.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarBackMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.request.CarBackRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.ToastUtil;
import com.symeto.tuzhong.view.pickerview.DatePicker;
import com.symeto.tuzhong.view.pickerview.OnTimeSelectListener;
import com.symeto.tuzhong.view.pickerview.PickerType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * brief: 车辆回库界面
 */
public class CarBackActivity extends BaseActivity implements
		OnClickListener, OnTimeSelectListener {
	
	private RelativeLayout backLayout;
	private EditText gatheringInput;
	private EditText reimburseInput;
	private EditText detailInput;
	private EditText infoInput;
	private TextView submitButton;
	private TextView dateText;
	private Dialog progressDialog;
	
	/**
	 * Read from the int extra "carid" and sent as its decimal string; stays 0 when the extra is
	 * absent.
	 */
	private int carId;
	/**
	 * Epoch seconds as a decimal string, null until a date is picked; validateInput rejects null
	 * or empty.
	 */
	private String addTime;
	
	private DatePicker datePicker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carback);
		initViews();
		loadCarId();
	}
	
	private void loadCarId()
	{
		Bundle b=getIntent().getExtras();
		carId=b.getInt("carid",0);
		
	}

	/**
	 * Puts the car id under "carid", the key loadCarId reads back with getInt.
	 */
	public static void start(Activity a, int carid)
	{
		Intent i = new Intent(a, CarBackActivity.class);
		i.putExtra("carid", carid);
		a.startActivity(i);
		
	}

	private void handleResponse(BaseRequest r)
	{
		
		// A null request, another request type or null data skips the toast, but the dialog below
		// is still dismissed.
		if(r instanceof CarBackRequest && r.getData()!=null)
		{
			ResponseMessage response=(ResponseMessage) r.getData();
			if(response.getSucc().equals("true"))
			{
				// finish does not end this method, so the server's message is still toasted after
				// a successful submit.
				finish();
			
			}
			
			ToastUtil.showToast(this, response.getMsg());
			
			
		}
		progressDialog.dismiss();
		
	}
	
	
	private void initViews()
	{
		//loading dialog 
		progressDialog=DialogUtil.createLoadingDialog(this, "");
		submitButton=(TextView)findViewById(R.id.carBack_submit);
		dateText=(TextView)findViewById(R.id.carBack_date);
		
		backLayout=(RelativeLayout)findViewById(R.id.return_row);
		gatheringInput=(EditText)findViewById(R.id.carBack_gathering);
		reimburseInput=(EditText)findViewById(R.id.carBack_reimburse);
		detailInput=(EditText)findViewById(R.id.carBack_detail);
		infoInput=(EditText)findViewById(R.id.carBack_info);
		
		submitButton.setOnClickListener(this);
		dateText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		datePicker = new DatePicker(this, PickerType.YEAR_MONTH_DAY);
		datePicker.setOnTimeSelectListener(this);
	}
	
	/**
	 * Checks run in a fixed order and only the first failure is toasted: date, empty collected
	 * amount, empty refund, refund under 100, collected under 100. Example: collected "150" with
	 * refund "80" shows the refund message and returns false.
	 */
	private boolean validateInput()
	{
		boolean result=false;
		if(addTime!=null && !addTime.equals(""))
		{
			if(gatheringInput.getText().toString().equals(""))
			{
				ToastUtil.showToast(this, "请输入收款金额");
			}
			else if(reimburseInput.getText().toString().equals(""))
			{
				ToastUtil.showToast(this, "请输入退款金额");
			}
			else if(Integer.valueOf(reimburseInput.getText().toString())<100)
			{
				ToastUtil.showToast(this, "退款金额不能小于100元");
			}
			else if(Integer.valueOf(gatheringInput.getText().toString())<100)
			{
				ToastUtil.showToast(this, "收款金额不能小于100元");
			}
			else
			{
				result=true;
			}
			
		}
		else
		{
			ToastUtil.showToast(this, "请选择回库日期");
		}
		return result;
	}
	
	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// When obj is the no-connection marker string rather than a request, request stays null.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}
		// 0: network error, 1: response received
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(this,
					"您当前的网络不稳定，请重试");
			progressDialog.dismiss();
			break;
		case 1:
			handleResponse(request);
			break;
		}
		
		
	}

	@Override
	public void onTimeSelect(Date date) {
		// Milliseconds are divided by 1000, so 1,500,000,000,000 ms is stored as "1500000000".
		addTime=date.getTime()/1000+"";
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		dateText.setText(sdf.format(date));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.carBack_date:
			// The picker slides up from the bottom, starting at the current date.
			datePicker.showAtLocation(dateText, Gravity.BOTTOM, 0, 0, new Date());
			break;
		case R.id.carBack_submit:
			if(validateInput())
			{
				// Shown before dispatch; onMessage dismisses it when the result or a network error
				// arrives.
				progressDialog.show();
				CarBackMessage car=new CarBackMessage();
				car.setAddtime(addTime);
				car.setGathering(gatheringInput.getText().toString());
				car.setReimburse(reimburseInput.getText().toString());
				car.setInfo(infoInput.getText().toString());
				car.setDetail(detailInput.getText().toString());
				car.setCarid(carId+"");
				CarBackRequest req=new CarBackRequest(car);
				RequestDispatcher.dispatch(req, handler);
			}
			break;
		case R.id.return_row:
			finish();
			break;
		default:
			break;
		}
		
	}

}
