/*
 * Sends the full details of a car together with up to fourteen photo references. getParams maps
 * BasicInformationEntity fields and the picture list onto form parameters, and prepare appends the
 * addcarinfo action and the user token to the url. parseResponse keeps the parsed ResponseMessage
 * for getData. Several parameter names differ from the getters they read: aid and cid carry the
 * province and city ids, regdate the on-brand time, price the fprice value and transfernum the
 * deal count.
 */
package com.symeto.tuzhong.request;

import com.google.gson.Gson;
import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.BasicInformationEntity;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.SubmitCarMessage;
import com.symeto.tuzhong.util.AppState;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 提交车源详细信息
 */
public class AddCarInfoRequest extends BaseRequest {
	private BasicInformationEntity carInfo;

	private List<SubmitCarMessage.PicsInfo> picList;

	private ResponseMessage response;

	/**
	 * picList is read by position. Index 0 fills mainpic, 1 backpic, and so on up to 13
	 * drivinglicpic, so the order of the list decides which photo slot each entry fills.
	 */
	public AddCarInfoRequest(BasicInformationEntity carInfo,
			List<SubmitCarMessage.PicsInfo> picList) {
		super();
		this.carInfo = carInfo;
		this.picList = picList;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = parseJson(data);
		return response;
	}

	@Override
	public Object getParams() {
		AjaxParams params = new AjaxParams();
		System.out.println("pullcarmess");
		// pid is sent only when it is non-null and non-empty. Without it the form carries no pid
		// key at all.
		if (carInfo.getPid() != null && !carInfo.getPid().equals("")) {
			params.put("pid", carInfo.getPid());
		}
		params.put("brandid", carInfo.getBrandid());
		params.put("seriesid", carInfo.getSeriesid());
		params.put("stylesid", carInfo.getStylesid());
		// carname is skipped when null, while most other fields are passed to put without any
		// check.
		if (carInfo.getCarname() != null)
			params.put("carname", carInfo.getCarname());
		params.put("aid", carInfo.getProvinceid());
		params.put("cid", carInfo.getCityid());
		params.put("regdate", carInfo.getOnbrandtime());
		params.put("kilometre", carInfo.getKilometer());
		params.put("price", carInfo.getFprice());
		params.put("color", carInfo.getColor());
		// Concatenating with "" turns the car type into a String, whatever type getCartype
		// returns.
		params.put("model", carInfo.getCartype()+"");
		params.put("gas", carInfo.getGas());
		params.put("bidprice", carInfo.getBidprice());
		params.put("transfernum", carInfo.getDealnum());
		params.put("transmission", carInfo.getTransmission());
		params.put("usetype", carInfo.getUsetype());
		params.put("remarks", carInfo.getP_remarks());
		// A slot is filled only if the list reaches that index and the entry's info is non-null.
		// For example, three entries with a null info at index 1 send mainpic and leftforepic but
		// no backpic. Entries past index 13 are ignored, and a null list sends no pictures.
		if (picList != null) {
			if (picList.size() > 0 && picList.get(0).getInfo() != null)
				params.put("mainpic", picList.get(0).info);
			if (picList.size() > 1 && picList.get(1).getInfo() != null)
				params.put("backpic", picList.get(1).info);
			if (picList.size() > 2 && picList.get(2).getInfo() != null)
				params.put("leftforepic", picList.get(2).info);
			if (picList.size() > 3 && picList.get(3).getInfo() != null)
				params.put("rightforepic", picList.get(3).info);
			if (picList.size() > 4 && picList.get(4).getInfo() != null)
				params.put("leftbackpic", picList.get(4).info);
			if (picList.size() > 5 && picList.get(5).getInfo() != null)
				params.put("rightbackpic", picList.get(5).info);
			if (picList.size() > 6 && picList.get(6).getInfo() != null)
				params.put("sidepic", picList.get(6).info);
			if (picList.size() > 7 && picList.get(7).getInfo() != null)
				params.put("wheelpic", picList.get(7).info);
			if (picList.size() > 8 && picList.get(8).getInfo() != null)
				params.put("foresightpic", picList.get(8).info);
			if (picList.size() > 9 && picList.get(9).getInfo() != null)
				params.put("backsightpic", picList.get(9).info);
			if (picList.size() > 10 && picList.get(10).getInfo() != null)
				params.put("leftpic", picList.get(10).info);
			if (picList.size() > 11 && picList.get(11).getInfo() != null)
				params.put("rightpic", picList.get(11).info);
			if (picList.size() > 12 && picList.get(12).getInfo() != null)
				params.put("driverlicpic", picList.get(12).info);
			if (picList.size() > 13 && picList.get(13).getInfo() != null)
				params.put("drivinglicpic", picList.get(13).info);
		}
		return params;
	}

	/**
	 * If the reply cannot be parsed into a ResponseMessage, the exception is swallowed and null is
	 * returned.
	 */
	public ResponseMessage parseJson(String data) {
		System.out.println("data" + data);
		ResponseMessage login = null;
		try {
			login = new Gson().fromJson(data, ResponseMessage.class);
		} catch (Exception e) {
		}
		return login;
	}

	@Override
	public Object getData() {
		return response;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=addcarinfo";
		// Same "userid#token" value as the other requests, so AppState.userInfo must be set.
		setEncodedParams( AppState.userInfo.getUserid() + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}

}
