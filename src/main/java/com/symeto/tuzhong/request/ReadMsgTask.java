/*
 * Marks one message as read. getParams posts its id with read fixed to 1, and prepare appends the
 * isreadmessage action and a user token to the url. parseResponse stores the Gson-decoded
 * ReadMsgMessage that getData returns.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ReadMsgMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 阅读消息
 */
public class ReadMsgTask extends BaseRequest {
	private int mid;
	private ReadMsgMessage message;

	public ReadMsgTask(int mid) {
		super();
		this.mid = mid;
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
		// mid is an int, so string concatenation turns it into text; for example, 15 becomes "15".
		params.put("mid", mid + "");
		params.put("read", "1");
		return params;
	}

	public ReadMsgMessage parseMessage(String data) {
		ReadMsgMessage message;
		try {
			// Invalid JSON produces null here rather than an exception.
			message = new com.google.gson.Gson().fromJson(data, ReadMsgMessage.class);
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
		url += "&a=isreadmessage";
		// The token is userid#token when a user is logged in and an empty string otherwise.
		String token = AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "";
		setEncodedParams(token);
		url += "&token=" + encodedParams;
	}

}
