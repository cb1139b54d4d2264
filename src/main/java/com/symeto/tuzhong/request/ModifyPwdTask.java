/*
 * Changes the logged-in user's password. prepare derives the token from AppState and appends it
 * with the modifypwd action. getParams sends the user id, the stored old password and the new
 * password as form fields. parseResponse keeps the Gson-decoded ResponseMessage for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 修改密码
 */
public class ModifyPwdTask extends BaseRequest {
	private String newPwd;
	private ResponseMessage response;

	public ModifyPwdTask(String newPwd) {
		super();
		this.newPwd = newPwd;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.println("data = " + data);
		response = parseMessage(data);
		return response;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		// Requires a logged-in user: AppState.userInfo is dereferenced without a null check, and
		// its stored password is sent as oldpwd.
		params.put("uid", AppState.userInfo.getUserid());
		params.put("oldpwd", AppState.userInfo.getPassword());
		params.put("newpwd", newPwd);
		return params;
	}

	public ResponseMessage parseMessage(String data) {
		ResponseMessage response;
		try {
			// Returns null when the reply is not valid JSON for ResponseMessage.
			response = new com.google.gson.Gson().fromJson(data, ResponseMessage.class);
		} catch (Exception e) {
			response = null;
		}
		return response;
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
		// With a logged-in user the token is userid#token, so 7 and xyz give 7#xyz. With no user
		// the token is empty instead of throwing.
		String token = AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "";
		setEncodedParams(token);
		url += "&a=modifypwd";
		url += "&token=" + encodedParams;
	}

}
