/*
 * Holds succ and msg strings plus an int telcode on top of ApiResponse.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class RegMsgMessage extends ApiResponse {
	private String succ;
	private String msg;
	/**
	 * Being an int, it cannot keep leading zeros as written (0123 is stored as 123), and it reads
	 * 0 when never set.
	 */
	private int telcode;

	public String getMsg() {
		return msg;
	}

	public String getSucc() {
		return succ;
	}

	public int getTelcode() {
		return telcode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSucc(String succ) {
		this.succ = succ;
	}

	public void setTelcode(int telcode) {
		this.telcode = telcode;
	}

	/**
	 * Prints all three fields, including telcode.
	 */
	@Override
	public String toString() {
		return "RegMsgMessage [succ=" + succ + ", msg=" + msg + ", telcode="
				+ telcode + "]";
	}

}
