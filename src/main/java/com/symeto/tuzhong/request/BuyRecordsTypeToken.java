/*
 * Gives Gson the SMessage type for BuyRecordsRequest.toMessage, and keeps a reference to the
 * request that created it.
 */
package com.symeto.tuzhong.request;

import com.google.gson.reflect.TypeToken;
import com.symeto.tuzhong.entity.SMessage;

/**
 * 用于解析的泛型标识
 * 
 *
 */
class BuyRecordsTypeToken extends
		TypeToken<SMessage> {

	final BuyRecordsRequest request;

	BuyRecordsTypeToken(BuyRecordsRequest outer) {
		super();
		request = outer;
	}
}
