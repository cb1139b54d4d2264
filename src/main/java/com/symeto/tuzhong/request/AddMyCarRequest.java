/*
 * Publishes a car source with its plate and frame numbers, brand, series and style ids, and four
 * pictures. getParams builds the form and prepare appends the addmycar action and the token.
 * parseResponse stores the ResponseMessage that getData returns.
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
 * 发布车源 pic1-4图片
 */
public class AddMyCarRequest extends BaseRequest {
	private SubmitCarMessage carInfo;

	private ResponseMessage response;

	public AddMyCarRequest(SubmitCarMessage carInfo) {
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
		params.put("platenumber", carInfo.getPlatenumber());
		params.put("framenumber", carInfo.getFramenumber());
		params.put("brandid", carInfo.getBrandid());
		params.put("seriesid", carInfo.getSeriesid());
		params.put("stylesid", carInfo.getStylesid());
		// Entries 0 to 3 of the picture list map in order to pic1 to pic4. The list must hold at
		// least four entries, or get throws IndexOutOfBoundsException while the params are built.
		params.put("pic1", carInfo.getPiclist().get(0).info);
		params.put("pic2", carInfo.getPiclist().get(1).info);
		params.put("pic3", carInfo.getPiclist().get(2).info);
		params.put("pic4", carInfo.getPiclist().get(3).info);
		return params;
	}

	/**
	 * A parse failure is swallowed and yields null.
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
		url += "&a=addmycar";
		// Requires a non-null AppState.userInfo to build the "userid#token" value.
		setEncodedParams( AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}

}
