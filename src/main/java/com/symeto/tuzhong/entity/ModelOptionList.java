package com.symeto.tuzhong.entity;

/**
 * 车型选项 {s_id, s_name} from selectpara's "model" array.
 */
public class ModelOptionList {
	private int s_id;
	private String s_name;

	public int getS_id() {
		return s_id;
	}

	public String getS_name() {
		return s_name;
	}
}
