/*
 * Groups a user's id, name and mobile number with a dealer id and a car id as String fields of an
 * ApiResponse subclass, each read and written only through its own getter and setter.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class AppoinLookMessage extends ApiResponse {

	/**
	 * 用户id
	 */
	private String uid;
	
	/**
	 * 用户名
	 */
	private String usrname;
	
	/**
	 * 手机号码
	 */
	private String mobilephone;
	
	/**
	 * 经销商id
	 */
	private String dealerid;
	
	/**
	 * 车源id
	 */
	private String carid;

	/**
	 * No field has an initial value, so each getter returns null until its setter runs. The class
	 * does no checks or conversion.
	 */
	public String getCarid() {
		return carid;
	}

	public String getDealerid() {
		return dealerid;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getUid() {
		return uid;
	}

	public String getUsrname() {
		return usrname;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsrname(String usrname) {
		this.usrname = usrname;
	}

}
