/*
 * Collects a user's id, name and mobile number, a car's name and plate number, and province, city,
 * brand, series and style ids as String fields of an ApiResponse subclass. Each field has one
 * getter and setter, and a toString joins all of them into one line.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class AppoinSellMessage extends ApiResponse {

	/**
	 * As in AppoinRzMessage, the five id fields default to "-2147483648". uid, username,
	 * mobilephone, carname and platenumber have no initial value and stay null until set.
	 */
	public String getBrandid() {
		return brandid;
	}

	public String getCarname() {
		return carname;
	}

	public String getCityid() {
		return cityid;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getPlatenumber() {
		return platenumber;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public String getSeriesid() {
		return seriesid;
	}

	public String getStylesid() {
		return stylesid;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public void setPlatenumber(String platenumber) {
		this.platenumber = platenumber;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	public void setSeriesid(String seriesid) {
		this.seriesid = seriesid;
	}

	public void setStylesid(String stylesid) {
		this.stylesid = stylesid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	/**
	 * 车名
	 */
	private String carname;
	
	/**
	 * 车牌号 
	 */
	private String platenumber;
	
	/**
	 * 品牌id
	 */
	private String brandid = "-2147483648";
	
	/**
	 * 车系id
	 */
	private String seriesid = "-2147483648";
	
	/**
	 * 车型id
	 */
	private String stylesid = "-2147483648";

	/**
	 * 用户id
	 */
	private String uid;
	
	/**
	 * 用户名
	 */
	private String username;
	
	/**
	 * 手机号码
	 */
	private String mobilephone;
	
	/**
	 *  省份id
	 */
	private String provinceid = "-2147483648";
	
	/**
	 *  城市id
	 */
	private String cityid = "-2147483648";

	@Override
	public String toString() {
		// Joins all ten fields into one bracketed line. A field that is still null prints as the
		// word null through string concatenation, and an id never set prints its default text.
		return "AppoinLookMessage [uid=" + uid + ", username=" + username
				+ ", mobilephone=" + mobilephone + ", provinceid="
				+ provinceid + ", cityid=" + cityid + ", brandid=" + brandid
				+ ", seriesid=" + seriesid + ", stylesid=" + stylesid
				+ ", carname=" + carname + ", platenumber=" + platenumber + "]";
	}


}
