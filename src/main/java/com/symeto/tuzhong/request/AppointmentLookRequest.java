/*
 * Sends a request that books a car viewing ("ordercar"). The constructor keeps the
 * AppoinLookMessage. getParams turns that message and the logged-in user's id into form fields.
 * prepare adds the action and the token to the inherited url. parseResponse reads the reply with
 * Gson into a ResponseMessage, which getData hands back afterwards.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.AppoinLookMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 预约看车
 *
 */
public class AppointmentLookRequest extends BaseRequest {

	/**
	 * Form data for the viewing. getParams reads it on every call, so it must not be null.
	 */
	private AppoinLookMessage lookMessage;
	
	private ResponseMessage response;

	public AppointmentLookRequest(AppoinLookMessage newonw) {
		lookMessage = newonw;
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
		
		// The uid field further down reads AppState.userInfo with no null check, so a user must be
		// logged in before getParams runs.
		params.put("username", lookMessage.getUsrname());
		
		params.put("mobilephone", lookMessage.getMobilephone());
		
		params.put("carid", lookMessage.getCarid());
		
		params.put("uid", AppState.userInfo.getUserid());
		
		params.put("dealerid", lookMessage.getDealerid());
		
		return params;
	}
	
	/**
	 * Returns null if Gson throws, because every exception is caught and message keeps its initial
	 * null.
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
		// This is null until parseResponse has run, and it stays null if parsing failed.
		return response;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		
		url += "&a=ordercar";
		
		// With no user, the empty string is encoded. Otherwise the user id and the token are
		// joined by '#': for example, id 42 and token abc give 42#abc.
		encodeParams(AppState.userInfo == null ? "" : AppState.userInfo.getUserid() + "#" + AppState.token);
		
		url += "&token=" + encodedParams;
	}

}
