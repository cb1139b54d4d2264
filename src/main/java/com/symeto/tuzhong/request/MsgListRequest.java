/*
 * Requests one page of messages in a category for the current user. The reply is parsed into a
 * MsgListMessage holding the page size and, for each message, its id, title, content, read flag,
 * add time, b_type and deaname. parseResponse logs the raw reply and stores the result for
 * getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.MsgListMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgListRequest extends BaseRequest {
	private String page;
	private String catId;
	private MsgListMessage message;

	public MsgListRequest(String page, String catId) {
		super();
		this.page = page;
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

	public MsgListMessage parseData(String response) {
		MsgListMessage message=null;
		try {
			message = new MsgListMessage();
			JSONObject json = new JSONObject(response);

			JSONArray messageJsonArray = json.getJSONArray("list");

			List<MsgListMessage.Msg> listList = new ArrayList<MsgListMessage.Msg>();

			// pageSize is read from the top-level page object before the entries are walked.
			message.setPagesize(json.getJSONObject("page").getInt("pageSize"));

			for (int i = 0; i < messageJsonArray.length(); i++) {
				MsgListMessage.Msg item = new MsgListMessage.Msg();
				// id, isread and b_type are read with getInt, so a value that is neither a number
				// nor a numeric string throws, and the whole page becomes null.
				item.setId(messageJsonArray.getJSONObject(i).getInt("id"));
				item.setTitle(messageJsonArray.getJSONObject(i).getString("title"));
				item.setContent(messageJsonArray.getJSONObject(i).getString("content"));
				item.setIsread(messageJsonArray.getJSONObject(i).getInt("isread"));
				item.setAddtime(messageJsonArray.getJSONObject(i).getString("addtime"));
				item.setB_type(messageJsonArray.getJSONObject(i).getInt("b_type"));
				item.setDeaname(messageJsonArray.getJSONObject(i).getString("deaname"));
				listList.add(item);
			}
			message.setList(listList);

		} catch (Exception e) {
			// Failures are logged with the exception message and produce null, as in the other
			// list requests.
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
		url += "&a=message";
		setEncodedParams(AppState.userInfo != null ? AppState.userInfo.getUserid() + "#" + AppState.token : "");
		url += "&token=" + encodedParams;
		url += "&page=" + page;
		url+= "&uid=" + AppState.userInfo.getUserid();
		url += "&catid=" + catId;
	}

	@Override
	public Object getPage() {
		return null;
	}

}
