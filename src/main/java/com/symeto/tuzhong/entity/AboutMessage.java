/*
 * Carries a contact phone, about-page text and sharing text, link and picture as String fields of
 * an ApiResponse subclass, each with one plain getter and setter. Every field starts as an empty
 * string.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class AboutMessage extends ApiResponse {

	/**
	 * 电话
	 */
	private String tel = "";
	
	/**
	 * 关于页面
	 */
	private String about = "";
	
	/**
	 * 分享文字
	 */
	private String sharecontent = "";
	
	/**
	 * 分享链接
	 */
	private String sharelink = "";
	
	/**
	 * 分享图片
	 */
	private String sharepicture = "";


	
	/**
	 * Because every field starts as "", a getter returns an empty string rather than null, unless
	 * its setter was called with null.
	 */
	public String getAbout() {
		return about;
	}
	public String getSharecontent() {
		return sharecontent;
	}
	public String getSharelink() {
		return sharelink;
	}
	public String getSharepicture() {
		return sharepicture;
	}
	public String getTel() {
		return tel;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public void setSharecontent(String sharecontent) {
		this.sharecontent = sharecontent;
	}
	public void setSharelink(String sharelink) {
		this.sharelink = sharelink;
	}
	public void setSharepicture(String sharepicture) {
		this.sharepicture = sharepicture;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}

}
