package com.symeto.tuzhong.util;

import android.os.Handler;

import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.base.GetRequester;
import com.symeto.tuzhong.base.PostRequester;

/**
 * Hands requests to shared static requesters; each URL is logged after it is handed off.
 */
public class RequestDispatcher {
	
	private static GetRequester<Object> requestQueue = new GetRequester<Object>();

	private static GetRequester<Object> timedQueue = new GetRequester<Object>();

	private static PostRequester<Object> resultQueue = new PostRequester<Object>();

	private static PostRequester<Object> callbackQueue = new PostRequester<Object>();
	
	public static void enqueueGet(BaseRequest request, Handler handler) {
		requestQueue.execute(request, handler);
		Syso.log("path===" + request.getUrl());
	}

	public static void enqueuePost(BaseRequest request, Handler handler) {
		resultQueue.execute(request, handler);
		Syso.log("path==" + request.getUrl());
	}
	
	/**
	 * Sets a 7,000 ms timeout on the shared timed requester before every execute; only this path
	 * uses timedQueue.
	 */
	public static void enqueueTimed(BaseRequest request, Handler handler) {
		int timeOut = 1000*7;
		timedQueue.setTimeout(timeOut);
		timedQueue.execute(request, handler);
		Syso.log("path==" + request.getUrl());
	}
}
