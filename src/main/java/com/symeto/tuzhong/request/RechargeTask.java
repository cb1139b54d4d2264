/*
 * Starts a recharge of a given amount. getParams posts the price, and prepare appends the recharge
 * action and a token built from the logged-in user. parseResponse hand-parses the reply into a
 * RechargeMessage for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.RechargeMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 充值金额
 */
public class RechargeTask extends BaseRequest {
	private String price;// * 金额
	private RechargeMessage message;

	public RechargeTask(String price) {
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

	/**
	 * Parses with org.json rather than Gson and reads only the id, info and orderno strings of the
	 * recharge object. A missing recharge key or any missing field throws inside the try, so the
	 * whole result becomes null instead of a partly filled message.
	 */
	public RechargeMessage parseMessage(String data) {
		RechargeMessage message;
		try {
			message = new RechargeMessage();
			JSONObject content;
			content = new JSONObject(data);

			JSONObject jsonObject = content.getJSONObject("recharge");
			message.setId(jsonObject.getString("id"));
			message.setInfo(jsonObject.getString("info"));
			message.setOrderno(jsonObject.getString("orderno"));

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
		url += "&a=recharge";
		String token = AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "";
		setEncodedParams(token);
		url += "&token=" + encodedParams;
	}

}
