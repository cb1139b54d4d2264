/*
 * Requests the "carharms" action for one car, adding the car id, aid and the encoded token to the
 * url. The reply is parsed with Gson into a CarHarmsMessage, which is kept for getData.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarHarmsMessage;
import com.symeto.tuzhong.util.Syso;

public class CarHarmsRequest extends BaseRequest {
	private CarHarmsMessage result;
	private int carId;
	private String aid;

	public CarHarmsRequest(int carid, String caraid) {

		this.carId = carid;
		this.aid = caraid;

	}

	@Override
	public ApiResponse parseResponse(String data) {

		Syso.log("data = " + data);
		result = parseCarHarms(data);
		return result;
	}

	@Override
	public Object getParams() {

		return null;
	}

	/**
	 * Gson maps the JSON straight onto CarHarmsMessage; any exception is swallowed and null is
	 * returned.
	 */
	public CarHarmsMessage parseCarHarms(String data) {
		CarHarmsMessage entity = null;
		try {
			entity = new Gson().fromJson(data, CarHarmsMessage.class);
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

		this.url += "&a=carharms";
		// Uses encodedParams as the base class holds it, since this class never calls
		// setEncodedParams.
		this.url += "&token=" + encodedParams;
		this.url += "&carid=" + carId;
		this.url += "&aid=" +aid;

	}

}
