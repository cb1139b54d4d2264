/*
 * Sends BaseRequest objects through four static requesters shared by every caller: plain GET or
 * POST, or GET or POST with a 7,000 ms timeout. dispatch chooses by whether the request has form
 * fields, and the many alias methods all lead to it, so a method's name does not pick GET or POST.
 * Each send also logs the request URL.
 */
package com.symeto.tuzhong.util;

import android.os.Handler;

import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.base.GetRequester;
import com.symeto.tuzhong.base.PostRequester;

public class RequestDispatcher {
	
	/**
	 * Default GET requester; no timeout is set on it here.
	 */
	private static GetRequester<Object> requestQueue = new GetRequester<Object>();

	/**
	 * GET requester whose timeout enqueueTimed sets before each use.
	 */
	private static GetRequester<Object> timedQueue = new GetRequester<Object>();

	private static PostRequester<Object> resultQueue = new PostRequester<Object>();

	/**
	 * POST requester for sendTimed, whose timeout is set there before each use.
	 */
	private static PostRequester<Object> callbackQueue = new PostRequester<Object>();
	
	public static void enqueueGet(BaseRequest request, Handler handler) {
		requestQueue.execute(request, handler);
		Syso.log("path===" + request.getUrl());
	}

	public static void enqueuePost(BaseRequest request, Handler handler) {
		resultQueue.execute(request, handler);
		Syso.log("path==" + request.getUrl());
	}
	
	public static void enqueueTimed(BaseRequest request, Handler handler) {
		int timeOut = 1000*7;
		// Set before execute so it applies to this request; the requester is shared, so the value
		// also stays for later calls.
		timedQueue.setTimeout(timeOut);
		timedQueue.execute(request, handler);
		Syso.log("path==" + request.getUrl());
	}

	/**
	 * Sends by GET when the request has no form fields (getParams() is null), else by POST.
	 * Callers use it under the other names below.
	 */
	public static void dispatch(BaseRequest request, Handler handler) {
		if (request.getParams() == null) {
			enqueueGet(request, handler);
		} else {
			enqueuePost(request, handler);
		}
	}

	/**
	 * Like every alias down to sendTokenRequest, this only forwards to dispatch.
	 */
	public static void send(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void execute(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void submit(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void load(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void dispatchOrdered(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	/**
	 * Despite the name, a request with form fields still goes out as POST.
	 */
	public static void get(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	/**
	 * Likewise, a request whose getParams() is null goes out as GET.
	 */
	public static void post(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void postRequest(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void sendAsync(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void sendLogin(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void sendRequest(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void sendPost(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void dispatchPost(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void sendGet(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void query(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	public static void sendTokenRequest(BaseRequest request, Handler handler) {
		dispatch(request, handler);
	}

	/**
	 * The 7,000 ms path: a GET through timedQueue, or a POST through callbackQueue when the
	 * request has form fields, which a GET would drop.
	 */
	public static void sendTimed(BaseRequest request, Handler handler) {
		if (request.getParams() == null) {
			enqueueTimed(request, handler);
		} else {
			// Same 7,000 ms as enqueueTimed, set on every call.
			callbackQueue.setTimeout(1000*7);
			callbackQueue.execute(request, handler);
			Syso.log("path==" + request.getUrl());
		}
	}
}
