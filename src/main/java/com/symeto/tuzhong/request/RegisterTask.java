/*
 * Registers a new user. getParams copies the UserInfo fields into form parameters and logs the
 * mobile phone and dealer flag along the way. prepare appends the register action and token to the
 * url. parseResponse decodes the reply as a ResponseMessage, which getData returns.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.UserInfo;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * 注册某用户
 */
public class RegisterTask extends BaseRequest {
	private UserInfo userInfo;
	private ResponseMessage response;

	public RegisterTask(UserInfo userInfo) {
		super();
		this.userInfo = userInfo;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.println("data = " + data);
		response = parseMessage(data);
		return response;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		// userInfo must be non-null here, because every form value is read from it.
		params.put("password", userInfo.getPassword());
		params.put("mobilephone", userInfo.getMobilephone());
		Syso.println("mobilephone:" + userInfo.getMobilephone());
		params.put("isdealer", userInfo.getIsdealer() + "");
		Syso.println("isdealer:" + userInfo.getIsdealer());
		// The form field is named nicname, and its value comes from getName.
		params.put("nicname", userInfo.getName());
		params.put("sex", userInfo.getSex());
		params.put("intention", userInfo.getIntention());
		// Integer.MIN_VALUE marks an unset province or city and is sent as an empty string. For
		// example, a provinceid of 110 is sent as "110", but MIN_VALUE is sent as "".
		if (userInfo.getProvinceid() != Integer.MIN_VALUE) {
			params.put("provinceid", userInfo.getProvinceid() + "");
		} else {
			params.put("provinceid", "");
		}
		if (userInfo.getCityid() != Integer.MIN_VALUE) {
			params.put("cityid", userInfo.getCityid() + "");
		} else {
			params.put("cityid", "");
		}
		params.put("company", userInfo.getCompany());
		params.put("email", userInfo.getEmail());
		params.put("address", userInfo.getAddress());
		params.put("idcard", userInfo.getIdcard());
		params.put("idcard_backpic", userInfo.getIdcard_backpic());
		// Field names and getters differ here: idcardpic takes the front picture and logo takes
		// getLogo_pic.
		params.put("idcardpic", userInfo.getIdcard_frontpic());
		params.put("logo", userInfo.getLogo_pic());
		params.put("business_licence", userInfo.getBusiness_licence());
		return params;
	}

	public ResponseMessage parseMessage(String data) {
		ResponseMessage response;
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
		url += "&a=register";
		url += "&token=" + encodedParams;
	}

}
