/*
 * Fetches the sub-brands of one brand. prepare puts the brand id and token in the url.
 * parseResponse tries to read the reply as a JSON list of SubSubBrandMessage, which is kept for
 * getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.SubSubBrandMessage;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取某品牌下的子品牌
 */
public class SubSubBrandTask extends BaseRequest {

	private List<SubSubBrandMessage> brands;
	private int brandId;

	public SubSubBrandTask(int brandId) {
		super();
		this.brandId = brandId;
	}

	private List<SubSubBrandMessage> parseBrands(String data) {
		List<SubSubBrandMessage> brands;
		try {
			// The generic list type comes from SubSubBrandTypeToken, because a plain class literal
			// cannot carry the List element type to Gson.
			Type type = new SubSubBrandTypeToken(this).getType();
			brands = new com.google.gson.Gson().fromJson(data, type);
		} catch (Exception e) {
			// The stack trace is printed and brands becomes null, which leads parseResponse into
			// its fallback.
			e.printStackTrace();
			brands = null;
		}
		return brands;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		brands = parseBrands(data);
		// When the list parses, it stays in brands and the returned ApiResponse is a fresh empty
		// one.
		ApiResponse response = new ApiResponse();
		// 解析列表失败时按通用响应解析
		if (brands == null) {
			response = new com.google.gson.Gson()
					.fromJson(data, ApiResponse.class);
		}
		return response;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		return brands;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=subsubbrand&brand=" + brandId;
		url += "&token=" + encodedParams;
	}

}
