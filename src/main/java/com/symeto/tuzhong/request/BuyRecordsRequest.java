/*
 * Fetches one page of purchase records ("buyrecords"). The page number is a plain url parameter.
 * The status is appended to the token string before encoding. The reply is read through a
 * BuyRecordsTypeToken into an SMessage, whose list and page info getData and getPage return.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.SMessage;
import com.symeto.tuzhong.util.AppState;

import java.lang.reflect.Type;

/**
 * 购买记录
 * 
 * 
 */
public class BuyRecordsRequest extends BaseRequest {

	private int page = 1;

	/**
	 * Sent only inside the encoded token string, not as its own parameter.
	 */
	private int status;

	private SMessage records;

	public BuyRecordsRequest(int page, int status) {
		this.page = page;
		this.status = status;
	}

	private SMessage toMessage(String result) {
		SMessage rms = null;
		try {
			Gson gson = new Gson();
			// The Type is taken from the TypeToken<SMessage> subclass. On failure the stack trace
			// is printed and null is returned.
			Type type = new BuyRecordsTypeToken(this).getType();
			rms = gson.fromJson(result, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rms;
	}

	@Override
	public ApiResponse parseResponse(String data) {

		records = toMessage(data);

		return records;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		// Returns null both when parsing failed and when the reply has no list.
		return (records != null && records.getList() != null) ? records.getList() : null;
	}

	@Override
	public Object getPage() {
		// Unlike getData, this has no guard, so records must be non-null.
		return records.getPage();
	}

	@Override
	public void prepare() {

		url += "&a=buyrecords&page=" + page;

		// The status follows the token after the letter s, with no '#': user 42, token abc and
		// status 1 encode 42#abcs1. This also needs a logged-in user.
		encodeParams(AppState.userInfo.getUserid() + "#" + AppState.token + "s" + status);

		url += "&token=" + encodedParams;

	}

}
