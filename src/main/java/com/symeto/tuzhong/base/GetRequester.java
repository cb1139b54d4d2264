/*
 * Sends BaseRequests as HTTP GETs through FinalHttp and reports to a Handler: a usable response
 * arrives as what 1 and a network failure as what 0, both carrying the request. When istoken is
 * "0", the requester fetches a new token with GetTokenRequest and then replays the held request.
 * refreshing and pendingRequest carry that state between the two replies.
 */
package com.symeto.tuzhong.base;

import android.os.Handler;
import android.os.Message;

import com.symeto.tuzhong.request.GetTokenRequest;

import net.tsz.afinal.FinalHttp;

public class GetRequester<T> {
	
	private FinalHttp http = new FinalHttp();
	
	/**
	 * Matches case 0 in the list fragments' onMessage.
	 */
	private static int networkErrorWhat = 0;
	
	private boolean refreshing;
	
	private BaseRequest pendingRequest;
	
	public GetRequester(){
		// 20000 ms by default; setTimeout can change it.
		http.configTimeout(20000);
	}
	
	private void doGet(BaseRequest request,Handler handler){
		http.get(request.getUrl(), new GetCallBack(this, request, handler));
	}
	
	public void setTimeout(int millis){
		http.configTimeout(millis);
	}
	

	public void execute(BaseRequest request, Handler handler) {
			doGet(request, handler);
	}

	public void handleResponse(BaseRequest request, Handler handler, T t) {
		ApiResponse response = request.parseResponse(t.toString());
		if(request instanceof GetTokenRequest && pendingRequest != null){
			// a new token arrived: replay the request that was waiting for it
			BaseRequest newRequest = pendingRequest;
			pendingRequest = null;
			execute(newRequest, handler);
		}else if(!refreshing && response != null && response.getIstoken() != null && response.getIstoken().equals("0")){
			// token rejected: fetch a new one once, keeping this request for later
			refreshing = true;
			GetTokenRequest getTokenRequest = new GetTokenRequest();
			pendingRequest = request;
			execute(getTokenRequest, handler);
		}else{
			// A replayed request that is rejected again lands here because refreshing is still
			// set, so it is delivered rather than retried a second time.
			refreshing = false;
			handler.sendMessage(Message.obtain(handler, 1,request));
		}
	}

	public void onNetworkError(BaseRequest request, Handler handler) {
		handler.sendMessage(Message.obtain(handler, networkErrorWhat,request));
	}
}
