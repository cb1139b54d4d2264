/*
 * Phone-verification step of registration. A get-code tap validates the number and sends a
 * RegJudgeTask; unless that reply's succ is "false", a RegMsgTask follows, and a successful one
 * stores the returned telcode, disables the button and starts the countdown run by
 * CountdownRunnable and CountdownHandler, which share countdown and getCodeButton with this class.
 * A confirm tap compares the typed code with telCode and calls the VerifyCallback on a match.
 * Replies arrive in onMessage and are routed by request type in handleResponse.
 */
package com.symeto.tuzhong.fragment.register;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.RegMsgMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.request.RegJudgeTask;
import com.symeto.tuzhong.request.RegMsgTask;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.ToastUtil;

/**
 * 手机注册
 */
public class PhoneVerifyFragment extends BaseFragment implements OnClickListener {

	/**
	 * Package-private so CountdownHandler can relabel it and CountdownRunnable can restore its
	 * click listener.
	 */
	TextView getCodeButton;
	private TextView confirmButton;
	private EditText phoneInput;
	private EditText codeInput;

	private VerifyCallback verifyListener;

	/**
	 * Set from the input on each get-code tap; the follow-up RegMsgTask uses this saved value, not
	 * the current field text.
	 */
	private String phone;
	/**
	 * Code the confirm tap must match; replaced by the server's telcode only after a successful
	 * RegMsgTask.
	 */
	private String telCode;
	
	private Dialog progressDialog;

	
	private void initViews(View view) {
		
		progressDialog = DialogUtil.createLoadingDialog(getActivity(), "");
		
		getCodeButton = (TextView) view.findViewById(R.id.phone_verify_getCode);
		confirmButton = (TextView) view.findViewById(R.id.phone_verify_confirm);
		phoneInput = (EditText) view.findViewById(R.id.phone_verify_inputPhone);
		codeInput = (EditText) view.findViewById(R.id.phone_verify_inputCode);
		getCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// Until a code arrives, holds the current time in milliseconds as text.
		telCode = System.currentTimeMillis() + "";

	}
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	public String getPhone() {
		return phone;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_phone_verify, container,
				false);
		initViews(view);
		return view;
	}

	/**
	 * 请求结果返回
	 */
	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		if (msg.obj != null)
			request = (BaseRequest) msg.obj;
		// what 0 reports a network failure and what 1 carries the finished request in obj; other
		// values are ignored.
		switch (msg.what) {
		case 0: // 网络错误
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
			// Two request types come back here: RegJudgeTask first, then the RegMsgTask it
			// triggers.
			if (result instanceof RegMsgTask) {
				RegMsgMessage msg = (RegMsgMessage) result.getData();
				if (msg != null) {
					// Only a succ of exactly "true" starts the countdown; the server's msg is
					// shown and the dialog dismissed either way.
					if (msg.getSucc().equals("true")) {
						telCode = msg.getTelcode() + "";
						new Thread(new CountdownRunnable(this)).start();
						// Clearing the listener blocks repeat requests while counting;
						// CountdownRunnable sets it back after the zero tick.
						getCodeButton.setOnClickListener(null);
					}
					ToastUtil.showToast(getActivity(),msg.getMsg());
					progressDialog.dismiss();
				}
			} else if (result instanceof RegJudgeTask) {
				ResponseMessage msg=(ResponseMessage) result.getData();
				// A null succ, or anything other than "false", counts as a pass; the progress
				// dialog stays up across the follow-up RegMsgTask.
				if(msg.getSucc()!=null&&msg.getSucc().equals("false")){
					progressDialog.dismiss();
					ToastUtil.showToast(getActivity(), msg.getMsg());
				}else{
					RequestDispatcher.send(new RegMsgTask(phone),
							handler);
				}
			}
		} else {
			progressDialog.dismiss();
			ToastUtil.showToast(getActivity(), "数据获取失败，请重试");
		}
	}

	public void setVerifyListener(VerifyCallback listener) {
		this.verifyListener = listener;
	}

	/**
	 * Shared with CountdownHandler and CountdownRunnable; it starts at 60 and returns to 60 after
	 * each finished countdown.
	 */
	int countdown = 60;
	Handler countdownHandler = new CountdownHandler(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_verify_getCode:
			phone = phoneInput.getText().toString();
			// Resetting here means a code received for an earlier number no longer matches.
			telCode = System.currentTimeMillis()+"";
			if (FormatUtils.isPhoneNumber(phone)) {
				progressDialog.show();
				RequestDispatcher.execute(new RegJudgeTask(phone),
					handler);
			} else {
				ToastUtil.showToast(getActivity(), "请输入正确的手机号码");
			}
			
			break;
		case R.id.phone_verify_confirm:
			 // Exact string comparison with telCode; no request is made for this check.
			 if (codeInput.getText().toString().equals(telCode)) {
				 if(verifyListener!=null)
					 verifyListener.onVerified();
			 }else{
				 ToastUtil.showToast(getActivity(), "验证码错误");
			 }
			break;
		}

	}
	
	
}
