/*
 * Checks a mobile number before registration. prepare puts the regjudge action, the number and the
 * token in the url, with no form body. parseResponse keeps the Gson-decoded ResponseMessage for
 * getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;

/**
 * 注册检查
 * 
 */
public class RegJudgeTask extends BaseRequest {
	private String mobilePhone;
	private ResponseMessage response;

	public RegJudgeTask(String mobilePhone) {
		super();
		this.mobilePhone = mobilePhone;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = parseMessage(data);
		return response;
	}

	@Override
	public Object getParams() {
		return null;
	}

	public ResponseMessage parseMessage(String data) {
		ResponseMessage response;
		try {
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
		url += "&a=regjudge";
		// The number is appended as given, so a null mobilePhone is sent as the text null.
		url += "&mobilephone=" + mobilePhone;

		url += "&token=" + encodedParams;
	}

}
