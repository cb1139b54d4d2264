/*
 * Holds one option with id, name, value and optionTypeName, plus a separate _id that the afinal
 * @Id annotation binds to the "_id" column.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import net.tsz.afinal.annotation.sqlite.Id;

public class OptionMessage extends ApiResponse{
	
	/**
	 * _id is the field the afinal SQLite mapping treats as the key; id is a separate plain field,
	 * so the two can hold different values.
	 */
	@Id(column = "_id") private int _id;
	private int id;
	private String name;
	private String value;
	private String optionTypeName;
	
	
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getOptionTypeName() {
		return optionTypeName;
	}
	public String getValue() {
		return value;
	}
	public int get_id() {
		return _id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOptionTypeName(String optionTypeName) {
		this.optionTypeName = optionTypeName;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	/**
	 * Shows both _id and id, so log output puts the mapped key next to the other id.
	 */
	@Override
	public String toString() {
		return "OptionMessage [_id=" + _id + ", id=" + id + ", name=" + name
				+ ", value=" + value + ", optionTypeName=" + optionTypeName
				+ "]";
	}
	
	

}
