/*
 * Represents one bid record as an ApiResponse subclass. It holds the bid timestamp, amount and
 * status, the bid time, the owning business and company, car name, city, mileage in ten-thousands
 * of kilometres, a pid and a registration date. All eleven fields are Strings with no initial
 * value, read and written through plain accessors.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class BidRecordEntity extends ApiResponse {

	/**
	 * 竞拍时间戳
	 */
	private String auctime;
	
	/**
	 * 出价金额
	 */
	private String auprice;

	/**
	 * 竞拍状态
	 */
	private String austatus;

	/**
	 * 竞拍时间
	 */
	private String bidtime;

	/**
	 * 归属企业
	 */
	private String business;

	/**
	 * 车名
	 */
	private String carname;

	/**
	 * 城市
	 */
	private String city;

	/**
	 * 公司名
	 */
	private String comany;

	/**
	 * 公里数(万公里)
	 */
	private String kilometre;

	/**
	 * pid has no doc comment. Like the other fields, it stays null until setPid runs.
	 */
	private String pid;

	/**
	 * 注册时间
	 */
	private String regdate;

	/**
	 * auctime and bidtime are separate text fields, a timestamp and a time according to their
	 * comments. Neither is converted here or checked against the other.
	 */
	public String getAuctime() {
		return auctime;
	}

	public String getAuprice() {
		return auprice;
	}

	public String getAustatus() {
		return austatus;
	}

	public String getBidtime() {
		return bidtime;
	}

	public String getBusiness() {
		return business;
	}

	public String getCarname() {
		return carname;
	}

	public String getCity() {
		return city;
	}

	public String getComany() {
		return comany;
	}

	public String getKilometre() {
		return kilometre;
	}

	public String getPid() {
		return pid;
	}

	public String getRegdate() {
		return regdate;
	}

	public void setAuctime(String auctime) {
		this.auctime = auctime;
	}

	public void setAuprice(String auprice) {
		this.auprice = auprice;
	}

	public void setAustatus(String austatus) {
		this.austatus = austatus;
	}

	public void setBidtime(String bidtime) {
		this.bidtime = bidtime;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setComany(String comany) {
		this.comany = comany;
	}

	public void setKilometre(String kilometre) {
		this.kilometre = kilometre;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

}
