/*
 * Holds the details of one auction car as an ApiResponse subclass: id, name, mileage, registration
 * date, city, a picture array, auction status with start and end times, the highest, own and
 * lowest prices, an info page address and a collected flag. Times, status, category and the
 * collected flag are ints, prices are Strings, and toString renders every field, including each
 * picture.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.Arrays;

/**
 * 竞拍车详情消息实体类
 */
public class CarDeatilsForAuctionMessage extends ApiResponse {
	
	/**
	 * 车辆id
	 */
	private int id;
	
	/**
	 * 车辆名称
	 */
	private String carname;
	
	/**
	 * 车辆公里数
	 */
	private String kilometre;
	
	/**
	 * 车辆注册时间
	 */
	private String regdate;
	
	/**
	 * 车辆所在城市
	 */
	private String city;
	
	/**
	 * 车辆图片
	 */
	private String[] p_pics;
	
	/**
	 * ischeck has no doc comment. It is a String here, but the field of the same name in
	 * AuctionCarMessage.AuctionCar is an int, so copying between the two needs a conversion.
	 */
	private String ischeck;
	
	/**
	 * 车辆种类
	 */
	private int catid;
	
	/**
	 * 竞拍状态
	 */
	private int status;
	
	/**
	 * 竞拍开始时间
	 */
	private int starttime;
	
	/**
	 * 竞拍结束时间
	 */
	private int endtime;
	
	/**
	 * 车辆竞拍最高价
	 */
	private String maxprice;
	
	/**
	 * 用户已出最高价
	 */
	private String myprice;
	
	/**
	 * 车辆竞拍最低价
	 */
    private String minprice;

    /**
     * 车辆信息页地址
     */
    private String carurl;

    /**
     * 是否收藏
     */
    private int iscollect;

	public String getCarname() {
		return carname;
	}

	public String getCarurl() {
		return carurl;
	}

	public int getCatid() {
		return catid;
	}

	public String getCity() {
		return city;
	}

	/**
	 * starttime and endtime are primitive ints, so they read 0 until set and can never be null.
	 */
	public int getEndtime() {
		return endtime;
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

	public String getKilometre() {
		return kilometre;
	}

	public String getMaxprice() {
		return maxprice;
	}

	public String getMinprice() {
		return minprice;
	}

	public String getMyprice() {
		return myprice;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing to its elements changes this object.
	 */
	public String[] getP_pics() {
		return p_pics;
	}

	public String getRegdate() {
		return regdate;
	}

	public int getStarttime() {
		return starttime;
	}

	public int getStatus() {
		return status;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public void setCarurl(String carurl) {
		this.carurl = carurl;
	}

	public void setCatid(int catid) {
		this.catid = catid;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setEndtime(int endtime) {
		this.endtime = endtime;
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

	public void setKilometre(String kilometre) {
		this.kilometre = kilometre;
	}

	public void setMaxprice(String maxprice) {
		this.maxprice = maxprice;
	}

	public void setMinprice(String minprice) {
		this.minprice = minprice;
	}

	public void setMyprice(String myprice) {
		this.myprice = myprice;
	}

	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show
	 * through getP_pics.
	 */
	public void setP_pics(String[] p_pics) {
		this.p_pics = p_pics;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public void setStarttime(int starttime) {
		this.starttime = starttime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the picture strings element by element, for example [a.jpg,
		// b.jpg], and prints null when p_pics was never set.
		return "CarDeatilsForAuctionMessage [id=" + id + ", carname="
				+ carname + ", kilometre=" + kilometre + ", regdate="
				+ regdate + ", city=" + city + ", p_pics="
				+ Arrays.toString(p_pics) + ", ischeck=" + ischeck + ", catid="
				+ catid + ", status=" + status + ", starttime=" + starttime
				+ ", endtime=" + endtime + ", maxprice=" + maxprice
				+ ", myprice=" + myprice + ", minprice=" + minprice
				+ ", carurl=" + carurl + ", iscollect=" + iscollect + "]";
	}


	
}
