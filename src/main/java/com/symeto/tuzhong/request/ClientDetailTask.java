/*
 * Requests one client's detail. prepare puts the client id and token in the url, and parseResponse
 * maps the reply with Gson onto GetShopCustomerDetailEntity, which is kept for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.GetShopCustomerDetailEntity;

/**
 * 客户详细任务
 */
public class ClientDetailTask extends BaseRequest {
	private GetShopCustomerDetailEntity detail;
	private String clientId;

	public ClientDetailTask(String clientId) {
		super();
		this.clientId = clientId;
	}

	/**
	 * There is no try/catch here, so malformed JSON reaches the caller of parseResponse as a Gson
	 * exception rather than as null.
	 */
	private GetShopCustomerDetailEntity parseDetail(String data) {
		return new com.google.gson.Gson().fromJson(data, GetShopCustomerDetailEntity.class);
	}

	@Override
	public ApiResponse parseResponse(String data) {
		detail = parseDetail(data);
		return detail;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		return detail != null ? detail : null;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=clientdetail&clientid=" + clientId;
		url += "&token=" + encodedParams;
	}

}
