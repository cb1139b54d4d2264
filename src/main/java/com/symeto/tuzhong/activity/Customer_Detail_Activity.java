/*
 * Shows one customer's details and lets the user change the customer's handling state.
 * updateViewsByRole chooses the load by user type: type 3 uses CustomerDetailRequest and type 2
 * uses ClientDetailTask, which also returns car information and reveals the edit button. Replies
 * arrive through the handler in onMessage, and handleResult branches on the request class. Type 3
 * users see deal controls chosen by the customer's deal code, while type 2 users see the car block
 * when the customer is online. The follow-up, deal and refuse buttons send ReceivingStateTask with
 * codes "1" to "3", and a successful submit returns a result and finishes.
 */
package com.symeto.tuzhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.request.ClientDetailTask;
import com.symeto.tuzhong.request.CustomerDetailRequest;
import com.symeto.tuzhong.request.ReceivingStateTask;
import com.symeto.tuzhong.entity.CustomerEntity;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.entity.GetShopCustomerDetailEntity;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.ToastUtil;

/**
 * 相对应的客户详情页面
 * 
 * */
public class Customer_Detail_Activity extends BaseActivity implements
		OnClickListener {
	private ImageView backButton;
	private Button callButton;
	private TextView phoneText,nameText,sexText,salesmanText,intentionText;
	private TextView followUpButton;
	private TextView dealButton;
	private TextView refuseButton;
	private TextView dealSuccessText;
	private TextView dealFailText;
	private RelativeLayout dealLayout0;
	private RelativeLayout dealLayout1;
	private RelativeLayout dealLayout2;
	private LinearLayout onlineLayout;
	
	public TextView carNameText;
	public TextView priceText;
	public TextView regDateText;
	public TextView kilometreText;
	public TextView cityText;
	public ImageView carImage;
	
	private TextView editButton;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	
	private Dialog loadingDialog;
	// 车源信息
	private DefaultDataMessage carInfo;
	//客户信息
	private CustomerEntity customer;
	
	private GetShopCustomerDetailEntity customerDetail;
	
	/**
	 * Read from the "clientid" extra and sent with every request this screen makes.
	 */
	private String clientId;//客户id
	
	//处理结果
	private void handleResult(BaseRequest result) {
		// Null data from any request type hides the dialog and shows the details-failure toast.
		if (result.getData() != null) {
			// The request class picks the branch. The checks are separate ifs, and each hides or
			// dismisses the dialog itself.
			if (result instanceof CustomerDetailRequest) {

				customer=(CustomerEntity)result.getData();
				showCustomer(customer);
				updateDealStatus(customer);
				loadingDialog.hide();
			}
			if (result instanceof ClientDetailTask) {
				customerDetail = (GetShopCustomerDetailEntity)result.getData();
				customer=customerDetail.getCliinfo();
				// carInfo must be set before updateDealStatus, because for type 2 online customers
				// it calls showCarInfo, which reads carInfo.
				carInfo=customerDetail.getCarinfo();
				showCustomer(customer);
				updateDealStatus(customer);
				loadingDialog.hide();
			}

			if (result instanceof ReceivingStateTask) {
				ResponseMessage res = (ResponseMessage) result.getData();
				String text = "";
				if (res != null) {
					// Success is the string "true". It sets isattestation to "1", returns result
					// code 0 with flag=true, dismisses the dialog and finishes.
					if (res.getSucc().equals("true")) {
						text += "提交处理成功";
						AppState.userInfo.setIsattestation("1");
						Intent intent = new Intent();
						intent.putExtra("flag", true);
						setResult(0, intent);
						loadingDialog.dismiss();
						finish();
					} else {
						text += "提交处理失败";
					}
				} else {
					text += "提交处理失败";
				}
				Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
				loadingDialog.hide();
			}
		} else {
			loadingDialog.hide();
			ToastUtil.showToast(this,"获取用户详情失败");
		}
	}
	//显示customer
	private void showCustomer(CustomerEntity customer) {
		phoneText.setText(customer.getTel());
		nameText.setText(customer.getUsername());
		sexText.setText(customer.getSex());
		salesmanText.setText(customer.getSalename());
		intentionText.setText(customer.getPurintention());
	}

	// 根据客户处理状态显示相应的状态信息
	private void updateDealStatus(CustomerEntity customer){		
		// For type 3 all three layouts are hidden, then one is shown by deal code. For example,
		// "3" shows deal_layout_2 with the refuse text and hides the complete text. Any code
		// outside "0" to "3" leaves all three hidden.
		if (AppState.userInfo.getIsdealer() == 3) {
			dealLayout0.setVisibility(View.GONE);
			dealLayout1.setVisibility(View.GONE);
			dealLayout2.setVisibility(View.GONE);
			if (customer.getDeal().equals("0")) {
				dealLayout0.setVisibility(View.VISIBLE);
			} else if (customer.getDeal().equals("1")) {
				dealLayout1.setVisibility(View.VISIBLE);
			} else if (customer.getDeal().equals("2")) {
				dealLayout2.setVisibility(View.VISIBLE);
				dealSuccessText.setVisibility(View.VISIBLE);
				dealFailText.setVisibility(View.GONE);
			} else if (customer.getDeal().equals("3")) {
				dealLayout2.setVisibility(View.VISIBLE);
				dealSuccessText.setVisibility(View.GONE);
				dealFailText.setVisibility(View.VISIBLE);
			}
		}
		
		// For type 2, only online "1" reveals onlineLayout and fills the car fields; otherwise its
		// visibility is left as the layout sets it.
		if(AppState.userInfo.getIsdealer() == 2){
			if(customer.getOnline().equals("1")){
				onlineLayout.setVisibility(View.VISIBLE);
				showCarInfo();
			}
		}		
	}
	
	//根据角色更新界面
	private void updateViewsByRole(){
		// A user type other than 2 or 3 loads nothing and leaves the edit button as laid out.
		if(AppState.userInfo.getIsdealer()==3){
			loadCustomer();
		}else if(AppState.userInfo.getIsdealer()==2){
			loadShopCustomerDetail();
			editButton.setVisibility(View.VISIBLE);
		}
	}
	
	// 初始化view
	private void initViews() {
		Intent intent=getIntent();		
		loadingDialog=DialogUtil.createLoadingDialog(this, "");
		
		clientId=intent.getStringExtra("clientid");
		
		// Gives showCarInfo an object to read before any detail reply arrives.
		carInfo=new DefaultDataMessage();
		
		phoneText=(TextView)findViewById(R.id.customer_phone);
		nameText=(TextView)findViewById(R.id.customer_name);
		sexText=(TextView)findViewById(R.id.customer_sex);
		salesmanText=(TextView)findViewById(R.id.customer_salesman);
		intentionText=(TextView)findViewById(R.id.customer_intention);
		
		callButton = (Button) findViewById(R.id.call_customer_btn);
		backButton = (ImageView) findViewById(R.id.back_btn);
		
		dealLayout0 = (RelativeLayout) findViewById(R.id.deal_layout_0);
		dealLayout1 = (RelativeLayout) findViewById(R.id.deal_layout_1);		
		onlineLayout=(LinearLayout)findViewById(R.id.online_layout);
		
		
		editButton=(TextView)findViewById(R.id.edit_btn);		
		followUpButton = (TextView) findViewById(R.id.follow_up_btn);
		dealButton = (TextView) findViewById(R.id.completed_btn);
		refuseButton = (TextView) findViewById(R.id.refuse_to_goods_btn);
		// 处理完成或者搁置
		dealLayout2 = (RelativeLayout) findViewById(R.id.deal_layout_2);
		dealSuccessText = (TextView) findViewById(R.id.complete_text);
		dealFailText = (TextView) findViewById(R.id.refuse_to_goods_text);

		followUpButton.setOnClickListener(this);
		dealButton.setOnClickListener(this);
		refuseButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		initImageViews();
	}
	
	// 初始化图片
	private void initImageViews() {
		// The options are built once here and reused by showCarInfo for the car image.
		displayOptions=DisplayOptionsFactory.buildDisplayOptions();
		
		carNameText=(TextView)findViewById(R.id.car_name);
		priceText=(TextView)findViewById(R.id.car_price);
		regDateText=(TextView)findViewById(R.id.car_reg_date);
		kilometreText=(TextView)findViewById(R.id.car_kilometre);
		cityText=(TextView)findViewById(R.id.car_city);
		carImage=(ImageView)findViewById(R.id.car_image);
	}
	// 展示车源信息
	private void showCarInfo() {
		imageLoader.displayImage(carInfo.getMainpic(), carImage,
				displayOptions);		
		carNameText.setText(carInfo.getCarname());
		// A value that fails FormatUtils.isNonZeroNumber shows "暂无". If "12.5" passes, the price
		// shows as "12.5万元".
		if(!FormatUtils.isNonZeroNumber(carInfo.getPrice())){
			priceText.setText("暂无");
		}else{
			priceText.setText(carInfo.getPrice()+"万元");
		}
		if(!FormatUtils.isNonZeroNumber(carInfo.getRegdate())){
			regDateText.setText("暂无");
		}else{
			regDateText.setText(carInfo.getRegdate());
		}
		if(!FormatUtils.isNonZeroNumber(carInfo.getKilometre())){
			kilometreText.setText("暂无");
		}else{
			kilometreText.setText(carInfo.getKilometre()+"万公里");
		}
		cityText.setText(carInfo.getCity());
	}
	

	/**
	 * 获取客户详情
	 */
	public void loadCustomer() {
		// The reply comes back through handler to onMessage and then to the CustomerDetailRequest
		// branch.
		RequestDispatcher.execute(new CustomerDetailRequest(clientId), handler);
		loadingDialog.show();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		BaseRequest result = null;
		if (msg.obj != null) {
			result = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(this,"您当前的网络不稳定，请重试");
			// hide keeps the dialog object, so later requests can show it again.
			loadingDialog.hide();
			break;
		case 1:
			handleResult(result);
			break;
		}
	}
	/**
	 * 获取待跟踪客户详细信息
	 */
	public void loadShopCustomerDetail() {
		RequestDispatcher.execute(new ClientDetailTask(clientId), handler);
		loadingDialog.show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.edit_btn:
			Intent intent=new Intent(this,AddCustomerActivity.class);
			Bundle args=new Bundle();
			// customer is null if no detail reply has arrived yet.
			args.putSerializable("user", customer);
			intent.putExtras(args);		
			startActivity(intent);
			break;
		case R.id.follow_up_btn:// 跟进
			// All three state buttons send the same task with codes "1", "2" and "3"; the reply
			// goes to the ReceivingStateTask branch.
			RequestDispatcher.execute(new ReceivingStateTask(clientId, "1"), handler);
			loadingDialog.show();
			break;
		case R.id.completed_btn:// 成交
			RequestDispatcher.execute(new ReceivingStateTask(clientId, "2"), handler);
			loadingDialog.show();
			break;
		case R.id.refuse_to_goods_btn:// 搁置
			RequestDispatcher.execute(new ReceivingStateTask(clientId, "3"), handler);
			loadingDialog.show();
			break;
		case R.id.call_customer_btn:
				// Dialing needs a loaded customer with a non-null, non-empty phone number.
				if (customer==null||customer.getTel()==null||customer.getTel().equals("")) { 
					Toast.makeText(this, "电话不存在", Toast.LENGTH_SHORT).show();
				} else {
					// This action dials directly rather than opening the dialer, which requires
					// the CALL_PHONE permission; surrounding spaces are trimmed from the number.
					Intent intent2 = new Intent("android.intent.action.CALL", Uri
							.parse("tel:" + customer.getTel().trim()));
					startActivity(intent2);
				}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_detail_activity);
		initViews();		
		// initViews must run first because it reads clientId and creates the dialog that the loads
		// use.
		updateViewsByRole();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads on return so that changes made in AddCustomerActivity appear.
		updateViewsByRole();
	}
}
