/*
 * Checks for an app update ("updateversion"). There are no constructor arguments or form fields.
 * The reply is read into a VisionData, which parseResponse stores and getData returns.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.VisionData;
import com.symeto.tuzhong.util.Syso;

/**
 * 检测更新
 *
 */
public class VersionCheckRequest extends BaseRequest {
	
	private VisionData visionData;

	/**
	 * Prints the stack trace and returns null when the JSON cannot be parsed.
	 */
	private VisionData toMessage(String jsonStr) {
		VisionData message = null;
		try {
			Gson gson = new Gson();
			
			message = gson.fromJson(jsonStr, VisionData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	@Override
	public ApiResponse parseResponse(String data) {

		Syso.a("data:"+ data);
		
		visionData = toMessage(data);
		
		return visionData;
	}

	
	
	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		return visionData;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		
		url += "&a=updateversion";
		
		// encodeParams is not called, so encodedParams is sent as it already stands.
		url += "&token=" + encodedParams;
	}

}
