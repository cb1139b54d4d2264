/*
 * Loads the brand list. The body is read with Gson as a JSON array of SearchCarMessage through
 * BrandListTypeToken, and getData returns that list. When the array parse fails, parseResponse
 * reads the same body as a plain ApiResponse instead.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.SearchCarMessage;

import java.lang.reflect.Type;
import java.util.List;

public class BrandListRequest extends BaseRequest {
	private List<SearchCarMessage> brands;

	/**
	 * Returns null when Gson throws, for example on an object body where an array is expected.
	 */
	private List<SearchCarMessage> parseBrands(String data) {
		List<SearchCarMessage> cars = null;
		try {
			Type t = new BrandListTypeToken().getType();
			cars = new com.google.gson.Gson().fromJson(data, t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cars;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		brands = parseBrands(data);
		ApiResponse response = new ApiResponse();
		// A parsed list leaves the empty ApiResponse as the result. Otherwise the body is read as
		// an ApiResponse, and if that also throws, the empty one is kept.
		if (brands == null) {
			try {
				response = new com.google.gson.Gson().fromJson(data, ApiResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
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
		url += "&a=brand";
		url += "&token=" + encodedParams;
	}

}
