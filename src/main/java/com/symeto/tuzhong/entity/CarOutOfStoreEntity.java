/*
 * Holds one out-of-store record as seven String fields, with plain getters and setters and no
 * toString of its own.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class CarOutOfStoreEntity extends ApiResponse {
	
	private String uid;
	/**
	 * The only field named with a capital letter; getPrice and setPrice still map to it.
	 */
	private String Price;
	private String info;
	private String carid;
	private String bargainid;
	private String front_money;
	private String deal_time;
	public String getBargainid() {
		return bargainid;
	}
	public String getCarid() {
		return carid;
	}
	public String getDeal_time() {
		return deal_time;
	}
	public String getFront_money() {
		return front_money;
	}
	public String getInfo() {
		return info;
	}
	public String getPrice() {
		return Price;
	}
	public String getUid() {
		return uid;
	}
	public void setBargainid(String bargainid) {
		this.bargainid = bargainid;
	}
	public void setCarid(String carid) {
		this.carid = carid;
	}
	public void setDeal_time(String deal_time) {
		this.deal_time = deal_time;
	}
	public void setFront_money(String front_money) {
		this.front_money = front_money;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	/**
	 * No this is needed because the parameter price differs from the field Price by case, so they
	 * are distinct names.
	 */
	public void setPrice(String price) {
		Price = price;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	
}
