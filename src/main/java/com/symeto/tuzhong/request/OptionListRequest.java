/*
 * Fetches the option lists as a ChooseMessage. prepare appends the optionlist action with the
 * inherited token. parseResponse parses the body with Gson and stores the result for getData.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ChooseMessage;

/**
* @描述：获取选项列表
* 
*/
public class OptionListRequest extends BaseRequest {
	private ChooseMessage options;
	
	/**
	 * Declared to return Object, so parseResponse casts the result; a null from a Gson failure
	 * passes through that cast.
	 */
	private Object parseOptions(String data) {
		try {
			com.google.gson.Gson newInstance = new com.google.gson.Gson();
			ChooseMessage chooseMessage = newInstance.fromJson(data, ChooseMessage.class);
			return chooseMessage;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public ApiResponse parseResponse(String data) {
		options = (ChooseMessage) parseOptions(data);
		return options;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		return options;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=optionlist&token=" + encodedParams;
	}

}
