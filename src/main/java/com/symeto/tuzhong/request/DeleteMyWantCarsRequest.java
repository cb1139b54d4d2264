/*
 * Deletes one car from the user's wanted list. The car and user ids from the constructor form the
 * token, and prepare appends the delmywantcars action with it. The reply is parsed as a
 * ResponseMessage, which is returned and kept for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;

public class DeleteMyWantCarsRequest extends BaseRequest {
	private ResponseMessage response;
	private String userId;
	private String carId;
	
	/**
	 * Takes the car id first and the user id second, the reverse of their order in the token.
	 */
	public DeleteMyWantCarsRequest(String carId, String userId){
		this.carId = carId;
		this.userId = userId;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response=parseMessage(data);
		return response;
	}

	@Override
	public Object getParams() {
		return null;
	}
	
	/**
	 * Any body Gson cannot parse gives null.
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
		url += "&a=delmywantcars";
		// Set before the token line reads it; e.g. user 4, car 88 gives "4#" + AppState.token + "#88".
		setEncodedParams(userId + "#" + AppState.token + "#" + carId);
		url += "&token=" + encodedParams;
	}

}
