/*
 * Carries the istoken value the requesters check; "0" triggers a token refresh.
 */
package com.symeto.tuzhong.base;

public class ApiResponse {
	public String istoken;
	public String getIstoken() {
		return istoken;
	}
	public void setIstoken(String istoken) {
		this.istoken = istoken;
	}
}
