package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

/**
 * 车况损伤图片 of a car report.
 */
public class CarHarmsMessage extends ApiResponse {
	private List<Pic> pic;

	public List<Pic> getPic() {
		return pic;
	}

	/**
	 * One damage photo with its title.
	 */
	public static class Pic {
		private String picurl;
		private String title;

		public String getPicurl() {
			return picurl;
		}

		public String getTitle() {
			return title;
		}
	}
}
