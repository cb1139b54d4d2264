/*
 * Sends a sold-out action for one car id and maps the reply onto a ResponseMessage with Gson,
 * keeping the parsed message for getData.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.Syso;

public class SoldOutRequest extends BaseRequest {
	private ResponseMessage message;
	private String carId;

	public SoldOutRequest(String carId) {
		super();
		this.carId = carId;
	}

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

	public ResponseMessage parseData(String response) {
		ResponseMessage message = null;
		try {
			// A parse failure is dropped without logging, and the method then returns null.
			message = new Gson().fromJson(response, ResponseMessage.class);

		} catch (Exception e) {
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
		url += "&a=soldout";
		// The token uses encodedParams as it already stands, because this prepare does not call
		// setEncodedParams.
		url += "&token=" + encodedParams;
		url += "&carid=" + carId;
	}

}
