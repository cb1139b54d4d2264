/*
 * Holds a title and a content string on top of ApiResponse, with plain getters and setters.
 */
package com.symeto.tuzhong.fragment.auction;

import com.symeto.tuzhong.base.ApiResponse;

public class AuctionEvent extends ApiResponse {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
