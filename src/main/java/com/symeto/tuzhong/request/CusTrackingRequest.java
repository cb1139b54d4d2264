/*
 * Fetches the customer-tracking data for the logged-in user, using a token built from the user id
 * and session token joined by '#'. The whole reply is parsed with Gson into one entity, which
 * getData returns as is.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CusTrackingEntivity;
import com.symeto.tuzhong.util.AppState;

/**
 * 客户跟踪
 * 
 */
public class CusTrackingRequest extends BaseRequest {
	private CusTrackingEntivity result;

	/**
	 * Parse errors return null, which parseResponse stores and returns.
	 */
	private CusTrackingEntivity parseData(String data) {
		try {
			return new Gson().fromJson(data, CusTrackingEntivity.class);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public ApiResponse parseResponse(String data) {
		result = parseData(data);
		return result;
	}

	@Override
	public Object getParams() {
		return null;
	};

	@Override
	public Object getData() {
		return result;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url = url + "&a=customertrack";
		setEncodedParams(AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}

}
