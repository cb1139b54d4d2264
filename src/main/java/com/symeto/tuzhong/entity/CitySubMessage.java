package com.symeto.tuzhong.entity;

/**
 * 城市 {id, name}, parsed by Gson from a province's "city" array.
 */
public class CitySubMessage {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
