/*
 * Submits a purchase intention for a car. The constructor stores the car details, and getParams
 * copies seven of their fields into form parameters. prepare appends the addbuycar action and the
 * token to the inherited url. parseResponse turns the JSON reply into a ResponseMessage, which
 * getData returns later.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.SubmitCarMessage;
import com.symeto.tuzhong.util.AppState;

import net.tsz.afinal.http.AjaxParams;

/**
 * 提交意向
 */
public class AddBuyCarRequest extends BaseRequest {
	private SubmitCarMessage carInfo;

	private ResponseMessage response;

	public AddBuyCarRequest(SubmitCarMessage carInfo) {
		super();
		this.carInfo = carInfo;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = parseJson(data);
		return response;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		params.put("provinceid", carInfo.getProvinceid());
		params.put("cityid", carInfo.getCityid());
		params.put("brandid", carInfo.getBrandid());
		params.put("seriesid", carInfo.getSeriesid());
		params.put("stylesid", carInfo.getStylesid());
		params.put("price", carInfo.getPrice());
		params.put("ischeck", carInfo.getIscheck());
		return params;
	}

	/**
	 * Gson errors are swallowed, so an unparsable reply gives null and getData then returns null.
	 */
	public ResponseMessage parseJson(String data) {
		ResponseMessage login = null;
		try {
			login = new Gson().fromJson(data, ResponseMessage.class);
		} catch (Exception e) {
		}
		return login;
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
		url += "&a=addbuycar";
		// The token value is the user id and the session token joined by "#". AppState.userInfo
		// must be non-null before prepare runs.
		setEncodedParams( AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}

}
