/*
 * Lists the logged-in user's collected cars one page at a time. prepare appends the collectcars
 * action, the page and a token built from the user id and AppState.token. The body is parsed
 * through CollectCarsTypeToken into an SMessage, whose list and page serve getData and getPage.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.SMessage;
import com.symeto.tuzhong.util.AppState;

import java.lang.reflect.Type;

public class CollectCarsRequest extends BaseRequest {
	private int page = 1;
	private SMessage collectResult;

	public CollectCarsRequest(int page, FilterChooseMessage filter) {
		this.page = page;
		// the filter is not used by this request
		if (filter == null) {
			new FilterChooseMessage();
		}
	}

	private SMessage parseCollect(String data) {
		SMessage m = null;
		try {
			Type t = new CollectCarsTypeToken().getType();
			m = new com.google.gson.Gson().fromJson(data, t);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return m;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		collectResult = parseCollect(data);
		return collectResult;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		return collectResult != null && collectResult.getList() != null ? collectResult.getList() : null;
	}

	@Override
	public Object getPage() {
		// Only valid after a successful parse, because collectResult is read without a null check.
		return collectResult.getPage();
	}

	@Override
	public void prepare() {
		url += "&a=collectcars&page=" + page;

		// Requires AppState.userInfo to be set. For example, user 12 gives "12#" followed by
		// AppState.token.
		setEncodedParams(AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}
}
