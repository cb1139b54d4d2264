package com.symeto.tuzhong.view.imagegroup;

/**
 * One image of a group, by its URL.
 */
public class ImageSource {

	private String url;

	public ImageSource(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
