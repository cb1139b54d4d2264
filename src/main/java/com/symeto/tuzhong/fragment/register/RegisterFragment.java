/*
 * Final registration step, shown as a personal or a dealer form chosen from the UserType passed
 * in. Dealers fill text fields and pick city, car type and four images through activities started
 * for result, and validateInput gates their RegisterTask; the personal button sends one with name
 * and gender. Both copy phone and password, so setPhone and setPassword must be called first. A
 * successful registration opens a success dialog whose listeners, plus a 300 ms LoginDelayHandler
 * message for personal users, send a LoginRequest; handleResponse then saves the user and opens
 * the next screen by account kind.
 */
package com.symeto.tuzhong.fragment.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.ChooseCarTypeActivity;
import com.symeto.tuzhong.activity.ChooseImageActivity;
import com.symeto.tuzhong.activity.CityActivity;
import com.symeto.tuzhong.activity.DealerMainPageActivity;
import com.symeto.tuzhong.activity.HomeMainActivity;
import com.symeto.tuzhong.activity.LoginActivity;
import com.symeto.tuzhong.activity.RegActivity;
import com.symeto.tuzhong.activity.UserType;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.LoginMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.UserInfo;
import com.symeto.tuzhong.image.ImageOptions;
import com.symeto.tuzhong.request.LoginRequest;
import com.symeto.tuzhong.request.RegisterTask;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DatabaseHelper;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;
import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;
import com.symeto.tuzhong.view.pickerview.OptionsPicker;

import java.util.ArrayList;

/**
 * 填写注册资料
 */
