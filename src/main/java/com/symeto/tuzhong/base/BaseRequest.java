/*
 * Base for API requests. Each one builds its URL from AppState.baseUrl and carries the current
 * token, encrypted with AppState.encryptKey and URL-encoded. Subclasses parse the response and
 * expose its data and paging. getUrl resets the URL and re-encodes the token before prepare runs,
 * so every send, including a replay, uses whatever AppState.token holds at that moment.
 */
package com.symeto.tuzhong.base;

import java.net.URLEncoder;

import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.CryptoUtil;

public abstract  class BaseRequest {
	protected String url;
	protected String encodedParams;
	
	public BaseRequest(){
		url = AppState.baseUrl;
		encodedParams = URLEncoder.encode(CryptoUtil.encrypt(AppState.token, AppState.encryptKey));;
	}
	
	public abstract void prepare();
	
	public String getUrl(){
		url = AppState.baseUrl;
		setEncodedParams(AppState.token);
		prepare();
		return url;
	}
	
	public abstract Object getParams();
	
	public void setEncodedParams(String params){
		this.encodedParams = URLEncoder.encode(CryptoUtil.encrypt(params, AppState.encryptKey));
	}
	
	public abstract ApiResponse parseResponse(String response);
	
	public abstract Object getData();

	public Object getResult(){
		return getData();
	}

	public void encodeParams(String params){
		setEncodedParams(params);
	}
	
	public abstract Object getPage();
}
