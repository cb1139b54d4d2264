/*
 * Applies for a refund of a given amount. getParams posts the price, and prepare adds the
 * applyrefund action and a token built from the logged-in user. parseResponse stores the
 * Gson-decoded RefundMessage for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.RefundMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 申请退款
 */
public class RefundTask extends BaseRequest {
	private String price;// 金额
	private RefundMessage message;

	public RefundTask(String price) {
		super();
		this.price = price;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.println("data = " + data);
		message = parseMessage(data);
		return message;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		params.put("price", price);
		return params;
	}

	public RefundMessage parseMessage(String data) {
		RefundMessage message;
		try {
			// Invalid JSON produces null, which getData then returns.
			message = new com.google.gson.Gson().fromJson(data, RefundMessage.class);
		} catch (Exception e) {
			message = null;
		}
		return message;
	}

	@Override
	public Object getData() {
		return message;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=applyrefund";
		// With no logged-in user the token is empty rather than throwing. Otherwise it is
		// userid#token, for example 3#t1.
		String token = AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "";
		setEncodedParams(token);
		url += "&token=" + encodedParams;
	}

}
