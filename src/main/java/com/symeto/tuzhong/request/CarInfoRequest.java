/*
 * Fetches one car's details. The car id given to the constructor is sent as the pid form
 * parameter, and prepare appends the carinfo action and token. The body is parsed as a
 * GetCarInfoEntity, and only its nested carinfo becomes both the response and the getData value.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarMessageEntity;
import com.symeto.tuzhong.entity.GetCarInfoEntity;

import net.tsz.afinal.http.AjaxParams;

/**
 * @描述：获取车辆详细信息
 * 
 */
public class CarInfoRequest extends BaseRequest {
	private String carId;
	private CarMessageEntity carInfo;

	public CarInfoRequest(String carId) {
		this.carId = carId;
	}

	/**
	 * Any Gson exception, such as on a body that is not valid JSON, yields null here.
	 */
	private GetCarInfoEntity parseCarInfo(String data) {
		try {
			System.out.println("data" + data);
			com.google.gson.Gson newInstance = new com.google.gson.Gson();
			GetCarInfoEntity rm = newInstance.fromJson(data, GetCarInfoEntity.class);
			return rm;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public ApiResponse parseResponse(String data) {
		// Only the nested carinfo is kept and returned; parseCarInfo yields null when the body
		// cannot be parsed, in which case no carinfo is kept.
		GetCarInfoEntity entity = parseCarInfo(data);
		carInfo = entity == null ? null : entity.getCarinfo();
		return carInfo;
	}

	@Override
	public Object getParams() {
		// The only form parameter is pid, which carries the car id exactly as passed to the
		// constructor.
		AjaxParams params = new AjaxParams();
		params.put("pid", carId);
		return params;
	}

	@Override
	public Object getData() {
		return carInfo;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=carinfo";
		url += "&token=" + encodedParams;
	}
}
