/*
 * Obtains the session token, passing the app id and key in the URL. When the reply holds a
 * non-blank token, parseResponse stores it and the option version in AppState. Other requests then
 * read AppState.token from there.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.IndexPicMessage;
import com.symeto.tuzhong.util.AppState;

/**
 * 获取token
 */
public class GetTokenRequest extends BaseRequest {
	private IndexPicMessage response;

	private IndexPicMessage parseJson(String data) {
		IndexPicMessage login = null;
		try {
			login = new Gson().fromJson(data, IndexPicMessage.class);
		} catch (Exception e) {

		}
		return login;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = parseJson(data);
		// A blank token such as "  " leaves AppState unchanged, but the parsed message is still
		// returned.
		if (response != null && response.getToken() != null
				&& response.getToken().trim().length() > 0) {
			AppState.token = response.getToken();
			AppState.optionVersion = response.getOptionversion();
		}
		return response;
	}

	@Override
	public Object getParams() {
		return null;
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
		// No token parameter is sent, since this is the request that supplies it.
		url += "&a=gettoken&appid=" + AppState.appId + "&appkey="
				+ AppState.appKey;
	}

}
