/*
 * Sends the "orderstatus" action, with the order id and user id inside the encoded token and the
 * new status as the only form parameter. The reply is parsed with Gson into a ResponseMessage,
 * which is kept for getData.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;

import net.tsz.afinal.http.AjaxParams;

public class CarOrderStatusRequest extends BaseRequest {
	private String orderId;
	private String userId;
	private String status;
	private ResponseMessage result;

	/**
	 * The token is built from this userId rather than from AppState.userInfo, so prepare does not
	 * need a logged-in user object, only AppState.token.
	 */
	public CarOrderStatusRequest(String orderId, String userId, String status) {
		this.orderId = orderId;
		this.userId = userId;
		this.status = status;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		result = parseMessage(data);
		return result;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		params.put("status", status);
		return params;
	}

	/**
	 * Gson failures are swallowed and give null.
	 */
	public ResponseMessage parseMessage(String data) {

		ResponseMessage entity = null;

		try {
			entity = new Gson().fromJson(data, ResponseMessage.class);

		} catch (Exception ex) {
		}
		return entity;
	}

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
		this.url += "&a=orderstatus";
		// The token is userId#AppState.token#orderId. It has to be set before it is appended to the url.
		setEncodedParams(userId + "#" + AppState.token + "#" + orderId);
		this.url += "&token=" + encodedParams;
	}
}
