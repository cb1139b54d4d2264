/*
 * Fetches one page of the client list, filtered by online status and deal type and optionally by
 * salesperson. All filters go into the URL in prepare, so getParams returns null. The reply is
 * parsed with Gson into GetAllUserEntity. getData posts the online and offline counts on the
 * default EventBus and returns the client list.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CustomerEntity;
import com.symeto.tuzhong.entity.EventFirstNum;
import com.symeto.tuzhong.entity.GetAllUserEntity;
import com.symeto.tuzhong.util.AppState;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 客户列表
 */
public class ClientListRequest extends BaseRequest {
	private String onlineStatus;
	private String dealType;
	private String saleId;
    /**
     * The page number is appended to the URL. The only constructor always overwrites the default
     * of 1.
     */
    private int page = 1;
	private GetAllUserEntity response;

	public ClientListRequest(String onlineStatus, String dealType,
			String saleId, int page) {
		this.onlineStatus = onlineStatus;
		this.dealType = dealType;
		this.saleId = saleId;
		this.page = page;
	}

	private GetAllUserEntity parseJson(String data) {
		GetAllUserEntity entity = null;
		try {
			entity = new Gson().fromJson(data, GetAllUserEntity.class);
		} catch (Exception e) {
		}
		return entity;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = parseJson(data);
		return response;
	}

	@Override
	public Object getParams() {
		return null;
	}

	/**
	 * Each call with a stored response posts a new EventFirstNum, so calling getData twice
	 * publishes the counts twice. Returns null when there is no response or no list.
	 */
	@Override
	public Object getData() {

		List<CustomerEntity> list = null;
		if (response != null) {

			// publish the online / offline client counts
			EventFirstNum onlinenum = new EventFirstNum();
			onlinenum.setOnlinenum(response.getOnlineclient());
			onlinenum.setNolinenum(response.getLineclient());
            EventBus.getDefault().post(onlinenum);

			if (response.getList() != null) {
				return response.getList();
			}
		}

		return list;
	}

	@Override
	public Object getPage() {
		// Reads the stored response, so it must follow a parseResponse that produced one.
		return response.getPage();
	}

	@Override
	public void prepare() {
		url += "&a=clientlist&online=" + onlineStatus + "&dealtype="
				+ dealType + "&page=" + page;
		// saleid is added only when saleId is non-null and non-empty.
		if (saleId != null && !saleId.equals(""))
			url += "&saleid=" + saleId;
        setEncodedParams(AppState.userInfo.getUserid() + "#"
                + AppState.token);
        url += "&token=" + encodedParams;
	}
}
