/*
 * Runs the book-a-viewing flow for one car inside a ReportsActivity. showDetail stores the car
 * record and sets the bottom button's label and price. Tapping the button opens the appointment
 * record page, or a verification dialog where the user requests a code (RegMsgTask) and then
 * submits name, phone and code (AppointmentLookRequest). Both replies reach handleResult through
 * onMessage and are told apart by request type. A successful code request starts a CountdownTask
 * thread that ticks CountdownHandler, and both share countdownSeconds and sendCodeButton with this
 * fragment.
 */
package com.symeto.tuzhong.fragment.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.AppointRecordActivity;
import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.AppoinLookMessage;
import com.symeto.tuzhong.entity.CarDeatilsForPersonalMessage;
import com.symeto.tuzhong.entity.RegMsgMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.request.AppointmentLookRequest;
import com.symeto.tuzhong.request.RegMsgTask;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

public class AppointmentFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Seconds left before the send-code button works again; CountdownTask reads it on a background
	 * thread while CountdownHandler decrements and resets it.
	 */
	int countdownSeconds = 60;
	Handler countdownHandler = new CountdownHandler(this);

	/**
	 * Set by showDetail; submit and a successful submission read the dealer id and contact fields
	 * from it, so showDetail must run first.
	 */
	private CarDeatilsForPersonalMessage carDetails;

	private Dialog loadingDialog;
	private Dialog verifyDialog;
	private Dialog detailDialog;

	private TextView actionButton; // 底部预约看车按钮
	private TextView priceView; // 车辆报价(万)
	private LinearLayout actionLayout; // 底部按钮包含线性布局控件

	TextView sendCodeButton; // 获取验证码按钮
	private TextView submitButton; // 提交验证信息按钮

	/* 弹窗的相关信息显示 */
	private TextView companyView; // 公司名
	private TextView mobileView; // 销售电话
	private TextView addressView; // 公司地址
	private TextView serviceTelView; // 平台电话

	/* 验证用户输入的相关信息 */
	private EditText phoneInput; // 电话号码输入框
	private EditText nameInput; // 姓名输入框
	private EditText codeInput; // 验证码输入框
	private String phoneNumber; // 用户输入的电话号码
	private String verifyCode; // 服务器返回的验证码
	private String carId; // 车辆ID

	private boolean hasOrdered; // 用户是否有预约过

	private MainPageType sourcePage; // 数据来源类别标识

	/**
	 * 在构造器中传递carId和是否预约标识
	 */
	public AppointmentFragment(boolean ordered, String id) {
		this.hasOrdered = ordered;
		this.carId = id;
		// Stored in the arguments because onCreateView reloads hasOrdered and carId from them,
		// overwriting the values set above.
		Bundle args = new Bundle();
		args.putBoolean("ordered", ordered);
		args.putString("carId", id);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public AppointmentFragment() {
	}

	/**
	 * Each call builds a new layout and Dialog and replaces the input and button fields, so text
	 * typed earlier is not carried over.
	 */
	private void showVerifyDialog() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.verify_membership_dialog, null);
		sendCodeButton = ((TextView) layout.findViewById(R.id.send_code_button));
		submitButton = ((TextView) layout.findViewById(R.id.submit_button));
		nameInput = (EditText) layout.findViewById(R.id.input_name);
		phoneInput = (EditText) layout.findViewById(R.id.input_phone_number);
		codeInput = (EditText) layout.findViewById(R.id.input_verify_code);
		RelativeLayout dismissLayout = (RelativeLayout) layout.findViewById(R.id.dismiss_layout);

		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		dismissLayout.setOnClickListener(this);

		verifyDialog = new Dialog(getActivity());
		verifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		verifyDialog.setContentView(layout);
		verifyDialog.show();
	}

	private void showDetailDialog() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.verify_result_dialog, null);

		companyView = (TextView) layout.findViewById(R.id.company);
		addressView = (TextView) layout.findViewById(R.id.company_address);
		mobileView = (TextView) layout.findViewById(R.id.mobile_phone);
		serviceTelView = (TextView) layout.findViewById(R.id.service_phone);

		layout.findViewById(R.id.understand_button).setOnClickListener(this);

		RelativeLayout dismissLayout = (RelativeLayout) layout.findViewById(R.id.dismiss_layout);
		dismissLayout.setOnClickListener(this);

		detailDialog = new Dialog(getActivity());
		detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		detailDialog.setContentView(layout);
		detailDialog.show();
	}

	private void initViews(View view) {
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");
		actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
		priceView = (TextView) view.findViewById(R.id.car_price);
		actionButton = (TextView) view.findViewById(R.id.car_action_button);
		actionButton.setOnClickListener(this);
		verifyCode = System.currentTimeMillis() + ""; // 用系统当前时间戳初始化验证码

		// 如果从个人中心过来，显示看车按钮及操作按钮区域
		if (sourcePage == MainPageType.PERSONAL_MAIN) {
			// Only the personal-center source shows the action button; sell-car records and
			// reports hide the button and its area, and any other source, null included, keeps
			// only the area.
			actionButton.setVisibility(View.VISIBLE);
			actionLayout.setVisibility(View.VISIBLE);
		} else if (sourcePage == MainPageType.SELLCAR_RECORD) {
			actionButton.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
		} else if (sourcePage == MainPageType.REPORTS) {
			actionButton.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
		} else {
			// 其他来源：隐藏看车按钮，保留操作按钮区域
			actionButton.setVisibility(View.GONE);
			actionLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Reads the values back from the arguments, so a fragment made with the no-argument
		// constructor needs arguments before its view is created.
		hasOrdered = getArguments().getBoolean("ordered");
		carId = getArguments().getString("carId");
		View view = inflater.inflate(R.layout.appointment_fragment, container, false);

		initViews(view);
		return view;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a ReportsActivity, or this cast throws ClassCastException; the source
		// it returns decides button visibility in initViews.
		sourcePage = ((ReportsActivity) activity).getSource();
	}

	@Override
	public void onMessage(Message message) {
		// message.obj carries the finished request; what 1 passes it to handleResult, what 0
		// reports a network failure, and other codes are ignored.
		BaseRequest request = null;
		if (message.obj != null) {
			request = (BaseRequest) message.obj;
		}

		switch (message.what) {
		case 1:
			handleResult(request);
			break;
		case 0:
			// 网络请求失败
			ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
			loadingDialog.hide();
			break;
		}

	}

	/**
	 * Call after onCreateView, since it writes to views found there; getIsorder 0 means not
	 * ordered and any other value means ordered, which picks the button label.
	 */
	public void showDetail(CarDeatilsForPersonalMessage detail) {
		this.carDetails = detail;
		hasOrdered = this.carDetails.getIsorder() == 0 ? false : true;

		// 根据是否已预约，设置按钮的显示文字
		if (hasOrdered) {
			actionButton.setText("查看预约详情");
		} else {
			actionButton.setText("预约看车");
		}

		priceView.setText("\uffe5" + detail.getPrice() + "万");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.car_action_button:
			// 根据是否已预约，确定是跳转到查看预约页面，还是展开输入验证信息的弹窗
			if (hasOrdered) {
				// 跳转到查看预约页面
				Intent intent = new Intent(getActivity(), AppointRecordActivity.class);
				startActivity(intent);
			} else {
				showVerifyDialog();
			}
			break;

		// The close areas of both dialogs share this id, so one case serves both; hide keeps the
		// dialogs, while the understand button dismisses the detail dialog.
		case R.id.dismiss_layout: // 隐藏弹窗
			if (verifyDialog != null) {
				verifyDialog.hide();
			}
			if (detailDialog != null) {
				detailDialog.hide();
			}
			break;
		case R.id.understand_button: // 关闭详情弹窗
			detailDialog.dismiss();
			break;

		// verifyCode gets a new timestamp before the phone check, so a code from an earlier
		// request stops matching; handleResult picks up the reply by its RegMsgTask type.
		case R.id.send_code_button: // 发送验证码
			// 获取输入的手机号码
			phoneNumber = phoneInput.getText().toString();

			// 重置验证码为当前时间戳
			verifyCode = System.currentTimeMillis() + "";

			// 验证手机是否为正确的格式
			if (!FormatUtils.isPhoneNumber(phoneNumber)) {
				ToastUtil.showToast(getActivity(), "请输入正确的手机号码");
				return;
			}

			// 展示进度弹窗
			loadingDialog.show();

			// 发起获取验证码的请求
			RequestDispatcher.sendGet(new RegMsgTask(phoneNumber), handler);
			break;

		// Exact string comparison with verifyCode; the phone number sent is the one captured at
		// send-code time, not re-read from the input.
		case R.id.submit_button: // 发送验证信息
			
			// 判断输入的验证码是否正确
			if (!codeInput.getText().toString().equals(verifyCode)) {
				ToastUtil.showToast(getActivity(), "验证码错误");
				return;
			}

			loadingDialog.show();

			AppoinLookMessage appoinLookMessage = new AppoinLookMessage();
			appoinLookMessage.setMobilephone(phoneNumber); // 设置手机号码
			appoinLookMessage.setUsrname(nameInput.getText().toString()); // 设置用户名称
			// Needs carDetails from showDetail; the dealer id becomes text by appending an empty
			// string.
			appoinLookMessage.setDealerid(carDetails.getDealerid() + ""); // 设置经销商ID
			appoinLookMessage.setCarid(carId);

			RequestDispatcher.sendPost(new AppointmentLookRequest(appoinLookMessage), handler);
			break;

		}
	}

	/**
	 * A null payload from either request ends here with a retry toast and the loading dialog
	 * hidden.
	 */
	private void handleResult(BaseRequest request) {
		Syso.print("switchmodel");
		ResponseMessage message;

		if (request.getData() == null) {
			loadingDialog.hide();
			ToastUtil.showToast(getActivity(), "数据获取失败，请重试");
			return;
		}
		Syso.print("11");
		
		// 获取验证信息返回的结果解析
		if (request instanceof RegMsgTask) {
			Syso.print("22");
			RegMsgMessage regMsgMessage = (RegMsgMessage) request.getData();
			if (regMsgMessage != null) {
				Syso.print("33");
				// Only the exact string "true" counts as success; the server's message toast and
				// hiding the loading dialog happen either way.
				if (regMsgMessage.getSucc().equals("true")) {
					verifyCode = regMsgMessage.getTelcode() + "";
					// 验证码发送成功，开始倒计时并禁止重复点击
					new Thread(new CountdownTask(this)).start();
					// The listener stays off during the countdown; CountdownTask reattaches it
					// when it reads zero.
					sendCodeButton.setOnClickListener(null);
				}
				Syso.print("message.getSucc():" + regMsgMessage.getSucc());
				ToastUtil.showToast(getActivity(), regMsgMessage.getMsg());
				loadingDialog.hide();
			}
		} else if (request instanceof AppointmentLookRequest) {
			// 发送完验证信息返回的结果解析
			message = (ResponseMessage) request.getData();
			if (message != null) {
				if (message.getSucc().equals("true")) {
					// The detail dialog must be created before the lines below, because
					// showDetailDialog assigns the four contact views they fill.
					verifyDialog.hide();
					showDetailDialog();
					companyView.setText(carDetails.getCompany());
					mobileView.setText(carDetails.getMobilephone());
					addressView.setText(carDetails.getAddress());
					serviceTelView.setText(carDetails.getTuzhongtel());
					
					// The next action-button tap now opens AppointRecordActivity instead of the
					// verification dialog.
					hasOrdered = true;
					actionButton.setText("查看预约详情");
				}
				ToastUtil.showToast(getActivity(), message.getMsg());
				loadingDialog.hide();
			}
		}
	}

}
