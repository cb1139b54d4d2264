/*
 * Logs in with the mobile phone and password as form parameters. prepare appends the login action
 * and the token parameter. The reply is parsed into a LoginMessage, which getData returns.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.LoginMessage;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 登录返回数据处理
 */
public class LoginRequest extends BaseRequest {
	private String mobilePhone;

	private String password;

	private LoginMessage response;

	public LoginRequest(String mobilePhone, String password) {
		this.mobilePhone = mobilePhone;
		this.password = password;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.a("data = " + data);
		response = parseJson(data);
		return response;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		params.put("mobilephone", mobilePhone);
		params.put("password", password);
		return params;
	}

	/**
	 * Returns null when the reply cannot be parsed into a LoginMessage. The exception is not
	 * rethrown.
	 */
	public LoginMessage parseJson(String data) {
		LoginMessage login = null;
		try {
			login = new Gson().fromJson(data, LoginMessage.class);
		} catch (Exception e) {
			Syso.a("LoginMdole:" + e.getMessage());
		}
		return login;
	}

	@Override
	public Object getData() {
		return response;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		// setEncodedParams is not called here. The token parameter uses whatever encodedParams
		// holds when prepare runs.
		url += "&a=login" + "&token=" + encodedParams;
	}

}
