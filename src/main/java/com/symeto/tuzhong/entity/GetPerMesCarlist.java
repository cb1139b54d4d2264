/*
 * Wraps a list of GetCarMesage entries with no page object, unlike the list-and-page types beside
 * it. The list is kept by reference.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class GetPerMesCarlist extends ApiResponse{

	private List<GetCarMesage>list;

	public List<GetCarMesage> getList() {
		return list;
	}

	public void setList(List<GetCarMesage> list) {
		this.list = list;
	}
	
}
