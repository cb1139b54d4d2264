/*
 * Deletes one of the user's own cars. Both ids from the constructor go into the token, and prepare
 * appends the delmycars action with it. The reply is parsed as a ResponseMessage, which
 * parseResponse returns and getData exposes.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;

/**
* @描述：删除我的车辆的请求
* */
public class DeleteMyCarsRequest extends BaseRequest{
	private ResponseMessage response;
	private String userId;
	private String carId;
	
	/**
	 * Takes the car id first and the user id second, the reverse of their order in the token.
	 */
	public DeleteMyCarsRequest(String carId, String userId){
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
		url += "&a=delmycars";
		// Must run before the token is appended; e.g. user 7, car 30 gives "7#" + AppState.token + "#30".
		setEncodedParams(userId + "#" + AppState.token + "#" + carId);
		url += "&token=" + encodedParams;
	}

}
