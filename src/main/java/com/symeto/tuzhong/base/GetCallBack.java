/*
 * Adapts the HTTP callback for GET requests: failures go to the requester's onNetworkError and
 * successes to handleResponse, each with the request and handler captured at construction.
 */
package com.symeto.tuzhong.base;

import android.os.Handler;

class GetCallBack extends MyAjaxCallBack{
	final GetRequester requester;
	GetCallBack(GetRequester getRequester, BaseRequest request, Handler handler) {
		super(request, handler);
		requester = getRequester;
	}

	@Override
	public void onRequestFailed(BaseRequest request, Handler handler) {
		requester.onNetworkError(request, handler);
	}
	@Override
	public void onRequestSuccess(BaseRequest request, Handler handler,
			Object t) {
		requester.handleResponse(request, handler, t);
	}

}
