/*
 * Holds one user's profile: login phone and password, personal and company details, province and
 * city, identity and licence pictures, permission and dealer flags, a picture list and a message
 * count. Most String fields start as empty strings, so their getters return "" rather than null
 * until a setter assigns something else. password, mobilephone, userid, dealername and dealerid
 * start as null instead. Province and city ids start at Integer.MIN_VALUE rather than 0, and every
 * getter and setter reads or writes its field directly with no checks.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the missing-serialVersionUID warning, which Java raises only for Serializable
 * classes, so this type is serializable through its superclass.
 */
@SuppressWarnings("serial")
public class UserInfo extends ApiResponse {
	/**
	 * Numeric id. userid below is a separate String field with the same description, and nothing
	 * here keeps the two in step.
	 */
	private int id;// 用户id
	private int isdealer;// 认证状态
	private String password;// 密码
	private String mobilephone;// 电话号码
	private String name = "";// 昵称
	private String sex= "";// 性别
	private String intention= "";// 意向
	/**
	 * Integer.MIN_VALUE rather than 0 means a never-assigned province id can be told apart from a
	 * real id of 0. cityid below uses the same default.
	 */
	private int provinceid= Integer.MIN_VALUE;// 省
	private int cityid= Integer.MIN_VALUE;// 城市代码
	private String company= "";// 公司
	private String email= "";// 邮箱
	private String address= "";// 地址
	private String idcard= "";// 身份证
	private String userid;// 用户id
	private String logo= "";// logo
	private String birthday= "";// 生日
	private String qq= "";// QQ号
	private String city= "";// 城市
	private String province= "";// 省份
	private String isauction= "";// 权限
	private String isattestation= "";// 是否正在认证
	private String idcard_frontpic= "";// 身份证照片
	private String idcard_backpic= "";// 身份证背面
	private String business_licence= "";// 营业执照
	private String logo_pic= "";// logo_pic
	/**
	 * Starts as an empty ArrayList, so getPiclist is non-null until setPiclist replaces it.
	 */
	private List<SubmitCarMessage.PicsInfo> piclist = new ArrayList<SubmitCarMessage.PicsInfo>();
	/**
	 * Message count as an int, which defaults to 0 until set.
	 */
	private int messinfo;// 消息条数

	// 店家的的基本信息
	private String dealername;
	/**
	 * dealerid is a String while id is an int, and neither value is derived from the other.
	 */
	private String dealerid;

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getBusiness_licence() {
		return business_licence;
	}

	public String getCity() {
		return city;
	}

	public int getCityid() {
		return cityid;
	}

	public String getCompany() {
		return company;
	}

	public String getDealerid() {
		return dealerid;
	}

	public String getDealername() {
		return dealername;
	}

	public String getEmail() {
		return email;
	}

	public int getId() {
		return id;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getIdcard_backpic() {
		return idcard_backpic;
	}

	public String getIdcard_frontpic() {
		return idcard_frontpic;
	}

	public String getIntention() {
		return intention;
	}

	public String getIsattestation() {
		return isattestation;
	}

	public String getIsauction() {
		return isauction;
	}

	public int getIsdealer() {
		return isdealer;
	}

	public String getLogo() {
		return logo;
	}

	public String getLogo_pic() {
		return logo_pic;
	}

	public int getMessinfo() {
		return messinfo;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<SubmitCarMessage.PicsInfo> getPiclist() {
		return piclist;
	}

	public String getProvince() {
		return province;
	}

	public int getProvinceid() {
		return provinceid;
	}

	public String getQq() {
		return qq;
	}

	public String getSex() {
		return sex;
	}

	public String getUserid() {
		return userid;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBusiness_licence(String business_licence) {
		this.business_licence = business_licence;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}

	public void setDealername(String dealername) {
		this.dealername = dealername;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setIdcard_backpic(String idcard_backpic) {
		this.idcard_backpic = idcard_backpic;
	}

	public void setIdcard_frontpic(String idcard_frontpic) {
		this.idcard_frontpic = idcard_frontpic;
	}

	public void setIntention(String intention) {
		this.intention = intention;
	}

	public void setIsattestation(String isattestation) {
		this.isattestation = isattestation;
	}

	public void setIsauction(String isauction) {
		this.isauction = isauction;
	}

	public void setIsdealer(int isdealer) {
		this.isdealer = isdealer;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLogo_pic(String logo_pic) {
		this.logo_pic = logo_pic;
	}

	public void setMessinfo(int messinfo) {
		this.messinfo = messinfo;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Stores the given reference as is, so passing null makes getPiclist return null.
	 */
	public void setPiclist(List<SubmitCarMessage.PicsInfo> piclist) {
		this.piclist = piclist;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Labels name as nicname and leaves out idcard_backpic, dealername and dealerid, so log lines
	 * do not show those three fields.
	 */
	@Override
	public String toString() {
		return "UserInfo [isdealer=" + isdealer + ", password=" + password
				+ ", mobilephone=" + mobilephone + ", nicname=" + name
				+ ", sex=" + sex + ", intention=" + intention + ", provinceid="
				+ provinceid + ", cityid=" + cityid + ", company=" + company
				+ ", email=" + email + ", address=" + address + ", idcard="
				+ idcard + ", userid=" + userid + ", logo=" + logo
				+ ", birthday=" + birthday + ", qq=" + qq + ", city=" + city
				+ ", province=" + province + ", isauction=" + isauction
				+ ", id=" + id + ", isattestation=" + isattestation
				+ ", idcard_frontpic=" + idcard_frontpic
				+ ", business_licence=" + business_licence + ", logo_pic="
				+ logo_pic + ", messinfo=" + messinfo + ", piclist=" + piclist
				+ "]";
	}
}
