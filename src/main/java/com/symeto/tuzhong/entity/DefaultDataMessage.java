/*
 * Holds a single car record together with owner, company and listing details as a flat set of
 * fields, each behind a getter and setter that do no validation. Numeric identifiers are ints that
 * read 0 when unset. Prices, kilometre and every time or date value are held as Strings and never
 * parsed. The type implements Serializable with a fixed serialVersionUID and extends ApiResponse.
 * GetShopCustomerDetailEntity uses it as its carinfo field.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.io.Serializable;

public class DefaultDataMessage extends ApiResponse implements Serializable{

	/**
	 * The version id is pinned, so serialized data stays readable across builds as long as the
	 * fields stay compatible. Changing the number makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3957399471470237738L;
	private String address;
	private int aid;
	private String belong;
	private int belongid;
	private String carname;
	private int carno;
	private int cartype;
	private String city;
	private String color;
	private String comment;
	private String company;
	/**
	 * deal_time and deal_type keep their underscores, so their accessors are getDeal_time,
	 * setDeal_time, getDeal_type and setDeal_type. Renaming a field also renames the property its
	 * accessors expose.
	 */
	private String deal_time;
	private String deal_type;
	private String examreport;
	private int id;
	/**
	 * ischeck is an int here, unlike the String ischeck in DealerMainCar and GetCarMesage.
	 */
	private int ischeck;
	private String kilometre;
	private String listtime;
	private String mainpic;
	private String mobilephone;
	private String ontime;
	/**
	 * p_id and pid are separate fields with separate accessors, so setting one leaves the other at
	 * its old value.
	 */
	private int p_id;
	private String p_ontime;
	private int pid;
	private String price;
	private String regdate;
	private String status;
	private String strikeprice;
	private int uid;
	public String getAddress() {
		return address;
	}
	public int getAid() {
		return aid;
	}
	public String getBelong() {
		return belong;
	}
	public int getBelongid() {
		return belongid;
	}
	public String getCarname() {
		return carname;
	}
	public int getCarno() {
		return carno;
	}
	public int getCartype() {
		return cartype;
	}
	public String getCity() {
		return city;
	}
	public String getColor() {
		return color;
	}
	public String getComment() {
		return comment;
	}
	public String getCompany() {
		return company;
	}
	public String getDeal_time() {
		return deal_time;
	}
	public String getDeal_type() {
		return deal_type;
	}
	public String getExamreport() {
		return examreport;
	}
	public int getId() {
		return id;
	}
	public int getIscheck() {
		return ischeck;
	}
	public String getKilometre() {
		return kilometre;
	}
	public String getListtime() {
		return listtime;
	}
	public String getMainpic() {
		return mainpic;
	}
	public String getMobilephone() {
		return mobilephone;
	}
	public String getOntime() {
		return ontime;
	}
	public int getP_id() {
		return p_id;
	}
	public String getP_ontime() {
		return p_ontime;
	}
	public int getPid() {
		return pid;
	}
	public String getPrice() {
		return price;
	}
	public String getRegdate() {
		return regdate;
	}
	public String getStatus() {
		return status;
	}
	public String getStrikeprice() {
		return strikeprice;
	}
	public int getUid() {
		return uid;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAid(int aid) {
		this.aid = aid;
	}
	public void setBelong(String belong) {
		this.belong = belong;
	}
	public void setBelongid(int belongid) {
		this.belongid = belongid;
	}
	public void setCarname(String carname) {
		this.carname = carname;
	}
	public void setCarno(int carno) {
		this.carno = carno;
	}
	public void setCartype(int cartype) {
		this.cartype = cartype;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setDeal_time(String deal_time) {
		this.deal_time = deal_time;
	}
	public void setDeal_type(String deal_type) {
		this.deal_type = deal_type;
	}
	public void setExamreport(String examreport) {
		this.examreport = examreport;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIscheck(int ischeck) {
		this.ischeck = ischeck;
	}
	public void setKilometre(String kilometre) {
		this.kilometre = kilometre;
	}
	public void setListtime(String listtime) {
		this.listtime = listtime;
	}
	public void setMainpic(String mainpic) {
		this.mainpic = mainpic;
	}
	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}
	public void setOntime(String ontime) {
		this.ontime = ontime;
	}
	public void setP_id(int p_id) {
		this.p_id = p_id;
	}
	public void setP_ontime(String p_ontime) {
		this.p_ontime = p_ontime;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStrikeprice(String strikeprice) {
		this.strikeprice = strikeprice;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	/**
	 * Lists most fields but omits belongid, deal_time, p_id, pid and strikeprice, so those never
	 * show up in this text.
	 */
	@Override
	public String toString() {
		return "DefaultDataMessage [id=" + id + ", carno=" + carno + ", aid="
				+ aid + ", status=" + status + ", ontime=" + ontime
				+ ", carname=" + carname + ", price=" + price + ", kilometre="
				+ kilometre + ", color=" + color + ", mainpic=" + mainpic
				+ ", ischeck=" + ischeck + ", city=" + city + ", uid=" + uid
				+ ", cartype=" + cartype + ", regdate=" + regdate
				+ ", p_ontime=" + p_ontime + ", belong=" + belong
				+ ", deal_type=" + deal_type + ", company=" + company
				+ ", mobilephone=" + mobilephone + ", address=" + address
				+ ", comment=" + comment + ", listtime=" + listtime
				+ ", examreport=" + examreport + "]";
	}
	
	
}
