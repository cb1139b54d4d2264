/*
 * Holds five strings, succ, msg, info, tel and address, with plain accessors.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class RefundMessage extends ApiResponse {
	/**
	 * Unlike in ReadMsgMessage and ResponseMessage, succ has no initial value here, so it reads as
	 * null until set.
	 */
	private String succ;
	private String msg;
	private String info;
	private String tel;
	private String address;
	public String getAddress() {
		return address;
	}
	public String getInfo() {
		return info;
	}
	public String getMsg() {
		return msg;
	}
	public String getSucc() {
		return succ;
	}
	public String getTel() {
		return tel;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setSucc(String succ) {
		this.succ = succ;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	
}
