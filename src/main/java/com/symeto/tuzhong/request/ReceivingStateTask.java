/*
 * Reports a client's receiving state. prepare appends the client id, deal type and token to the
 * url, and no form body is sent. The reply is decoded with Gson into a ResponseMessage, which is
 * kept for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;

/**
 * 接车状态
 * 
 */
public class ReceivingStateTask extends BaseRequest {
	private String clientId;// * 请求 客户ID
	private String dealType;// * 请求 成交类型
	private ResponseMessage response;

	public ReceivingStateTask(String clientId, String dealType) {
		super();
		this.clientId = clientId;
		this.dealType = dealType;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = parseMessage(data);
		return response;
	}

	@Override
	public Object getParams() {
		return null;
	}

	public ResponseMessage parseMessage(String data) {
		ResponseMessage response;
		// Prints the raw reply to standard output before parsing; a parse failure then gives null.
		System.out.println("data" + data);
		try {
			response = new com.google.gson.Gson().fromJson(data, ResponseMessage.class);
		} catch (Exception e) {
			response = null;
		}
		return response;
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
		url += "&a=receivingstate";
		url += "&clientid=" + clientId;
		url += "&deal_type=" + dealType;

		// encodedParams is used as the base class holds it, because this task does not set it.
		url += "&token=" + encodedParams;
	}

}
