package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

/**
 * Calls the "carmode" action and carries the given mode inside the encoded token rather than as a
 * form field, since getParams returns null. parseResponse logs the raw body, and Gson turns it
 * into a ResponseMessage that is stored for getData.
 */
public class CarModeRequest extends BaseRequest {
	private ResponseMessage result;
	private String carMode;

	public CarModeRequest(String carMode) {
		this.carMode = carMode;
	}

	@Override
	public ApiResponse parseResponse(String data) {

		Syso.log("data = " + data);
		result = parseMessage(data);
		return result;
	}

	@Override
	public Object getParams() {

		return null;
	}

	/**
	 * If Gson throws, the exception is swallowed and null comes back, so callers must handle a
	 * null response.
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
		this.url += "&a=carmode";
		String token = "";
		// With no logged-in user the token is empty. Otherwise it is userid#AppState.token#carMode, so the
		// mode is sent only inside the token.
		if (AppState.userInfo != null)
			token = AppState.userInfo.getUserid() + "#" + AppState.token
					+ "#" + carMode;
		setEncodedParams(token);
		this.url += "&token=" + encodedParams;
	}

}
