/*
 * Wraps one FilterChooseMessage reference in its own ApiResponse subtype. The setter stores the
 * given object itself, so later changes to it stay visible through the getter.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class EventFilterChooseMessage extends ApiResponse{
	private FilterChooseMessage choosemessage;

	public FilterChooseMessage getChoosemessage() {
		return choosemessage;
	}

	public void setChoosemessage(FilterChooseMessage choosemessage) {
		this.choosemessage = choosemessage;
	}
	
}
