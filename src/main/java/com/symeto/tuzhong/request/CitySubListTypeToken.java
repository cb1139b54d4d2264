/*
 * A Gson TypeToken subclass that carries the List<CitySubMessage> type, so CityListRequest can
 * decode sub-city arrays into a typed list.
 */
package com.symeto.tuzhong.request;

import com.google.gson.reflect.TypeToken;
import com.symeto.tuzhong.entity.CitySubMessage;

import java.util.List;

class CitySubListTypeToken extends TypeToken<List<CitySubMessage>> {
	final CityListRequest owner;

	CitySubListTypeToken(CityListRequest owner) {
		super();
		this.owner = owner;
	}
}
