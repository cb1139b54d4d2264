/*
 * Loads the sub-brands of the brand id given to the constructor, which prepare sends as brand. The
 * body is parsed through SubBrandListTypeToken as a JSON array of FilterSubBrandMessage for
 * getData. When that fails, parseResponse reads the body as a plain ApiResponse instead.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.FilterSubBrandMessage;

import java.lang.reflect.Type;
import java.util.List;

public class SubBrandListRequest extends BaseRequest {
	private int brandId;
	private List<FilterSubBrandMessage> subBrands;
	
	public SubBrandListRequest(int brandId) {
		this.brandId = brandId;
	}

	/**
	 * Yields null when Gson throws, for example on an object body where an array is expected.
	 */
	private List<FilterSubBrandMessage> parseSubBrands(String data) {
		List<FilterSubBrandMessage> subBrands = null;
		try {
			Type t = new SubBrandListTypeToken().getType();
			subBrands = new com.google.gson.Gson().fromJson(data, t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subBrands;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		subBrands = parseSubBrands(data);
		ApiResponse response = new ApiResponse();
		// This second parse runs outside any try, so a body Gson cannot read as an ApiResponse
		// throws out of parseResponse. A parsed list keeps the empty ApiResponse as the result.
		if (subBrands == null) {
			response = new com.google.gson.Gson().fromJson(data, ApiResponse.class);
		}
		return response;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		return subBrands;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=subbrand&brand=" + brandId;
		url += "&token=" + encodedParams;
	}

}
