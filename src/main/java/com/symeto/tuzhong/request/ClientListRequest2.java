/*
 * Requests one page of the client list, filtered by salesperson, time range and deal type. The
 * reply is parsed by hand with org.json into a QuantumMessage holding the page size, an allclient
 * value and the name, sex and telephone of each entry. prepare appends every filter to the shared
 * url, and parseResponse logs the raw reply and stores the parsed message so getData can return it
 * later.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.QuantumMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientListRequest2 extends BaseRequest {
	private String page;
	private String saleId;
	private String startTime;
	private String endTime;
	private String dealType;
	private QuantumMessage message;
	

	public ClientListRequest2(String page, String saleId, String startTime, String endTime,String dealType) {
		super();
		this.page = page;
		this.saleId = saleId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.dealType = dealType;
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
	 * A missing key anywhere, including one field of a single list entry, throws inside the try
	 * and discards the whole message as null, so callers get either a full page or nothing.
	 */
	public QuantumMessage parseData(String response) {
		QuantumMessage message=null;
		try {
			message = new QuantumMessage();
			JSONObject json = new JSONObject(response);
			JSONArray messageJsonArray = json.getJSONArray("list");
			List<QuantumMessage.Quantum> listList = new ArrayList<QuantumMessage.Quantum>();

			message.setPagesize(json.getJSONObject("page").getInt("pageSize"));
			message.setAllclient(json.getString("allclient"));
			for (int i = 0; i < messageJsonArray.length(); i++) {
				QuantumMessage.Quantum item = new QuantumMessage.Quantum();
				item.setUsername(messageJsonArray.getJSONObject(i).getString("username"));
				item.setSex(messageJsonArray.getJSONObject(i).getString("sex"));
				item.setTel(messageJsonArray.getJSONObject(i).getString("tel"));
				listList.add(item);
			}
			message.setList(listList);
			Syso.print("message:" + (message == null));
		} catch (Exception e) {
			Syso.print("Quantum:" + e.getMessage());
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
		url += "&a=clientlist";
		// With no logged-in user, the token is built from an empty string rather than failing.
		setEncodedParams(AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "");
		url += "&token=" + encodedParams;
		// Filter values are appended as given, without URL encoding, so a null field becomes the
		// text null in the query.
		url += "&page=" + page;
		url += "&saleid=" + saleId;
		url += "&starttime=" + startTime;
		url += "&endtime=" + endTime;
		url+= "&dealtype=" + dealType;
	}

	@Override
	public Object getPage() {
		return null;
	}

}
