/*
 * Mutable bean for one province: a name, an int id and city, its cities as CitySubMessage rows;
 * each field keeps its default (null or 0) until its setter runs.
 */
package com.symeto.tuzhong.entity;

import java.util.List;

/**
 * 省份及其城市, built by CityListRequest from the "list" array.
 */
public class CityMessage {
	private String name;
	private int id;
	private List<CitySubMessage> city;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<CitySubMessage> getCity() {
		return city;
	}

	public void setCity(List<CitySubMessage> city) {
		this.city = city;
	}
}
