/*
 * Shows a grid of cars from completed auctions under a header with two option icons, each opening
 * a dialog form: a sell appointment and a certification appointment. Each form takes a name, a
 * phone number, an SMS code, a city and a car model, and the sell form also takes a plate number.
 * City and model come back from CityActivity and ChooseCarTypeActivity through onActivityResult.
 * Every network reply goes through handler into onMessage, and handleResponse then branches on the
 * request type. The rzMode flag, set when a dialog opens, decides which form an SMS code belongs
 * to. CountdownRunnable and CountdownHandler share the package-private countdown fields.
 */
package com.symeto.tuzhong.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.AuctionSuccessAdapter;
import com.symeto.tuzhong.activity.ChooseCarTypeActivity;
import com.symeto.tuzhong.activity.CityActivity;
import com.symeto.tuzhong.activity.LoginActivity;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.activity.SellCarProcessActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.request.RegMsgTask;
import com.symeto.tuzhong.request.CompletedAuctionRequest;
import com.symeto.tuzhong.request.CertificationRequest;
import com.symeto.tuzhong.request.AppointmentSellRequest;
import com.symeto.tuzhong.entity.AppoinRzMessage;
import com.symeto.tuzhong.entity.AppoinSellMessage;
import com.symeto.tuzhong.entity.RegMsgMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.SuccAuctionCarMessage;
import com.symeto.tuzhong.entity.SuccAuctionCarMessage.SuccCar;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;
import com.symeto.tuzhong.view.headergridview.GridViewWithHeaderAndFooter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 预约界面碎片
 */
