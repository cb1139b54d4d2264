/*
 * Loads one page of the auction list, narrowed by a FilterChooseMessage. The filter and the page
 * index given to the constructor are written by prepare as query parameters on the inherited url:
 * brand type, kilometre range, age range, cid, uid, indexid and token. The reply becomes an
 * AuctionCarMessage, which parseResponse and getData both return. getPage stays null even though a
 * page is requested.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.AuctionCarMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

/**
 * 拍卖列表
 *
 */
public class AuctionListRequest extends BaseRequest {

	private AuctionCarMessage auctionCars;

	/**
	 * Read in full by prepare, so it must be non-null by then.
	 */
	private FilterChooseMessage filter;

	/**
	 * Taken from the constructor's page argument and sent as indexid.
	 */
	private int index;

	public AuctionListRequest(FilterChooseMessage filter, int page) {
		this.filter = filter;
		this.index = page;
	}

	@Override
	public ApiResponse parseResponse(String data) {

		Syso.a("data = " + data);

		auctionCars = toMessage(data);

		return auctionCars;
	}

	@Override
	public Object getParams() {
		// All filter values go in the url, so there are no form fields.
		return null;
	}

	/**
	 * Yields null on malformed JSON, because the exception is caught and ignored.
	 */
	public AuctionCarMessage toMessage(String jsonStr) {
		AuctionCarMessage message = null;
		try {
			Gson gson = new Gson();

			message = gson.fromJson(jsonStr, AuctionCarMessage.class);
		} catch (Exception e) {
		}
		return message;
	}

	@Override
	public Object getData() {
		return auctionCars;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {

		url += "&a=auctionlist";

		// Each getter result is concatenated as returned, in the order the server's query string
		// receives it.
		url += "&brandtype=" + filter.getBrandtype();

		url += "&startkilometre=" + filter.getStartkilometre();

		url += "&endstartkilometre=" + filter.getEndstartkilometre();

		url += "&startage=" + filter.getStartage();

		url += "&endage=" + filter.getEndage();

		url += "&cid=" + filter.getCid();
		
		// An empty uid is sent when no user is logged in.
		url += "&uid=" + (AppState.userInfo == null ? "" : AppState.userInfo.getUserid());
		
		// For example, page 2 appends &indexid=2.
		url += "&indexid=" + index;

	
		// Encodes userid#token, for example 42#abc, or the empty string when no user is logged in.
		encodeParams(AppState.userInfo == null ? "" : AppState.userInfo.getUserid() + "#" + AppState.token);

		url += "&token=" + encodedParams;
	}

}
