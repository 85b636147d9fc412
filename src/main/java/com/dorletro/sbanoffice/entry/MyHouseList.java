/*
 * Describes one entry of a house list: listing data, a ViewType marking the entry as DATE or
 * CONTENT, and a selection flag. Every field is private and changed only through a plain getter
 * and setter with no checks or derived values. Several facts live in fields that nothing keeps in
 * step, such as updatedDate and formatUpdatedDate, or currentHouseStatus and its name fields.
 * Unlike HouseTO, area, dayPrice and divide are doubles here, circleId and districtId are Strings,
 * and vrHousePanoramaType is an int.
 */
package com.dorletro.sbanoffice.entry;

public class MyHouseList {


    /**
     * The type field starts null. Switching on a null enum throws NullPointerException, so code
     * that switches on getType() must handle an entry whose type was never set.
     */
    public static enum ViewType {
        DATE, CONTENT
    }

    private ViewType type;

    /**
     * 房源地址
     */
    private String address;

    /**
     * 面积
     */
    private double area;

    /**
     * 底价
     */
    private String bonus;
    /**
     * 转介佣方式   1：佣金，2：吃差价
     */
    private int bonusType;

    /**
     * 楼栋id
     */
    private int buildingId;

    /**
     * 楼栋名字
     */
    private String buildingName;

    /**
     * 楼栋座名称
     */
    private String buildingZuoName;

    /**
     * 商区
     */
    private String circle;

    /**
     * A String here but an int in HouseTO, so a value copied from there must be turned into text,
     * for example 12 becomes "12".
     */
    private String circleId;

    /**
     * 佣金
     */
    private String commission;

    /**
     * 当前房源状态id
     */
    private int currentHouseStatus;


    /* 房源 记录产生的时间*/ private String formatUpdatedDate;

    /**
     * The field is named isSelected, but its accessors are isSelected() and setSelected(), so
     * JavaBeans introspection reports a boolean property called selected. It is false until set.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * An int that reads 0 when unset, whereas the same name in HouseTO is a String.
     */
    private int vrHousePanoramaType;

    public ViewType getType() {
        return type;
    }

    public void setType(ViewType type) {
        this.type = type;
    }

    public int getVrHousePanoramaType() {
        return vrHousePanoramaType;
    }

    public void setVrHousePanoramaType(int vrHousePanoramaType) {
        this.vrHousePanoramaType = vrHousePanoramaType;
    }

    /**
     * 当前房源状态
     */
    private String currentHouseStatusName;
    /**
     * 当前房源状态 她人+自己公盘和私人库的当前状态
     */
    private String currentHouseStatusNameOwn;

    /**
     * A third status text beside currentHouseStatusName and currentHouseStatusNameOwn. No setter
     * copies between them.
     */
    private String currentStatusName;

    public String getIsCooperation() {
        return isCooperation;
    }

    public void setIsCooperation(String isCooperation) {
        this.isCooperation = isCooperation;
    }

    /**
     * Declared after its accessors, which Java allows. It is a String, so any text or null passes
     * through unchanged.
     */
    private String isCooperation;

    /**
     * 日租金
     */
    private double dayPrice;

    /**
     * 装修风格
     */
    private String decorationTypeName;

    /**
     * 区域
     */
    private String district;
    /**
     * 区域id
     */
    private String districtId;
    /**
     * 底价式佣金的金额
     */
    private double divide;
    /**
     * 楼层位置
     */
    private int floor;

    /**
     * 楼层名字
     */
    private String floorName;

    /**
     * Reads 0 until set, the same default a real id of 0 would give.
     */
    private int id;

    /**
     * 图片路径
     */
    private String imageUrl;

    /**
     * 是不是独家所有权房源
     */
    private String isOwnProperty;

    /**
     * 是否是合作独家 0:不是  1：是  2：部门合作
     */
    private int isOwnPropertyHouse;

    /**
     * 独家状态名称
     */
    private String isOwnPropertyHouseName;

    /**
     * 总楼层
     */
    private String overFloors;

    /**
     * 页数
     */
    private int pageNo;

    private String reasionName;

    /**
     * The role field is declared just below. setRole leaves roleName untouched, so both need
     * setting together.
     */
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /*角色码*/
    private int role;
    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 排序类型：1：更新时间，2：房源面积，3：委托到期
     */
    private int sortType;


    /**
     * 房源 记录产生的时间
     */
    private long updatedDate;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * A double that defaults to 0.0. Copying from HouseTO's String area means parsing, which
     * throws on empty text or null.
     */
    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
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

    public int getCurrentHouseStatus() {
        return currentHouseStatus;
    }

    public void setCurrentHouseStatus(int currentHouseStatus) {
        this.currentHouseStatus = currentHouseStatus;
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

    public double getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(double dayPrice) {
        this.dayPrice = dayPrice;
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

    /**
     * A double here but a String in HouseTO. It is set independently of bonus and bonusType, so
     * nothing ties its value to either.
     */
    public double getDivide() {
        return divide;
    }

    public void setDivide(double divide) {
        this.divide = divide;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * Returns the text exactly as set. It is not produced from updatedDate, so setting only
     * updatedDate leaves this null.
     */
    public String getFormatUpdatedDate() {
        return formatUpdatedDate;
    }

    public void setFormatUpdatedDate(String formatUpdatedDate) {
        this.formatUpdatedDate = formatUpdatedDate;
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

    public String getIsOwnProperty() {
        return isOwnProperty;
    }

    public void setIsOwnProperty(String isOwnProperty) {
        this.isOwnProperty = isOwnProperty;
    }

    public int getIsOwnPropertyHouse() {
        return isOwnPropertyHouse;
    }

    public void setIsOwnPropertyHouse(int isOwnPropertyHouse) {
        this.isOwnPropertyHouse = isOwnPropertyHouse;
    }

    public String getIsOwnPropertyHouseName() {
        return isOwnPropertyHouseName;
    }

    public void setIsOwnPropertyHouseName(String isOwnPropertyHouseName) {
        this.isOwnPropertyHouseName = isOwnPropertyHouseName;
    }

    public String getOverFloors() {
        return overFloors;
    }

    public void setOverFloors(String overFloors) {
        this.overFloors = overFloors;
    }

    /**
     * Stored on each entry rather than on the list, and it reads 0 when a caller never sets it.
     */
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getReasionName() {
        return reasionName;
    }

    public void setReasionName(String reasionName) {
        this.reasionName = reasionName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Any int is accepted, including values outside the documented codes, such as 4. Nothing here
     * sorts by it.
     */
    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * A long, so it holds values beyond the int range. It reads 0 until set and is never derived
     * from formatUpdatedDate.
     */
    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

}
