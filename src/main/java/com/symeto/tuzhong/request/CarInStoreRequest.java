/*
 * Sends the "backcars" action with the car id, a putaway flag and the price from the given
 * CarInStoreEntity as form parameters. The reply is parsed with Gson into a ResponseMessage, which
 * is kept for getData.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarInStoreEntity;
import com.symeto.tuzhong.entity.ResponseMessage;

import net.tsz.afinal.http.AjaxParams;

public class CarInStoreRequest extends BaseRequest {

	/**
	 * The input entity, separate from the local ResponseMessage that parseMessage also names
	 * entity.
	 */
	private CarInStoreEntity entity;
	private ResponseMessage result;
	
	public CarInStoreRequest(CarInStoreEntity entity) {
		this.entity = entity;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		result = parseMessage(data);
		return result;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		params.put("carid", entity.getCarid());
		// The boolean is sent as the string "1" for true and "0" for false.
		if (entity.isIsputaway()) {
			params.put("isputaway", "1");
		} else {
			params.put("isputaway", "0");
		}
		params.put("price", entity.getPrice());
		return params;
	}

	/**
	 * Returns null when Gson throws, because the exception is swallowed.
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
		this.url += "&a=backcars";
		this.url += "&token=" + encodedParams;
	}

}
