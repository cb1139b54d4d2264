/*
 * Holds succ and msg on top of ApiResponse; succ starts as "", so getSucc returns null only after
 * setSucc(null).
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class ResponseMessage extends ApiResponse {
	private String succ = "";
	private String msg;

	public String getMsg() {
		return msg;
	}

	public String getSucc() {
		return succ;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSucc(String succ) {
		this.succ = succ;
	}

	@Override
	public String toString() {
		return "JugdeMessage [succ=" + succ + ", msg=" + msg + "]";
	}

}
