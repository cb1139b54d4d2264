/*
 * Holds one car entry in which every field, including id, uid, puid, price and status, is a
 * String. Numeric values therefore come through unparsed, and callers must convert them. Alongside
 * the name, city and images, it carries frame and plate numbers. Each field has a plain getter and
 * setter and reads null until set. GetPerMesCarlist holds a list of these entries.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class GetCarMesage extends ApiResponse{

	private String carname;
	private String city;
	private String framenumber;
	/**
	 * id is a String here but an int in DefaultDataMessage and DealerMainCar, so copying an id
	 * between them needs a conversion.
	 */
	private String id;
	private String ischeck;
	private String mainpic;
	/**
	 * p_mainpic is a separate field from mainpic, so setting one leaves the other unchanged.
	 */
	private String p_mainpic;
	private String platenumber;
	private String price;
	private String puid;
	private String status;
	private String uid;
	public String getCarname() {
		return carname;
	}
	public String getCity() {
		return city;
	}
	public String getFramenumber() {
		return framenumber;
	}
	public String getId() {
		return id;
	}
	public String getIscheck() {
		return ischeck;
	}

	public String getMainpic() {
		return mainpic;
	}
	public String getP_mainpic() {
		return p_mainpic;
	}
	public String getPlatenumber() {
		return platenumber;
	}
	public String getPrice() {
		return price;
	}
	public String getPuid() {
		return puid;
	}
	public String getStatus() {
		return status;
	}
	public String getUid() {
		return uid;
	}
	public void setCarname(String carname) {
		this.carname = carname;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setFramenumber(String framenumber) {
		this.framenumber = framenumber;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}

	public void setMainpic(String mainpic) {
		this.mainpic = mainpic;
	}
	public void setP_mainpic(String p_mainpic) {
		this.p_mainpic = p_mainpic;
	}
	public void setPlatenumber(String platenumber) {
		this.platenumber = platenumber;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPuid(String puid) {
		this.puid = puid;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}

	
}
