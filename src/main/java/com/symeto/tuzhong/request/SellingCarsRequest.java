/*
 * Fetches one page of the cars a given seller is selling now. The page goes into the URL, and the
 * seller id is appended to the token value. The reply is parsed with Gson into an SMessage, whose
 * list getData returns.
 */
package com.symeto.tuzhong.request;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.SMessage;
import com.symeto.tuzhong.util.AppState;

import java.lang.reflect.Type;

/**
 * 正在卖的车源
 */
public class SellingCarsRequest extends BaseRequest {
	private int page = 1;
	/**
	 * Package-private, unlike the other fields.
	 */
	String sellerId;
	private SMessage response;

	public SellingCarsRequest(int page, String sellerId) {
		this.page = page;
		this.sellerId = sellerId;
	}

	private SMessage parseJson(String data) {
		SMessage result = null;
		try {
			Type type1 = new TypeToken<SMessage>() {
			}.getType();
			result = new Gson().fromJson(data, type1);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = parseJson(data);
		return response;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		// Returns null when the response or its list is missing.
		return response != null && response.getList() != null ? response
				.getList() : null;
	}

	@Override
	public Object getPage() {
		// Must follow a parseResponse that produced a response.
		return response.getPage();
	}

	@Override
	public void prepare() {
		url += "&a=sellingcars" + "&page=" + page;
		// The token value is "userid#token#sellerId"; for example, user 12 and seller 7 give
		// "12#<token>#7". AppState.userInfo must be non-null.
		setEncodedParams(AppState.userInfo.getUserid() + "#"
				+ AppState.token + "#" + sellerId);
		url += "&token=" + encodedParams;
	}
}
