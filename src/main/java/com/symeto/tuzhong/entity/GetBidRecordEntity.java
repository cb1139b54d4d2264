/*
 * Pairs a list of BidRecordEntity entries with a PageTableMessage. The list is kept by reference,
 * and both read null until set.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class GetBidRecordEntity extends ApiResponse{

	private List<BidRecordEntity>list;
	private PageTableMessage page;
	public List<BidRecordEntity> getList() {
		return list;
	}
	public PageTableMessage getPage() {
		return page;
	}
	public void setList(List<BidRecordEntity> list) {
		this.list = list;
	}
	public void setPage(PageTableMessage page) {
		this.page = page;
	}
	
}
