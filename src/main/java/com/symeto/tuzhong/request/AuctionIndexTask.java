/*
 * Builds the auction-index request. prepare appends the filter's brand type, mileage range, age
 * range and cid to the inherited url as query parameters. parseResponse decodes the reply with
 * Gson into a SessionMessage, which getData returns afterwards. No form body is sent, because
 * getParams returns null.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.SessionMessage;
import com.symeto.tuzhong.util.Syso;

/**
 * 拍卖区
 */
public class AuctionIndexTask extends BaseRequest {
	private FilterChooseMessage filter;
	private SessionMessage message;

	/**
	 * filter must be non-null before prepare runs, because prepare reads six query values from it.
	 */
	public AuctionIndexTask(FilterChooseMessage filter) {
		super();
		this.filter = filter;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.println("data = " + data);
		message = parseMessage(data);
		return message;
	}

	@Override
	public Object getParams() {
		return null;
	}

	/**
	 * Returns null instead of throwing when the text is not valid JSON for SessionMessage.
	 */
	public SessionMessage parseMessage(String data) {
		SessionMessage message;
		try {
			message = new com.google.gson.Gson().fromJson(data, SessionMessage.class);
		} catch (Exception e) {
			message = null;
		}
		return message;
	}

	@Override
	public Object getData() {
		return message;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=auctionindex";
		url += "&brandtype=" + filter.getBrandtype();// * 品牌类型
		url += "&startkilometre=" + filter.getStartkilometre();// * 行驶距离开始
		url += "&endstartkilometre=" + filter.getEndstartkilometre();// * 结束
		url += "&startage=" + filter.getStartage();// * 车龄开始
		url += "&endage=" + filter.getEndage();// * 结束
		url += "&cid=" + filter.getCid();
		// The token uses encodedParams as the base class already holds it, because this task never
		// calls setEncodedParams.
		url += "&token=" + encodedParams;
	}

}
