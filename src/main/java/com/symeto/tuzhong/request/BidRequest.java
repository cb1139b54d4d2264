/*
 * Places a bid ("bid") of a given price on an auctioned car. The car id does not appear as its own
 * url parameter; it is joined into the string passed to encodeParams. The price is appended to the
 * url as given. The reply is read into a ResponseMessage, which parseResponse and getData return.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

/**
 * 竞拍请求
 */
public class BidRequest extends BaseRequest {

	//竞拍的价格
	private String price;
	
	//拍卖的汽车ID
	private String carId;
	
	//结果集
	private ResponseMessage response;
	
	/**
	 * Both values are kept as strings and sent exactly as given, with no check on the price
	 * format.
	 */
	public BidRequest(String price, String carId) {
		this.price = price;
		this.carId = carId;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		
		Syso.a("data = " + data);
		
		response = this.toMessage(data);

		return response;
	}

	@Override
	public Object getParams() {
		
		return null;
	}
	
	/**
	 * Any Gson exception leaves message null, so malformed replies come back as null.
	 */
	public ResponseMessage toMessage(String jsonStr){
		ResponseMessage message = null;
		try {
			Gson gson = new Gson();
			
			message = gson.fromJson(jsonStr, ResponseMessage.class);
		} catch (Exception e) {
			
		}
		
		return message;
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
		
		// With user 42, token abc and car 7, the string 42#abc#7 is encoded. With no user only the
		// empty string is encoded, so carId is never sent.
		encodeParams(AppState.userInfo == null ? "" : AppState.userInfo.getUserid() + "#" + AppState.token+"#"+carId);
		
		url += "&a=bid";
		
		url += "&token=" + encodedParams;
		
		// The price comes after the token, for example &price=5000.
		url += "&price=" + price;
	}

}
