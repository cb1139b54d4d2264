/*
 * Requests one page of money records for a given status. The reply is parsed into a
 * MoneyDeatilsMessage holding a total, the page size, and the add time, order number and price of
 * each entry. parseResponse logs the raw reply and keeps the parsed message for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.MoneyDeatilsMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoneyDetailsRequest extends BaseRequest {
	private String page;
	private String status;
	private MoneyDeatilsMessage message;

	public MoneyDetailsRequest(String page, String status) {
		super();
		this.page = page;
		this.status = status;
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

	public MoneyDeatilsMessage parseData(String response) {
		MoneyDeatilsMessage message=null;
		try {
			message = new MoneyDeatilsMessage();
			JSONObject json = new JSONObject(response);

			// This reply nests the entries and their paging one level deeper than the sibling list
			// requests. list.list holds the entries and list.page holds pageSize, while sum sits
			// at the top level.
			JSONArray messageJsonArray = json.getJSONObject("list").getJSONArray("list");

			List<MoneyDeatilsMessage.MoneyDeatils> listList = new ArrayList<MoneyDeatilsMessage.MoneyDeatils>();

			message.setCount(json.getString("sum"));
			message.setPagesize(json.getJSONObject("list").getJSONObject("page").getInt("pageSize"));

			for (int i = 0; i < messageJsonArray.length(); i++) {
				MoneyDeatilsMessage.MoneyDeatils item = new MoneyDeatilsMessage.MoneyDeatils();
				item.setAddtime(messageJsonArray.getJSONObject(i).getString("addtime"));
				item.setOrderno(messageJsonArray.getJSONObject(i).getString("orderno"));
				item.setPrice(messageJsonArray.getJSONObject(i).getString("price"));
				listList.add(item);
			}
			message.setList(listList);

		} catch (Exception e) {
			// On any failure the error text is logged and null is returned, so a missing sum also
			// discards an otherwise valid list.
			Syso.print(e.getMessage());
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
		url += "&a=mybail";
		setEncodedParams(AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "");
		url += "&token=" + encodedParams;
		url += "&page=" + page;
		url += "&status=" + status;
	}

	@Override
	public Object getPage() {
		return null;
	}

}
