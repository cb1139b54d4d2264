/*
 * Groups a user name, mobile number, car name and the province, city, brand, series and style ids
 * as String fields of an ApiResponse subclass, set and read through plain accessors. The accessors
 * come before the field declarations, which Java allows because declaration order does not affect
 * member access.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class AppoinRzMessage extends ApiResponse {
	/**
	 * The five id fields start as the string "-2147483648", not null, so the getter for an id
	 * never set returns that text. username, mobilephone and carname have no initial value and
	 * return null until set.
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
	public String getProvinceid() {
		return provinceid;
	}
	public String getSeriesid() {
		return seriesid;
	}
	public String getStylesid() {
		return stylesid;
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
	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}
	public void setSeriesid(String seriesid) {
		this.seriesid = seriesid;
	}
	public void setStylesid(String stylesid) {
		this.stylesid = stylesid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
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
	 * 车名字
	 */
	private String carname;

}
