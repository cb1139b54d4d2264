/*
 * Sends a registration text message. prepare builds the sendmsg url with the phone number and
 * token in a single statement. parseResponse stores the Gson-decoded RegMsgMessage for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.RegMsgMessage;
import com.symeto.tuzhong.util.Syso;

/**
 * 发送注册短信
 */
public class RegMsgTask extends BaseRequest {
	private String mobilePhone;
	private RegMsgMessage message;

	public RegMsgTask(String mobilePhone) {
		super();
		this.mobilePhone = mobilePhone;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.println("data = " + data);
		message = parseMessage(data);
		return message;
	}

	@Override
	public Object getParams() {
		return null;
	}

	public RegMsgMessage parseMessage(String data) {
		RegMsgMessage message;
		try {
			// Returns null on malformed JSON instead of throwing.
			message = new com.google.gson.Gson().fromJson(data, RegMsgMessage.class);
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
		// encodedParams is taken as the base class holds it, because this task never sets it; a
		// null mobilePhone would appear as the text null.
		url += "&a=sendmsg" + "&mobilephone=" + mobilePhone + "&token="
				+ encodedParams;
	}

}
