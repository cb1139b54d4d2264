/*
 * Runs the login screen and a startup chain that ends in automatic login. onCreate reads manifest
 * meta-data into AppState, shows the loading dialog and sends a token request and an option-list
 * request. Every response comes back through onMessage to handleResponse, which branches on the
 * request class. A token leads to the version check and AppUpdater; its onUpdateStart callback
 * requests the about info, and that leads to auto-login with the stored user. Manual login,
 * registration and the animated switch between personal and dealer mode come from onClick, and all
 * of them share accountType, mobilePhone, password and the loading dialog.
 */
package com.symeto.tuzhong.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.request.AboutRequest;
import com.symeto.tuzhong.request.GetTokenRequest;
import com.symeto.tuzhong.request.LoginRequest;
import com.symeto.tuzhong.request.LoginRequest2;
import com.symeto.tuzhong.request.OptionListRequest;
import com.symeto.tuzhong.request.VersionCheckRequest;
import com.symeto.tuzhong.entity.AboutMessage;
import com.symeto.tuzhong.entity.ChooseMessage;
import com.symeto.tuzhong.entity.LoginMessage;
import com.symeto.tuzhong.entity.UserInfo;
import com.symeto.tuzhong.entity.VisionData;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.AppUpdater;
import com.symeto.tuzhong.util.DatabaseHelper;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.JPushTagUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.StorageUtils;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;
import com.symeto.tuzhong.util.UpdateListener;
import com.symeto.tuzhong.view.FlipAnimation;
import com.symeto.tuzhong.view.FlipListener;

import java.io.File;
import java.util.List;

