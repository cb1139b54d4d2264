/*
 * Fetches one page of the dealer's cars, with sort order, page and status in the URL. The reply is
 * parsed with Gson into an SMessage, whose list getData returns and whose page info getPage
 * returns.
 */
package com.symeto.tuzhong.request;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.SMessage;
import com.symeto.tuzhong.util.AppState;

import java.lang.reflect.Type;

/**
 * 经销商在卖的车
 */
public class DealerCarsRequest extends BaseRequest {

	private int page = 1;

	private int orderBy;

	private int status;

	private SMessage response;

	private FilterChooseMessage filter;

	public DealerCarsRequest(FilterChooseMessage filter, int page, int orderBy,
			int status) {
		this.page = page;
		this.orderBy = orderBy;
		this.status = status;
		this.filter = filter;
	}

	private SMessage parseJson(String data) {
		SMessage result = null;
		try {
			// The TypeToken resolves to SMessage itself. On a parse error the stack trace is
			// printed and null is returned.
			Type type1 = new TypeToken<SMessage>() {
			}.getType();
			result = new Gson().fromJson(data, type1);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = parseJson(data);
		return response;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		// Returns null when either the response or its list is missing.
		return response != null && response.getList() != null ? response
				.getList() : null;
	}

	@Override
	public Object getPage() {
		// Must follow a parseResponse that produced a response.
		return response.getPage();
	}

	@Override
	public void prepare() {
		url += "&a=dealercars" + "&orderby=" + orderBy + "&page=" + page
				+ "&status=" + status;
		// The ground value is appended only when status is 1. filter must therefore be non-null
		// for status 1 and is not read for any other status.
		if (status == 1) {
			url += "&ground=" + filter.getGround();
		}
		setEncodedParams( AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}
}
