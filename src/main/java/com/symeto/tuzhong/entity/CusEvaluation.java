/*
 * Holds one customer evaluation as four String fields, member, comment, add time and rank, with
 * plain accessors and no toString.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class CusEvaluation extends ApiResponse {
	private String member;
	private String comment;
	private String addtime;
	/**
	 * Rank is text, so ordering evaluations by it needs parsing first.
	 */
	private String rank;
	
	
	public String getAddtime() {
		return addtime;
	}
	public String getComment() {
		return comment;
	}
	public String getMember() {
		return member;
	}
	public String getRank() {
		return rank;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setMember(String member) {
		this.member = member;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}

	
}
