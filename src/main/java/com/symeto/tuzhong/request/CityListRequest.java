/*
 * Fetches the "city" action and parses it into CityMessage entries, each with a name, an id and a
 * list of sub-cities. The parsed list is reached through getData. parseResponse returns an empty
 * ApiResponse when parsing succeeds and decodes the body as a plain ApiResponse only when it
 * fails.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CityMessage;
import com.symeto.tuzhong.entity.CitySubMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListRequest extends BaseRequest {
	private List<CityMessage> cities;

	/**
	 * The "city" value of each entry in "list" is read as a string and parsed again by Gson into
	 * sub-city objects. A single bad entry makes the whole method print the stack trace and return
	 * null.
	 */
	private List<CityMessage> parseCities(String data) {
		try {
			List<CityMessage> resultList = null;
			JSONObject entity = new JSONObject(data);

			JSONArray city = entity.getJSONArray("list");

			resultList = new ArrayList<CityMessage>();
			for (int i = 0; i < city.length(); i++) {
				JSONObject cv = city.getJSONObject(i);

				String str = cv.getString("city");
				// The TypeToken subclass captures List<CitySubMessage>, so Gson can build a typed
				// list despite type erasure.
				Type listType = new com.symeto.tuzhong.request.CitySubListTypeToken(this).getType();
				List<CitySubMessage> city_info = new Gson().fromJson(str, listType);

				CityMessage result = new CityMessage();
				result.setName(cv.getString("name"));
				result.setId(cv.getInt("id"));
				result.setCity(city_info);

				resultList.add(result);
			}
			return resultList;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	public ApiResponse parseResponse(String data) {
		cities = parseCities(data);
		ApiResponse response = new ApiResponse();
		// A null list means parseCities failed, so the same body is read again as an ApiResponse.
		if (cities == null) {
			response = new Gson().fromJson(data, ApiResponse.class);

		}
		return response;
	}

	@Override
	public Object getParams() {

		return null;
	}

	@Override
	public Object getData() {
		return cities;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		this.url += "&a=city";
		this.url += "&token=" + encodedParams;

	}
}
