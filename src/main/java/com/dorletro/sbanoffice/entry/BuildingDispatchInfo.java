/*
 * Carries the values of one building entry as plain mutable state: building and location names and
 * ids, status codes with their display names, prices, commission and divide ranges, and reviewer
 * role. Each field is private and is reached only through its own getter and setter, which store
 * and return the value as given, with no checks, conversion or link to any other field. The nested
 * ViewType lets one list mix TITLE and CONTENT entries, told apart by the type field. Fields left
 * unset keep Java defaults: 0 for int and long, 0.0 for dayPrice, and null for String and type.
 */
package com.dorletro.sbanoffice.entry;

public class BuildingDispatchInfo {
	
     /**
      * Stays null until setType is called, so any switch on getType() must handle null first; a
      * Java switch on a null enum throws NullPointerException.
      */
     private ViewType type;
     
     private int buildingId;
     
     private String buildingName;
     
     private String buildingZuoName;
     
     private String circle;
     
     private String circleId;
     
     /**
      * The long countDate and the String date are set separately, and nothing here derives one
      * from the other.
      */
     private long countDate;
     
     /**
      * Each int status code has its display text in a separate String field: currentBuildingStatus
      * with currentBuildingStatusName, currentStatus with currentStatusName. Neither setter
      * touches its partner, so a caller that changes a code must also set the matching name.
      */
     private int currentBuildingStatus;
     
     private String currentBuildingStatusName;
     
     private String currentHouseStatusName;
     
     /**
      * Kept apart from currentHouseStatusName; the two house status texts can hold different
      * values at the same time.
      */
     private String currentHouseStatusNameOwn;
     
     private int currentStatus;
     
     private String currentStatusName;
     
     private String date;
     
     private String decorationTypeName;
     
     private String district;
     
     private String districtId;
     
     private String floorName;
     
     private int hbdId;
     
     private int houseCount;
     
     private int id;
     
     /**
      * Three separate ownership fields exist: this String, the int isOwnPropertyHouse and its text
      * isOwnPropertyHouseName. Setting one does not change the others.
      */
     private String isOwnProperty;
     
     private String overFloors;
     
     /**
      * pageNo and sortType are stored on each entry as plain ints and default to 0 when never set.
      */
     private int pageNo;
     
     private String phone;
     
     private int sortType;

	/**
	 * A double, while minDayPrice and maxDayPrice are Strings. Comparing them needs parsing, for
	 * example Double.parseDouble("1.5") gives 1.5, which is then compared with a dayPrice of 2.0.
	 */
	private double dayPrice;
	
	private String comments;
	
	//点评人角色
	private String roleName;
	//点评人角色
	private int role;
	
	// 是否持证或挂网
	private String isOwnPropertyHouseName;
	
	private int isOwnPropertyHouse;
	
	 //佣金类型
    private int bonusType;
    
    private String bonus;
    
    private String buildingImg;
    
	private String maxDayPrice;

	private String minDayPrice;
	
	// 楼盘市场
	private int buildingMarketing;

	// 带看历史
	private String historyOrder;

	/**
	 * Defaults to 0 when never set, so a caller cannot tell 0 from a missing value.
	 */
	private int vrBuildingPanoramaType;
	
	/**
     * 该楼盘最高佣金
     */
    private String maxCommission;

    /**
     * 该楼盘最低佣金
     */
    private String minCommission;

    /**
     * 该楼盘最高分成
     */
    private String maxDivide;

    /**
     * 该楼盘最低分成
     */
    private String minDivide;

	/**
	 * TITLE and CONTENT are the only two values a non-null type can take.
	 */
	public enum ViewType {
		TITLE,CONTENT;
		private ViewType() {
		}
	}


	public String getHistoryOrder() {
		return historyOrder;
	}

	public void setHistoryOrder(String historyOrder) {
		this.historyOrder = historyOrder;
	}

	public ViewType getType() {
		return type;
	}

	public void setType(ViewType type) {
		this.type = type;
	}

	public int getVrBuildingPanoramaType() {
		return vrBuildingPanoramaType;
	}

	public void setVrBuildingPanoramaType(int vrBuildingPanoramaType) {
		this.vrBuildingPanoramaType = vrBuildingPanoramaType;
	}

	public int getBuildingMarketing() {
		return buildingMarketing;
	}

	public void setBuildingMarketing(int buildingMarketing) {
		this.buildingMarketing = buildingMarketing;
	}

