/*
 * Fetches the details of one of the user's own cars ("cars"). The car id and the user id are put
 * straight into the inherited url. There are no form fields. The reply is read into a
 * CarDeatilsForPersonalMessage, which getData returns after parseResponse.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarDeatilsForPersonalMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

/**
 * 个人车辆详情
 *
 */
public class PersonalCarsRequest extends BaseRequest {

	private CarDeatilsForPersonalMessage carDetails;
	
	/**
	 * Sent as the id query parameter.
	 */
	private String carId;

	public PersonalCarsRequest(String carId) {
		this.carId = carId;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		
		Syso.a("data = "+ data);

		carDetails = toMessage(data);
		
		return carDetails;
	}

	
	
	@Override
	public Object getParams() {
		return null;
	}
	
	/**
	 * On failure the exception message goes to the catch branch and null is returned.
	 */
	public CarDeatilsForPersonalMessage toMessage(String jsonStr){
		CarDeatilsForPersonalMessage message = null;
		try {
			Gson gson = new Gson();
			
			message = gson.fromJson(jsonStr, CarDeatilsForPersonalMessage.class);
		} catch (Exception e) {
			Syso.a("exexex:"+e.getMessage());
		}
		return message;
	}

	@Override
	public Object getData() {
		return carDetails;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		
		url += "&a=cars";
		
		url += "&id=" + carId;
		// AppState.userInfo is read with no null check, so a logged-in user is required.
		url += "&uid=" + AppState.userInfo.getUserid();
		// encodeParams is not called here, so encodedParams is appended as it already stands.
		url += "&token=" + encodedParams;
	}

}
