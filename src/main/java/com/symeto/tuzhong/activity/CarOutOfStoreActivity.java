/*
 * Records a car sale out of stock: deal date, price, deposit, notes, salesman and customer. A
 * customer can be picked in ChooseCustomerActivity, which sets the entity's uid, or entered in a
 * CustomerInfoFragment that the add button shows and hides. On submit, fillEntity copies the form
 * into entity, validateEntity checks it, and a CarOutOfStoreRequest carrying entity and customer
 * is dispatched while a progress dialog shows. onMessage dismisses the dialog; a successful
 * response closes this screen and opens InStoreCarActivity with 2.
 */
package com.symeto.tuzhong.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarOutOfStoreEntity;
import com.symeto.tuzhong.entity.CustomerEntity;
import com.symeto.tuzhong.entity.DealerMainMessage.Saleman;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.fragment.CustomerInfoFragment;
import com.symeto.tuzhong.request.CarOutOfStoreRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.view.pickerview.DatePicker;
import com.symeto.tuzhong.view.pickerview.OnTimeSelectListener;
import com.symeto.tuzhong.view.pickerview.OptionsPicker;
import com.symeto.tuzhong.view.pickerview.PickerType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * brief: 车辆出库界面
 */
public class CarOutOfStoreActivity extends BaseFragmentActivity implements
		OnClickListener, OnTimeSelectListener {
	
	/**
	 * Holds the car id from the intent; fillEntity overwrites its form fields on each submit, and
	 * onActivityResult sets its uid.
	 */
	CarOutOfStoreEntity entity;
	/**
	 * Starts as an empty CustomerEntity and is replaced with the fragment's form only when the
	 * form is visible at submit.
	 */
	private CustomerEntity customer;
	
	private OptionsPicker salesmanPicker;
	private DatePicker datePicker;
	
	private RelativeLayout salesmanLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout customerLayout;
	
	private TextView customerText;
	private TextView dealDateText;
	TextView salesmanNameText;
	private TextView cancelButton;
	private TextView submitButton;
	private EditText priceInput;
	private EditText frontMoneyInput;
	private EditText infoInput;
	
	private Button customerButton;
	
	/**
	 * True while the customer form is hidden. toggleCustomerFragment flips it,
	 * and fillEntity reads the form only when it is false.
	 */
	private boolean customerHidden=true;
	/**
	 * Taken from AppState in initViews; the picker's names are built in the same order, so a
	 * picker index matches an index here.
	 */
	List<Saleman> salesmen;
	private ArrayList<String> salesmanNames=new ArrayList<String>();
	private CustomerInfoFragment customerFragment;
	
	private Dialog progressDialog;
	
	
	/**
	 * Passes the car id as a string extra under "carid", which initViews reads.
	 */
	public static void start(Context c, String carId)
	{
		Intent i = new Intent(c, CarOutOfStoreActivity.class);
		i.putExtra("carid",carId);
		c.startActivity(i);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_out_of_store);
		initViews();

	}
	
	
	
	private void handleResponse(BaseRequest r)
	{
		
		if(r!=null)
		{
			String result="";
			ResponseMessage response=(ResponseMessage) r.getData();
			if(response!=null)
			{
				if(response.getSucc().equals("true"))
				{
					result+="提交成功";
					finish();
					// The next screen starts after finish is called on this one.
					InStoreCarActivity.start(this, 2);
					
				}
				else
				{
					result+="提交失败";
				}
			}
			else
			{
				result+="提交失败";
			}
			Toast.makeText(this,result,Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, which is toasted: deal date, price,
	 * deposit, then price under 100. The deposit is only checked for presence, not for range.
	 */
	private boolean validateEntity(CarOutOfStoreEntity entity)
	{
		boolean result=true;
		if(entity.getDeal_time()==null || entity.getDeal_time().equals(""))
		{
			result=false;
			Toast.makeText(this,"请选择成交日期", Toast.LENGTH_SHORT).show();
		}
		else if(entity.getPrice()==null || entity.getPrice().equals(""))
		{
			result=false;
			Toast.makeText(this,"请填写成交价格", Toast.LENGTH_SHORT).show();
		}
		else if(entity.getFront_money()==null || entity.getFront_money().equals(""))
		{
			result=false;
			Toast.makeText(this,"请填写定金", Toast.LENGTH_SHORT).show();
		}
		else if(Double.parseDouble(entity.getPrice())<100)
		{
			result=false;
			Toast.makeText(this,"成交价不能小于100", Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	
	
	private void initViews()
	{
		progressDialog=DialogUtil.createLoadingDialog(this, "");
		
		entity=new CarOutOfStoreEntity();
		customer=new CustomerEntity();
		Intent i=getIntent();
		entity.setCarid(i.getStringExtra("carid"));
		
		salesmanLayout=(RelativeLayout)findViewById(R.id.out_car_salesman_row);
		dateLayout=(RelativeLayout)findViewById(R.id.out_car_deal_date_row);
		customerLayout=(RelativeLayout)findViewById(R.id.out_car_customer_row);
		
		customerText=(TextView)findViewById(R.id.out_car_customer_name_title);
		dealDateText=(TextView)findViewById(R.id.out_car_deal_date);
		salesmanNameText=(TextView)findViewById(R.id.out_car_salesman_name);
		priceInput=(EditText)findViewById(R.id.out_car_price);
		frontMoneyInput=(EditText)findViewById(R.id.out_car_front_money);
		infoInput=(EditText)findViewById(R.id.out_car_info);
		customerButton=(Button)findViewById(R.id.add_customer_info_button);
		submitButton=(TextView)findViewById(R.id.out_car_submit);
		cancelButton=(TextView)findViewById(R.id.out_car_cancel);
		
		datePicker = new DatePicker(this, PickerType.YEAR_MONTH_DAY);
		datePicker.setOnTimeSelectListener(this);
		// setupSalesmanPicker iterates this list, so it must be set before the next call.
		salesmen=AppState.salemen;
		setupSalesmanPicker();
		
		salesmanLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		customerLayout.setOnClickListener(this);
		customerButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
	}

	@SuppressLint("NewApi")
	private void toggleCustomerFragment()
	{
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Looked up by tag each time, so after the first add the same fragment instance is shown
		// and hidden again.
		customerFragment = (CustomerInfoFragment) manager.findFragmentByTag("add");
		if (customerHidden) {
			if (customerFragment == null) {
				customerFragment = new CustomerInfoFragment(2);
				transaction.add(R.id.out_car_customer_info_fragment_container,
						customerFragment, "add");
			} else {
				transaction.show(customerFragment);
			}
			customerButton.setBackground(getResources().getDrawable(R.drawable.collapse_button));
			customerButton.setText("收起客户信息");
			customerHidden = false;
		} else {
			// Hiding keeps the fragment and its entered data, so showing it again restores the
			// form.
			transaction.hide(customerFragment);
			customerHidden = true;
			customerButton.setBackground(getResources().getDrawable(R.drawable.add_customer_info));
			customerButton.setText("添加客户信息");
		}
		transaction.commit();
		
	}
	
	private void fillEntity()
	{
		// The deal time is the "yyyy-MM-dd" text shown in the date view, not epoch seconds.
		entity.setDeal_time(dealDateText.getText().toString());
		entity.setFront_money(frontMoneyInput.getText().toString());
		entity.setPrice(priceInput.getText().toString());
		entity.setInfo(infoInput.getText().toString());
		// When the form is hidden, customer keeps its last value: empty at first, or whatever was
		// collected at an earlier submit.
		if(!customerHidden)
		{
			this.customer=customerFragment.collectForm();
		}
	}
	
	/**
	 * 
	 * 构建销售员的选择界面
	 */
	private void setupSalesmanPicker()
	{
		salesmanPicker = new OptionsPicker(this);
		for(Saleman m: salesmen)
		{
			salesmanNames.add(m.getSalename());
		}
		salesmanPicker.setPicker(salesmanNames);
		// Preselects the first salesman in the list.
		salesmanPicker.setSelectOptions(0);
		salesmanPicker
				.setOnOptionsSelectListener(new SalemanPickerListener(this));
	}
	
	
	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// Dismissed before branching, so both network errors and responses close the dialog.
		progressDialog.dismiss();
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}

		// 0: network error, 1: response received
		switch (msg.what) {
		case 0:
			Toast.makeText(this, "您当前的网络不稳定，请重试", Toast.LENGTH_LONG).show();

			break;
		case 1:
			handleResponse(request);
			break;
		}
	}

	@Override
	public void onTimeSelect(Date date) {
		long s = date.getTime() / 1000;
		String t = s + "";

		// Only this formatted text is kept; fillEntity reads it from the view at submit.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		dealDateText.setText(sdf.format(date));
	}
	
	//接收选择的客户并设置其id
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Result extras "id" and "name" come from ChooseCustomerActivity. requestCode and
		// resultCode are not checked; backing out of the picker returns no data.
		if (data == null) {
			return;
		}
		String id=data.getStringExtra("id");
		String customerName=data.getStringExtra("name");
		// The name is only displayed; the id becomes the entity's uid.
		customerText.setText(customerName);
		entity.setUid(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_customer_info_button:
			toggleCustomerFragment();
			
			break;
		case R.id.out_car_salesman_row:
			salesmanPicker.showAtLocation(salesmanLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.out_car_deal_date_row:
			datePicker.showAtLocation(dateLayout, Gravity.BOTTOM, 0, 0, new Date());
			break;
		case R.id.out_car_submit:
			// Must run before validateEntity, which reads only the entity and not the views.
			fillEntity();
			if(validateEntity(entity))
			{
				RequestDispatcher.dispatch(new CarOutOfStoreRequest
						(entity, customer), handler);
				progressDialog.show();
			}
			
			break;
		case R.id.out_car_cancel:
			finish();
			break;
		case R.id.out_car_customer_row:
			Intent i=new Intent(this, ChooseCustomerActivity.class);
			// The picked customer comes back through onActivityResult.
			startActivityForResult(i, 100);
			break;
		default:
			break;
		}
		
	}
	
	
}
