/*
 * Pairs a list of CusEvaluation entries with a PageTableMessage page object. Both are stored as
 * given and read null until set.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class GetALlCusEvaluationEntity extends ApiResponse{

	private List<CusEvaluation>list;
	private PageTableMessage page;
	public List<CusEvaluation> getList() {
		return list;
	}
	public PageTableMessage getPage() {
		return page;
	}
	public void setList(List<CusEvaluation> list) {
		this.list = list;
	}
	public void setPage(PageTableMessage page) {
		this.page = page;
	}
	
}
