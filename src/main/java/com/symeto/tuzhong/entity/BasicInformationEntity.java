/*
 * Describes one car record as an ApiResponse subclass. It holds the car name, region and model
 * ids, starting and winning auction prices, dealer, source id, and attributes such as emission
 * standard, gearbox, colour, registration time, use type, mileage and remarks. Every field is a
 * String with no initial value and a plain getter and setter.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class BasicInformationEntity extends ApiResponse {

	/**
	 * 车名
	 */
	private String carname;
	/**
	 * 车型id
	 */
	private String stylesid;
	
	/**
	 * 城市
	 */
	private String cityid;
	/**
	 * 省份
	 */
	private String provinceid;
	/**
	 * 品牌
	 */
	private String brandid;
	/**
	 * 车系
	 */
	private String seriesid;
	/**
	 * 起拍价
	 */
	private String fprice;

	/**
	 * 竞拍成交价
	 */
	private String bidprice;
	/**
	 * 经销商
	 */
	private String dealnum;
	/**
	 * 车源id
	 */
	private String pid;
	/**
	 * 商车/非商车
	 */
	private String cartype;
	/**
	 * 排放标准
	 */
	private String gas;
	/**
	 * 变速箱
	 */
	private String transmission;
	/**
	 * 车的颜色
	 */
	private String color;
	/**
	 * 上牌时间
	 */
	private String onbrandtime;
	/**
	 * 使用性质
	 */
	private String usetype;
	/**
	 * 公里数
	 */
	private String kilometer;
	
	/**
	 * 备注
	 */
	private String p_remarks;

	/**
	 * All eighteen fields start null, so any getter returns null until its setter runs. Prices
	 * such as fprice and bidprice are text and must be parsed before any arithmetic.
	 */
	public String getBidprice() {
		return bidprice;
	}

	public String getBrandid() {
		return brandid;
	}

	public String getCarname() {
		return carname;
	}

	public String getCartype() {
		return cartype;
	}

	public String getCityid() {
		return cityid;
	}

	public String getColor() {
		return color;
	}

	public String getDealnum() {
		return dealnum;
	}

	public String getFprice() {
		return fprice;
	}

	public String getGas() {
		return gas;
	}

	/**
	 * This field is spelled kilometer, while BidRecordEntity and AuctionCar use kilometre, so code
	 * copying between these classes must map the names by hand.
	 */
	public String getKilometer() {
		return kilometer;
	}

	public String getOnbrandtime() {
		return onbrandtime;
	}

	public String getP_remarks() {
		return p_remarks;
	}

	public String getPid() {
		return pid;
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

	public String getTransmission() {
		return transmission;
	}

	public String getUsetype() {
		return usetype;
	}

	public void setBidprice(String bidprice) {
		this.bidprice = bidprice;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setDealnum(String dealnum) {
		this.dealnum = dealnum;
	}

	public void setFprice(String fprice) {
		this.fprice = fprice;
	}

	public void setGas(String gas) {
		this.gas = gas;
	}

	public void setKilometer(String kilometer) {
		this.kilometer = kilometer;
	}

	public void setOnbrandtime(String onbrandtime) {
		this.onbrandtime = onbrandtime;
	}

	public void setP_remarks(String p_remarks) {
		this.p_remarks = p_remarks;
	}

	public void setPid(String pid) {
		this.pid = pid;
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

	public void setTransmission(String transmission) {
		this.transmission = transmission;
	}

	public void setUsetype(String usetype) {
		this.usetype = usetype;
	}

}
