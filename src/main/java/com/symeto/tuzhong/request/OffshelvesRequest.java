/*
 * Sends a car to storage ("storagecars"). getParams posts the car id, a fixed isputaway flag and
 * the price taken from the OffshelvesMessage. The reply is read into a ResponseMessage, which
 * parseResponse and getData return.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.OffshelvesMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 下架
 *
 */
public class OffshelvesRequest extends BaseRequest {

	/**
	 * Supplies the carid and price fields. It is read on every getParams call.
	 */
	private OffshelvesMessage offshelves;
	
	private ResponseMessage response;

	public OffshelvesRequest(OffshelvesMessage newOne) {
		offshelves = newOne;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		
		Syso.a("data = "+ data);

		response = toMessage(data);
		
		return response;
	}

	
	
	@Override
	public Object getParams() {
		
		AjaxParams params = new AjaxParams();
		
		params.put("carid", offshelves.getCarid());
		
		// isputaway is always the string 1 for this request, whatever offshelves holds.
		params.put("isputaway", "1");
		
		params.put("price", offshelves.getPrice());
		
		Syso.a("price:"+offshelves.getPrice());
		
		return params;
	}
	
	/**
	 * A parse failure yields null, because every exception is caught.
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
		url += "&a=storagecars";
		
		// encodeParams is not called in this class, so encodedParams is sent as it already stands.
		url += "&token=" + encodedParams;
	}

}
