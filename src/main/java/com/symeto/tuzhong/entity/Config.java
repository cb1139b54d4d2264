/*
 * Holds an int push mode and an int id, both 0 until set, and prints them through toString.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class Config extends ApiResponse {
	private int pushMod;
	private int id;

	public int getId() {
		return id;
	}
	public int getPushMod() {
		return pushMod;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPushMod(int pushMod) {
		this.pushMod = pushMod;
	}

	@Override
	public String toString() {
		return "Config [id=" + id + ", pushMod=" + pushMod + "]";
	}

}
