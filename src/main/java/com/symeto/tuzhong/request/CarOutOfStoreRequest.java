/*
 * Sends the "removal" action. Its form combines deal details from a CarOutOfStoreEntity, buyer
 * contact details from a CustomerEntity and the logged-in user's id as mid. The token is whatever
 * encodedParams the base class already holds. The reply is parsed with Gson into a
 * ResponseMessage, which is kept for getData.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarOutOfStoreEntity;
import com.symeto.tuzhong.entity.CustomerEntity;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.AppState;

import net.tsz.afinal.http.AjaxParams;

public class CarOutOfStoreRequest extends BaseRequest {
	private CarOutOfStoreEntity entity;
	private ResponseMessage result;
	private CustomerEntity customer;

	public CarOutOfStoreRequest(CarOutOfStoreEntity entity,
			CustomerEntity customer) {
		this.entity = entity;
		this.customer = customer;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		result = parseMessage(data);
		return result;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		params.put("bargainid", entity.getBargainid());
		params.put("uid", entity.getUid());
		params.put("deal_time", entity.getDeal_time());
		params.put("price", entity.getPrice());
		params.put("carid", entity.getCarid());
		params.put("front_money", entity.getFront_money());
		// mid is read from AppState.userInfo, so a logged-in user must be present when getParams
		// runs.
		params.put("mid", AppState.userInfo.getUserid());
		params.put("info", entity.getInfo());
		// The customer's contact fields follow the deal fields in the same form.
		params.put("tel", customer.getTel());
		params.put("username", customer.getUsername());
		params.put("sex", customer.getSex());
		// belongid is the salesman picked for the customer.
		params.put("belongid", customer.getBelongid());

		return params;
	}

	/**
	 * Returns null when Gson throws.
	 */
	public ResponseMessage parseMessage(String data) {

		ResponseMessage entity = null;

		try {
			entity = new Gson().fromJson(data, ResponseMessage.class);

		} catch (Exception ex) {
		}
		return entity;
	}

	@Override
	public Object getData() {

		return result;
	}

	@Override
	public Object getPage() {

		return null;
	}

	@Override
	public void prepare() {
		this.url += "&a=removal";
		this.url += "&token=" + encodedParams;
	}

}
