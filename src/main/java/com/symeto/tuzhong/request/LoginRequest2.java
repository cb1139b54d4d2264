/*
 * Logs a user in ("login") by sending the mobile number and password as form fields. prepare adds
 * only the action and the inherited encodedParams to the url. The reply becomes a LoginMessage,
 * which parseResponse returns and getData keeps handing out.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.LoginMessage;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 登录
 * 
 */
public class LoginRequest2 extends BaseRequest {

	private String mobile;
	
	private String password;
	
	private LoginMessage loginMessage;

	/**
	 * The first argument is stored as mobile and sent under the mobilephone key.
	 */
	public LoginRequest2(String usrname, String p) {
		mobile = usrname;
		password = p;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		
		Syso.a("data = "+ data);

		loginMessage = toMessage(data);
		
		return loginMessage;
	}

	@Override
	public Object getParams() {
		
		AjaxParams params = new AjaxParams();
		
		params.put("mobilephone", mobile);
		
		// The password is put into the form exactly as given.
		params.put("password", password);
		
		return params;
	}
	
	/**
	 * Returns null on malformed JSON, because the exception is swallowed.
	 */
	public LoginMessage toMessage(String jsonStr){
		LoginMessage message = null;
		try {
			Gson gson = new Gson();
			
			message = gson.fromJson(jsonStr, LoginMessage.class);
		} catch (Exception e) {
		}
		return message;
	}

	@Override
	public Object getData() {
		return loginMessage;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=login";
		
		// No user exists yet at login, and encodeParams is not called; encodedParams goes out as
		// it already stands.
		url += "&token=" + encodedParams;
	}

}
