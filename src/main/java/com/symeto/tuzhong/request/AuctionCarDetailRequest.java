/*
 * Fetches the auction details of a single car. getParams returns null, so no form fields go with
 * the request. prepare puts the action, the token and the car id straight into the inherited url.
 * parseResponse reads the reply into a CarDeatilsForAuctionMessage, and getData returns it
 * afterwards.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarDeatilsForAuctionMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

/**
 * 拍卖详情
 *
 */
public class AuctionCarDetailRequest extends BaseRequest {

	private CarDeatilsForAuctionMessage carDetails;
	
	/**
	 * Passed to the server as the id query parameter in prepare.
	 */
	private String carId;

	public AuctionCarDetailRequest(String carId) {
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
		// There are no form fields; the car id travels in the url instead.
		return null;
	}
	
	/**
	 * Returns null when Gson throws, because the exception is caught.
	 */
	public CarDeatilsForAuctionMessage toMessage(String jsonStr){
		CarDeatilsForAuctionMessage message = null;
		try {
			Gson gson = new Gson();
			
			message = gson.fromJson(jsonStr, CarDeatilsForAuctionMessage.class);
		} catch (Exception e) {
			Syso.a("exexex");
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
		
		url += "&a=auctiondetail";
		
		encodeParams(AppState.userInfo == null ? "" : AppState.userInfo.getUserid() + "#" + AppState.token);
		
		url += "&token=" + encodedParams;

		// The car id comes after the token, concatenated exactly as the constructor received it:
		// for example, carId 15 adds &id=15.
		url += "&id=" + carId;
	}

}
