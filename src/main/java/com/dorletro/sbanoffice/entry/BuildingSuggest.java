/*
 * Carries one building suggestion as a mutable bean whose property names keep their underscores,
 * so getBuilding_id and setBuilding_id form the JavaBeans property building_id. Fields are only
 * stored and returned, with no validation or derived values.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class BuildingSuggest{
	private int building_id;
	private String building_name;

	/**
	 * circle_id and district_id are lists held by reference. The setter keeps the caller's list
	 * and the getter returns it, so a change made through either side shows up in this object.
	 * Both are null until set.
	 */
	private List<String> circle_id;
	/**
	 * lng and lat are strings, so no numeric range is checked and an empty or non-numeric value is
	 * accepted. Parse them before using them as coordinates.
	 */
	private String lng;
	private int man_made;
	/**
	 * house_max_area and house_min_area are independent strings, and nothing checks that the
	 * minimum is not above the maximum.
	 */
	private String house_max_area;
	private int count;
	private int house_number;
	private int is_own_property;
	private String district;
	private String house_min_area;
	private String commission_policy;
	private List<String> district_id;
	private String circle;
	private String lat;
	public void setBuilding_id(int building_id){
		this.building_id = building_id;
	}
	public int getBuilding_id(){
		return this.building_id;
	}
	public void setBuilding_name(String building_name){
		this.building_name = building_name;
	}
	public String getBuilding_name(){
		return this.building_name;
	}
	public void setCircle_id(List<String> circle_id){
		this.circle_id = circle_id;
	}
	public List<String> getCircle_id(){
		return this.circle_id;
	}
	public void setLng(String lng){
		this.lng = lng;
	}
	public String getLng(){
		return this.lng;
	}
	public void setMan_made(int man_made){
		this.man_made = man_made;
	}
	public int getMan_made(){
		return this.man_made;
	}
	public void setHouse_max_area(String house_max_area){
		this.house_max_area = house_max_area;
	}
	public String getHouse_max_area(){
		return this.house_max_area;
	}
	public void setCount(int count){
		this.count = count;
	}
	public int getCount(){
		return this.count;
	}
	public void setHouse_number(int house_number){
		this.house_number = house_number;
	}
	public int getHouse_number(){
		return this.house_number;
	}
	public void setIs_own_property(int is_own_property){
		this.is_own_property = is_own_property;
	}
	public int getIs_own_property(){
		return this.is_own_property;
	}
	public void setDistrict(String district){
		this.district = district;
	}
	public String getDistrict(){
		return this.district;
	}
	public void setHouse_min_area(String house_min_area){
		this.house_min_area = house_min_area;
	}
	public String getHouse_min_area(){
		return this.house_min_area;
	}
	public void setCommission_policy(String commission_policy){
		this.commission_policy = commission_policy;
	}
	public String getCommission_policy(){
		return this.commission_policy;
	}
	public void setDistrict_id(List<String> district_id){
		this.district_id = district_id;
	}
	public List<String> getDistrict_id(){
		return this.district_id;
	}
	public void setCircle(String circle){
		this.circle = circle;
	}
	public String getCircle(){
		return this.circle;
	}
	public void setLat(String lat){
		this.lat = lat;
	}
	public String getLat(){
		return this.lat;
	}
}
