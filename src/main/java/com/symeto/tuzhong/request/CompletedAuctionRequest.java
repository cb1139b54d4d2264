/*
 * Fetches the completed auctions ("comauction"). There are no constructor arguments or form
 * fields. The reply is read into a SuccAuctionCarMessage, which parseResponse stores and getData
 * returns.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.SuccAuctionCarMessage;
import com.symeto.tuzhong.util.Syso;

/**
 * 已成交的拍卖请求
 *
 */
public class CompletedAuctionRequest extends BaseRequest {

	private SuccAuctionCarMessage carMessage;

	@Override
	public ApiResponse parseResponse(String data) {
		
		Syso.a("data = "+ data);

		carMessage = toMessage(data);
		
		return carMessage;
	}

	@Override
	public Object getParams() {
		return null;
	}
	
	/**
	 * Returns null when Gson throws, since the exception is caught.
	 */
	public SuccAuctionCarMessage toMessage(String jsonStr){
		SuccAuctionCarMessage message = null;
		try {
			Gson gson = new Gson();
			
			message = gson.fromJson(jsonStr, SuccAuctionCarMessage.class);
		} catch (Exception e) {
		}
		return message;
	}

	@Override
	public Object getData() {
		return carMessage;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=comauction";
		
		// encodeParams is not called here, so whatever encodedParams already holds is sent.
		url += "&token=" + encodedParams;
	}

}
