/*
 * Adapts the HTTP callback for POST requests, sending failures to the requester's onNetworkError
 * and successes to handleResponse along with the request and handler.
 */
package com.symeto.tuzhong.base;

import android.os.Handler;

class PostCallBack extends MyAjaxCallBack{
	final PostRequester requester;
	PostCallBack(PostRequester postRequester, BaseRequest request, Handler handler) {
		super(request, handler);
		requester = postRequester;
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
