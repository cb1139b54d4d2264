package com.symeto.tuzhong.picwall;

public class PictureItem {

	private String path;// 图片路径
	private boolean selected;// 图片是否选中
	
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
