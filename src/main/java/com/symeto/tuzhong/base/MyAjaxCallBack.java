/*
 * Binds a request and its reply Handler to a FinalHttp AjaxCallBack. It turns the library's
 * onFailure and onSuccess into onRequestFailed and onRequestSuccess with both attached, and drops
 * the failure's throwable, code and message.
 */
package com.symeto.tuzhong.base;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

public abstract class MyAjaxCallBack<T> extends AjaxCallBack<T>{
	private BaseRequest request;
	private Handler handler;
	public MyAjaxCallBack(BaseRequest request,Handler handler){
		this.request = request;
		this.handler = handler;
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		onRequestFailed(request, handler);
	}

	@Override
	public void onSuccess(T t) {
		onRequestSuccess(request, handler, t);
	}
	
	public abstract void onRequestSuccess(BaseRequest request,Handler handler,T t);

	public abstract void onRequestFailed(BaseRequest request,Handler handler);
}
