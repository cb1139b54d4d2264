/*
 * Deletes one collected car. prepare appends the delcollect action and a token that combines the
 * user id, AppState.token and the collect id. The body is parsed as a ResponseMessage, which
 * parseResponse returns and getData exposes.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

/**
 * 删除收藏车辆
 */
public class DeleteCollectRequest extends BaseRequest {

	private String collectId;
	private ResponseMessage response;

	public DeleteCollectRequest(String collectId) {
		this.collectId = collectId;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.print("data = " + data);
		response =parseMessage(data);
		return response;
	}

	@Override
	public Object getParams() {
		return null;
	}

	/**
	 * Returns null when Gson throws on a malformed body.
	 */
	public ResponseMessage parseMessage(String data) {
		try {
			com.google.gson.Gson newInstance = new com.google.gson.Gson();
			ResponseMessage rm = newInstance.fromJson(data, ResponseMessage.class);
			return rm;
		} catch (Exception e) {
			return null;
		}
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
		url += "&a=delcollect";
		// A null AppState.userInfo is checked here, so this request can be prepared without a
		// logged-in user.
		if (AppState.userInfo != null) {
			// Token is userid#AppState.token#collectId, e.g. user 12 and collect 5 give "12#" + AppState.token +
			// "#5".
			setEncodedParams(AppState.userInfo.getUserid() + "#" + AppState.token + "#" + collectId);
		}else{
			// Without a user, an empty string is passed in place of the token, and no ids are
			// sent.
			setEncodedParams("");
		}
		url += "&token=" + encodedParams;
	}
}
