/*
 * Sends the "updateinfo" action to save a user's profile. type chooses the form: 1 sends personal
 * fields with isdealer 1, 2 sends dealer fields with isdealer 2, and any other value sends an
 * empty form. Picture values come from the info fields of piclist entries, chosen by position. The
 * reply is parsed with Gson into a ResponseMessage, which is kept for getData.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.UserInfo;
import com.symeto.tuzhong.util.AppState;

import net.tsz.afinal.http.AjaxParams;

public class UserInfoUpdateRequest extends BaseRequest {
	private UserInfo userInfo;
	private ResponseMessage result;
	/**
	 * 1 for a personal profile and 2 for a dealer profile; no other value adds any fields.
	 */
	private int type;

	public UserInfoUpdateRequest(UserInfo userInfo, int type) {
		this.userInfo = userInfo;
		this.type = type;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		result = parseMessage(data);
		return result;
	}

	@Override
	public Object getParams() {
		System.out.println("mobilephone" + userInfo.getMobilephone());
		AjaxParams params = new AjaxParams();
		if (type == 1) {
			params.put("isdealer", "1");
			params.put("mobilephone", userInfo.getMobilephone());
			params.put("nicname", userInfo.getName());
			params.put("sex", userInfo.getSex());
			params.put("birthday", userInfo.getBirthday());
			params.put("provinceid", userInfo.getProvinceid() + "");
			params.put("cityid", userInfo.getCityid() + "");
			params.put("email", userInfo.getEmail());
			params.put("qq", userInfo.getQq());
			// For type 1 only the first picture is used, as the avatar, when the list has one and
			// it is not null.
			if (userInfo.getPiclist().size() > 0
					&& userInfo.getPiclist().get(0) != null) {
				params.put("logo", userInfo.getPiclist().get(0).info);// 头像
			}
		}
		if (type == 2) {
			params.put("isdealer", "2");
			params.put("mobilephone", userInfo.getMobilephone());
			params.put("nicname", userInfo.getName());
			params.put("provinceid", userInfo.getProvinceid() + "");
			params.put("cityid", userInfo.getCityid() + "");
			params.put("company", userInfo.getCompany());
			params.put("email", userInfo.getEmail());
			params.put("address", userInfo.getAddress());
			params.put("idcard", userInfo.getIdcard());
			// For type 2 the positions are fixed: index 0 is the ID card front, 1 the logo and 2
			// the business licence, and each is sent only when its info is non-null. For example,
			// a list of two entries sends the ID front and the logo but no licence.
			if (userInfo.getPiclist().size() > 0
					&& userInfo.getPiclist().get(0).info != null) {
				System.out.println("info"+userInfo.getPiclist().get(0).info);
				params.put("idcard_frontpic", userInfo.getPiclist().get(0).info);// 身份证正面照				
			}
			if (userInfo.getPiclist().size() > 1
					&& userInfo.getPiclist().get(1).info != null&&!userInfo.getPiclist().get(0).equals("")) {
				params.put("logo", userInfo.getPiclist().get(1).info);// logo			
			}
			if (userInfo.getPiclist().size() > 2
					&& userInfo.getPiclist().get(2).info != null&&!userInfo.getPiclist().get(0).equals("")) {
				params.put("business_licence", userInfo.getPiclist().get(2).info);// 工商执照			

			}

		}

		return params;
	}

	/**
	 * A Gson failure prints the stack trace and returns null.
	 */
	public ResponseMessage parseMessage(String data) {

		ResponseMessage entity = null;

		try {
			entity = new Gson().fromJson(data, ResponseMessage.class);

		} catch (Exception ex) {
			ex.printStackTrace();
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
		// Each call to prepare appends the action and the token again.
		this.url += "&a=updateinfo";
		// The token is the logged-in user's userid#AppState.token, so AppState.userInfo must be non-null
		// here.
		setEncodedParams(AppState.userInfo.getUserid() + "#" + AppState.token);
		this.url += "&token=" + encodedParams;

	}
}
