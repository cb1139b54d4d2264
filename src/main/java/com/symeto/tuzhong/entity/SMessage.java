/*
 * Pairs a list of DefaultDataMessage with a PageTableMessage; here page is an object, not the
 * string or int that the other paged messages use.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class SMessage extends ApiResponse{
	
	private List<DefaultDataMessage> list;
	private PageTableMessage page;
	public List<DefaultDataMessage> getList() {
		return list;
	}
	public PageTableMessage getPage() {
		return page;
	}
	public void setList(List<DefaultDataMessage> list) {
		this.list = list;
	}
	public void setPage(PageTableMessage page) {
		this.page = page;
	}
	
	
}
