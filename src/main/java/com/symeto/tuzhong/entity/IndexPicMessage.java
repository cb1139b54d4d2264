/*
 * Carries a picture String, a token String and two int versions, version and optionversion, which
 * read 0 until set. Each field has a plain getter and setter that do no checks.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class IndexPicMessage extends ApiResponse{

	private int optionversion;
	private String pic;
	private String token;
	private int version;
	public int getOptionversion() {
		return optionversion;
	}
	public String getPic() {
		return pic;
	}
	
	public String getToken() {
		return token;
	}
	public int getVersion() {
		return version;
	}
	public void setOptionversion(int optionversion) {
		this.optionversion = optionversion;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	
}
