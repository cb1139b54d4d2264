/*
 * Holds the details of one car for the out-of-stock view, as a response object built on
 * ApiResponse. Most values are kept as text, including prices, mileage and dates, so nothing here
 * parses or checks them. Only the id and the collect and order flags are ints, and they read 0
 * until set. The accessors read and write the fields directly with no checks, and toString prints
 * every field, expanding the picture array element by element.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.Arrays;

public class CarDeatilsForOutStockMessage extends ApiResponse {
	/**
	 * Primitive int, so an id that was never set reads as 0 rather than null.
	 */
	private int id; // 虚拟id
	private String carname;// 车名称
	private String price;// 车官方报价
	private String kilometre;// 公里数
	private String regdate;// 年限
	private String city;// 城市
	/**
	 * The setter keeps the caller's array and the getter hands back that same reference, so a
	 * change made to the array by either side is seen by the other.
	 */
	private String[] p_pics;// 车图片
	private String ischeck;// 审车信息
	private String address;// 存放地址
	private String mobilephone;// 客服电话
	private String company;// 公司
	/**
	 * Both this and isorder are ints that default to 0; the class gives no meaning to other values
	 * and does not limit them.
	 */
	private int iscollect;// 是否收藏
	private int isorder;// 是否预定
	private String dealerid; // 经销商id
	private String carurl; //车网址
	/**
	 * Kept apart from price and sellprice; all three are plain text, so comparing them needs
	 * parsing by the caller.
	 */
	private String p_bidprice;//成交价
	private String sellprice;//经纪人最低价
	private String sellname;//经纪人名称
	private String selltime;// 买卖时间
	
	
	public String getAddress() {
		return address;
	}
	public String getCarname() {
		return carname;
	}
	public String getCarurl() {
		return carurl;
	}
	public String getCity() {
		return city;
	}
	public String getCompany() {
		return company;
	}
	public String getDealerid() {
		return dealerid;
	}
	public int getId() {
		return id;
	}
	public String getIscheck() {
		return ischeck;
	}
	
	public int getIscollect() {
		return iscollect;
	}
	public int getIsorder() {
		return isorder;
	}
	public String getKilometre() {
		return kilometre;
	}
	public String getMobilephone() {
		return mobilephone;
	}
	public String getP_bidprice() {
		return p_bidprice;
	}
	/**
	 * Returns the stored reference, not a copy, or null if no array was set.
	 */
	public String[] getP_pics() {
		return p_pics;
	}
	public String getPrice() {
		return price;
	}
	public String getRegdate() {
		return regdate;
	}
	public String getSellname() {
		return sellname;
	}
	public String getSellprice() {
		return sellprice;
	}
	public String getSelltime() {
		return selltime;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCarname(String carname) {
		this.carname = carname;
	}
	public void setCarurl(String carurl) {
		this.carurl = carurl;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}
	public void setIscollect(int iscollect) {
		this.iscollect = iscollect;
	}
	public void setIsorder(int isorder) {
		this.isorder = isorder;
	}
	public void setKilometre(String kilometre) {
		this.kilometre = kilometre;
	}
	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}
	public void setP_bidprice(String p_bidprice) {
		this.p_bidprice = p_bidprice;
	}
	public void setP_pics(String[] p_pics) {
		this.p_pics = p_pics;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public void setSellname(String sellname) {
		this.sellname = sellname;
	}
	public void setSellprice(String sellprice) {
		this.sellprice = sellprice;
	}
	public void setSelltime(String selltime) {
		this.selltime = selltime;
	}
	@Override
	public String toString() {
		// Arrays.toString shows each picture entry, or the word null when no array was set; String
		// fields that are null also print as null through concatenation.
		return "CarDeatilsForOutStockMessage [id=" + id + ", carname="
				+ carname + ", price=" + price + ", kilometre=" + kilometre
				+ ", regdate=" + regdate + ", city=" + city + ", p_pics="
				+ Arrays.toString(p_pics) + ", ischeck=" + ischeck
				+ ", address=" + address + ", mobilephone=" + mobilephone
				+ ", company=" + company + ", iscollect=" + iscollect
				+ ", isorder=" + isorder + ", dealerid=" + dealerid
				+ ", carurl=" + carurl + ", p_bidprice=" + p_bidprice
				+ ", sellprice=" + sellprice + ", sellname=" + sellname
				+ ", selltime=" + selltime + "]";
	}
	
}
