/*
 * Submits a dealer certification ("certification"). getParams copies the name, mobile number,
 * province, city, brand, series, style and car name from the AppoinRzMessage into form fields.
 * prepare adds the action and an encoded userid#token to the inherited url. The reply is read into
 * a ResponseMessage, which parseResponse and getData both return afterwards.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.AppoinRzMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 车商认证
 *
 */
public class CertificationRequest extends BaseRequest {

	/**
	 * Given once by the constructor and read on every getParams call.
	 */
	private AppoinRzMessage rzMessage;
	
	private ResponseMessage response;

	public CertificationRequest(AppoinRzMessage newOne) {
		rzMessage = newOne;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		
		Syso.a("data = "+ data);

		response = toMessage(data);
		
		return response;
	}

	
	
	@Override
	public Object getParams() {
		
		// No uid form field is added here. The user appears only inside the encoded token built in
		// prepare, and getParams itself needs no logged-in user.
		AjaxParams params = new AjaxParams();
		
		params.put("username", rzMessage.getUsername());
		
		params.put("mobilephone", rzMessage.getMobilephone());
		
		params.put("provinceid", rzMessage.getProvinceid());
		
		params.put("cityid", rzMessage.getCityid());
		
		params.put("brandid", rzMessage.getBrandid());
		
		params.put("seriesid", rzMessage.getSeriesid());
		
		params.put("stylesid", rzMessage.getStylesid());
		
		params.put("carname", rzMessage.getCarname());
		
		return params;
	}
	
	/**
	 * Malformed JSON gives null, because the exception is caught and dropped.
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
		// Null until parseResponse has run.
		return response;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		
		url += "&a=certification";
		
		// For example, user 42 and token abc encode 42#abc. With no user the empty string is
		// encoded.
		encodeParams(AppState.userInfo == null ? "" : AppState.userInfo.getUserid() + "#" + AppState.token);
		
		url += "&token=" + encodedParams;
	}

}
