/*
 * Pairs a list of OfferPriceRecordEntity entries, held under the name aulist, with a
 * PageTableMessage. Its accessors are getAulist and setAulist, not getList and setList as in the
 * other list-and-page types in this package.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class GetOfferShowListEntity extends ApiResponse{

	private List<OfferPriceRecordEntity> aulist;
	private PageTableMessage page;
	public List<OfferPriceRecordEntity> getAulist() {
		return aulist;
	}
	public PageTableMessage getPage() {
		return page;
	}
	public void setAulist(List<OfferPriceRecordEntity> aulist) {
		this.aulist = aulist;
	}
	public void setPage(PageTableMessage page) {
		this.page = page;
	}
	
}
