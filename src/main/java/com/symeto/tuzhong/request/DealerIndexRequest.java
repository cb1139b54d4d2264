/*
 * Loads a dealer's home-page data through the "dealerindex" action. prepare chooses which id goes
 * into the token, and getParams sends the same uid as a form parameter. parseResponse logs the
 * body and parses it into a DealerMainMessage holding car counts, dealer details, a car list and a
 * salesman list. getData returns that object, or null if parsing failed.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.DealerMainMessage;
import com.symeto.tuzhong.entity.DealerMainMessage.DealerMainCar;
import com.symeto.tuzhong.entity.DealerMainMessage.Saleman;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealerIndexRequest extends BaseRequest {

	private String uid;
	private DealerMainMessage result;

	/**
	 * uid is sent in the form and, for users whose isdealer is 3, also inside the token.
	 */
	public DealerIndexRequest(String uid) {

		this.uid = uid;
	}

	@Override
	public ApiResponse parseResponse(String data) {

		Syso.log("data = " + data);
		result = parseDealerMain(data);
		return result;
	}

	@Override
	public Object getParams() {

		AjaxParams params = new AjaxParams();
		params.put("uid", uid);

		return params;
	}

	/**
	 * Reads the "carmanage" counts, the "dealer" fields (its "tel" becomes the phone), then the
	 * "cars" and "saleman" arrays in that order. Any missing key or wrong type aborts the whole
	 * parse and returns null.
	 */
	public DealerMainMessage parseDealerMain(String data) {
		DealerMainMessage entity;

		try {
			entity = new DealerMainMessage();
			JSONObject json = new JSONObject(data);
			entity.setIncars(json.getJSONObject("carmanage").getInt("incars"));
			entity.setOutcars(json.getJSONObject("carmanage")
					.getInt("outcars"));
			entity.setAddress(json.getJSONObject("dealer")
					.getString("address"));
			entity.setLogo(json.getJSONObject("dealer").getString("logo"));
			entity.setPhone(json.getJSONObject("dealer").getString("tel"));
			entity.setCompany(json.getJSONObject("dealer")
					.getString("company"));
			List<DealerMainCar> results = new ArrayList<DealerMainCar>();
			JSONArray carlist = json.getJSONArray("cars");
			for (int i = 0; i < carlist.length(); i++) {
				DealerMainCar result = new DealerMainCar();
				result.setCarname(carlist.getJSONObject(i).getString("carname"));
				result.setMainpic(carlist.getJSONObject(i).getString("mainpic"));
				result.setPrice(carlist.getJSONObject(i)
						.getString("price"));
				result.setRegdate(carlist.getJSONObject(i).getString("regdate"));
				result.setKilometre(carlist.getJSONObject(i).getString(
						"kilometre"));
				result.setCity(carlist.getJSONObject(i).getString("city"));
				// The car id is read with getInt while ischeck stays a string here, unlike
				// AuctionSessionRequest, which converts ischeck to an integer.
				result.setId(carlist.getJSONObject(i).getInt("id"));
				result.setIscheck(carlist.getJSONObject(i).getString("ischeck"));
				results.add(result);

			}
			entity.setCarList(results);
			List<Saleman> manlists = new ArrayList<Saleman>();
			JSONArray manlist = json.getJSONArray("saleman");
			for (int j = 0; j < manlist.length(); j++) {
				Saleman man = new Saleman();
				man.setSalename(manlist.getJSONObject(j)
						.getString("salename"));
				man.setLogo(manlist.getJSONObject(j).getString("logo"));
				man.setMobilephone(manlist.getJSONObject(j).getString(
						"mobilephone"));
				// Salesman ids are kept as strings.
				man.setId(manlist.getJSONObject(j).getString("id"));
				manlists.add(man);
			}
			entity.setManList(manlists);
			return entity;

		} catch (Exception e) {
			Syso.log("exex" + e.getMessage());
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
		String token = "";
		// With no logged-in user the token stays empty. Otherwise isdealer 3 puts the requested
		// uid in the token, and any other value puts the user's own userid there, both joined with
		// AppState.token by "#".
		if (AppState.userInfo != null) {

			if (AppState.userInfo.getIsdealer() == 3) {
				//请求的商家id			
				token = uid + "#" + AppState.token;
			} else {
				token = AppState.userInfo.getUserid() + "#" + AppState.token;
			}
		}
		setEncodedParams(token);
		// The action and the token are added in one append, and each call to prepare extends the
		// url again.
		this.url += "&a=dealerindex&" +"token=" + encodedParams;

	}

}
