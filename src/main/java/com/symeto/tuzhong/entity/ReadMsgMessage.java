/*
 * Holds succ, msg and an int isread on top of ApiResponse.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class ReadMsgMessage extends ApiResponse {
	/**
	 * Starts as an empty string, so getSucc returns "" rather than null until setSucc is called.
	 */
	private String succ = "";
	private String msg;
	private int isread;
	
	public int getIsread() {
		return isread;
	}
	public String getMsg() {
		return msg;
	}
	public String getSucc() {
		return succ;
	}
	
	public void setIsread(int isread) {
		this.isread = isread;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setSucc(String succ) {
		this.succ = succ;
	}
	/**
	 * The string shows succ and msg only; isread is not included.
	 */
	@Override
	public String toString() {
		return "JugdeMessage [succ=" + succ + ", msg=" + msg + "]";
	}
	
	
}
