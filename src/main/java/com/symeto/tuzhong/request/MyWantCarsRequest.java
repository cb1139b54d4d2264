/*
 * Fetches the cars the logged-in user wants to buy. prepare appends the mywantcars action and the
 * token, and no form parameters are sent. The Gson-parsed GetPerMesCarlist is stored and returned
 * by getData.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.GetPerMesCarlist;
import com.symeto.tuzhong.util.AppState;

/**
 * 我的想买的车
 */
public class MyWantCarsRequest extends BaseRequest {
	private GetPerMesCarlist response;

	/**
	 * Any parse exception is swallowed, so parseResponse receives null and the cast passes it
	 * through.
	 */
	private Object parseJson(String data) {
		Object result = null;
		try {
			result = new Gson().fromJson(data, GetPerMesCarlist.class);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = (GetPerMesCarlist) parseJson(data);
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
		url += "&a=mywantcars";
		// AppState.userInfo must be set, or building "userid#token" throws.
		setEncodedParams( AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;

	}

}
