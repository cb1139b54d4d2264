/*
 * Holds a list of CustomerEntity records with a PageTableMessage, plus three client counts kept as
 * Strings. The toString below also reads istoken and getIstoken(). This class does not declare
 * them, so they come from ApiResponse.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class GetAllUserEntity extends ApiResponse{

	private List<CustomerEntity>list;
	private PageTableMessage page;
	private String allclient;
	private String onlineclient;
	private String lineclient;
	public List<CustomerEntity> getList() {
		return list;
	}
	public PageTableMessage getPage() {
		return page;
	}
	public String getAllclient() {
		return allclient;
	}
	public String getOnlineclient() {
		return onlineclient;
	}
	public String getLineclient() {
		return lineclient;
	}
	public void setList(List<CustomerEntity> list) {
		this.list = list;
	}
	public void setPage(PageTableMessage page) {
		this.page = page;
	}
	public void setAllclient(String allclient) {
		this.allclient = allclient;
	}
	public void setOnlineclient(String onlineclient) {
		this.onlineclient = onlineclient;
	}
	public void setLineclient(String lineclient) {
		this.lineclient = lineclient;
	}
	/**
	 * Prints each field twice, once directly and once through its getter, then appends getClass(),
	 * hashCode() and the ApiResponse toString. With a long list the text grows quickly, because
	 * the list's own toString is included twice.
	 */
	@Override
	public String toString() {
		return "GetAllUserEntity [list=" + list + ", page=" + page
				+ ", allclient=" + allclient + ", onlineclient="
				+ onlineclient + ", lineclient=" + lineclient + ", istoken="
				+ istoken + ", getList()=" + getList() + ", getPage()="
				+ getPage() + ", getAllclient()=" + getAllclient()
				+ ", getOnlineclient()=" + getOnlineclient()
				+ ", getLineclient()=" + getLineclient() + ", getIstoken()="
				+ getIstoken() + ", getClass()=" + getClass() + ", hashCode()="
				+ hashCode() + ", toString()=" + super.toString() + "]";
	}
	
}
