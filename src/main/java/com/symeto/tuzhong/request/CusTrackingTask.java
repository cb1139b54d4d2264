/*
 * Requests the client-tracking data for a salesperson. prepare builds the url with an optional
 * saleid and a token made from the logged-in user, and parseResponse stores the Gson-decoded
 * CusTrackingEntivity for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CusTrackingEntivity;
import com.symeto.tuzhong.util.AppState;

/**
 * 客户跟踪任务
 */
public class CusTrackingTask extends BaseRequest {
	private String saleId;
	private CusTrackingEntivity tracking;

	public CusTrackingTask(String saleId) {
		super();
		this.saleId = saleId;
	}

	private CusTrackingEntivity parseTracking(String data) {
		CusTrackingEntivity tracking;
		try {
			tracking = new com.google.gson.Gson().fromJson(data, CusTrackingEntivity.class);
		} catch (Exception e) {
			tracking = null;
		}
		return tracking;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		tracking = parseTracking(data);
		return tracking;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		return tracking != null ? tracking : null;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=clitraindex";
		// A null saleId leaves out the saleid parameter entirely.
		if (saleId != null) {
			url += "&saleid=" + saleId;
		}
		// AppState.userInfo is read without a null check, so this needs a logged-in user. For
		// example, user id 42 with token abc gives 42#abc.
		setEncodedParams(AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}

}
