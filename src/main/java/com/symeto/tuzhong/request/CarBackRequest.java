/*
 * Submits a car-recovery record ("backcars"). The CarBackMessage from the constructor supplies the
 * payment, reimbursement, time, info, detail and car id fields. getParams adds the logged-in
 * user's id to those fields. The reply is read into a ResponseMessage, which parseResponse and
 * getData return.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarBackMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 车辆回收
 *
 */
public class CarBackRequest extends BaseRequest {

	/**
	 * Read field by field in getParams, so it must be non-null when the request is sent.
	 */
	private CarBackMessage carBack;
	
	private ResponseMessage response;

	public CarBackRequest(CarBackMessage newOne) {
		carBack = newOne;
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
		
		params.put("gathering", carBack.getGathering());
		
		params.put("reimburse", carBack.getReimburse());
		
		params.put("addtime", carBack.getAddtime());
		
		// AppState.userInfo is dereferenced directly, so a user must be logged in.
		params.put("uid", AppState.userInfo.getUserid());
		
		params.put("info", carBack.getInfo());
		
		params.put("detail", carBack.getDetail());
		
		params.put("carid", carBack.getCarid());
		
		return params;
	}
	
	/**
	 * Returns null if Gson throws, since the catch block does nothing.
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
		
		url += "&a=backcars";
		
		// prepare does not call encodeParams, so the token is whatever the inherited encodedParams
		// already holds.
		url += "&token=" + encodedParams;
	}

}
