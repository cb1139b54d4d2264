/*
 * Adds a single bond value, stored as text, to an ApiResponse.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class MyBondMessage extends ApiResponse {
	private String bond;

	public String getBond() {
		return bond;
	}

	public void setBond(String bond) {
		this.bond = bond;
	}
	

}
