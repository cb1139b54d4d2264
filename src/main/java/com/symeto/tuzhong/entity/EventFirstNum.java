/*
 * Carries two counts, onlinenum and nolinenum, as Strings. Callers must parse them before doing
 * arithmetic and must handle null when a count is unset.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class EventFirstNum extends ApiResponse{

	private String nolinenum;
	private String onlinenum;
	public String getNolinenum() {
		return nolinenum;
	}
	public String getOnlinenum() {
		return onlinenum;
	}
	public void setNolinenum(String nolinenum) {
		this.nolinenum = nolinenum;
	}
	public void setOnlinenum(String onlinenum) {
		this.onlinenum = onlinenum;
	}
	
}