public class AppointmentFragment extends BaseFragment implements
		View.OnClickListener {
	private RelativeLayout headerLayout;
	private TextView processLink;
	private ImageView msgStatusIcon;
	/**
	 * Gets the option header in initHeaderGrid, and gets its adapter only once the
	 * CompletedAuctionRequest reply arrives.
	 */
	private GridViewWithHeaderAndFooter carGrid;
	/**
	 * Shared spinner: it is shown before each request and hidden again when the reply or failure
	 * message reaches onMessage.
	 */
	private Dialog loadingDialog;

	private AuctionSuccessAdapter carAdapter;
	/**
	 * Cars from the last CompletedAuctionRequest reply; an empty list only adds a toast.
	 */
	private List<SuccCar> successCars;

	private ImageView sellOptionIcon;
	private ImageView rzOptionIcon;

	// 卖车会话框
	Dialog sellDialog;
	private EditText sellNameInput;
	private EditText sellPhoneInput;
	private EditText sellCodeInput;
	private EditText sellPlateInput;
	private TextView sellCityText;
	private TextView sellCarTypeText;
	private TextView sellSubmitButton;
	// 认证会话框
	Dialog rzDialog;
	private EditText rzNameInput;
	private EditText rzPhoneInput;
	private EditText rzCodeInput;
	private TextView rzCityText;
	private TextView rzCarTypeText;
	private TextView rzSubmitButton;
	// 提交页面
	private Dialog resultDialog;
	private TextView resultText;

	/**
	 * Expected SMS codes, both starting as a millisecond timestamp string set in initViews.
	 * handleResponse stores a code received in sell mode in rzCode and one received in
	 * certification mode in sellCode, and each submit button compares against that same field.
	 */
	private String rzCode;
	private String sellCode;
	/**
	 * Package-private, like the two dialogs and the counters below, so CountdownHandler and
	 * CountdownRunnable can change the button text and reattach its listener.
	 */
	TextView sellCodeButton;
	TextView rzCodeButton;

	/**
	 * Form state for the open dialog, replaced by a new instance each time its option icon is
	 * tapped. onActivityResult fills in the ids and the submit tap fills in the text fields.
	 */
	private AppoinSellMessage sellMessage;
	private AppoinRzMessage rzMessage;

	/**
	 * True after the certification icon was tapped and false after the sell icon. Both get-code
	 * buttons send the same RegMsgTask, so handleResponse uses this flag to pick the form a reply
	 * belongs to.
	 */
	private boolean rzMode;

	/**
	 * True from a successful code request until its countdown ends, so further taps on the
	 * get-code button send nothing.
	 */
	boolean rzCodeSent;
	boolean sellCodeSent;
	/**
	 * Seconds left before a new code can be requested; CountdownHandler takes one off per tick and
	 * sets it back to 60 once it reaches 0.
	 */
	int rzCountdown = 60;
	int sellCountdown = 60;

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds the
	 * fragment, so ticks posted by CountdownRunnable change the button text there, not on the
	 * worker thread.
	 */
	Handler countdownHandler = new CountdownHandler(this);

	/**
	 * Shows the spinner, registers for MsgEvent, then asks for the completed-auction list, whose
	 * reply lands in handleResponse. The isRegistered check stops a recreated view from
	 * registering twice, which EventBus rejects.
	 */
	private void requestSuccessCars() {
		loadingDialog.show();

		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		RequestDispatcher.send(new CompletedAuctionRequest(), handler);
	}

	/**
	 * Inflates the two option icons as a grid header, added here before handleResponse sets the
	 * adapter; the fragment handles both icon taps.
	 */
	private void initHeaderGrid() {
		View headerView = LayoutInflater.from(getBaseActivity()).inflate(
				R.layout.appointment_header_grid, null);
		sellOptionIcon = (ImageView) (headerView
				.findViewById(R.id.icon_appointment_sale));
		rzOptionIcon = (ImageView) (headerView
				.findViewById(R.id.icon_appointment_certification));
		// Draws this label above its siblings in the header layout.
		headerView.findViewById(R.id.text_auction_car).bringToFront();
		sellOptionIcon.setOnClickListener(this);
		rzOptionIcon.setOnClickListener(this);
		carGrid.addHeaderView(headerView);
	}

	/**
	 * Checks the fields in a fixed order and toasts only the first failure: empty name, then bad
	 * phone, then no city, then no model. An id equal to the string -2147483648 counts as not
	 * chosen. The caller checks the SMS code, not this method.
	 */
	private boolean validateSellForm() {
		boolean result = false;
		if (sellNameInput.getText().toString().equals("")) {
			ToastUtil.showToast(getBaseActivity(), "请输入姓名");
		} else if (!FormatUtils.isPhoneNumber(sellPhoneInput.getText()
				.toString())) {
			ToastUtil.showToast(getBaseActivity(), "请输入正确的手机号");
		} else if (sellMessage.getCityid().equals("-2147483648")
				|| sellMessage.getProvinceid().equals("-2147483648")) {
			ToastUtil.showToast(getBaseActivity(), "请选择车辆所在地");
		} else if (sellMessage.getBrandid().equals("-2147483648")
				|| sellMessage.getSeriesid().equals("-2147483648")
				|| sellMessage.getStylesid().equals("-2147483648")) {
			ToastUtil.showToast(getBaseActivity(), "请选择品牌与车型");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Same checks as validateSellForm, run on the certification fields and rzMessage; this form
	 * has no plate number.
	 */
	private boolean validateRzForm() {
		boolean result = false;
		if (rzNameInput.getText().toString().equals("")) {
			ToastUtil.showToast(getBaseActivity(), "请输入姓名");
		} else if (!FormatUtils.isPhoneNumber(rzPhoneInput.getText().toString())) {
			ToastUtil.showToast(getBaseActivity(), "请输入正确的手机号");
		} else if (rzMessage.getCityid().equals("-2147483648")
				|| rzMessage.getProvinceid().equals("-2147483648")) {
			ToastUtil.showToast(getBaseActivity(), "请选择车辆所在地");
		} else if (rzMessage.getBrandid().equals("-2147483648")
				|| rzMessage.getSeriesid().equals("-2147483648")
				|| rzMessage.getStylesid().equals("-2147483648")) {
			ToastUtil.showToast(getBaseActivity(), "请选择品牌与车型");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Builds a new sell dialog on each call, replacing the views held in the sell fields. The
	 * fragment handles every control, and tapping the layout_bottom area dismisses the dialog.
	 */
	private void showSellDialog() {
		LinearLayout dialogView = (LinearLayout) LayoutInflater.from(
				getBaseActivity()).inflate(R.layout.sell_submit_layout, null);
		sellSubmitButton = (TextView) dialogView
				.findViewById(R.id.button_submit_sell);
		sellCodeButton = (TextView) dialogView
				.findViewById(R.id.button_get_code);
		sellCityText = (TextView) dialogView.findViewById(R.id.text_car_city);
		sellCarTypeText = (TextView) dialogView.findViewById(R.id.text_car_text_type);
		sellNameInput = (EditText) dialogView
				.findViewById(R.id.text_input_name);
		sellCodeInput = (EditText) dialogView
				.findViewById(R.id.text_input_code);
		sellPhoneInput = (EditText) dialogView
				.findViewById(R.id.text_input_phone);
		sellPlateInput = (EditText) dialogView
				.findViewById(R.id.text_input_plate);
		RelativeLayout bottomCancel = (RelativeLayout) dialogView
				.findViewById(R.id.layout_bottom);

		LoginActivity.setColoredHint(sellNameInput, "输入您的姓名",
				getBaseActivity());
		LoginActivity.setColoredHint(sellPhoneInput, "输入手机号等待客服人员与您联系",
				getBaseActivity());
		LoginActivity.setColoredHint(sellPlateInput, "车牌号",
				getBaseActivity());
		LoginActivity.setColoredHint(sellCodeInput, "输入验证码",
				getBaseActivity());

		bottomCancel.setOnClickListener(this);
		sellSubmitButton.setOnClickListener(this);
		sellCityText.setOnClickListener(this);
		sellCarTypeText.setOnClickListener(this);
		sellCodeButton.setOnClickListener(this);

		sellDialog = new Dialog(getBaseActivity());
		// requestWindowFeature must run before setContentView, or Android throws.
		sellDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		sellDialog.setContentView(dialogView);
		sellDialog.show();
	}

	/**
	 * Same pattern as showSellDialog for the certification form; its _zz view ids let onClick tell
	 * the two forms apart.
	 */
	private void showRzDialog() {
		LinearLayout dialogView = (LinearLayout) LayoutInflater.from(
				getBaseActivity()).inflate(R.layout.certification_submit_layout,
				null);
		rzSubmitButton = (TextView) dialogView
				.findViewById(R.id.button_submit_sell_zz);
		rzCityText = (TextView) dialogView.findViewById(R.id.text_car_city_zz);
		rzCarTypeText = (TextView) dialogView.findViewById(R.id.text_car_text_type_zz);
		rzCodeButton = (TextView) dialogView
				.findViewById(R.id.button_get_code_zz);
		rzNameInput = (EditText) dialogView.findViewById(R.id.text_input_name_zz);
		rzPhoneInput = (EditText) dialogView
				.findViewById(R.id.text_input_phone_zz);
		rzCodeInput = (EditText) dialogView.findViewById(R.id.text_input_code_zz);
		RelativeLayout bottomCancel = (RelativeLayout) dialogView
				.findViewById(R.id.layout_bottom);

		LoginActivity.setColoredHint(rzNameInput, "输入您的姓名",
				getBaseActivity());
		LoginActivity.setColoredHint(rzCodeInput, "输入验证码",
				getBaseActivity());
		LoginActivity.setColoredHint(rzPhoneInput, "输入手机号等待客服人员与您联系",
				getBaseActivity());

		bottomCancel.setOnClickListener(this);
		rzSubmitButton.setOnClickListener(this);
		rzCityText.setOnClickListener(this);
		rzCarTypeText.setOnClickListener(this);
		rzCodeButton.setOnClickListener(this);

		rzDialog = new Dialog(getBaseActivity());
		rzDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rzDialog.setContentView(dialogView);
		rzDialog.show();
	}

	/**
	 * Shows the server's success text in a new dialog. Callers set resultText only after this
	 * returns, because it is assigned here. The close button and the layout_bottom area both
	 * dismiss the dialog.
	 */
	private void showResultDialog() {
		LinearLayout dialogView = (LinearLayout) LayoutInflater.from(
				getBaseActivity()).inflate(R.layout.submit_sell_result, null);
		resultText = (TextView) dialogView.findViewById(R.id.text_result);
		dialogView.findViewById(R.id.text_button_close).setOnClickListener(this);
		RelativeLayout bottomLayout = (RelativeLayout) dialogView
				.findViewById(R.id.layout_bottom);

		bottomLayout.setOnClickListener(this);

		resultDialog = new Dialog(getBaseActivity());
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resultDialog.setContentView(dialogView);
		resultDialog.show();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * getActivity() returns null once the fragment is detached.
	 */
	private FragmentActivity getBaseActivity() {
		return getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.appointment_fragment,
				container, false);
		// initViews must come first, because it creates loadingDialog and the grid, which
		// requestSuccessCars and its reply use.
		initViews(contentView);
		requestSuccessCars();
		return contentView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 11 for city and 21 for model in the certification form, 31 for city and
		// 41 for model in the sell form. A null Intent means the picker closed without a choice,
		// so only a toast appears and the form keeps its earlier values.
		switch (requestCode) {
		case 11:
			if (data != null) {
				String cityName = data.getExtras().getString(
						"subSearchCityName");

				// The picker returns int ids, and appending an empty string turns them into
				// strings for the validators; for example, provinceId 3 becomes "3".
				rzMessage.setProvinceid(data.getExtras().getInt("provinceId")
						+ "");
				rzMessage.setCityid(data.getExtras().getInt("cityid") + "");

				rzCityText.setText(cityName);
			} else {
				ToastUtil.showToast(getBaseActivity(), "您没有选择城市");
			}
			break;
		case 21:
			if (data != null) {
				String carName = data.getExtras().getString("SubSearchCarName");

				rzMessage.setCarname(carName);
				rzMessage.setBrandid(data.getExtras().getInt("SubCarId") + "");
				rzMessage.setSeriesid(data.getExtras().getInt("secondCarId")
						+ "");
				rzMessage.setStylesid(data.getExtras().getInt("carNameId") + "");

				rzCarTypeText.setText(carName);

			} else {
				ToastUtil.showToast(getBaseActivity(), "您没有选择车型");
			}
			break;
		case 41:
			if (data != null) {
				String carName = data.getExtras().getString("SubSearchCarName");
				sellCarTypeText.setText(carName);

				sellMessage.setCarname(carName);
				sellMessage.setBrandid(data.getExtras().getInt("SubCarId")
						+ "");
				sellMessage.setSeriesid(data.getExtras().getInt("secondCarId")
						+ "");
				sellMessage.setStylesid(data.getExtras().getInt("carNameId")
						+ "");

			} else {
				ToastUtil.showToast(getBaseActivity(), "您没有选择车型");
			}

			break;
		case 31:
			if (data != null) {
				String cityName = data.getExtras().getString(
						"subSearchCityName");

				sellCityText.setText(cityName);
				sellMessage.setProvinceid(data.getExtras().getInt("provinceId")
						+ "");
				sellMessage.setCityid(data.getExtras().getInt("cityid") + "");

			} else {
				ToastUtil.showToast(getBaseActivity(), "您没有选择城市");
			}
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		// what 0 means the request failed and 1 that it returned; obj carries the request object,
		// whose getData holds the parsed reply.
		BaseRequest request = null;
		if (msg.obj != null)
			request = (BaseRequest) msg.obj;
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(getBaseActivity(), "您当前的网络不稳定，请重试");
			loadingDialog.hide();
			break;
		case 1:
			handleResponse(request);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_layout:
			MyMsgActivity.start(getBaseActivity());
			break;
		case R.id.tv_processLink:
			SellCarProcessActivity.launch(getBaseActivity());
			break;
		// rzMode is set first so a later code reply goes to this form. The fresh message object
		// drops any city and model picked in an earlier dialog.
		case R.id.icon_appointment_sale:
			rzMode = false;
			showSellDialog();
			sellMessage = new AppoinSellMessage();
			break;
		case R.id.icon_appointment_certification:
			rzMode = true;
			showRzDialog();
			rzMessage = new AppoinRzMessage();
			break;
		// All three dialog layouts use the layout_bottom id, so this case closes whichever dialogs
		// exist.
		case R.id.layout_bottom:
			if (sellDialog != null)
				sellDialog.dismiss();
			if (rzDialog != null)
				rzDialog.dismiss();
			if (resultDialog != null)
				resultDialog.dismiss();
			break;
		case R.id.text_car_city:
			startActivityForResult(new Intent(getBaseActivity(),
					CityActivity.class), 31);
			break;
		case R.id.text_car_text_type:
			startActivityForResult(new Intent(getBaseActivity(),
					ChooseCarTypeActivity.class), 41);
			break;
		// The sell code is compared with rzCode, where handleResponse stores codes received in
		// sell mode. A mismatch stops here, before any field is validated.
		case R.id.button_submit_sell:
			if (sellCodeInput.getText().toString().equals(rzCode)) {
				if (validateSellForm()) {
					sellMessage.setUsername(sellNameInput.getText().toString());
					sellMessage.setMobilephone(sellPhoneInput.getText().toString());
					sellMessage.setPlatenumber(sellPlateInput.getText().toString());
					loadingDialog.show();
					RequestDispatcher.sendAsync(new AppointmentSellRequest(
							sellMessage), handler);
				}
			} else {
				ToastUtil.showToast(getBaseActivity(), "验证码错误");
			}
			break;
		case R.id.text_button_close:
			resultDialog.dismiss();
			break;
		// Ignored while sellCodeSent is true. With a valid phone number the reply reaches
		// handleResponse, which uses rzMode to route it.
		case R.id.button_get_code:
			if (!sellCodeSent) {
				String phone = sellPhoneInput.getText().toString();
				if (FormatUtils.isPhoneNumber(phone)) {
					loadingDialog.show();
					RequestDispatcher.send(new RegMsgTask(phone), handler);
				} else {
					ToastUtil.showToast(getBaseActivity(), "请输入正确的手机号码");
				}
			}
			break;
		case R.id.text_car_city_zz:
			startActivityForResult(new Intent(getBaseActivity(),
					CityActivity.class), 11);
			break;
		case R.id.text_car_text_type_zz:
			startActivityForResult(new Intent(getBaseActivity(),
					ChooseCarTypeActivity.class), 21);

			break;
		// Compared with sellCode, where codes received in certification mode are stored.
		case R.id.button_submit_sell_zz:
			if (rzCodeInput.getText().toString().equals(sellCode)) {
				if (validateRzForm()) {
					rzMessage.setUsername(rzNameInput.getText().toString());
					rzMessage.setMobilephone(rzPhoneInput.getText().toString());
					loadingDialog.show();
					RequestDispatcher.sendAsync(
							new CertificationRequest(rzMessage), handler);
				}
			} else {
				ToastUtil.showToast(getBaseActivity(), "验证码错误");
			}
			break;
		case R.id.button_get_code_zz:
			if (!rzCodeSent) {
				String phone = rzPhoneInput.getText().toString();
				if (FormatUtils.isPhoneNumber(phone)) {
					loadingDialog.show();
					RequestDispatcher.send(new RegMsgTask(phone), handler);
				} else {
					ToastUtil.showToast(getBaseActivity(), "请输入正确的手机号码");
				}
			}
			break;
		}
	}

	private void initViews(View contentView) {
		// Created with an empty message text.
		loadingDialog = DialogUtil.createLoadingDialog(getBaseActivity(), "");
		headerLayout = (RelativeLayout) contentView
				.findViewById(R.id.header_layout);
		processLink = (TextView) contentView.findViewById(R.id.tv_processLink);
		msgStatusIcon = (ImageView) contentView.findViewById(R.id.msg_status);
		carGrid = (GridViewWithHeaderAndFooter) contentView
				.findViewById(R.id.car_grid);
		initHeaderGrid();

		headerLayout.setOnClickListener(this);
		processLink.setOnClickListener(this);

		// Red icon when getMessinfo() is 0 and green otherwise; onEventMainThread switches between
		// the same two icons later.
		if (AppState.userInfo.getMessinfo() == 0) {
			msgStatusIcon.setImageResource(R.drawable.main_message_red);
		} else {
			msgStatusIcon.setImageResource(R.drawable.main_message_green);
		}

		// placeholder codes until the server sends a real verification code
		sellCode = System.currentTimeMillis() + "";
		rzCode = System.currentTimeMillis() + "";

	}

	/**
	 * Routes a reply by the type of request that produced it. A null getData from any request
	 * hides the spinner and shows a generic failure toast.
	 */
	private void handleResponse(BaseRequest response) {
		if (response.getData() != null) {
			if (response instanceof RegMsgTask) {
				RegMsgMessage message = (RegMsgMessage) response.getData();
				if (message.getSucc().equals("true")) {
					// Removing the listener makes the button ignore taps during the countdown;
					// CountdownRunnable sets the fragment back as listener when the count ends.
					if (rzMode) {
						rzCodeSent = true;
						sellCode = message.getTelcode() + "";
						rzCodeButton.setOnClickListener(null);
					} else {
						sellCodeSent = true;
						rzCode = message.getTelcode() + "";
						sellCodeButton.setOnClickListener(null);
					}
					// Starts one worker thread per successful code request, ticking once a second
					// until the countdown passes 0.
					new Thread(new CountdownRunnable(this, rzMode)).start();
				}
				Syso.print("message.getSucc():" + message.getSucc());
				// The server message is shown whether or not the code was sent.
				ToastUtil.showToast(getBaseActivity(), message.getMsg());
				loadingDialog.hide();
			} else if (response instanceof AppointmentSellRequest) {
				ResponseMessage message = (ResponseMessage) response.getData();
				if (message.getSucc().equals("true")) {
					if (sellDialog != null)
						sellDialog.dismiss();
					// The sell dialog closes before the result dialog opens. On failure the dialog
					// stays open and the server message appears as a toast.
					showResultDialog();
					resultText.setText(message.getMsg());
				} else {
					ToastUtil.showToast(getBaseActivity(), message.getMsg());
				}
				loadingDialog.hide();
			} else if (response instanceof CompletedAuctionRequest) {
				successCars = ((SuccAuctionCarMessage) response.getData())
						.getList();
				carAdapter = new AuctionSuccessAdapter(getBaseActivity(),
						successCars);
				carGrid.setAdapter(carAdapter);
				loadingDialog.hide();

				// The adapter is set even for an empty list, which only adds this toast.
				if (successCars.size() == 0) {
					ToastUtil.showToast(getBaseActivity(), "暂无成功拍卖车辆");
				}
			} else if (response instanceof CertificationRequest) {
				ResponseMessage message = (ResponseMessage) response.getData();
				if (message.getSucc().equals("true")) {
					if (rzDialog != null)
						rzDialog.dismiss();
					showResultDialog();
					resultText.setText(message.getMsg());
				} else {
					ToastUtil.showToast(getBaseActivity(), message.getMsg());
				}
				loadingDialog.hide();
			}
		} else {
			loadingDialog.hide();
			ToastUtil.showToast(getBaseActivity(), "数据获取失败，请重试");
		}
	}

	/**
	 * EventBus calls this on the main thread for each posted MsgEvent because of its method name;
	 * a read event turns the icon green and an unread one red.
	 */
	public void onEventMainThread(MsgEvent event) {
		if (event.read()) {
			msgStatusIcon.setImageResource(R.drawable.main_message_green);
		} else {
			msgStatusIcon.setImageResource(R.drawable.main_message_red);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in requestSuccessCars, so the bus no longer keeps the fragment.
		EventBus.getDefault().unregister(this);
	}

}
