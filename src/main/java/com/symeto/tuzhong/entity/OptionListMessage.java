/*
 * Groups fifteen lists of OptionMessage, one per category such as price, age, color or fuel, on
 * top of ApiResponse. Each setter keeps the list it is given and each getter returns that same
 * list, so changing a list obtained from a getter changes what this object holds. A list never set
 * stays null, so callers should check before iterating it.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class OptionListMessage extends ApiResponse{
	 /**
	  * A new category needs its own field plus a getter and setter; there is no lookup of a list
	  * by category name here.
	  */
	 private List<OptionMessage> price;
	 private List<OptionMessage> age;
	 private List<OptionMessage> kilometre;
	 private List<OptionMessage> transmission;
	 private List<OptionMessage> gas;
	 private List<OptionMessage> color;
	 private List<OptionMessage> source;
	 private List<OptionMessage> model;
	 private List<OptionMessage> country;
	 private List<OptionMessage> picture;
	 private List<OptionMessage> drive;
	 private List<OptionMessage> emission;
	 private List<OptionMessage> fuel;
	 /**
	  * selectemission and selectgas are separate lists beside emission and gas; nothing here links
	  * the two pairs or keeps them in step.
	  */
	 private List<OptionMessage> selectemission;
	 private List<OptionMessage> selectgas;
	public List<OptionMessage> getAge() {
		return age;
	}
	public List<OptionMessage> getColor() {
		return color;
	}
	public List<OptionMessage> getCountry() {
		return country;
	}
	public List<OptionMessage> getDrive() {
		return drive;
	}
	public List<OptionMessage> getEmission() {
		return emission;
	}
	public List<OptionMessage> getFuel() {
		return fuel;
	}
	public List<OptionMessage> getGas() {
		return gas;
	}
	public List<OptionMessage> getKilometre() {
		return kilometre;
	}
	public List<OptionMessage> getModel() {
		return model;
	}
	public List<OptionMessage> getPicture() {
		return picture;
	}
	public List<OptionMessage> getPrice() {
		return price;
	}
	public List<OptionMessage> getSelectemission() {
		return selectemission;
	}
	public List<OptionMessage> getSelectgas() {
		return selectgas;
	}
	public List<OptionMessage> getSource() {
		return source;
	}
	public List<OptionMessage> getTransmission() {
		return transmission;
	}
	public void setAge(List<OptionMessage> age) {
		this.age = age;
	}
	public void setColor(List<OptionMessage> color) {
		this.color = color;
	}
	public void setCountry(List<OptionMessage> country) {
		this.country = country;
	}
	public void setDrive(List<OptionMessage> drive) {
		this.drive = drive;
	}
	public void setEmission(List<OptionMessage> emission) {
		this.emission = emission;
	}
	public void setFuel(List<OptionMessage> fuel) {
		this.fuel = fuel;
	}
	public void setGas(List<OptionMessage> gas) {
		this.gas = gas;
	}
	public void setKilometre(List<OptionMessage> kilometre) {
		this.kilometre = kilometre;
	}
	public void setModel(List<OptionMessage> model) {
		this.model = model;
	}
	public void setPicture(List<OptionMessage> picture) {
		this.picture = picture;
	}
	public void setPrice(List<OptionMessage> price) {
		this.price = price;
	}
	public void setSelectemission(List<OptionMessage> selectemission) {
		this.selectemission = selectemission;
	}
	public void setSelectgas(List<OptionMessage> selectgas) {
		this.selectgas = selectgas;
	}
	public void setSource(List<OptionMessage> source) {
		this.source = source;
	}
	public void setTransmission(List<OptionMessage> transmission) {
		this.transmission = transmission;
	}
	/**
	 * The string covers only the first ten lists, from price through picture; drive, emission,
	 * fuel, selectemission and selectgas do not appear in it, so a log line built from it does not
	 * show them.
	 */
	@Override
	public String toString() {
		return "OptionListMessage [price=" + price + ", age=" + age
				+ ", kilometre=" + kilometre + ", transmission=" + transmission
				+ ", gas=" + gas + ", color=" + color + ", source=" + source
				+ ", model=" + model + ", country=" + country + ", picture="
				+ picture + "]";
	}
	
	
	
}
