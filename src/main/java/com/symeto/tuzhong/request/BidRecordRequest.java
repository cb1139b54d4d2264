/*
 * Builds the bid-record query for one category and page, then parses the JSON reply with Gson into
 * a list entity whose list and page info getData and getPage expose. prepare must run before
 * sending, and parseResponse must run before getData or getPage.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.GetOfferShowListEntity;
import com.symeto.tuzhong.util.AppState;

/**
 * 竞标记录
 */
public class BidRecordRequest extends BaseRequest {
	private GetOfferShowListEntity result;

	private int catId = 1;
	private int page = 1;

	public BidRecordRequest(int i, int page) {
		this.catId = i;
		this.page = page;
	}

	/**
	 * Any parse exception yields null instead of propagating, so parseResponse may store and
	 * return null.
	 */
	private GetOfferShowListEntity parseData(String data) {
		try {
			return new Gson().fromJson(data, GetOfferShowListEntity.class);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public ApiResponse parseResponse(String data) {
		result = parseData(data);
		return result;
	}

	@Override
	public Object getParams() {
		return null;
	};

	@Override
	public Object getData() {
		return result.getAulist();
	}

	@Override
	public Object getPage() {
		return result.getPage();
	}

	@Override
	public void prepare() {
		url = url + "&a=bidrecord&catid=" + catId + "&page=" + page;
		// The value handed to setEncodedParams is the user id and session token joined by '#'.
		setEncodedParams(AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}

}
