/*
 * Holds one car listing as a flat set of String fields on top of ApiResponse. The fields cover
 * brand levels, name, registration date, mileage, quoted and bid prices, colour, model,
 * displacement, transfer count, usage type, gearbox, remarks and a series of single picture
 * references for different views. No value is parsed, checked or defaulted, so every field stays
 * null until its setter runs. The getters and setters map one to one to the fields, and toString
 * prints most of them in declaration order.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class CarMessageEntity extends ApiResponse {
	/**
	 * pid, aid and cid are all held as text; only cid carries a note in the code, marking it as
	 * the customer id.
	 */
	private String pid;
	/**
	 * The brand is split over three levels, p_brand, p_subbrand and p_subsubbrand, each set and
	 * read on its own; nothing here joins them or checks that they agree with p_allname.
	 */
	private String p_brand;// 品牌
	private String p_subbrand;
	private String p_subsubbrand;
	private String p_allname;// 车名
	private String aid;
	private String cid;// 客户id
	/**
	 * Registration date is plain text with no format enforced, so any date arithmetic must parse
	 * it first.
	 */
	private String p_ontime;// 上牌日期
	/**
	 * Mileage and price are text too, so sorting or comparing them as strings would put "9" after
	 * "10".
	 */
	private String p_kilometre; // 公里数
	private String p_price;// 报价
	private String p_color;// 颜色
	private String p_model;// 车型
	private String p_gas;// 排量
	private String p_transfernum; // 过户次数
	/**
	 * Each picture slot holds one String. The angles are split over two groups: the diagonal front
	 * and back shots here, and the foresight, backsight, left and right views further down.
	 */
	private String p_mainpic; // 正面图
	private String p_backpic; // 背面图
	private String p_leftforepic; // 左前方
	private String p_rightforepic;// 右前方
	private String p_leftbackpic; // 左后方
	private String p_rightbackpic; // 右后方
	private String p_sidepic; // 侧面图
	private String p_wheelpic; // 轮胎花纹
	/**
	 * Bid price sits among the picture fields but is a price, held as text like p_price.
	 */
	private String p_bidprice; // 竞拍价
	private String p_foresightpic; // 前视图
	private String p_backsightpic; // 后视图
	private String p_leftpic; // 左侧图
	private String p_rightpic; // 右侧图
	private String city; 
	private String p_usetype;// 使用类型
	private String p_transmission;// 变速箱形式
	/**
	 * The driving licence and driver licence pictures are two separate fields with close names, so
	 * take care to call the matching setter.
	 */
	private String p_drivinglicpic;
	private String p_driverlicpic;
	/**
	 * Remarks can be set and read but are left out of toString.
	 */
	private String p_remarks;
	
	
	public String getAid() {
		return aid;
	}
	public String getCid() {
		return cid;
	}
	public String getCity() {
		return city;
	}
	public String getP_allname() {
		return p_allname;
	}
	public String getP_backpic() {
		return p_backpic;
	}
	public String getP_backsightpic() {
		return p_backsightpic;
	}
	public String getP_bidprice() {
		return p_bidprice;
	}
	public String getP_brand() {
		return p_brand;
	}
	public String getP_color() {
		return p_color;
	}
	public String getP_driverlicpic() {
		return p_driverlicpic;
	}
	public String getP_drivinglicpic() {
		return p_drivinglicpic;
	}
	public String getP_foresightpic() {
		return p_foresightpic;
	}
	public String getP_gas() {
		return p_gas;
	}
	public String getP_kilometre() {
		return p_kilometre;
	}
	public String getP_leftbackpic() {
		return p_leftbackpic;
	}
	public String getP_leftforepic() {
		return p_leftforepic;
	}
	public String getP_leftpic() {
		return p_leftpic;
	}
	public String getP_mainpic() {
		return p_mainpic;
	}
	public String getP_model() {
		return p_model;
	}
	public String getP_ontime() {
		return p_ontime;
	}
	public String getP_price() {
		return p_price;
	}
	public String getP_remarks() {
		return p_remarks;
	}
	public String getP_rightbackpic() {
		return p_rightbackpic;
	}
	public String getP_rightforepic() {
		return p_rightforepic;
	}
	public String getP_rightpic() {
		return p_rightpic;
	}
	public String getP_sidepic() {
		return p_sidepic;
	}
	public String getP_subbrand() {
		return p_subbrand;
	}
	public String getP_subsubbrand() {
		return p_subsubbrand;
	}
	public String getP_transfernum() {
		return p_transfernum;
	}
	public String getP_transmission() {
		return p_transmission;
	}
	public String getP_usetype() {
		return p_usetype;
	}
	public String getP_wheelpic() {
		return p_wheelpic;
	}
	public String getPid() {
		return pid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setP_allname(String p_allname) {
		this.p_allname = p_allname;
	}
	public void setP_backpic(String p_backpic) {
		this.p_backpic = p_backpic;
	}
	public void setP_backsightpic(String p_backsightpic) {
		this.p_backsightpic = p_backsightpic;
	}
	public void setP_bidprice(String p_bidprice) {
		this.p_bidprice = p_bidprice;
	}
	public void setP_brand(String p_brand) {
		this.p_brand = p_brand;
	}
	public void setP_color(String p_color) {
		this.p_color = p_color;
	}
	public void setP_driverlicpic(String p_driverlicpic) {
		this.p_driverlicpic = p_driverlicpic;
	}
	public void setP_drivinglicpic(String p_drivinglicpic) {
		this.p_drivinglicpic = p_drivinglicpic;
	}
	public void setP_foresightpic(String p_foresightpic) {
		this.p_foresightpic = p_foresightpic;
	}
	public void setP_gas(String p_gas) {
		this.p_gas = p_gas;
	}
	public void setP_kilometre(String p_kilometre) {
		this.p_kilometre = p_kilometre;
	}
	public void setP_leftbackpic(String p_leftbackpic) {
		this.p_leftbackpic = p_leftbackpic;
	}
	public void setP_leftforepic(String p_leftforepic) {
		this.p_leftforepic = p_leftforepic;
	}
	public void setP_leftpic(String p_leftpic) {
		this.p_leftpic = p_leftpic;
	}
	public void setP_mainpic(String p_mainpic) {
		this.p_mainpic = p_mainpic;
	}
	public void setP_model(String p_model) {
		this.p_model = p_model;
	}
	public void setP_ontime(String p_ontime) {
		this.p_ontime = p_ontime;
	}
	public void setP_price(String p_price) {
		this.p_price = p_price;
	}
	public void setP_remarks(String p_remarks) {
		this.p_remarks = p_remarks;
	}
	public void setP_rightbackpic(String p_rightbackpic) {
		this.p_rightbackpic = p_rightbackpic;
	}
	public void setP_rightforepic(String p_rightforepic) {
		this.p_rightforepic = p_rightforepic;
	}
	public void setP_rightpic(String p_rightpic) {
		this.p_rightpic = p_rightpic;
	}
	public void setP_sidepic(String p_sidepic) {
		this.p_sidepic = p_sidepic;
	}
	public void setP_subbrand(String p_subbrand) {
		this.p_subbrand = p_subbrand;
	}
	public void setP_subsubbrand(String p_subsubbrand) {
		this.p_subsubbrand = p_subsubbrand;
	}
	public void setP_transfernum(String p_transfernum) {
		this.p_transfernum = p_transfernum;
	}
	public void setP_transmission(String p_transmission) {
		this.p_transmission = p_transmission;
	}
	public void setP_usetype(String p_usetype) {
		this.p_usetype = p_usetype;
	}
	public void setP_wheelpic(String p_wheelpic) {
		this.p_wheelpic = p_wheelpic;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	
	
	@Override
	public String toString() {
		// Prints every field from pid through p_transmission except the two licence pictures and
		// p_remarks, which never appear in the output.
		return "CarMessageEntity [pid=" + pid + ", p_brand=" + p_brand
				+ ", p_subbrand=" + p_subbrand + ", p_subsubbrand="
				+ p_subsubbrand + ", p_allname=" + p_allname + ", aid=" + aid
				+ ", cid=" + cid + ", p_ontime=" + p_ontime + ", p_kilometre="
				+ p_kilometre + ", p_price=" + p_price + ", p_color="
				+ p_color + ", p_model=" + p_model + ", p_gas=" + p_gas
				+ ", p_transfernum=" + p_transfernum + ", p_mainpic="
				+ p_mainpic + ", p_backpic=" + p_backpic + ", p_leftforepic="
				+ p_leftforepic + ", p_rightforepic=" + p_rightforepic
				+ ", p_leftbackpic=" + p_leftbackpic + ", p_rightbackpic="
				+ p_rightbackpic + ", p_sidepic=" + p_sidepic
				+ ", p_wheelpic=" + p_wheelpic + ", p_bidprice=" + p_bidprice
				+ ", p_foresightpic=" + p_foresightpic + ", p_backsightpic="
				+ p_backsightpic + ", p_leftpic=" + p_leftpic + ", p_rightpic="
				+ p_rightpic + ", city=" + city + ", p_usetype=" + p_usetype
				+ ", p_transmission=" + p_transmission +"]";
	}
	
	
	
}
