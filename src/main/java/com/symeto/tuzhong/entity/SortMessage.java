package com.symeto.tuzhong.entity;

import java.util.List;

/**
 * A list row sorted by the first pinyin letter of its name (brands, provinces).
 * city holds a province's cities.
 */
public class SortMessage {
	private String name;
	private int id;
	private String imageUrl;
	private String sortLetters;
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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public List<CitySubMessage> getCity() {
		return city;
	}

	public void setCity(List<CitySubMessage> city) {
		this.city = city;
	}
}
