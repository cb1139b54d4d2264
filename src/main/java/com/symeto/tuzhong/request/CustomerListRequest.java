/*
 * Pages through the logged-in user's customers, filtered by online state and deal type. prepare
 * puts both filters, the page and a userid#AppState.token token into the url, and parseResponse
 * parses a GetAllUserEntity. getData returns its list and also posts the online and offline counts
 * on the default EventBus as an EventFirstNum.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.EventFirstNum;
import com.symeto.tuzhong.entity.GetAllUserEntity;
import com.symeto.tuzhong.util.AppState;

/**
 * @描述：客户列表
 * 
 */
public class CustomerListRequest extends BaseRequest {
	private int page = 1;
	private String onlineState;
	private String dealType;
	private GetAllUserEntity userResult;

	public CustomerListRequest(String onlineState, String dealType, int page) {
		this.onlineState = onlineState;
		this.dealType = dealType;
		this.page = page;
	}

	/**
	 * Returns null when Gson throws on the body.
	 */
	private GetAllUserEntity parseUsers(String data) {
		try {
			com.google.gson.Gson newInstance = new com.google.gson.Gson();
			GetAllUserEntity rm = newInstance.fromJson(data, GetAllUserEntity.class);
			return rm;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public ApiResponse parseResponse(String data) {
		userResult = parseUsers(data);

		return userResult;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		// Each call of getData repeats the EventBus post below, so the counts go out once per
		// call, and not at all after a failed parse.
		if (userResult != null){
			// publish the online / offline customer counts
			EventFirstNum eventFirstNum = new EventFirstNum();
			eventFirstNum.setOnlinenum(userResult.getOnlineclient());
			eventFirstNum.setNolinenum(userResult.getLineclient());
			de.greenrobot.event.EventBus.getDefault().post(eventFirstNum);
			return userResult.getList() != null ? userResult.getList() : null;
		}else{
			return null;
		}

	}

	@Override
	public Object getPage() {
		// Assumes a successful parse, since userResult is dereferenced without a null check.
		return userResult.getPage();
	}

	@Override
	public void prepare() {
		// onlineState and dealType are inserted into the url exactly as given.
		url += "&a=customertlist&online=" + onlineState + "&dealtype=" + dealType + "&page=" + page;
		// Requires AppState.userInfo to be set; for example, user 3 gives "3#" followed by
		// AppState.token.
		setEncodedParams(AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}

}
