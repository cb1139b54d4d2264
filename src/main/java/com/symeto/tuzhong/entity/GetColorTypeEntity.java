/*
 * Holds option lists: four String arrays (color, gas, transmission, usetype) and a list of
 * ModelOptionList entries. The arrays and the list are stored and returned by reference. A caller
 * that changes an element of a returned array therefore changes this object's data too.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.Arrays;
import java.util.List;

public class GetColorTypeEntity extends ApiResponse{

	private String[] color;
	private String[] gas;
	private List<ModelOptionList>model;
	private String[] transmission;
	private String[] usetype;
	public String[] getColor() {
		return color;
	}
	public String[] getGas() {
		return gas;
	}
	public List<ModelOptionList> getModel() {
		return model;
	}
	public String[] getTransmission() {
		return transmission;
	}
	public String[] getUsetype() {
		return usetype;
	}
	public void setColor(String[] color) {
		this.color = color;
	}
	public void setGas(String[] gas) {
		this.gas = gas;
	}
	public void setModel(List<ModelOptionList> model) {
		this.model = model;
	}
	public void setTransmission(String[] transmission) {
		this.transmission = transmission;
	}
	public void setUsetype(String[] usetype) {
		this.usetype = usetype;
	}
	/**
	 * Arrays.toString is used for the arrays because an array's own toString prints only its type
	 * and hash; an unset array prints as "null". The model list relies on its own toString.
	 */
	@Override
	public String toString() {
		return "GetColorTypeEntity [color=" + Arrays.toString(color) + ", gas="
				+ Arrays.toString(gas) + ", model=" + model
				+ ", transmission=" + Arrays.toString(transmission)
				+ ", usetype=" + Arrays.toString(usetype) + "]";
	}
	
}
