/*
 * Holds one evaluation: two int ranks, a comment, the client id and sale id it refers to, and an
 * int workpiece value, each behind an unchecked getter and setter pair.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class EvaluateMessageEntity extends ApiResponse {

	/**
	 * No range is enforced on either rank. Any int is accepted, and an unset rank reads 0.
	 */
	private int attituderank;
	private int clientid;
	private String comment;
	private int professionalrank;
	private int saleid;
	private int workpiece;
	public int getAttituderank() {
		return attituderank;
	}
	public int getClientid() {
		return clientid;
	}
	public String getComment() {
		return comment;
	}
	public int getProfessionalrank() {
		return professionalrank;
	}
	public int getSaleid() {
		return saleid;
	}
	public int getWorkpiece() {
		return workpiece;
	}
	public void setAttituderank(int attituderank) {
		this.attituderank = attituderank;
	}
	public void setClientid(int clientid) {
		this.clientid = clientid;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setProfessionalrank(int professionalrank) {
		this.professionalrank = professionalrank;
	}
	public void setSaleid(int saleid) {
		this.saleid = saleid;
	}
	public void setWorkpiece(int workpiece) {
		this.workpiece = workpiece;
	}
	
}
