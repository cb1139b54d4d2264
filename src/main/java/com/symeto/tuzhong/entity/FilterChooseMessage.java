/*
 * Holds one set of filter values: brand and sub-brand ids, a brandtype and keyword string, a
 * single price value, start and end bounds for age and kilometre, and aid, cid and ground. It
 * implements Serializable and is the object that EventFilterChooseMessage carries. Every int field
 * except ground reads 0 until set. The setters do no checks, so nothing keeps a start bound at or
 * below its matching end bound.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.io.Serializable;

public class FilterChooseMessage extends ApiResponse implements Serializable{

	/**
	 * The version id is pinned. Changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -2417336503055367646L;
	private int aid;
	private int brand;
	private String brandtype;
	private int cid;
	private int endage;
	/**
	 * The upper kilometre bound is named endstartkilometre, so its accessors are
	 * getEndstartkilometre and setEndstartkilometre rather than an end-kilometre pair.
	 */
	private int endstartkilometre;
	/**
	 * ground is the only field with an initializer, so a new instance reads 2 here rather than 0
	 * until setGround overwrites it.
	 */
	private int ground=2;
	private String keywords;
	/**
	 * price is a single int, not a start and end pair like the age and kilometre bounds.
	 */
	private int price;
	private int startage;
	private int startkilometre;
	private int subbrand;
	
	public int getAid() {
		return aid;
	}
	public int getBrand() {
		return brand;
	}
	public String getBrandtype() {
		return brandtype;
	}
	public int getCid() {
		return cid;
	}
	public int getEndage() {
		return endage;
	}
	public int getEndstartkilometre() {
		return endstartkilometre;
	}
	public int getGround() {
		return ground;
	}
	public String getKeywords() {
		return keywords;
	}
	public int getPrice() {
		return price;
	}
	public int getStartage() {
		return startage;
	}
	public int getStartkilometre() {
		return startkilometre;
	}
	public int getSubbrand() {
		return subbrand;
	}
	public void setAid(int aid) {
		this.aid = aid;
	}
	public void setBrand(int brand) {
		this.brand = brand;
	}
	public void setBrandtype(String brandtype) {
		this.brandtype = brandtype;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public void setEndage(int endage) {
		this.endage = endage;
	}
	public void setEndstartkilometre(int endstartkilometre) {
		this.endstartkilometre = endstartkilometre;
	}
	public void setGround(int ground) {
		this.ground = ground;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public void setStartage(int startage) {
		this.startage = startage;
	}
	public void setStartkilometre(int startkilometre) {
		this.startkilometre = startkilometre;
	}
	public void setSubbrand(int subbrand) {
		this.subbrand = subbrand;
	}
	
}
