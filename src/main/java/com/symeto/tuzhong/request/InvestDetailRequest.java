/*
 * Requests one page of detail records filtered by employee, time range and category. The reply is
 * parsed into a PaymentDeatilsMessage holding the page size and, for each entry, the car name, bid
 * price, price, profit and deal time. prepare builds the whole query on url, and parseResponse
 * logs the raw text, parses it and keeps the result for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.PaymentDeatilsMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestDetailRequest extends BaseRequest {
	private String page;
	private String employeeId;
	private String startTime;
	private String endTime;
	private String catId;
	private PaymentDeatilsMessage message;

	public InvestDetailRequest(String page, String employeeId, String startTime, String endTime, String catId) {
		super();
		this.page = page;
		this.employeeId = employeeId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.catId = catId;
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
	 * Each entry must carry all five keys. One missing key throws, and the catch turns the whole
	 * message into null, so callers get either a complete page or nothing.
	 */
	public PaymentDeatilsMessage parseData(String response) {
		PaymentDeatilsMessage message = null;
		try {
			message = new PaymentDeatilsMessage();
			JSONObject json = new JSONObject(response);
			JSONArray messageJsonArray = json.getJSONArray("list");
			List<PaymentDeatilsMessage.PaymentDeatils> listList = new ArrayList<PaymentDeatilsMessage.PaymentDeatils>();
			// pageSize comes from the nested page object, not from the length of the list array.
			message.setPagesize(json.getJSONObject("page").getInt("pageSize"));
			for (int i = 0; i < messageJsonArray.length(); i++) {
				PaymentDeatilsMessage.PaymentDeatils item = new PaymentDeatilsMessage.PaymentDeatils();
				item.setCarname(messageJsonArray.getJSONObject(i).getString("carname"));
				item.setBidprice(messageJsonArray.getJSONObject(i).getString("bidprice"));
				item.setPrice(messageJsonArray.getJSONObject(i).getString("price"));
				item.setProfit(messageJsonArray.getJSONObject(i).getString("profit"));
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
		url += "&a=inexdetail";
		// With no logged-in user, the token is built from empty text instead of throwing.
		setEncodedParams(AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "");
		url += "&token=" + encodedParams;
		url += "&page=" + page;
		url += "&employeeid=" + employeeId;
		url += "&starttime=" + startTime;
		url += "&endtime=" + endTime;
		url += "&catid=" + catId;
	}

	@Override
	public Object getPage() {
		return null;
	}

}
