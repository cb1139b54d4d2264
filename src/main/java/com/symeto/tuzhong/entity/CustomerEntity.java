/*
 * Holds one customer record of ten String fields on top of ApiResponse and marks it Serializable
 * so it can go through standard Java serialization. All fields use plain accessors with no checks,
 * and toString prints all ten in an order different from their declaration.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * changing fields alters it for stored or sent objects.
 */
public class CustomerEntity extends ApiResponse implements Serializable{
	private String clientid;
	private String salename;
	private String username; // 联系人
	/**
	 * deal_type and deal are separate fields, each set on its own; nothing ties one to the other.
	 */
	private String deal_type;
	private String deal;
	private String belongid;
	private String purintention;
	/**
	 * Phone number kept as text, which preserves leading zeros and symbols that a number type
	 * would lose.
	 */
	private String tel;
	private String sex;
	private String online;
	
	public String getBelongid() {
		return belongid;
	}
	public String getClientid() {
		return clientid;
	}
	public String getDeal() {
		return deal;
	}
	public String getDeal_type() {
		return deal_type;
	}
	public String getOnline() {
		return online;
	}
	public String getPurintention() {
		return purintention;
	}
	public String getSalename() {
		return salename;
	}
	public String getSex() {
		return sex;
	}
	public String getTel() {
		return tel;
	}
	public String getUsername() {
		return username;
	}
	public void setBelongid(String belongid) {
		this.belongid = belongid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public void setDeal(String deal) {
		this.deal = deal;
	}
	public void setDeal_type(String deal_type) {
		this.deal_type = deal_type;
	}
	public void setOnline(String online) {
		this.online = online;
	}
	public void setPurintention(String purintention) {
		this.purintention = purintention;
	}
	public void setSalename(String salename) {
		this.salename = salename;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	@Override
	public String toString() {
		return "CustomerEntity [salename=" + salename + ", username="
				+ username + ", purintention=" + purintention + ", deal_type="
				+ deal_type + ", clientid=" + clientid + ", online=" + online
				+ ", belongid=" + belongid + ", tel=" + tel + ", sex=" + sex
				+ ", deal=" + deal + "]";
	}
	
	
	
}