public class LoginActivity extends BaseActivity implements OnClickListener,
		UpdateListener, FlipListener {
	private EditText accountInput, passwordInput;
	private TextView forgetPasswordView, switchAccountView;
	private ImageView loginButton, registerButton, switchIcon;
	private LinearLayout switchLayout;
	private Dialog loadingDialog;
	private DatabaseHelper databaseHelper;
	/**
	 * Starts as PERSONAL and is toggled by onFlipProgress; checkAccountType compares it with the
	 * server's account type, and it is passed to RegActivity.
	 */
	private UserType accountType = UserType.PERSONAL;
	private UserInfo savedUser;
	private Drawable dealerIcon, dealerBackground;
	/**
	 * Set when the switch is clicked and cleared at the flip's midpoint, so each flip swaps the
	 * mode exactly once.
	 */
	private boolean flipPending;
	private Handler exitResetHandler = new LoginHandler(this);
	/**
	 * Set by the first back press; while it is true, the next back press finishes all activities.
	 */
	boolean exitPending;
	private StorageUtils storageUtil;
	private VisionData visionData;
	private AppUpdater appUpdater;

	public static void start(Activity c) {
		c.startActivity(new Intent(c, LoginActivity.class));
	}

	/**
	 * The span runs from 0 to text.length(), so the whole hint is coloured; for "密码" that is the
	 * range 0 to 2.
	 */
	public static void setColoredHint(EditText edit, String text,
			Context context) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		ssb.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.text_hint)), 0, text.length(),
				SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		edit.setHint(new SpannedString(ssb));
	}

	/**
	 * 验证登录用户类型(个人或者经销商)
	 */
	private boolean checkAccountType(LoginMessage message) {
		// Server isdealer 1 or 3 is a personal account and any other value is a dealer account. A
		// dealer account must also have ischeck other than "0". Example: isdealer 2, accountType
		// DEALER, ischeck "1" gives true. Every false return first shows a toast and hides the
		// dialog, so the caller only has to act on true.
		if (message.getIsdealer() == 1 || message.getIsdealer() == 3) {
			if (accountType == UserType.PERSONAL) {
				return true;
			} else {
				ToastUtil.showToast(LoginActivity.this,
						"这是个人账号");
				loadingDialog.hide();
				return false;
			}
		} else {
			if (accountType == UserType.DEALER) {
				if (message.getIscheck().equals("0")) {
					ToastUtil.showToast(LoginActivity.this,
							"该账号未通过审核");
					loadingDialog.hide();
					return false;
				} else {
					return true;
				}
			} else {
				ToastUtil
						.showToast(LoginActivity.this, "这是经销商账号");
				loadingDialog.hide();
				return false;
			}
		}
	}

	/**
	 * 获取产品选项设置
	 */
	private void loadChooseMessage() {
		// The response only fills AppState.chooseMessage and does not take part in the token and
		// login chain.
		RequestDispatcher.send(new OptionListRequest(), handler);
	}

	private void checkVersion() {
		// The dialog stays up through the token, version, about and auto-login steps until one of
		// the branches hides it.
		loadingDialog.show();
		RequestDispatcher.sendTokenRequest(new GetTokenRequest(), handler);
	}

	/**
	 * 加载app的配置信息
	 */
	private void loadAppConfig() {
		databaseHelper = new DatabaseHelper(app);
		storageUtil = new StorageUtils();
		visionData = new VisionData();
		ApplicationInfo appInfo = null;
		try {
			// If the package lookup fails or the meta-data is absent, AppState keeps its earlier
			// values. A key that is missing from the meta-data sets its AppState field to null.
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			if (appInfo != null) {
				if (appInfo.metaData != null) {
					String appUrl = appInfo.metaData.getString("appurl");
					String appId = appInfo.metaData.getString("appid");
					String appKey = appInfo.metaData.getString("appkey");
					String webViewUrl = appInfo.metaData.getString("webviewurl");
					AppState.baseUrl = appUrl;
					AppState.appId = appId;
					AppState.appKey = appKey;
					AppState.webViewUrl = webViewUrl;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		loadingDialog = DialogUtil.createLoadingDialog(LoginActivity.this, "");
		// Because it is not cancelable, the user cannot dismiss it; only the hide calls in the
		// response branches remove it.
		loadingDialog.setCancelable(false);
		accountInput = (EditText) findViewById(R.id.et_account_number);
		passwordInput = (EditText) findViewById(R.id.et_password);
		forgetPasswordView = (TextView) findViewById(R.id.tv_reset_password);
		switchAccountView = (TextView) findViewById(R.id.tv_register);
		loginButton = (ImageView) findViewById(R.id.btn_login);
		registerButton = (ImageView) findViewById(R.id.btn_register);
		switchIcon = (ImageView) findViewById(R.id.iv_register_user);
		switchLayout = (LinearLayout) findViewById(R.id.rl_switch_account);
		forgetPasswordView.setOnClickListener(this);
		switchAccountView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		setColoredHint(accountInput, "账号/手机号码", this);
		setColoredHint(passwordInput, "密码", this);
		// setFlags replaces every paint flag, which clears anti-aliasing, so the next line sets it
		// again.
		forgetPasswordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgetPasswordView.getPaint().setAntiAlias(true);
		dealerBackground = getResources().getDrawable(
				R.drawable.bg_login_dealer);
		dealerIcon = getResources().getDrawable(R.drawable.ic_ui_register_dealer);
	}

	/**
	 * 自动登录
	 */
	private void loadSavedUser() {
		// Only the first stored row is used. Each successful login deletes all rows before saving,
		// so normally there is just one.
		List<?> users = databaseHelper.findAllOf(UserInfo.class);
		if (users.size() > 0) {
			savedUser = (UserInfo) users.get(0);
			mobilePhone = savedUser.getMobilephone();
			// The reply is handled in the LoginRequest2 branch, which logs in with savedUser's
			// credentials and skips the account-type check.
			RequestDispatcher.sendLogin(new LoginRequest2(mobilePhone, savedUser.getPassword()), handler);
		} else {
			// 未保存过用户信息
			loadingDialog.hide();
		}
	}

	private void requestVisionData() {
		RequestDispatcher.send(new VersionCheckRequest(), handler);
	}

	/**
	 * isdealer 1 or 3 opens the personal home and 2 opens the dealer page. Any other value starts
	 * nothing and leaves the user on this screen. This activity is not finished in either case.
	 */
	private void navigateHome() {
		if (AppState.userInfo.getIsdealer() == 1
				|| AppState.userInfo.getIsdealer() == 3) {
			// 个人版
			startActivity(new Intent(this, HomeMainActivity.class));
		} else if (AppState.userInfo.getIsdealer() == 2) {
			// 经销商版
			DealerMainPageActivity.start(this);
		}
	}

	private void requestAboutInfo() {
		RequestDispatcher.send(new AboutRequest(), handler);
	}

	// 删除旧apk的方法
	public void deleteOldApk() {

		String fileSaveFolder;
		// The folder is the external storage root when it is mounted, and otherwise the download
		// cache directory. The file removed is download/<versionname> under that folder.
		if (storageUtil.isExternalStorageMounted()) {
			fileSaveFolder = Environment.getExternalStorageDirectory() + "/";
		} else {
			fileSaveFolder = Environment.getDownloadCacheDirectory() + "/";
		}

		String storeDirectory = fileSaveFolder + "download";
		if (visionData.getVersionname() != null) {
			File residetmpFile = new File(storeDirectory,
					visionData.getVersionname());
			if (residetmpFile.exists()) {// 当下载的文件已经存在时，删除
				residetmpFile.delete();// 文件的删除
			}
		}
	}
	@SuppressLint("NewApi")
	@Override
	public void onFlipProgress(float progress) {
		// The swap happens once progress passes 0.5, when the view is edge-on, so the change of
		// icon, background and label is hidden by the rotation.
		if (flipPending && progress > 0.5f) {
			if (accountType == UserType.PERSONAL) {
				accountType = UserType.DEALER;
				switchIcon.setImageDrawable(dealerIcon);
				// On SDK 16 and below the code uses the older setBackgroundDrawable call.
				if (Build.VERSION.SDK_INT > 16)
					switchLayout.setBackground(dealerBackground);
				else
					switchLayout.setBackgroundDrawable(dealerBackground);
				switchAccountView.setText("切换个人账户");
			} else {
				accountType = UserType.PERSONAL;
				switchAccountView.setText("切换经销商账户");
				switchIcon.setImageResource(R.drawable.ic_ui_register_user_default);
				switchLayout.setBackgroundResource(R.drawable.bg_login_normal);
			}
			flipPending = false;
		}
	}

	private String mobilePhone, password;

	@Override
	public void onMessage(Message msg) {
		// When obj is the no-network string, request stays null. A what of 1 with a null request
		// then matches no instanceof branch in handleResponse and does nothing.
		BaseRequest request = null;
		if (msg.obj != null && !msg.obj.equals("无网络连接"))
			request = (BaseRequest) msg.obj;
		switch (msg.what) {
		case 0:
			// 请求失败
			ToastUtil.showToast(LoginActivity.this, "您当前的网络不稳定，请重试");
			loadingDialog.hide();
			break;
		case 1:
			// 请求成功
			handleResponse(request);
			break;
		}
	}

	public void handleResponse(BaseRequest request) {
		// Branches on the concrete request class. In every branch a null payload skips the step.
		if (request instanceof OptionListRequest) {
			if (request.getData() != null) {
				ChooseMessage message = (ChooseMessage) request.getData();
				AppState.chooseMessage = message;
			}
		} else if (request instanceof GetTokenRequest) {
			if (request.getData() != null) {
				requestVisionData();
			}
		} else if (request instanceof LoginRequest) {
			LoginMessage response = (LoginMessage) request.getData();
			// The server's success flag is compared as the string "true", not as a boolean.
			if (response != null && response.getSucc().equals("true")) {
				if (checkAccountType(response)) {
					// Saves the credentials the user typed. The table is cleared before saving so
					// that loadSavedUser sees a single row on the next start.
					AppState.saveUserInfo(response, mobilePhone, password);
					databaseHelper.deleteAllOf(UserInfo.class);
					databaseHelper.saveObject(AppState.userInfo);
					// Sets the push tags, passing 10 as the retry count.
					JPushTagUtils.setTagsWithRetry(this, 10);
					loadingDialog.hide();
					navigateHome();
				}
			} else {
				ToastUtil.showToast(LoginActivity.this, "账号密码错误");
				loadingDialog.hide();
			}
		} else if (request instanceof LoginRequest2) {
			LoginMessage response = (LoginMessage) request.getData();
			if (response != null && response.getSucc().equals("true")) {
				// Auto-login ignores the current accountType and rejects only a dealer account
				// (isdealer 2) whose ischeck is "0".
				if (response.getIscheck().equals("0")
						&& response.getIsdealer() == 2) {
					ToastUtil.showToast(LoginActivity.this,
							"该账号未通过审核");
					loadingDialog.hide();
				} else {
					AppState.saveUserInfo(response, savedUser.getMobilephone(),
							savedUser.getPassword());
					databaseHelper.deleteAllOf(UserInfo.class);
					databaseHelper.saveObject(AppState.userInfo);
					JPushTagUtils.setTagsWithRetry(this, 10);
					loadingDialog.hide();
					navigateHome();
				}
			} else {
				ToastUtil.showToast(LoginActivity.this, "账号密码错误");
				loadingDialog.hide();
			}
		} else if (request instanceof VersionCheckRequest) {
			visionData = (VisionData) request.getData();
			if (visionData != null) {
				Syso.log("switchModel" + visionData.getVersioncode());
				// The file from an earlier download is removed before AppUpdater checks for a new
				// version.
				this.deleteOldApk();
				appUpdater = new AppUpdater(this, visionData, true);
				appUpdater.setUpdateListener(this);
				appUpdater.checkUpdate();
			}
		} else if (request instanceof AboutRequest) {
			// A null payload stops the chain here, so auto-login is not attempted.
			if (request.getData() != null) {
				AppState.aboutMessage = (AboutMessage) request.getData();
				loadSavedUser();
			}
		}
	}

	public void exitOnBackPress() {
		// Example: a press at 0 s shows the toast and posts the delayed message for 2 s; a second
		// press at 1 s, while the flag is still set, finishes all activities.
		if (!exitPending) {
			exitPending = true;
			ToastUtil.showToast(this, "再按一次退出程序");
			// A second back press within 2000 ms exits the app. exitResetHandler receives the delayed
			// message.
			exitResetHandler.sendEmptyMessageDelayed(0, 2 * 1000);
		} else {
			app.finishAllActivities();
		}
	}

	@Override
	public void onUpdateStart() {
		// Shows the dialog again and continues the chain with the about request, which then leads
		// to auto-login.
		loadingDialog.show();
		requestAboutInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reset_password:
			// 进入重设密码页面
			ForgetPwActivity.start(this);
			break;
		case R.id.btn_login:
			// Login is blocked while AppState.token is empty.
			if(AppState.token.equals("")){
				ToastUtil.showToast(this, "您当前的网络不稳定，请重试");
				return;
			}
			mobilePhone = accountInput.getText().toString();
			password = passwordInput.getText().toString();
			if (mobilePhone.isEmpty()) {
				ToastUtil.showToast(LoginActivity.this, "请输入账号/手机号码");
				return;
			}
			if (password.isEmpty()) {
				ToastUtil.showToast(LoginActivity.this, "请输入密码");
				return;
			}
			loadingDialog.show();
			LoginRequest loginRequest = new LoginRequest(mobilePhone, password);
			RequestDispatcher.sendLogin(loginRequest, handler);
			break;
		case R.id.btn_register:
			// Registration is also blocked while AppState.token is empty.
			if(AppState.token.equals("")){
				ToastUtil.showToast(this, "您当前的网络不稳定，请重试");
				return;
			}
			RegActivity.start(this, accountType);
			break;
		case R.id.tv_register:
			flipPending = true;
			// The flip pivots on the centre of the layout. setFillAfter keeps the final transform
			// once the animation ends.
			float centerX = switchLayout.getWidth() / 2.0f;
			float centerY = switchLayout.getHeight() / 2.0f;
			FlipAnimation flipAnimation = new FlipAnimation(centerX, centerY,
					false);
			flipAnimation.setFlipListener(this);
			flipAnimation.setFillAfter(true);
			switchLayout.startAnimation(flipAnimation);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// initViews must run first because checkVersion shows the dialog it creates. loadAppConfig
		// must run before the requests because it creates the databaseHelper that loadSavedUser
		// later uses.
		initViews();
		loadAppConfig();
		checkVersion();
		loadChooseMessage();
	}

	@Override
	protected void onDestroy() {
		// Dismissing the dialog here removes its window before the activity goes away.
		loadingDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitOnBackPress();
			// super is not called for back, so the system never finishes the activity on back;
			// only the double-press path exits.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The JPush onPause and onResume calls are paired with this activity's own lifecycle.
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