public class RegisterFragment extends BaseFragment implements OnClickListener,
		OnOptionsSelectListener {

	/**
	 * Decides the visible form and which success dialog appears; restored from the fragment
	 * arguments in onCreateView.
	 */
	private UserType accountType;

	private TextView genderView;
	private TextView carTypeView;
	private TextView cityView;
	private TextView submitButton;
	private TextView personalSubmitView;
	private EditText personalNameInput;
	private EditText nameInput;
	private EditText companyInput;
	private EditText emailInput;
	private EditText addressInput;
	private EditText idCardInput;
	private ImageView idCardFrontImage;
	private ImageView logoImage;
	private ImageView licenseImage;
	private ImageView idCardBackImage;
	private LinearLayout personalLayout;
	private LinearLayout dealerLayout;

	
	/**
	 * Package-private, along with progressDialog, because the dialog listeners and
	 * LoginDelayHandler read them to build the LoginRequest.
	 */
	String phone;
	String password;

	/**
	 * The "info" strings returned by ChooseImageActivity; null or empty means the image has not
	 * been chosen, and validateInput rejects that.
	 */
	private String idCardFrontPic;
	private String idCardBackPic;
	private String logoPic;
	private String licensePic;

	/** 性别选择 */
	private OptionsPicker genderPicker;
	/**
	 * Filled with two entries in initGenderPicker; onOptionsSelect indexes it with the picked
	 * position.
	 */
	private ArrayList<String> genderOptions = new ArrayList<String>();
	/**
	 * Created in initViews and filled by picker results and both submit handlers before it is sent
	 * in a RegisterTask.
	 */
	private UserInfo userInfo;
	
	/**
	 * Shared loading dialog: shown before requests here and in the dialog listeners, dismissed on
	 * network errors, empty data and registration replies.
	 */
	Dialog progressDialog;
	private DisplayImageOptions imageOptions =  ImageOptions.defaultOptions();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Local store in which a successful login replaces all saved UserInfo rows.
	 */
	private DatabaseHelper userStore;

	/**
	 * Stores the type both in the field and in the arguments bundle, since the framework rebuilds
	 * fragments through the no-argument constructor and onCreateView reads the type back from the
	 * arguments.
	 */
	public RegisterFragment(UserType type) {
		this.accountType = type;
		Bundle args = new Bundle();
		args.putSerializable("accountType", type);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public RegisterFragment() {
	}

	/**
	 * Position 0 is preselected, matching the first option added.
	 */
	private void initGenderPicker() {
		genderPicker = new OptionsPicker(getActivity());
		genderOptions.add("男");
		genderOptions.add("女");
		genderPicker.setPicker(genderOptions);
		genderPicker.setSelectOptions(0);
		genderPicker.setOnOptionsSelectListener(this);
	}

	
	/**
	 * Checks the dealer form in a fixed order and stops at the first failure, showing one toast
	 * for it; returns true only when every check passes. Location needs both ids to differ from
	 * Integer.MIN_VALUE, and they are set from a CityActivity result under request code 2.
	 */
	private boolean validateInput(){
		boolean validated=false;
		if(nameInput.getText().toString().equals("")){
			ToastUtil.showToast(getActivity(), "请输入姓名");
		}else if(companyInput.getText().toString().equals("")){
			ToastUtil.showToast(getActivity(), "请输入经销商名称");
		}else if(emailInput.getText().toString().equals("")){
			ToastUtil.showToast(getActivity(), "请输入联系邮箱");
		}else if(!FormatUtils.isEmail(emailInput.getText().toString())){
			ToastUtil.showToast(getActivity(), "请输入正确的联系邮箱");
		}else if(addressInput.getText().toString().equals("")){
			ToastUtil.showToast(getActivity(), "请输入联系地址");
		}else if(idCardInput.getText().toString().equals("")){
			ToastUtil.showToast(getActivity(), "请输入法人身份证号");
		}else if(userInfo.getCityid()==Integer.MIN_VALUE){
			ToastUtil.showToast(getActivity(), "请选择所在地");
		}else if(userInfo.getProvinceid() == Integer.MIN_VALUE){
			ToastUtil.showToast(getActivity(), "请选择所在地");
		}else if(idCardFrontPic==null||idCardFrontPic.equals("")){
			ToastUtil.showToast(getActivity(), "请选择身份证图片");
		}else if(idCardBackPic==null||idCardBackPic.equals("")){
			ToastUtil.showToast(getActivity(), "请选择身份证背面图片");
		}else if(logoPic==null||logoPic.equals("")){
			ToastUtil.showToast(getActivity(), "请选择Logo图片");
		}else if(licensePic==null||licensePic.equals("")){
			ToastUtil.showToast(getActivity(), "请选择营运执照副本图片");
		}else{
			validated=true;
		}
		return validated;
	}
	
	/**
	 * Dealer success dialog: its login button and its cancel both send a LoginRequest, so login
	 * starts on user action.
	 */
	private void showDealerDialog() {
		LinearLayout mainLayout = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.dialog_reg_success, null);
		mainLayout.findViewById(R.id.dialog_reg_success_login).setOnClickListener(
				new LoginRetryClickListener(this));
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(mainLayout);
		dialog.setOnCancelListener(new DealerDialogCancelListener(this));
		dialog.show();
	}

	/**
	 * Personal success dialog: besides the cancel listener, a LoginDelayHandler message 300 ms
	 * after showing sends the login with no user action.
	 */
	private void showPersonalDialog() {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_personal_reg_success);
		dialog.setOnCancelListener(new PersonalDialogCancelListener(this));
		dialog.show();
		new LoginDelayHandler(this).sendMessageDelayed(
				new Message(), 300);
	}

	private void initViews(View view) {
		progressDialog = DialogUtil.createLoadingDialog(getActivity(), "");
		// Casts the host to RegActivity to reach its app field; attached to any other activity
		// this throws ClassCastException.
		userStore = new DatabaseHelper(((RegActivity) getActivity()).app);
		genderView = (TextView) view.findViewById(R.id.register_gender);
		carTypeView = (TextView) view.findViewById(R.id.register_carType);
		cityView = (TextView) view.findViewById(R.id.register_city);
		personalNameInput = (EditText) view
				.findViewById(R.id.register_inputNamePersonal);
		nameInput = (EditText) view.findViewById(R.id.register_inputName);
		companyInput = (EditText) view.findViewById(R.id.register_inputCompany);
		emailInput = (EditText) view.findViewById(R.id.register_inputEmail);
		addressInput = (EditText) view.findViewById(R.id.register_inputAddress);
		idCardInput = (EditText) view.findViewById(R.id.register_inputCardId);
		idCardFrontImage = (ImageView) view
				.findViewById(R.id.register_idCardFrontPic);
		logoImage = (ImageView) view.findViewById(R.id.register_logoPic);
		licenseImage = (ImageView) view.findViewById(R.id.register_licensePic);
		idCardBackImage = (ImageView) view
				.findViewById(R.id.register_idCardBackPic);
		personalSubmitView = (TextView) view.findViewById(R.id.register_submitPersonal);
		submitButton = (TextView) view.findViewById(R.id.register_submit);
		personalLayout = (LinearLayout) view.findViewById(R.id.register_personal);
		dealerLayout = (LinearLayout) view.findViewById(R.id.register_dealer);

		genderView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		carTypeView.setOnClickListener(this);
		personalSubmitView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		idCardFrontImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		licenseImage.setOnClickListener(this);
		idCardBackImage.setOnClickListener(this);

		// Any type other than PERSONAL, including DEALER, shows the dealer form.
		if (accountType == UserType.PERSONAL) {
			personalLayout.setVisibility(View.VISIBLE);
			dealerLayout.setVisibility(View.GONE);
		} else {
			personalLayout.setVisibility(View.GONE);
			dealerLayout.setVisibility(View.VISIBLE);
		}

		// A fresh UserInfo per view creation, so picks stored in an earlier instance are not
		// carried over.
		userInfo=new UserInfo();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Sends a registration with isdealer 1 and only phone and password, without any form field or
	 * check.
	 */
	public void submitRegistration() {
		progressDialog.show();
		userInfo.setIsdealer(1);
		userInfo.setMobilephone(phone);
		userInfo.setPassword(password);
		RequestDispatcher.send(new RegisterTask(userInfo), handler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Re-read here so a fragment rebuilt through the no-argument constructor still gets its
		// type from the restored arguments.
		accountType = (UserType) getArguments().getSerializable("accountType");
		View view = inflater.inflate(R.layout.act_reg_register, container,
				false);
		initViews(view);
		// initViews must run first: it creates the views and the userInfo that the picker and
		// results write to.
		initGenderPicker();
		return view;
	}

	/** 选择性别回调 */
	@Override
	public void onOptionsSelect(int options1, int option2, int option3) {
		// options1 indexes genderOptions; the other two columns are not used.
		genderView.setText(genderOptions.get(options1));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match those passed to startActivityForResult in onClick: 1 car type, 2
		// city, 33 ID card front, 44 logo, 55 licence, 66 ID card back; a null intent means
		// nothing was picked and only a toast is shown.
		switch (requestCode) {
		case 1:
			if (data != null) {
				Bundle mBundle = data.getExtras();
				String name = mBundle.getString("SubSearchCarName");
				// The chosen car type name goes straight into userInfo.intention and onto the
				// label.
				userInfo.setIntention(name);
				carTypeView.setText(name);
				Syso.print(name);
			} else {
				ToastUtil.showToast(getActivity(), "您没有选择车型");
			}
			break;
		case 2:
			if (data != null) {
				Bundle mBundle = data.getExtras();
				String name = mBundle.getString("subSearchCityName");
				// Both ids are copied from the result; validateInput checks them against
				// Integer.MIN_VALUE.
				userInfo.setProvinceid(mBundle.getInt("provinceId"));
				userInfo.setCityid(mBundle.getInt("cityid"));
				cityView.setText(name);
			} else {
				ToastUtil.showToast(getActivity(), "您没有选择城市");
			}
			break;
		case 33:
			if (data != null) {
					// The "url" extra is only displayed, while the "info" extra is stored and
					// later sent; the other three image cases follow the same pattern.
					imageLoader.displayImage(data.getExtras().getString("url"),
							idCardFrontImage, imageOptions);
					idCardFrontPic=data.getExtras().getString("info");
			} else {
				ToastUtil.showToast(getActivity(), "您没有选择图片");
			}
			break;
		case 44:
			if (data != null) {
				imageLoader.displayImage(data.getExtras().getString("url"),
						logoImage, imageOptions);
				logoPic=data.getExtras().getString("info");
			} else {
				ToastUtil.showToast(getActivity(), "您没有选择图片");
			}
			break;
		case 55:
			if (data != null) {
				imageLoader.displayImage(data.getExtras().getString("url"),
						licenseImage, imageOptions);
				licensePic=data.getExtras().getString("info");
			} else {
				ToastUtil.showToast(getActivity(), "您没有选择图片");
			}
			break;
		case 66:
			if (data != null) {
				imageLoader.displayImage(data.getExtras().getString("url"),
						idCardBackImage, imageOptions);
				idCardBackPic=data.getExtras().getString("info");
			} else {
				ToastUtil.showToast(getActivity(), "您没有选择图片");
			}
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		if (msg.obj != null)
			request = (BaseRequest) msg.obj;
		// what 0 is a network failure and what 1 carries the finished request in obj; other values
		// are ignored.
		switch (msg.what) {
		case 0: // 网络错误
			Syso.print("无网络");
			ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
			progressDialog.dismiss();
			break;
		case 1: // 请求成功
			handleResponse(request);
			break;
		}
	}

	private void handleResponse(BaseRequest result) {
		if (result.getData() != null) {
			// Registration replies dismiss the progress dialog at once; login replies dismiss it
			// only on the unchecked-dealer path.
			if (result instanceof RegisterTask) {
				progressDialog.dismiss();
				ResponseMessage msg = (ResponseMessage) result.getData();
				// On success the dialog depends on accountType; a type that is neither DEALER nor
				// PERSONAL gets no dialog and so no login.
				if (msg.getSucc().equals("true")) {
					if (accountType == UserType.DEALER) {
						showDealerDialog();
					} else if (accountType == UserType.PERSONAL) {
						showPersonalDialog();
					}
				} else {
					ToastUtil.showToast(getActivity(), msg.getMsg());
				}
			} else if (result instanceof LoginRequest) {
				LoginMessage loginSuccessMessage = (LoginMessage) result
						.getData();
				if (loginSuccessMessage != null
						&& loginSuccessMessage.getSucc().equals("true")) {
					// ischeck "0" with isdealer 2 sends the user to the login screen without
					// saving anything locally.
					if (loginSuccessMessage.getIscheck().equals("0")
							&& loginSuccessMessage.getIsdealer() == 2) {
						progressDialog.dismiss();
						LoginActivity.start(getActivity());
					} else {
						// Saves the session, then deletes every stored UserInfo row before saving
						// AppState.userInfo, so one user remains in the local store.
						AppState.saveUserInfo(loginSuccessMessage, phone,
								password);
						userStore.deleteAllOf(UserInfo.class);
						userStore.saveObject(AppState.userInfo);
						// Routing uses the saved AppState.userInfo: isdealer 1 or 3 opens the home
						// screen, 2 opens the dealer page unless ischeck is "0"; any other value
						// starts nothing.
						if (AppState.userInfo.getIsdealer() == 1
								|| AppState.userInfo.getIsdealer() == 3) {
							startActivity(new Intent(getActivity(), HomeMainActivity.class));
						} else if (AppState.userInfo.getIsdealer() == 2) {
							if (loginSuccessMessage.getIscheck().equals("0")) {
								LoginActivity.start(getActivity());
							} else {
								
								DealerMainPageActivity.start(getActivity());
							}
						}

					}
				} else {
					// Reached when the login message is null or its succ is not "true".
					ToastUtil.showToast(getActivity(), "账号密码错误");
				}
			}
		} else {
			progressDialog.dismiss();
			ToastUtil.showToast(getActivity(), "数据获取失败，请重试");
		}
	}

	/**
	 * Must be called before any submit: the value goes into the RegisterTask and the follow-up
	 * LoginRequest as it stands.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Same rule as setPhone: read by both submit paths and by every login sender.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_gender:
			// Opens the picker at the bottom of the screen; the choice comes back in
			// onOptionsSelect.
			genderPicker.showAtLocation(genderView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.register_carType:
			Intent i = new Intent(getActivity(), ChooseCarTypeActivity.class);
			// The picked car type is handled in onActivityResult under request code 1.
			startActivityForResult(i, 1);
			break;
		case R.id.register_city:
			Intent mIntent = new Intent(getActivity(), CityActivity.class);
			startActivityForResult(mIntent, 2);
			break;
		case R.id.register_idCardFrontPic:
			// All four image slots open ChooseImageActivity and differ only in request code (33,
			// 44, 55, 66), which onActivityResult uses to pick the target view and field.
			startActivityForResult(new Intent(getActivity(), ChooseImageActivity.class),
					33);
			break;
		case R.id.register_logoPic:
			startActivityForResult(new Intent(getActivity(), ChooseImageActivity.class),
					44);
			break;
		case R.id.register_licensePic:
			startActivityForResult(new Intent(getActivity(), ChooseImageActivity.class),
					55);
			break;
		case R.id.register_idCardBackPic:
			startActivityForResult(new Intent(getActivity(), ChooseImageActivity.class),
					66);
			break;
			case R.id.register_submit:
			Syso.print("经销商完成");
			// Nothing is sent, and no progress dialog is shown, unless every dealer field passes;
			// isdealer 2 marks the dealer registration.
			if(validateInput()){
				progressDialog.show();
				userInfo.setIsdealer(2);
				userInfo.setMobilephone(phone);
				userInfo.setPassword(password);
				userInfo.setName(nameInput.getText().toString());
				userInfo.setCompany(companyInput.getText().toString());
				userInfo.setAddress(addressInput.getText().toString());
				userInfo.setEmail(emailInput.getText().toString());
				userInfo.setIdcard(idCardInput.getText().toString());
				// The image fields carry the "info" values from ChooseImageActivity, not the
				// displayed urls.
				userInfo.setIdcard_frontpic(idCardFrontPic);
				userInfo.setIdcard_backpic(idCardBackPic);
				userInfo.setLogo_pic(logoPic);
				userInfo.setBusiness_licence(licensePic);
				RequestDispatcher.send(new RegisterTask(userInfo), handler);
			}
			break;
		case R.id.register_submitPersonal:
			// No checks run on this path; the name and the text currently on genderView are sent
			// as they are, with isdealer 1.
			progressDialog.show();
			userInfo.setIsdealer(1);
			userInfo.setMobilephone(phone);
			userInfo.setPassword(password);
			userInfo.setName(personalNameInput.getText().toString());
			userInfo.setSex(genderView.getText().toString());
			RequestDispatcher.send(new RegisterTask(userInfo),
					handler);
			break;
		}

	}

}
