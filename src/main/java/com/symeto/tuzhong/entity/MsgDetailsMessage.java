/*
 * Holds the fields of a single message record, every one of them a String, including id, isread
 * and b_type. Getters and setters pass values through unchanged, so a field never set reads as
 * null.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class MsgDetailsMessage extends ApiResponse{
	
	private String addtime;
	private String b_type;
	private String content;
	private String dealerid;
	/**
	 * In MsgListMessage.Msg, id, b_type and isread are ints, but here they are strings, so code
	 * moving values between the two types has to convert them.
	 */
	private String id;
	private String isread;
	private String title;
	private String uid;
	public String getAddtime() {
		return addtime;
	}
	public String getB_type() {
		return b_type;
	}
	public String getContent() {
		return content;
	}
	public String getDealerid() {
		return dealerid;
	}
	public String getId() {
		return id;
	}
	public String getIsread() {
		return isread;
	}
	public String getTitle() {
		return title;
	}
	public String getUid() {
		return uid;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setB_type(String b_type) {
		this.b_type = b_type;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsread(String isread) {
		this.isread = isread;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	
	
}
