/*
 * Password step of registration: onClick checks the password typed twice and, once it passes,
 * calls the VerifyCallback set through setVerifyListener. No request is sent here; onRefresh,
 * onLoadMore and onMessage are empty, and the accepted text is read back through getPassword.
 */
package com.symeto.tuzhong.fragment.register;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.util.ToastUtil;

/**
 * 设置密码
 */
public class PasswordFragment extends BaseFragment implements OnClickListener {
	private EditText phoneInput;
	private EditText confirmInput;
	private TextView submitButton;

	private VerifyCallback verifyListener;

	
	private void initViews(View view) {
		phoneInput = (EditText) view.findViewById(R.id.password_inputPhone);
		confirmInput = (EditText) view.findViewById(R.id.password_inputConfirm);
		submitButton = (TextView) view.findViewById(R.id.password_submit);

		
		submitButton.setOnClickListener(this);

	}
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Returns phoneInput's text, which is the same field onClick validates as the password;
	 * confirmInput serves only the match check.
	 */
	public String getPassword() {
		return phoneInput.getText().toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_reg_password, container,
				false);
		initViews(view);
		return view;
	}

	/**
	 * 请求结果返回
	 */
	@Override
	public void onMessage(Message msg) {

	}

	public void setVerifyListener(VerifyCallback listener) {
		this.verifyListener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.password_submit:
			String pass = phoneInput.getText().toString();
			if(pass.isEmpty()){
				ToastUtil.showToast(getActivity(),"密码不能为空");
			}else if(pass.length()>20||pass.length()<6){
				ToastUtil.showToast(getActivity(),"密码为6-20位");
			}else if(!pass.equals(confirmInput.getText().toString())){
				ToastUtil.showToast(getActivity(), "密码不一致");
			}else{
				// With no listener set, a valid password is accepted silently.
				if(verifyListener!=null)
					verifyListener.onVerified();
			}
			break;
		}

	}

}
