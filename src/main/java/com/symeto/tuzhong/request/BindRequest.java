/*
 * Asks to bind a member to a dealer. The constructor takes both ids, and getParams sends them with
 * a fixed status. prepare appends the bind action and the token, and the reply is parsed into a
 * ResponseMessage kept for getData.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 申请绑定经销商返回数据处理
 */
public class BindRequest extends BaseRequest {
	private int memberId;

	private String dealerId;

	private ResponseMessage response;

	public BindRequest(int memberId, String dealerId) {
		super();
		this.memberId = memberId;
		this.dealerId = dealerId;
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
		// The int member id is turned into a String for the form value.
		params.put("mid", memberId + "");
		Syso.a("dealerid:" + dealerId);
		params.put("dealerid", dealerId);
		// status is always "1" for this request.
		params.put("status", "1");
		return params;
	}

	public ResponseMessage parseJson(String data) {
		ResponseMessage login = null;
		try {
			login = new Gson().fromJson(data, ResponseMessage.class);
		} catch (Exception e) {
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
		url += "&a=bind";
		// Here a null AppState.userInfo does not throw: an empty string is passed in place of
		// "userid#token".
		setEncodedParams( AppState.userInfo != null ? AppState.userInfo.getUserid()
				+ "#" + AppState.token : "");
		url += "&token=" + encodedParams;
	}

}
