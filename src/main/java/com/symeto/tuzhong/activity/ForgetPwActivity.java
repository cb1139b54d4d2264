/*
 * First step of a password reset. The user enters a phone number, requests a code by SMS through
 * RegMsgTask, types the code, and on a match moves to SetPwActivity with the number. onClick sends
 * the request and onMessage routes the reply to handleRegResult. handleRegResult stores the
 * returned code, starts a countdown thread and detaches the get-code button's listener.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.request.RegMsgTask;
import com.symeto.tuzhong.entity.RegMsgMessage;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.ToastUtil;

public class ForgetPwActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout backLayout;
	TextView getCodeButton;
	private TextView nextButton;
	private EditText phoneEdit, codeEdit;
	private String phoneNumber, verifyCode;
	private Dialog progressDialog;
	
	private void initViews(){
		progressDialog = DialogUtil.createProgressDialog(this, "");
        getCodeButton = (TextView) findViewById(R.id.forget_pw_getcode);
        nextButton = (TextView) findViewById(R.id.forget_pw_next);
        phoneEdit = (EditText) findViewById(R.id.forget_pw_phone_edit);
        codeEdit = (EditText) findViewById(R.id.forget_pw_code_edit);
        backLayout = (RelativeLayout) findViewById(R.id.toplayout_back);
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // Until a successful reply replaces it, verifyCode holds the current time in milliseconds
        // as text, so it is never null when the next button compares against it.
        verifyCode = System.currentTimeMillis()+"";
	}
	
	public static void start(Activity source) {
		source.startActivity(new Intent(source, ForgetPwActivity.class));
	}
	
	int countdown = 60;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toplayout_back:
			finish();
			break;
		case R.id.forget_pw_getcode:
			phoneNumber = phoneEdit.getText().toString();
			// Each new request resets verifyCode before sending, so a code from an earlier reply
			// no longer matches.
			verifyCode = System.currentTimeMillis()+"";
			if (!FormatUtils.isPhoneNumber(phoneNumber)) {
				ToastUtil.showToast(this, "请输入正确的手机号码");
				return;
			}
			progressDialog.show();
			RequestDispatcher.dispatchPost(new RegMsgTask(
					phoneNumber), handler);
			break;
		case R.id.forget_pw_next:
			// The typed text must equal verifyCode exactly. The phoneNumber passed on is the one
			// read at the last get-code press.
			if (codeEdit.getText().toString().equals(verifyCode)) {
				SetPwActivity.start(this, phoneNumber);
				
			} else {
				ToastUtil.showToast(this, "验证码错误");
			}
			break;
		}
	}

	Handler countdownHandler = new CountdownHandler(this);
	/**
	 * Only a RegMsgTask reply with non-null data is handled. succ must be the string "true" for
	 * the code to be accepted, but the server message is toasted and the dialog dismissed either
	 * way.
	 */
	private void handleRegResult(BaseRequest request) {
		if (request.getData() != null) {
			if (request instanceof RegMsgTask) {
				RegMsgMessage data = (RegMsgMessage)request.getData();
				if (data != null) {
					if (data.getSucc().equals("true")) {
						verifyCode = data.getTelcode()+"";
						new Thread(new CountdownRunnable(this)).start();
						// Removing the listener stops further code requests from this button while
						// the countdown thread runs.
						getCodeButton.setOnClickListener(null);
					}					
					ToastUtil.showToast(this, data.getMsg());
					progressDialog.dismiss();
				}				
			}
		} else {
			progressDialog.dismiss();
			ToastUtil.showToast(this, "数据获取失败，请重试");
		}
	}
	
	@Override
	public void onMessage(Message message) {
		BaseRequest request = null;
		if (message.obj != null) {
			request = (BaseRequest) message.obj;
		}
		switch (message.what) {
		case 0:// 数据加载失败
			ToastUtil.showToast(this, "您当前的网络不稳定，请重试");
			progressDialog.dismiss();
			break;
		case 1:
			handleRegResult(request);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pw_step1);
		initViews();
	}
}
