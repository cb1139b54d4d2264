/*
 * Requests one page of car deal records in one of two categories within a time range. The reply is
 * parsed into an OutCarDeatilsMessage holding the page size and each car's name, price and deal
 * time. The isOut flag picks the category sent in the url, and parseResponse logs the raw reply,
 * parses it and keeps the result for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.OutCarDeatilsMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnBoundRequest extends BaseRequest {
	private String page;
	private boolean isOut;
	private String startTime;
	private String endTime;
	private OutCarDeatilsMessage message;

	public OnBoundRequest(String page, boolean isOut, String startTime, String endTime) {
		super();
		this.page = page;
		this.isOut = isOut;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.print("data = " + data);
		message = parseData(data);
		return message;
	}

	@Override
	public Object getParams() {
		return null;
	}

	/**
	 * A missing page object, or a missing key in any entry, throws and is logged, and the whole
	 * message becomes null.
	 */
	public OutCarDeatilsMessage parseData(String response) {
		OutCarDeatilsMessage message=null;
		try {
			message = new OutCarDeatilsMessage();
			JSONObject json = new JSONObject(response);
			JSONArray messageJsonArray = json.getJSONArray("list");
			List<OutCarDeatilsMessage.OutCar> listList = new ArrayList<OutCarDeatilsMessage.OutCar>();

			message.setPagesize(json.getJSONObject("page").getInt("pageSize"));

			for (int i = 0; i < messageJsonArray.length(); i++) {
				OutCarDeatilsMessage.OutCar item = new OutCarDeatilsMessage.OutCar();
				item.setCarname(messageJsonArray.getJSONObject(i).getString("carname"));
				item.setPrice(messageJsonArray.getJSONObject(i).getString("price"));
				item.setDealtime(messageJsonArray.getJSONObject(i).getString("dealtime"));
				listList.add(item);
			}
			message.setList(listList);
			Syso.print("message:" + (message == null));
		} catch (Exception e) {
			Syso.print("ex:" + e.getMessage());
			message = null;
		}
		return message;
	}

	@Override
	public Object getData() {
		return message;
	}

	@Override
	public void prepare() {
		url += "&a=onbound";
		// With no logged-in user, the token is built from empty text instead of throwing.
		setEncodedParams(AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "");
		url += "&token=" + encodedParams;
		url += "&page=" + page;
		// isOut true sends catid=2 and false sends catid=1. For example, new OnBoundRequest("1",
		// true, s, e) appends &page=1&catid=2 before the time range.
		if (isOut) {
			url += "&catid=2";
		} else {
			url += "&catid=1";
		}
		url += "&starttime=" + startTime;
		url += "&endtime=" + endTime;
	}

	@Override
	public Object getPage() {
		return null;
	}

}
