package com.symeto.tuzhong.view.imagegroup;

import java.io.Serializable;

/**
 * One image of a group, by its URL.
 */
public class ImageSource implements Serializable {

	private String url;

	public ImageSource(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
