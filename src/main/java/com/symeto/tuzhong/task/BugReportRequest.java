/*
 * Sends a bug code as the bugcode form field to the request URL with "&a=bug" appended. The JSON
 * reply is parsed into a ResponseMessage and kept for getData.
 */
package com.symeto.tuzhong.task;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;

import net.tsz.afinal.http.AjaxParams;

public class BugReportRequest extends BaseRequest {

	private ResponseMessage response;

	private String bugCode;

	public BugReportRequest(String bugCode) {
		this.bugCode = bugCode;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		// parseResponse must run before getData, which otherwise returns null.
		ResponseMessage response = parseJson(data);
		this.response = response;
		return response;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		params.put("bugcode", bugCode);
		return params;
	}

	public ResponseMessage parseJson(String data) {

		ResponseMessage ResponseMessage = null;
		try {
			// Any exception from Gson is swallowed, so malformed data yields null instead of an
			// error.
			ResponseMessage = new com.google.gson.Gson().fromJson(data,
					ResponseMessage.class);
		} catch (Exception e) {
		}
		return ResponseMessage;
	}

	@Override
	public Object getData() {
		return response;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url = url + "&a=bug";
		System.out.println("path++++++++" + url);
	}
}
