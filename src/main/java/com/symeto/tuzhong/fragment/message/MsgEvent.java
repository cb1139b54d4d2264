/*
 * An API response type with a read flag, written by setRead and returned by read.
 */
package com.symeto.tuzhong.fragment.message;

import com.symeto.tuzhong.base.ApiResponse;

public class MsgEvent extends ApiResponse {

	private boolean read;

	public MsgEvent() {

	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean read() {
		return read;
	}

}
