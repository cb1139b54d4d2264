package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.request.ModifyPwdRequest;
import com.symeto.tuzhong.request.ModifyPwdTask;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

public class SetPwActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private Dialog progressDialog;
	private EditText passwordInput, confirmPasswordInput;
	private TextView submitText;
	private String phone;

	/**
	 * Called after initViews in onCreate; phone must be set before the submit click reads it in
	 * onClick.
	 */
	private void readPhoneExtra() {
		phone = this.getIntent().getExtras().getString("phone");
	}

	public static void start(Activity context, String phone) {
		Intent intent = new Intent(context, SetPwActivity.class);
		intent.putExtra("phone", phone);
		context.startActivity(intent);
	}

	private void handleResult(BaseRequest request) {
		// Hidden before the type check, so the dialog goes away for every reply, including one
		// with no data.
		progressDialog.hide();
		if (request instanceof ModifyPwdRequest) {
			ResponseMessage message;
			if (request.getData() != null) {
				message = (ResponseMessage) request.getData();
				ToastUtil.showToast(SetPwActivity.this, message.getMsg());
				// Success is the string "true" in succ; any other value only shows the server's
				// message.
				if (message.getSucc().equals("true"))
					LoginActivity.start(SetPwActivity.this);
			}
			Syso.log("forget");
		} else if (request instanceof ModifyPwdTask) {
			ResponseMessage message;
			if (request.getData() != null) {
				message = (ResponseMessage) request.getData();
				ToastUtil.showToast(SetPwActivity.this, message.getMsg());
				if (message.getSucc().equals("true"))
					finish();
			}
			Syso.log("setpw");
		}
	}

	private void initViews() {
		progressDialog = DialogUtil.createDialog(this, "");
		passwordInput = (EditText) findViewById(R.id.password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
		submitText = (TextView) findViewById(R.id.set);
		backLayout = (RelativeLayout) this.findViewById(R.id.set_back);
		submitText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// obj can carry the plain string 无网络连接 instead of a request; that value is skipped so it
		// is never cast to BaseRequest.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(SetPwActivity.this, "您当前的网络不稳定，请重试");
			progressDialog.hide();
			break;
		case 1:
			handleResult(request);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.set_back:
			this.finish();
			break;
		case R.id.set:
			String password = passwordInput.getText().toString();
			// Checks run in this order: not empty, length 6 to 20 inclusive, then equal to the
			// confirmation. For example, "abc12" has 5 characters and fails the range check, while
			// 20 characters pass it.
			if (password.isEmpty()) {
				ToastUtil.showToast(SetPwActivity.this, "密码不能为空");
			} else if (password.length() > 20 || password.length() < 6) {
				ToastUtil.showToast(SetPwActivity.this, "密码为6-20位");
			} else if (!password.equals(confirmPasswordInput.getText()
					.toString())) {
				ToastUtil.showToast(SetPwActivity.this, "密码不一致");
			} else {
				progressDialog.show();
				// The "setPw" marker comes from ShopMessageManagerActivity; a phone number selects
				// the reset request.
				if (!phone.equals("setPw")) {
					RequestDispatcher.submit(
							new ModifyPwdRequest(phone, password), handler);
				} else {
					RequestDispatcher.submit(
							new ModifyPwdTask(password), handler);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_set_pw);
		initViews();
		readPhoneExtra();
	}

	@Override
	protected void onDestroy() {
		// Dismissed here to release the dialog window, which hide alone keeps attached.
		progressDialog.dismiss();
		super.onDestroy();
	}
}
