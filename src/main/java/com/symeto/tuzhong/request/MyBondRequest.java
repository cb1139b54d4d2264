/*
 * Fetches the current user's bond amount by reading mybail.bond from the JSON reply into a
 * MyBondMessage, which getData returns. The query carries no paging or other parameter beyond the
 * token.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.MyBondMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import org.json.JSONObject;

public class MyBondRequest extends BaseRequest {
	private MyBondMessage message;

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.print("data = " + data);
		message = parseData(data);
		return message;
	}

	@Override
	public Object getParams() {
		return null;
	}

	public MyBondMessage parseData(String response) {
		MyBondMessage message = null;
		try {
			message = new MyBondMessage();
			JSONObject json = new JSONObject(response);
			// If mybail or bond is absent, the exception is swallowed without logging and the
			// result is null.
			message.setBond(json.getJSONObject("mybail").getString("bond"));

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
	public void prepare() {
		url += "&a=bail";
		// With no logged-in user, the token is built from empty text.
		setEncodedParams(AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "");
		url += "&token=" + encodedParams;
	}

	@Override
	public Object getPage() {
		return null;
	}

}
