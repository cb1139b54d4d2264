/*
 * Fetches one page of the user's winning-bid records ("winrecord") for a given status. The status
 * and page are placed in the url together with an encoded userid#token. The reply is read into a
 * GetBidRecordEntity. getData and getPage then return its list and its page info separately,
 * instead of the whole entity.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.GetBidRecordEntity;
import com.symeto.tuzhong.util.AppState;

/**
 * 竞拍记录
 * 
 *
 */
public class BidRecordRequest2 extends BaseRequest {

	/**
	 * The initial value of 1 is always replaced by the constructor's argument.
	 */
	private int status = 1;

	private int page = 1;

	private GetBidRecordEntity bidRecord;

	public BidRecordRequest2(int status, int page) {

		this.status = status;

		this.page = page;
	}

	/**
	 * Returns null on any parse failure, because the exception is caught silently.
	 */
	private GetBidRecordEntity toEntity(String jsonStr) {
		GetBidRecordEntity message = null;
		try {
			Gson gson = new Gson();
			message = gson.fromJson(jsonStr, GetBidRecordEntity.class);
		} catch (Exception e) {

		}
		return message;
	}

	@Override
	public ApiResponse parseResponse(String data) {

		bidRecord = this.toEntity(data);

		return bidRecord;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		// This dereferences bidRecord, so parseResponse must have produced a non-null entity
		// first; getPage below needs the same.
		return bidRecord.getList();
	}

	@Override
	public Object getPage() {
		return bidRecord.getPage();
	}

	@Override
	public void prepare() {

		// For example, status 2 and page 3 append &a=winrecord&status=2&page=3.
		url += "&a=winrecord&status=" + status + "&page=" + page;

		// AppState.userInfo is read with no null check, so a logged-in user is required.
		encodeParams(AppState.userInfo.getUserid() + "#" + AppState.token);

		url += "&token=" + encodedParams;

	}

}
