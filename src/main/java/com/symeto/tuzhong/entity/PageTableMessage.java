package com.symeto.tuzhong.entity;

/**
 * 分页信息: the "page" object of a paged list.
 */
public class PageTableMessage {
	private int totalCount;
	private int currentPage;
	private int pageSize;

	public int getTotalCount() {
		return totalCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}
}
