/*
 * Lists the logged-in user's subscriptions page by page. prepare appends the subscribelist action,
 * the page and the token. The body is parsed through SubscribeListTypeToken into an SMessage,
 * whose list and page serve getData and getPage.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.SMessage;
import com.symeto.tuzhong.util.AppState;

import java.lang.reflect.Type;

/**
* @描述：客户关注列表
* 
*/
public class SubscribeListRequest extends BaseRequest {
	private int page = 1;
	private SMessage subscribeResult;

	public SubscribeListRequest(int page) {
		this.page = page;
	}

	/**
	 * Any Gson exception is printed, and the method then returns null.
	 */
	private SMessage parseSubscribe(String data) {
		SMessage m = null;
		try {
			Type t = new SubscribeListTypeToken().getType();
			m = new com.google.gson.Gson().fromJson(data, t);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return m;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		subscribeResult = parseSubscribe(data);
		return subscribeResult;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		return subscribeResult != null && subscribeResult.getList() != null ? subscribeResult.getList() : null;
	}

	@Override
	public Object getPage() {
		// Only valid after a successful parse, because subscribeResult is read without a null
		// check.
		return subscribeResult.getPage();
	}

	@Override
	public void prepare() {
		url += "&a=subscribelist&page=" + page;
		// Needs AppState.userInfo set; the token is that user's id joined to AppState.token with "#", set
		// before it is appended.
		setEncodedParams(AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}

}
