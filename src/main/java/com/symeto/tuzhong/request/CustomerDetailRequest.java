/*
 * Requests the details of one customer by client id and maps the JSON reply onto a CustomerEntity
 * with Gson, keeping it for getData.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CustomerEntity;

/**
 * 客户详情
 */
public class CustomerDetailRequest extends BaseRequest {
	private CustomerEntity customer;
	// 客户Id
	private String clientId;

	public CustomerDetailRequest(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * There is no catch here, so a malformed reply makes parseResponse throw instead of returning
	 * null.
	 */
	private CustomerEntity parseData(String data) {
		return new Gson().fromJson(data, CustomerEntity.class);
	}

	@Override
	public ApiResponse parseResponse(String data) {
		customer = parseData(data);
		return customer;
	}

	@Override
	public Object getParams() {
		return null;
	};

	@Override
	public Object getData() {
		return customer != null ? customer : null;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		// The token appended is whatever encodedParams already holds, because this prepare never
		// calls setEncodedParams.
		url += "&a=customertdetail&clientid=" + clientId;
		url += "&token=" + encodedParams;
	}

}
