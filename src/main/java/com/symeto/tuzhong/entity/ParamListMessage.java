/*
 * Groups seven lists of OptionMessage, one per section named by its field's existing comment, on
 * top of ApiResponse. Setters keep the given list and getters return that same list, so edits
 * through a returned list affect this object; a list never set stays null, so check before
 * iterating.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class ParamListMessage extends ApiResponse{
	/**
	 * Each section is a fixed field, so adding a section means adding a field with its getter and
	 * setter; nothing here looks a list up by name.
	 */
	private List<OptionMessage> chassis;/*底盘*/
	private List<OptionMessage> cockpit;/*座舱*/
	private List<OptionMessage> enginebay;/*发动机舱*/
	private List<OptionMessage> parts;/*配件*/
	private List<OptionMessage> roadtest;/*路试*/
	private List<OptionMessage> startup;/*启动*/
	private List<OptionMessage> surface;/*表面*/
	public List<OptionMessage> getChassis() {
		return chassis;
	}
	public List<OptionMessage> getCockpit() {
		return cockpit;
	}
	public List<OptionMessage> getEnginebay() {
		return enginebay;
	}
	public List<OptionMessage> getParts() {
		return parts;
	}
	public List<OptionMessage> getRoadtest() {
		return roadtest;
	}
	public List<OptionMessage> getStartup() {
		return startup;
	}
	public List<OptionMessage> getSurface() {
		return surface;
	}
	public void setChassis(List<OptionMessage> chassis) {
		this.chassis = chassis;
	}
	public void setCockpit(List<OptionMessage> cockpit) {
		this.cockpit = cockpit;
	}
	public void setEnginebay(List<OptionMessage> enginebay) {
		this.enginebay = enginebay;
	}
	public void setParts(List<OptionMessage> parts) {
		this.parts = parts;
	}
	public void setRoadtest(List<OptionMessage> roadtest) {
		this.roadtest = roadtest;
	}
	public void setStartup(List<OptionMessage> startup) {
		this.startup = startup;
	}
	public void setSurface(List<OptionMessage> surface) {
		this.surface = surface;
	}
	
	
}
