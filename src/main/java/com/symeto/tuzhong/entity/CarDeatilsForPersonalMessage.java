/*
 * Holds the details of one customer car, as a response object built on ApiResponse. It shares most
 * fields with the out-of-stock details class but adds the highest bid, a platform phone and the
 * car's source, and it has no deal price or broker fields. Every field has a plain getter and
 * setter with no checks. No toString is declared here, so printing uses the inherited one.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

/**
 * 获取客户车辆详情
 */
public class CarDeatilsForPersonalMessage extends ApiResponse {
	private String carname;// 车名称
	private String price;// 车官方报价
	private String kilometre;// 公里数
	private String regdate;// 年限
	private String city;// 城市
	/**
	 * The setter stores the caller's array and the getter returns that same object, so later
	 * changes to it show through both ways.
	 */
	private String[] p_pics;// 车图片
	private String ischeck;// 审车信息
	private String address;// 存放地址
	private String mobilephone;// 客服电话
	private String company;// 公司
	private int iscollect;// 是否收藏
	private int isorder;// 是否预定
	private String dealerid; // 经销商id
	private String carurl; //车网址
	/**
	 * Highest bid held as text; nothing here compares it with price.
	 */
	private String bidprice; // 最高竞价
	/**
	 * Declared after the other fields but still an int that reads 0 until set.
	 */
	private int id; // 虚拟id
	private String tuzhongtel; //平台电话
	private String carfrom; //车来源
	
	public String getAddress() {
		return address;
	}
	public String getBidprice() {
		return bidprice;
	}
	public String getCarfrom() {
		return carfrom;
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
	/**
	 * Returns the stored reference, not a copy, or null if none was set.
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
	public String getTuzhongtel() {
		return tuzhongtel;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBidprice(String bidprice) {
		this.bidprice = bidprice;
	}
	public void setCarfrom(String carfrom) {
		this.carfrom = carfrom;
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
	
	
	public void setP_pics(String[] p_pics) {
		this.p_pics = p_pics;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public void setTuzhongtel(String tuzhongtel) {
		this.tuzhongtel = tuzhongtel;
	}
	
	
	
}
