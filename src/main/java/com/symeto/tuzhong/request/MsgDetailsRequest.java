/*
 * Fetches one message by id, sending the id as the mid parameter through AjaxParams rather than in
 * the url. Only the dealer id from the reply's info object is kept for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.MsgDetailsMessage;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class MsgDetailsRequest extends BaseRequest {
	private MsgDetailsMessage message;
	private int messageId;

	public MsgDetailsRequest(int messageId) {
		super();
		this.messageId = messageId;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.print("data = " + data);
		message = parseData(data);
		return message;
	}

	@Override
	public Object getParams() {
		AjaxParams p = new AjaxParams();
		p.put("mid", messageId+"");
		return p;
	}

	public MsgDetailsMessage parseData(String response) {
		MsgDetailsMessage message = null;
		try {
			message = new MsgDetailsMessage();
			JSONObject json = new JSONObject(response);
			// If info or dealerid is missing, the catch returns null without logging anything.
			String dealerId=json.getJSONObject("info").getString("dealerid");
			message.setDealerid(dealerId);	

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
		url += "&a=messdetail";
		// The token is appended from encodedParams as it already stands, because this prepare does
		// not rebuild it.
		url += "&token=" + encodedParams;
	}

	@Override
	public Object getPage() {
		return null;
	}

}
