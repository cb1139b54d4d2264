/*
 * Runs a paged car search. The constructor fixes the page, search type, filter and user scope, and
 * a null filter becomes an empty FilterChooseMessage. prepare turns these into query arguments,
 * and the token depends on the scope and on the logged-in user's isdealer value. The body is
 * parsed as an SMessage, whose list and page back getData and getPage.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.SMessage;
import com.symeto.tuzhong.util.AppState;

import java.lang.reflect.Type;

public class CarSearchRequest extends BaseRequest {
	private int page = 1;
	private FilterChooseMessage filter;
	private int searchType;
	private int userScope;
	private SMessage searchResult;

	public CarSearchRequest(int page, FilterChooseMessage filter, int searchType, int userScope) {
		this.page = page;
		this.searchType = searchType;
		this.filter = filter == null ? new FilterChooseMessage() : filter;
		this.userScope = userScope;
	}

	private SMessage parseSearch(String data) {
		SMessage m = null;
		try {
			Type t = new CarSearchTypeToken().getType();
			m = new com.google.gson.Gson().fromJson(data, t);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return m;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		searchResult = parseSearch(data);
		return searchResult;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		
		// Null both after a failed parse and for a response that carries no list.
		return searchResult != null && searchResult.getList() != null ? searchResult.getList() : null;
	}

	@Override
	public Object getPage() {

		// Reads searchResult without a check, so this is only valid after parseResponse returned
		// non-null.
		return searchResult.getPage();
	}

	@Override
	public void prepare() {
		url += "&a=search&s=" + searchType + "&page=" + page;
		url += "&brandtype=" + filter.getBrandtype() 
				+ "&startkilometre=" + filter.getStartkilometre() 
				+ "&endstartkilometre=" + filter.getEndstartkilometre()
				+ "&startage=" + filter.getStartage()
				+ "&endage=" + filter.getEndage()
				+ "&cid=" + filter.getCid();
		// keywords is added only when it is non-null and non-empty, while the six filter fields
		// above are always appended.
		if (filter.getKeywords() != null && !filter.getKeywords().equals(""))
			url += "&keywords=" + filter.getKeywords();

		// With scope 1, isdealer 2 sends the user id and isdealer 3 the dealer id, each joined to
		// AppState.token with "#". For example, user id 9 with isdealer 2 gives "9#" then the
		// token. Any other isdealer value makes no setEncodedParams call, and scope 1 needs
		// AppState.userInfo set.
		if (userScope == 1) {
			if (AppState.userInfo.getIsdealer() == 2) {
				setEncodedParams(AppState.userInfo.getUserid() + "#" + AppState.token);
			} else if (AppState.userInfo.getIsdealer() == 3) {
				setEncodedParams(AppState.userInfo.getDealerid() + "#" + AppState.token);
			}
		}
		url += "&token=" + encodedParams;
	}
}
