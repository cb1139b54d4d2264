/*
 * Sends a request that books a car sale ("sellcar"). The AppoinSellMessage given to the
 * constructor supplies the owner, region, brand, series, style, car name and plate number.
 * getParams puts these into form fields together with the logged-in user's id. prepare appends the
 * action and token to the inherited url. The reply is read into a ResponseMessage that both
 * parseResponse and getData return.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.AppoinSellMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 预约卖车
 *
 */
public class AppointmentSellRequest extends BaseRequest {

	/**
	 * Source of every form field except uid. It is read on each getParams call.
	 */
	private AppoinSellMessage sellMessage;
	
	private ResponseMessage response;

	public AppointmentSellRequest(AppoinSellMessage newOne) {
		sellMessage = newOne;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		
		Syso.a("data = "+ data);

		// Kept so that getData can return the same object later. It is null when the reply could
		// not be parsed.
		response = toMessage(data);
		
		return response;
	}

	
	
	@Override
	public Object getParams() {
		
		AjaxParams params = new AjaxParams();
		
		// AppState.userInfo is read directly, so getParams needs a logged-in user.
		params.put("uid", AppState.userInfo.getUserid());
		
		params.put("username", sellMessage.getUsername());
		
		params.put("mobilephone", sellMessage.getMobilephone());
		
		params.put("provinceid", sellMessage.getProvinceid());
		
		params.put("cityid", sellMessage.getCityid());
		
		params.put("brandid", sellMessage.getBrandid());
		
		params.put("seriesid", sellMessage.getSeriesid());
		
		params.put("stylesid", sellMessage.getStylesid());
		
		params.put("carname", sellMessage.getCarname());
		
		params.put("platenumber", sellMessage.getPlatenumber());
		
		return params;
	}
	
	/**
	 * Any Gson exception is swallowed, so callers get null rather than an exception for malformed
	 * JSON.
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
		
		url += "&a=sellcar";
		
		// An empty string is encoded when nobody is logged in. Otherwise the string is
		// userid#token, for example 42#abc.
		encodeParams(AppState.userInfo == null ? "" : AppState.userInfo.getUserid() + "#" + AppState.token);
		
		url += "&token=" + encodedParams;
	}

}
