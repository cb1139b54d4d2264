/*
 * Holds a set of customer counts split into seven client categories, each kept as a String, with a
 * plain getter and setter per field. Nothing here adds up the categories or checks them against
 * allclient.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class CusTrackingEntivity extends ApiResponse {
	/**
	 * As text, these counts need parsing before any arithmetic, and a null or empty value has to
	 * be handled by the caller.
	 */
	private String allclient;
	private String succlient;
	private String faiclient;
	private String lineclient;
	private String newclient;
	private String onlineclient;
	private String recclient;
	
	
	public String getAllclient() {
		return allclient;
	}
	public String getFaiclient() {
		return faiclient;
	}
	public String getLineclient() {
		return lineclient;
	}
	public String getNewclient() {
		return newclient;
	}
	public String getOnlineclient() {
		return onlineclient;
	}
	public String getRecclient() {
		return recclient;
	}
	public String getSucclient() {
		return succlient;
	}
	public void setAllclient(String allclient) {
		this.allclient = allclient;
	}
	public void setFaiclient(String faiclient) {
		this.faiclient = faiclient;
	}
	public void setLineclient(String lineclient) {
		this.lineclient = lineclient;
	}
	public void setNewclient(String newclient) {
		this.newclient = newclient;
	}
	public void setOnlineclient(String onlineclient) {
		this.onlineclient = onlineclient;
	}
	public void setRecclient(String recclient) {
		this.recclient = recclient;
	}
	public void setSucclient(String succlient) {
		this.succlient = succlient;
	}
	
	
}
