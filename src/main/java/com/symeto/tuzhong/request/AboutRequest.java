/*
 * Fetches the about-page record. prepare appends the about action and token to the inherited url.
 * parseResponse reads the body's nested about object into an AboutMessage, keeps it for getData
 * and returns it. No parameters or page are supplied.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.AboutMessage;
import com.symeto.tuzhong.util.Syso;

import org.json.JSONObject;

public class AboutRequest extends BaseRequest {
	private AboutMessage aboutMessage;

	@Override
	public ApiResponse parseResponse(String data) {
		Syso.print("data:" + data);
		aboutMessage = parseAbout(data);
		return aboutMessage;
	}

	@Override
	public Object getParams() {
		return null;
	}
	
	/**
	 * All five string keys must be present in the about object. A missing key or a malformed body
	 * throws inside the try, and the method then returns null instead of a partly filled message.
	 */
	public AboutMessage parseAbout(String data){
		AboutMessage a = null;
		try {
			a = new AboutMessage();
			JSONObject jo = new JSONObject(data);
			JSONObject ao = jo.getJSONObject("about");
			a.setAbout(ao.getString("about"));
			a.setTel(ao.getString("tel"));
			a.setSharecontent(ao.getString("sharecontent"));
			a.setSharelink(ao.getString("sharelink"));
			a.setSharepicture(ao.getString("sharepicture"));
		} catch (Exception e) {
			return null;
		}
		return a;
	}

	@Override
	public Object getData() {
		return aboutMessage;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=about";
		url += "&token=" + encodedParams;
	}
}
