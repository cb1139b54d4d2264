/*
 * Submits a recharge payment. getParams sends the recharge id, the logged-in user id, the pay
 * type, alipayno and the price. prepare appends the subrecharge action with a token derived from
 * AppState. parseResponse keeps the Gson-decoded ResponseMessage for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.SubRechangeMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 提交充值
 */
public class SubRechargeTask extends BaseRequest {

	/**
	 * Holds the payment details. It must be non-null when getParams runs, because every field
	 * except uid is read from it.
	 */
	private SubRechangeMessage rechargeMessage;
	private ResponseMessage response;

	public SubRechargeTask(SubRechangeMessage rechargeMessage) {
		super();
		this.rechargeMessage = rechargeMessage;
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
		params.put("id", rechargeMessage.getId());
		// uid is read from AppState.userInfo without a null check, so getParams needs a logged-in
		// user even though prepare tolerates none.
		params.put("uid", AppState.userInfo.getUserid());
		params.put("paytype", rechargeMessage.getPaytype());
		params.put("alipayno", rechargeMessage.getAlipayno());
		params.put("price", rechargeMessage.getPrice());

		return params;
	}

	public ResponseMessage parseMessage(String data) {
		ResponseMessage response;
		try {
			// Malformed JSON gives a null response rather than an exception.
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
		url += "&a=subrecharge";
		// The token is userid#token for a logged-in user, for example 9#k2, and empty when
		// AppState.userInfo is null.
		String token = AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "";
		setEncodedParams(token);
		url += "&token=" + encodedParams;
	}

}
