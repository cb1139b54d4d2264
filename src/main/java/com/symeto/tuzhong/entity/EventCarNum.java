/*
 * Wraps a single int, allnum, on top of ApiResponse; it reads 0 until set.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class EventCarNum extends ApiResponse{

	private int allnum;

	public int getAllnum() {
		return allnum;
	}

	public void setAllnum(int allnum) {
		this.allnum = allnum;
	}
	
}
