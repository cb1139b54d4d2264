/*
 * Builds and parses the request for the "deacocars" action, whose reply lists sessions that each
 * hold a list of auction cars. prepare appends the action and an encoded token to the url it
 * inherits. parseResponse logs the raw body, parses it with org.json into a SessionMessage and
 * stores it in result, and getData returns that same object. A missing key or a non-numeric id
 * makes the whole parse return null.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.AuctionCarMessage.AuctionCar;
import com.symeto.tuzhong.entity.SessionMessage;
import com.symeto.tuzhong.entity.SessionMessage.Session;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuctionSessionRequest extends BaseRequest {
	/**
	 * Set by parseResponse and returned by getData; it is null before any response arrives and
	 * after a failed parse.
	 */
	private SessionMessage result;

	@Override
	public ApiResponse parseResponse(String data) {

		Syso.log("data = " + data);
		result = parseSessions(data);
		return result;
	}

	@Override
	public Object getParams() {

		return null;
	}

	/**
	 * Reads the "deacars" array; for each session it takes titlecount, endtime and id, then turns
	 * its "aucars" array into AuctionCar objects. The numeric fields (id, pid, catid, ischeck)
	 * arrive as strings and go through Integer.valueOf, so "12" becomes 12 while "" throws.
	 */
	public SessionMessage parseSessions(String data) {

		SessionMessage entity;
		try {
			entity = new SessionMessage();
			List<Session> sessions = new ArrayList<Session>();
			JSONObject json = new JSONObject(data);
			JSONArray sessionslist = json.getJSONArray("deacars");
			for (int i = 0; i < sessionslist.length(); i++) {
				Session result = new Session();

				result.setTitle(sessionslist.getJSONObject(i).getString(
						"titlecount"));
				result.setEndtime(sessionslist.getJSONObject(i).getString(
						"endtime"));
				result.setId(Integer.valueOf(sessionslist.getJSONObject(i)
						.getString("id")));
				JSONArray carlist = sessionslist.getJSONObject(i).getJSONArray(
						"aucars");
				List<AuctionCar> prodlist = new ArrayList<AuctionCar>();
				for (int j = 0; j < carlist.length(); j++) {
					AuctionCar car = new AuctionCar();

					car.setId(Integer.valueOf(carlist.getJSONObject(j)
							.getString("pid")));
					car.setCarname(carlist.getJSONObject(j)
							.getString("carname"));
					car.setCity(carlist.getJSONObject(j).getString("city"));
					car.setRegdate(carlist.getJSONObject(j).getString("regdate"));
					// The reply's "bidprice" is stored as the car's myprice.
					car.setMyprice(carlist.getJSONObject(j)
							.getString("bidprice"));
					car.setMaxprice(carlist.getJSONObject(j)
							.getString("maxprice"));
					car.setMinprice(carlist.getJSONObject(j)
							.getString("minprice"));
					car.setKilometre(carlist.getJSONObject(j).getString(
							"kilometre"));
					car.setCatid(Integer.valueOf(carlist.getJSONObject(j)
							.getString("catid")));
					car.setMainpic(carlist.getJSONObject(j).getString("mainpic"));
					car.setIscheck(Integer.valueOf(carlist.getJSONObject(j)
							.getString("ischeck")));
					prodlist.add(car);
				}
				result.setList(prodlist);
				sessions.add(result);

			}
			entity.setList(sessions);
			return entity;

		} catch (Exception ex) {
			// Any exception, such as a missing key or a bad number, discards the whole result
			// rather than skipping one entry.
			Syso.log("DealerCollModel_ex:" + ex.getMessage());
			return null;
		}
	}

	@Override
	public Object getData() {

		return result;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		// Appends to the url already held, so each call to prepare extends it again.
		this.url += "&a=deacocars";
		String token = "";
		// The token is userid#AppState.token, or empty when no user is logged in.
		if (AppState.userInfo != null)
			token = AppState.userInfo.getUserid() + "#" + AppState.token;
		setEncodedParams(token);
		this.url += "&token=" + encodedParams;
	}

}
