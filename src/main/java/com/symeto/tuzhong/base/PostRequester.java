/*
 * Sends BaseRequests as HTTP POSTs, with getParams cast to AjaxParams as the body. It reports to a
 * Handler the same way GetRequester does, including the single token refresh and replay when
 * istoken is "0". The differences are a 30000 ms default timeout and a failure message whose obj
 * is a fixed string rather than the request.
 */
package com.symeto.tuzhong.base;

import android.os.Handler;
import android.os.Message;

import com.symeto.tuzhong.request.GetTokenRequest;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class PostRequester<T> {
	
	private FinalHttp http = new FinalHttp();
	
	private static int networkErrorWhat = 0;
	
	private boolean refreshing;
	
	private BaseRequest pendingRequest;
	
	public PostRequester(){
		http.configTimeout(30000);
	}
	
	private void doPost(BaseRequest request,Handler handler){
		// Arguments are evaluated left to right, so getUrl, and with it prepare, has already run
		// when getParams is read.
		http.post(request.getUrl(),(AjaxParams)request.getParams(), new PostCallBack(this, request, handler));
	}

	public void setTimeout(int millis){
		http.configTimeout(millis);
	}

	public void execute(BaseRequest request, Handler handler) {
			doPost(request, handler);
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
			refreshing = false;
			handler.sendMessage(Message.obtain(handler, 1,request));
		}
	}

	public void onNetworkError(BaseRequest request, Handler handler) {
		handler.sendMessage(Message.obtain(handler, networkErrorWhat,"无网络连接"));
	}
}