	public String getBonus() {
		return bonus;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public int getBonusType() {
		return bonusType;
	}

	public void setBonusType(int bonusType) {
		this.bonusType = bonusType;
	}

	public int getIsOwnPropertyHouse() {
		return isOwnPropertyHouse;
	}

	public void setIsOwnPropertyHouse(int isOwnPropertyHouse) {
		this.isOwnPropertyHouse = isOwnPropertyHouse;
	}

	public String getMaxDayPrice() {
		return maxDayPrice;
	}

	public void setMaxDayPrice(String maxDayPrice) {
		this.maxDayPrice = maxDayPrice;
	}

	public String getMinDayPrice() {
		return minDayPrice;
	}

	public void setMinDayPrice(String minDayPrice) {
		this.minDayPrice = minDayPrice;
	}

	public String getBuildingImg() {
		return buildingImg;
	}

	public void setBuildingImg(String buildingImg) {
		this.buildingImg = buildingImg;
	}

	public String getIsOwnPropertyHouseName() {
		return isOwnPropertyHouseName;
	}

	public void setIsOwnPropertyHouseName(String isOwnPropertyHouseName) {
		this.isOwnPropertyHouseName = isOwnPropertyHouseName;
	}

	public String getMaxCommission() {
		return maxCommission;
	}

	public void setMaxCommission(String maxCommission) {
		this.maxCommission = maxCommission;
	}

	public String getMaxDivide() {
		return maxDivide;
	}

	public void setMaxDivide(String maxDivide) {
		this.maxDivide = maxDivide;
	}

	public String getMinCommission() {
		return minCommission;
	}

	public void setMinCommission(String minCommission) {
		this.minCommission = minCommission;
	}

	public String getMinDivide() {
		return minDivide;
	}

	public void setMinDivide(String minDivide) {
		this.minDivide = minDivide;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Returns 0.0 when setDayPrice was never called, the same as a real zero price.
	 */
	public double getDayPrice() {
		return dayPrice;
	}

	public void setDayPrice(double dayPrice) {
		this.dayPrice = dayPrice;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Returns 0 when never set; the code's display text comes from getCurrentStatusName, not from
	 * this value.
	 */
	public int getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	public int getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getBuildingZuoName() {
		return buildingZuoName;
	}

	public void setBuildingZuoName(String buildingZuoName) {
		this.buildingZuoName = buildingZuoName;
	}

	public String getCircle() {
		return circle;
	}

	public void setCircle(String circle) {
		this.circle = circle;
	}

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public long getCountDate() {
		return countDate;
	}

	public void setCountDate(long countDate) {
		this.countDate = countDate;
	}

	public int getCurrentBuildingStatus() {
		return currentBuildingStatus;
	}

	public void setCurrentBuildingStatus(int currentBuildingStatus) {
		this.currentBuildingStatus = currentBuildingStatus;
	}

	public String getCurrentBuildingStatusName() {
		return currentBuildingStatusName;
	}

	public void setCurrentBuildingStatusName(String currentBuildingStatusName) {
		this.currentBuildingStatusName = currentBuildingStatusName;
	}

	public String getCurrentHouseStatusName() {
		return currentHouseStatusName;
	}

	public void setCurrentHouseStatusName(String currentHouseStatusName) {
		this.currentHouseStatusName = currentHouseStatusName;
	}

	public String getCurrentHouseStatusNameOwn() {
		return currentHouseStatusNameOwn;
	}

	public void setCurrentHouseStatusNameOwn(String currentHouseStatusNameOwn) {
		this.currentHouseStatusNameOwn = currentHouseStatusNameOwn;
	}

	public String getCurrentStatusName() {
		return currentStatusName;
	}

	public void setCurrentStatusName(String currentStatusName) {
		this.currentStatusName = currentStatusName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDecorationTypeName() {
		return decorationTypeName;
	}

	public void setDecorationTypeName(String decorationTypeName) {
		this.decorationTypeName = decorationTypeName;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getFloorName() {
		return floorName;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	public int getHbdId() {
		return hbdId;
	}

	public void setHbdId(int hbdId) {
		this.hbdId = hbdId;
	}

	public int getHouseCount() {
		return houseCount;
	}

	public void setHouseCount(int houseCount) {
		this.houseCount = houseCount;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIsOwnProperty() {
		return isOwnProperty;
	}

	public void setIsOwnProperty(String isOwnProperty) {
		this.isOwnProperty = isOwnProperty;
	}

	public String getOverFloors() {
		return overFloors;
	}

	public void setOverFloors(String overFloors) {
		this.overFloors = overFloors;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}  
     
     
}
