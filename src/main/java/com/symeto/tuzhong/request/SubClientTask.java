/*
 * Creates or edits a client record. getParams maps the CustomerEntity to form fields and adds the
 * logged-in dealer's id, and prepare appends the subclient action and token. parseResponse decodes
 * the reply as a ResponseMessage for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CustomerEntity;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;

import net.tsz.afinal.http.AjaxParams;

/**
 * 编辑客户资料
 * 
 */
public class SubClientTask extends BaseRequest {
	private CustomerEntity customer;
	private ResponseMessage response;

	public SubClientTask(CustomerEntity customer) {
		super();
		this.customer = customer;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = parseMessage(data);
		return response;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		// clientid is sent only when it is non-null and not empty, so a customer without an id
		// posts no clientid field at all.
		if (customer.getClientid() != null && !customer.getClientid().equals("")) {
			params.put("clientid", customer.getClientid());
		}
		// saleid is filled from getBelongid, and further down clientname is filled from
		// getUsername.
		params.put("saleid", customer.getBelongid());
		// dealerid comes from the logged-in user, so AppState.userInfo must be set before
		// getParams runs.
		params.put("dealerid", AppState.userInfo.getUserid());
		params.put("tel", customer.getTel());
		params.put("clientname", customer.getUsername());
		params.put("sex", customer.getSex());
		params.put("purintention", customer.getPurintention());

		return params;
	}

	public ResponseMessage parseMessage(String data) {
		ResponseMessage response;
		try {
			// Malformed JSON gives a null response instead of an exception.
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
		url += "&a=subclient";

		// Uses encodedParams as the base class holds it, because this task does not set it.
		url += "&token=" + encodedParams;
	}

}
