/*
 * Holds the detail of one house together with its building, image, price and broker lists as a
 * tree of mutable beans. The top-level class owns one house bean, one building-detail bean and
 * five lists, each nested class being a flat record of fields with a getter and setter apiece.
 * Every setter stores its argument as given, with no checks or copying, and every getter hands
 * back the stored field itself, so objects and lists are shared with whoever passed them in. No
 * call order is required: any field read before its setter runs yields the Java default of null, 0
 * or 0.0. Several values appear more than once under different names or types, and nothing here
 * keeps those copies in step.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

/**
 * Root of the tree; it has no declared constructor, so only the implicit no-argument one exists
 * and every field starts at its default. Fields are declared in two groups around the first
 * accessors, which changes nothing in Java.
 */
public class HouseDetailResponse {

    /**
     * Null until setBuildingDetail runs, so code reading nested values such as
     * getBuildingDetail().getLat() must check for null first or it will throw
     * NullPointerException.
     */
    private BuildingDetailBean buildingDetail;

    /**
     * Plain int with default 0, so a response whose code was never set cannot be told apart from
     * one whose code was set to 0.
     */
    private int code;

    /**
     * Returns the stored bean itself, not a copy, so a setter called on the returned object
     * changes what this response holds.
     */
    public BuildingDetailBean getBuildingDetail() {
        return buildingDetail;
    }

    /**
     * Keeps the reference passed in; a later change the caller makes to that bean shows up here,
     * and passing null clears the field.
     */
    public void setBuildingDetail(BuildingDetailBean buildingDetail) {
        this.buildingDetail = buildingDetail;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The house record; like buildingDetail it stays null until its setter runs.
     */
    private HouseTOBean houseTO;

    /**
     * authorType, ownType and collection are independent ints with no range check; any value,
     * negatives included, is stored unchanged, and unset ones read as 0.
     */
    private int authorType;

    private int ownType;

    private int collection;

    /**
     * The five lists start as null, not empty, so a loop such as for (BuildingImageListBean b :
     * getBuildingImageList()) throws NullPointerException unless a list was set first.
     */
    private List<BuildingImageListBean> buildingImageList;
    /**
     * HouseImgHuBean, HouseImgBean and BuildingImageListBean declare the same fields but are
     * distinct types, so a List<HouseImgBean> cannot be passed to setHouseImgHu; moving items
     * between them means copying field by field.
     */
    private List<HouseImgHuBean> houseImgHu;
    private List<HouseImgBean> houseImg;
    private List<HousePriceListBean> housePriceList;
    private List<BrokerBuildingListBean> brokerBuildingList;

    /**
     * Returns whatever int was last stored, or 0 if setAuthorType was never called.
     */
    public int getAuthorType() {
        return authorType;
    }

    /**
     * Stores the value as given; no mapping to a name or validation happens here.
     */
    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    /**
     * Returns the stored int unchanged; 0 both when unset and when set to 0.
     */
    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    /**
     * Returns the shared house bean or null; callers reading getHouseTO().getId() must guard
     * against null.
     */
    public HouseTOBean getHouseTO() {
        return houseTO;
    }

    /**
     * Replaces the whole house bean; fields are not merged, so values set on the previous bean are
     * not carried over.
     */
    public void setHouseTO(HouseTOBean houseTO) {
        this.houseTO = houseTO;
    }

    /**
     * Reads ownType as stored; no relation to the house's isOwnPropertyHouse value is enforced.
     */
    public int getOwnType() {
        return ownType;
    }

    public void setOwnType(int ownType) {
        this.ownType = ownType;
    }

    /**
     * Hands out the stored list itself, so add or remove on the result edits this response's list;
     * if the list set earlier is unmodifiable, such calls throw UnsupportedOperationException
     * under the List contract.
     */
    public List<BuildingImageListBean> getBuildingImageList() {
        return buildingImageList;
    }

    /**
     * Aliases the caller's list rather than copying it; clearing the caller's list afterwards also
     * empties this one.
     */
    public void setBuildingImageList(List<BuildingImageListBean> buildingImageList) {
        this.buildingImageList = buildingImageList;
    }

    /**
     * Same sharing as the other list getters: the returned List is the live field or null.
     */
    public List<HouseImgHuBean> getHouseImgHu() {
        return houseImgHu;
    }

    /**
     * Accepts only List<HouseImgHuBean>; order and duplicates are kept exactly as in the given
     * list.
     */
    public void setHouseImgHu(List<HouseImgHuBean> houseImgHu) {
        this.houseImgHu = houseImgHu;
    }

    /**
     * Returns the live HouseImgBean list or null; nothing here sorts it by the position field.
     */
    public List<HouseImgBean> getHouseImg() {
        return houseImg;
    }

    /**
     * Stores the list reference; an empty list and null stay distinct, since no conversion
     * happens.
     */
    public void setHouseImg(List<HouseImgBean> houseImg) {
        this.houseImg = houseImg;
    }

    /**
     * Returns the price list as stored; each entry carries its own id, houseId and price fields,
     * with no link checked against houseTO.
     */
    public List<HousePriceListBean> getHousePriceList() {
        return housePriceList;
    }

    /**
     * Stores the given price list as is; entries with equal ids are not merged.
     */
    public void setHousePriceList(List<HousePriceListBean> housePriceList) {
        this.housePriceList = housePriceList;
    }

    /**
     * Returns the live broker list or null; entries are not filtered by status or isTop here.
     */
    public List<BrokerBuildingListBean> getBrokerBuildingList() {
        return brokerBuildingList;
    }

    /**
     * Keeps the caller's list; ordering, for example by isTop, is left to whoever built it.
     */
    public void setBrokerBuildingList(List<BrokerBuildingListBean> brokerBuildingList) {
        this.brokerBuildingList = brokerBuildingList;
    }

    /**
     * Flat house record where most values, including areas, prices, times and coordinates, are
     * held as String; only a few, such as id, buildingId, floor, role and the status and type
     * codes, are int. Several ints have a matching name string (currentHouseStatus and
     * currentHouseStatusName, decorationType and decorationTypeName, role and roleName, circleId
     * and circle, districtId and district), and setting one does not change the other.
     */
    public static class HouseTOBean {
        private String address;
        private String airBrand;
        private String airConditionDescript;
        private String airConditionOpenTime;
        private String airConditionPrice;
        /**
         * Area is text, so arithmetic needs parsing, for example Double.parseDouble("120.5") gives
         * 120.5, while text that is not a number throws NumberFormatException.
         */
        private String area;
        private String bonus;
        private String buildingArea;
        private String buildingFinishTime;
        /**
         * Int id, defaulting to 0 when unset; it is separate from buildingName and from
         * buildingZuoId, which is a String.
         */
        private int buildingId;
        private String buildingName;
        private String buildingNumber;
        /**
         * Price held as text; comparing two prices as Strings is lexicographic, so
         * "900".compareTo("1000") is positive even though 900 is less than 1000.
         */
        private String buildingPrice;
        private String buildingStartupTime;
        /**
         * Unlike buildingId this id is a String, so it compares with equals, not ==, and "7" and
         * "07" are different values.
         */
        private String buildingZuoId;
        private String buildingZuoName;
        private String canRegist;
        private String circle;
        /**
         * circleId is int and circle is a String; they are set separately, so nothing stops them
         * from describing different circles.
         */
        private int circleId;
        private String commission;
        private String communicationSystem;
        private String coversArea;
        /**
         * Status code as int; the two name strings beside it are filled on their own and are not
         * derived from this number.
         */
        private int currentHouseStatus;
        private String currentHouseStatusName;
        private String currentHouseStatusNameOwn;
        private String dayPrice;
        /**
         * decorationType and decorationTypeName are independent; setDecorationType leaves the name
         * as it was.
         */
        private int decorationType;
        private String decorationTypeName;
        private String descript;
        private String developer;
        private String district;
        /**
         * Int district id next to the district name string; both default independently, 0 and
         * null.
         */
        private int districtId;
        private String divide;
        private String earliestRentalDate;
        private String elevatorBrand;
        private String elevatorDescript;
        private String elevatorGoodsNumber;
        private String elevatorIsPartition;
        private String elevatorNumber;
        private String elevatorTotalNumber;
        private String facade;
        /**
         * floor is an int, while floors, floorName, overFloors and underFloors are Strings, so
         * mixing them in one calculation needs parsing first.
         */
        private int floor;
        private String floorArea;
        private String floorCleanHeight;
        private String floorHeight;
        private String floorName;
        private String floors;
        private String freeRentalTime;
        private String hallHeight;
        private String height;
        private String houseName;
        /**
         * House id as int, defaulting to 0; it is unrelated to the id fields of the nested image
         * or price beans unless the caller matches them.
         */
        private int id;
        private String inCompany;
        private String isCooperation;
        /**
         * isOwnProperty is a String and isOwnPropertyHouse an int, with isOwnPropertyHouseName a
         * third field; none is computed from another.
         */
        private String isOwnProperty;
        private int isOwnPropertyHouse;
        private String isOwnPropertyHouseName;
        /**
         * Latitude and longitude are Strings here but doubles in BuildingDetailBean, so comparing
         * them means parsing, for example Double.parseDouble("39.9") gives 39.9.
         */
        private String lat;
        private String lng;
        private String orientation;
        private String overFloors;
        private String overParkingNumber;
        /**
         * owerTypeId is a String in this bean but ower_type_id is an int in BuildingDetailBean;
         * converting needs Integer.parseInt, which throws on non-numeric text.
         */
        private String owerTypeId;
        private String parkingNumber;
        private String parkingPrice;
        private String paymentMethod;
        private String propertyCompany;
        private String propertyPrice;
        private String propertyPriceType;
        private String publishTime;
        private String rentalTime;
        /**
         * role is int and roleName a String; setRole does not update roleName.
         */
        private int role;
        private String roleName;
        private String roomRate;
        /**
         * Seat counts are Strings, so a lexicographic check reads "9" as greater than "10"; parse
         * both with Integer.parseInt before comparing min and max.
         */
        private String seatNumberMax;
        private String seatNumberMin;
        private String underFloors;
        private String underParkingNumber;
        private String vrHousePanoramaType;

        /**
         * Returns the text as stored, possibly null; no number is derived from it.
         */
        public String getOverFloors() {
            return overFloors;
        }

        public void setOverFloors(String overFloors) {
            this.overFloors = overFloors;
        }

        public String getAirConditionDescript() {
            return airConditionDescript;
        }

        public void setAirConditionDescript(String airConditionDescript) {
            this.airConditionDescript = airConditionDescript;
        }

        /**
         * Returns the stored String or null; the value is not interpreted as a boolean here.
         */
        public String getCanRegist() {
            return canRegist;
        }

        public void setCanRegist(String canRegist) {
            this.canRegist = canRegist;
        }

        /**
         * Bonus is free text, kept apart from the int bonusType and bonus_Type fields of
         * BuildingDetailBean.
         */
        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getBuildingArea() {
            return buildingArea;
        }

        public void setBuildingArea(String buildingArea) {
            this.buildingArea = buildingArea;
        }

        public String getFacade() {
            return facade;
        }

        public void setFacade(String facade) {
            this.facade = facade;
        }

        public String getCommunicationSystem() {
            return communicationSystem;
        }

        public void setCommunicationSystem(String communicationSystem) {
            this.communicationSystem = communicationSystem;
        }

        public String getAirConditionOpenTime() {
            return airConditionOpenTime;
        }

        public void setAirConditionOpenTime(String airConditionOpenTime) {
            this.airConditionOpenTime = airConditionOpenTime;
        }

        public String getIsOwnPropertyHouseName() {
            return isOwnPropertyHouseName;
        }

        public void setIsOwnPropertyHouseName(String isOwnPropertyHouseName) {
            this.isOwnPropertyHouseName = isOwnPropertyHouseName;
        }

        public String getBuildingNumber() {
            return buildingNumber;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public String getUnderFloors() {
            return underFloors;
        }

        public void setUnderFloors(String underFloors) {
            this.underFloors = underFloors;
        }

        /**
         * Returns 0 when no id was set, the int default, so 0 cannot serve as a marker for
         * "missing" unless real ids are never 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOverParkingNumber() {
            return overParkingNumber;
        }

        public void setOverParkingNumber(String overParkingNumber) {
            this.overParkingNumber = overParkingNumber;
        }

        /**
         * Property price as text; propertyPriceType is stored alongside it and is not applied to
         * the price in any way.
         */
        public String getPropertyPrice() {
            return propertyPrice;
        }

        public void setPropertyPrice(String propertyPrice) {
            this.propertyPrice = propertyPrice;
        }

        public String getPropertyPriceType() {
            return propertyPriceType;
        }

        public void setPropertyPriceType(String propertyPriceType) {
            this.propertyPriceType = propertyPriceType;
        }

        public String getEarliestRentalDate() {
            return earliestRentalDate;
        }

        public void setEarliestRentalDate(String earliestRentalDate) {
            this.earliestRentalDate = earliestRentalDate;
        }

        /**
         * Returns latitude as text; callers needing a number must parse it and handle null and
         * non-numeric text.
         */
        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        /**
         * String flag kept apart from the int getIsOwnPropertyHouse, so the two may disagree.
         */
        public String getIsOwnProperty() {
            return isOwnProperty;
        }

        public void setIsOwnProperty(String isOwnProperty) {
            this.isOwnProperty = isOwnProperty;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        /**
         * Int form of the own-property flag; 0 is both the default and a possible stored value.
         */
        public int getIsOwnPropertyHouse() {
            return isOwnPropertyHouse;
        }

        public void setIsOwnPropertyHouse(int isOwnPropertyHouse) {
            this.isOwnPropertyHouse = isOwnPropertyHouse;
        }

        public String getParkingPrice() {
            return parkingPrice;
        }

        public void setParkingPrice(String parkingPrice) {
            this.parkingPrice = parkingPrice;
        }

        public String getIsCooperation() {
            return isCooperation;
        }

        public void setIsCooperation(String isCooperation) {
            this.isCooperation = isCooperation;
        }

        public String getInCompany() {
            return inCompany;
        }

        public void setInCompany(String inCompany) {
            this.inCompany = inCompany;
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

        /**
         * Returns the name exactly as set; it is not looked up from getCurrentHouseStatus.
         */
        public String getCurrentHouseStatusName() {
            return currentHouseStatusName;
        }

        public void setCurrentHouseStatusName(String currentHouseStatusName) {
            this.currentHouseStatusName = currentHouseStatusName;
        }

        public String getVrHousePanoramaType() {
            return vrHousePanoramaType;
        }

        public void setVrHousePanoramaType(String vrHousePanoramaType) {
            this.vrHousePanoramaType = vrHousePanoramaType;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        /**
         * Role name text, set apart from the int role.
         */
        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        /**
         * Int circle id; 0 when unset.
         */
        public int getCircleId() {
            return circleId;
        }

        public void setCircleId(int circleId) {
            this.circleId = circleId;
        }

        public String getCircle() {
            return circle;
        }

        public void setCircle(String circle) {
            this.circle = circle;
        }

        /**
         * Name for the decoration type, not derived from getDecorationType.
         */
        public String getDecorationTypeName() {
            return decorationTypeName;
        }

        public void setDecorationTypeName(String decorationTypeName) {
            this.decorationTypeName = decorationTypeName;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getHallHeight() {
            return hallHeight;
        }

        public void setHallHeight(String hallHeight) {
            this.hallHeight = hallHeight;
        }

        /**
         * Int role code; any int may be stored, since the setter does not check the range.
         */
        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        /**
         * Day price as text; it is not computed from any other price field.
         */
        public String getDayPrice() {
            return dayPrice;
        }

        public void setDayPrice(String dayPrice) {
            this.dayPrice = dayPrice;
        }

        public String getElevatorDescript() {
            return elevatorDescript;
        }

        public void setElevatorDescript(String elevatorDescript) {
            this.elevatorDescript = elevatorDescript;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getElevatorNumber() {
            return elevatorNumber;
        }

        public void setElevatorNumber(String elevatorNumber) {
            this.elevatorNumber = elevatorNumber;
        }

        /**
         * Text floors value next to the int getFloor; the two are unrelated in code.
         */
        public String getFloors() {
            return floors;
        }

        public void setFloors(String floors) {
            this.floors = floors;
        }

        /**
         * Returns the String form of this id; see getOwer_type_id in BuildingDetailBean for the
         * int form of a similarly named value.
         */
        public String getOwerTypeId() {
            return owerTypeId;
        }

        public void setOwerTypeId(String owerTypeId) {
            this.owerTypeId = owerTypeId;
        }

        public String getElevatorGoodsNumber() {
            return elevatorGoodsNumber;
        }

        public void setElevatorGoodsNumber(String elevatorGoodsNumber) {
            this.elevatorGoodsNumber = elevatorGoodsNumber;
        }

        public String getAirConditionPrice() {
            return airConditionPrice;
        }

        public void setAirConditionPrice(String airConditionPrice) {
            this.airConditionPrice = airConditionPrice;
        }

        public String getElevatorBrand() {
            return elevatorBrand;
        }

        public void setElevatorBrand(String elevatorBrand) {
            this.elevatorBrand = elevatorBrand;
        }

        public String getBuildingFinishTime() {
            return buildingFinishTime;
        }

        public void setBuildingFinishTime(String buildingFinishTime) {
            this.buildingFinishTime = buildingFinishTime;
        }

        /**
         * Commission as text, apart from the min and max commission strings on the building
         * detail.
         */
        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        /**
         * Int status code; the name strings are filled separately.
         */
        public int getCurrentHouseStatus() {
            return currentHouseStatus;
        }

        public void setCurrentHouseStatus(int currentHouseStatus) {
            this.currentHouseStatus = currentHouseStatus;
        }

        public String getDivide() {
            return divide;
        }

        public void setDivide(String divide) {
            this.divide = divide;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        /**
         * Int floor; 0 both when unset and when set to 0.
         */
        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public String getFloorCleanHeight() {
            return floorCleanHeight;
        }

        public void setFloorCleanHeight(String floorCleanHeight) {
            this.floorCleanHeight = floorCleanHeight;
        }

        public String getFreeRentalTime() {
            return freeRentalTime;
        }

        public void setFreeRentalTime(String freeRentalTime) {
            this.freeRentalTime = freeRentalTime;
        }

        public String getFloorHeight() {
            return floorHeight;
        }

        public void setFloorHeight(String floorHeight) {
            this.floorHeight = floorHeight;
        }

        public String getUnderParkingNumber() {
            return underParkingNumber;
        }

        public void setUnderParkingNumber(String underParkingNumber) {
            this.underParkingNumber = underParkingNumber;
        }

        public String getFloorArea() {
            return floorArea;
        }

        public void setFloorArea(String floorArea) {
            this.floorArea = floorArea;
        }

        public String getElevatorIsPartition() {
            return elevatorIsPartition;
        }

        public void setElevatorIsPartition(String elevatorIsPartition) {
            this.elevatorIsPartition = elevatorIsPartition;
        }

        public String getPropertyCompany() {
            return propertyCompany;
        }

        public void setPropertyCompany(String propertyCompany) {
            this.propertyCompany = propertyCompany;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Int decoration code, independent of getDecorationTypeName.
         */
        public int getDecorationType() {
            return decorationType;
        }

        public void setDecorationType(int decorationType) {
            this.decorationType = decorationType;
        }

        public String getCoversArea() {
            return coversArea;
        }

        public void setCoversArea(String coversArea) {
            this.coversArea = coversArea;
        }

        public String getBuildingStartupTime() {
            return buildingStartupTime;
        }

        public void setBuildingStartupTime(String buildingStartupTime) {
            this.buildingStartupTime = buildingStartupTime;
        }

        /**
         * Minimum seat count as text; parse it before any numeric comparison with
         * getSeatNumberMax.
         */
        public String getSeatNumberMin() {
            return seatNumberMin;
        }

        public void setSeatNumberMin(String seatNumberMin) {
            this.seatNumberMin = seatNumberMin;
        }

        /**
         * Int building id; the building detail carries its own building_id, and nothing checks
         * that the two match.
         */
        public int getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        /**
         * Returns a String id, unlike the int building_zuo_id in BuildingDetailBean.
         */
        public String getBuildingZuoId() {
            return buildingZuoId;
        }

        public void setBuildingZuoId(String buildingZuoId) {
            this.buildingZuoId = buildingZuoId;
        }

        public String getRoomRate() {
            return roomRate;
        }

        public void setRoomRate(String roomRate) {
            this.roomRate = roomRate;
        }

        /**
         * Price text; sort numerically only after parsing, since string order puts "1000" before
         * "900".
         */
        public String getBuildingPrice() {
            return buildingPrice;
        }

        public void setBuildingPrice(String buildingPrice) {
            this.buildingPrice = buildingPrice;
        }

        /**
         * Int district id, 0 when unset.
         */
        public int getDistrictId() {
            return districtId;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }

        public String getElevatorTotalNumber() {
            return elevatorTotalNumber;
        }

        public void setElevatorTotalNumber(String elevatorTotalNumber) {
            this.elevatorTotalNumber = elevatorTotalNumber;
        }

        /**
         * Second status name, stored on its own and not derived from getCurrentHouseStatusName.
         */
        public String getCurrentHouseStatusNameOwn() {
            return currentHouseStatusNameOwn;
        }

        public void setCurrentHouseStatusNameOwn(String currentHouseStatusNameOwn) {
            this.currentHouseStatusNameOwn = currentHouseStatusNameOwn;
        }

        public String getRentalTime() {
            return rentalTime;
        }

        public void setRentalTime(String rentalTime) {
            this.rentalTime = rentalTime;
        }

        public String getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        /**
         * Maximum seat count as text; no check keeps it at or above getSeatNumberMin.
         */
        public String getSeatNumberMax() {
            return seatNumberMax;
        }

        public void setSeatNumberMax(String seatNumberMax) {
            this.seatNumberMax = seatNumberMax;
        }

        public String getAirBrand() {
            return airBrand;
        }

        public void setAirBrand(String airBrand) {
            this.airBrand = airBrand;
        }

        public String getParkingNumber() {
            return parkingNumber;
        }

        public void setParkingNumber(String parkingNumber) {
            this.parkingNumber = parkingNumber;
        }
    }

    /**
     * Building record whose field and accessor names are mostly snake_case, as in getBuilding_id,
     * with a few camelCase ones. It nests a location bean, path points, company entries and
     * several String lists, and some values exist in two forms with different types, such as the
     * int markingUpdateTime beside the String marking_update_time.
     */
    public static class BuildingDetailBean {
        private String access_control_system;
        private String address;
        private String air_brand;
        private String air_condition_descript;
        private String air_condition_open_time;
        private String air_condition_price;
        private String air_price;
        private String air_purifier_system;
        /**
         * bank and the similar int fields below (coffee, food, gym, hotel, shop and others) are
         * plain ints defaulting to 0; nothing here maps them to meanings.
         */
        private int bank;
        /**
         * bonusType and bonus_Type are two separate fields with their own accessors; setting one
         * leaves the other at its old value.
         */
        private int bonusType;
        private int bonus_Type;
        /**
         * Wildcard list: items come back as Object, and through this type nothing but null can be
         * added, so callers cast elements after reading.
         */
        private List<?> brokers;
        private int building;
        private int buildingMarketing;
        private String building_alias_name;
        private String building_area;
        private String building_chart_url;
        private String building_cover_url;
        private String building_elevator_url;
        private String building_finish_time;
        private int building_id;
        /**
         * Image entries are plain Strings here, unlike the bean-based image lists on the top-level
         * class.
         */
        private List<String> building_images;
        /**
         * Location bean with double lat and lon; the top-level lat and lng doubles of this class
         * are set separately and may differ from it.
         */
        private BuildingLocationBean building_location;
        private String building_name;
        /**
         * Int here, while the house bean stores buildingNumber as a String.
         */
        private int building_number;
        /**
         * Ordered list of points whose coordinates are Strings; list order is whatever the setter
         * received.
         */
        private List<BuildingPathBean> building_path;
        private String building_price;
        private String building_shape_url;
        private String building_startup_time;
        /**
         * Int id, compared with ==, unlike the String buildingZuoId of the house bean.
         */
        private int building_zuo_id;
        private String building_zuo_name;
        private String building_zuo_room_rate;
        private int bus_distance;
        private String bus_info;
        private String bus_station;
        private int bus_time;
        private String can_add_power;
        private String can_regist;
        private String circle;
        /**
         * circle_id is a list of Strings and circle_id_1 a single String; they are not derived
         * from each other.
         */
        private List<String> circle_id;
        private String circle_id_1;
        private int coffee;
        private String commission_policy;
        private String communication_system;
        private String company_info;
        private List<CompanyInfoListBean> company_info_list;
        private int congestion;
        private String covers_area;
        private int customer_satisfaction;
        private String descript;
        private String developer;
        private String district;
        /**
         * district_id is a list and district_id_1 a single String, kept independently like the
         * circle pair.
         */
        private List<String> district_id;
        private String district_id_1;
        private String elevator_brand;
        private String elevator_descript;
        /**
         * Elevator counts stored as int, while elevator_total_number is a String, so summing with
         * it requires Integer.parseInt.
         */
        private int elevator_goods_number;
        private int elevator_is_partition;
        private int elevator_number;
        private String elevator_total_number;
        private String facade;
        private String floor_area;
        private String floor_clean_height;
        private String floor_height;
        private String floors;
        private int food;
        private int food_square;
        private int gate;
        private int gym;
        private String hall_height;
        private int has_coffee;
        private int has_store;
        private String height;
        private int hotel;
        private int house_count;
        private String house_last_update_time;
        /**
         * Area and price bounds are Strings; as text "90" sorts after "120", so parse them before
         * checking min against max.
         */
        private String house_max_area;
        private String house_max_price;
        private String house_min_area;
        private String house_min_price;
        private int house_number;
        private String in_company;
        private String is_foreign;
        private int is_own_property;
        private String keywords;
        /**
         * Double coordinates defaulting to 0.0, so an unset location reads as 0.0, 0.0 rather than
         * null.
         */
        private double lat;
        private String level;
        private int level_id;
        private double lng;
        private String loop;
        private int man_made;
        /**
         * markingUpdateTime is int and marking_update_time is a String; each has its own accessors
         * and nothing keeps them in step.
         */
        private int markingUpdateTime;
        private String marking_update_time;
        /**
         * Commission bounds as text; comparing them needs parsing to avoid string ordering.
         */
        private String maxCommission;
        private String minCommission;
        /**
         * Int floor counts here, while floors stays a String.
         */
        private int over_floors;
        private String over_parking_number;
        /**
         * ower_type is text and ower_type_id an int; updating one leaves the other unchanged.
         */
        private String ower_type;
        private int ower_type_id;
        private String park;
        private String parking_price;
        private String power_supply;
        private String property_company;
        private String property_price;
        private String property_price_type;
        private String property_time;
        private int role;
        private int security;
        private String security_time;
        private int shop;
        private int subway_distance;
        /**
         * Subway ids as a String list that starts as null.
         */
        private List<String> subway_ids;
        private String subway_info;
        private String subway_station;
        private int subway_time;
        private String toilet;
        private int under_floors;
        private int under_parking_number;
        /**
         * updateDate is int and update_date a String, two independent fields like the marking
         * pair.
         */
        private int updateDate;
        private String update_date;
        /**
         * Panorama and video types are int codes defaulting to 0.
         */
        private int vrBuildingPanoramaType;
        private int vrBuildingVideoType;
        private int wc;

        /**
         * Returns the int building id, 0 when unset.
         */
        public int getBuilding_id() {
            return building_id;
        }

        public void setBuilding_id(int building_id) {
            this.building_id = building_id;
        }

        public String getCompany_info() {
            return company_info;
        }

        public void setCompany_info(String company_info) {
            this.company_info = company_info;
        }

        public String getFacade() {
            return facade;
        }

        public void setFacade(String facade) {
            this.facade = facade;
        }

        public String getMarking_update_time() {
            return marking_update_time;
        }

        public void setMarking_update_time(String marking_update_time) {
            this.marking_update_time = marking_update_time;
        }

        public int getHouse_number() {
            return house_number;
        }

        public void setHouse_number(int house_number) {
            this.house_number = house_number;
        }

        public String getElevator_brand() {
            return elevator_brand;
        }

        public void setElevator_brand(String elevator_brand) {
            this.elevator_brand = elevator_brand;
        }

        public String getCan_regist() {
            return can_regist;
        }

        public void setCan_regist(String can_regist) {
            this.can_regist = can_regist;
        }

        public String getFloor_height() {
            return floor_height;
        }

        public void setFloor_height(String floor_height) {
            this.floor_height = floor_height;
        }

        public int getSubway_time() {
            return subway_time;
        }

        public void setSubway_time(int subway_time) {
            this.subway_time = subway_time;
        }

        public int getBuilding() {
            return building;
        }

        public void setBuilding(int building) {
            this.building = building;
        }

        public int getBank() {
            return bank;
        }

        public void setBank(int bank) {
            this.bank = bank;
        }

        public int getCustomer_satisfaction() {
            return customer_satisfaction;
        }

        public void setCustomer_satisfaction(int customer_satisfaction) {
            this.customer_satisfaction = customer_satisfaction;
        }

        /**
         * Single String form, independent of the list from getCircle_id.
         */
        public String getCircle_id_1() {
            return circle_id_1;
        }

        public void setCircle_id_1(String circle_id_1) {
            this.circle_id_1 = circle_id_1;
        }

        public String getBus_info() {
            return bus_info;
        }

        public void setBus_info(String bus_info) {
            this.bus_info = bus_info;
        }

        /**
         * Reads bonus_Type only; getBonusType reads the other field.
         */
        public int getBonus_Type() {
            return bonus_Type;
        }

        public void setBonus_Type(int bonus_Type) {
            this.bonus_Type = bonus_Type;
        }

        public int getSubway_distance() {
            return subway_distance;
        }

        public void setSubway_distance(int subway_distance) {
            this.subway_distance = subway_distance;
        }

        /**
         * Price bound text; parse before comparing with getHouse_min_price.
         */
        public String getHouse_max_price() {
            return house_max_price;
        }

        public void setHouse_max_price(String house_max_price) {
            this.house_max_price = house_max_price;
        }

        /**
         * Reads bonusType only; setBonus_Type does not affect this value.
         */
        public int getBonusType() {
            return bonusType;
        }

        public void setBonusType(int bonusType) {
            this.bonusType = bonusType;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getParking_price() {
            return parking_price;
        }

        public void setParking_price(String parking_price) {
            this.parking_price = parking_price;
        }

        public int getUnder_floors() {
            return under_floors;
        }

        public void setUnder_floors(int under_floors) {
            this.under_floors = under_floors;
        }

        public String getAir_condition_price() {
            return air_condition_price;
        }

        public void setAir_condition_price(String air_condition_price) {
            this.air_condition_price = air_condition_price;
        }

        public String getBus_station() {
            return bus_station;
        }

        public void setBus_station(String bus_station) {
            this.bus_station = bus_station;
        }

        /**
         * Longitude as double, 0.0 when unset; BuildingLocationBean names its own longitude lon.
         */
        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getBuilding_startup_time() {
            return building_startup_time;
        }

        public void setBuilding_startup_time(String building_startup_time) {
            this.building_startup_time = building_startup_time;
        }

        public String getBuilding_shape_url() {
            return building_shape_url;
        }

        public void setBuilding_shape_url(String building_shape_url) {
            this.building_shape_url = building_shape_url;
        }

        public int getUnder_parking_number() {
            return under_parking_number;
        }

        public void setUnder_parking_number(int under_parking_number) {
            this.under_parking_number = under_parking_number;
        }

        public String getToilet() {
            return toilet;
        }

        public void setToilet(String toilet) {
            this.toilet = toilet;
        }

        /**
         * Returns the shared location bean or null; editing it through the result changes this
         * building's location.
         */
        public BuildingLocationBean getBuilding_location() {
            return building_location;
        }

        public void setBuilding_location(BuildingLocationBean building_location) {
            this.building_location = building_location;
        }

        public int getIs_own_property() {
            return is_own_property;
        }

        public void setIs_own_property(int is_own_property) {
            this.is_own_property = is_own_property;
        }

        public int getBuildingMarketing() {
            return buildingMarketing;
        }

        public void setBuildingMarketing(int buildingMarketing) {
            this.buildingMarketing = buildingMarketing;
        }

        public int getBus_time() {
            return bus_time;
        }

        public void setBus_time(int bus_time) {
            this.bus_time = bus_time;
        }

        public String getHouse_min_area() {
            return house_min_area;
        }

        public void setHouse_min_area(String house_min_area) {
            this.house_min_area = house_min_area;
        }

        public String getAccess_control_system() {
            return access_control_system;
        }

        public void setAccess_control_system(String access_control_system) {
            this.access_control_system = access_control_system;
        }

        public int getElevator_goods_number() {
            return elevator_goods_number;
        }

        public void setElevator_goods_number(int elevator_goods_number) {
            this.elevator_goods_number = elevator_goods_number;
        }

        public String getCircle() {
            return circle;
        }

        public void setCircle(String circle) {
            this.circle = circle;
        }

        public String getBuilding_price() {
            return building_price;
        }

        public void setBuilding_price(String building_price) {
            this.building_price = building_price;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getBuilding_zuo_room_rate() {
            return building_zuo_room_rate;
        }

        public void setBuilding_zuo_room_rate(String building_zuo_room_rate) {
            this.building_zuo_room_rate = building_zuo_room_rate;
        }

        public String getCommunication_system() {
            return communication_system;
        }

        public void setCommunication_system(String communication_system) {
            this.communication_system = communication_system;
        }

        public String getFloor_clean_height() {
            return floor_clean_height;
        }

        public void setFloor_clean_height(String floor_clean_height) {
            this.floor_clean_height = floor_clean_height;
        }

        /**
         * Int form; the String form is under getUpdate_date.
         */
        public int getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(int updateDate) {
            this.updateDate = updateDate;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public String getHouse_max_area() {
            return house_max_area;
        }

        public void setHouse_max_area(String house_max_area) {
            this.house_max_area = house_max_area;
        }

        /**
         * Int form; the String form is under getMarking_update_time.
         */
        public int getMarkingUpdateTime() {
            return markingUpdateTime;
        }

        public void setMarkingUpdateTime(int markingUpdateTime) {
            this.markingUpdateTime = markingUpdateTime;
        }

        /**
         * Single String, separate from the list from getDistrict_id.
         */
        public String getDistrict_id_1() {
            return district_id_1;
        }

        public void setDistrict_id_1(String district_id_1) {
            this.district_id_1 = district_id_1;
        }

        public int getBuilding_zuo_id() {
            return building_zuo_id;
        }

        public void setBuilding_zuo_id(int building_zuo_id) {
            this.building_zuo_id = building_zuo_id;
        }

        public String getProperty_price_type() {
            return property_price_type;
        }

        public void setProperty_price_type(String property_price_type) {
            this.property_price_type = property_price_type;
        }

        public int getHotel() {
            return hotel;
        }

        public void setHotel(int hotel) {
            this.hotel = hotel;
        }

        public int getOver_floors() {
            return over_floors;
        }

        public void setOver_floors(int over_floors) {
            this.over_floors = over_floors;
        }

        public String getAir_price() {
            return air_price;
        }

        public void setAir_price(String air_price) {
            this.air_price = air_price;
        }

        public String getProperty_price() {
            return property_price;
        }

        public void setProperty_price(String property_price) {
            this.property_price = property_price;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getBuilding_zuo_name() {
            return building_zuo_name;
        }

        public void setBuilding_zuo_name(String building_zuo_name) {
            this.building_zuo_name = building_zuo_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getElevator_is_partition() {
            return elevator_is_partition;
        }

        public void setElevator_is_partition(int elevator_is_partition) {
            this.elevator_is_partition = elevator_is_partition;
        }

        public String getFloor_area() {
            return floor_area;
        }

        public void setFloor_area(String floor_area) {
            this.floor_area = floor_area;
        }

        public String getBuilding_area() {
            return building_area;
        }

        public void setBuilding_area(String building_area) {
            this.building_area = building_area;
        }

        public String getSecurity_time() {
            return security_time;
        }

        public void setSecurity_time(String security_time) {
            this.security_time = security_time;
        }

        public int getFood() {
            return food;
        }

        public void setFood(int food) {
            this.food = food;
        }

        public String getAir_condition_descript() {
            return air_condition_descript;
        }

        public void setAir_condition_descript(String air_condition_descript) {
            this.air_condition_descript = air_condition_descript;
        }

        public String getSubway_info() {
            return subway_info;
        }

        public void setSubway_info(String subway_info) {
            this.subway_info = subway_info;
        }

        public String getCommission_policy() {
            return commission_policy;
        }

        public void setCommission_policy(String commission_policy) {
            this.commission_policy = commission_policy;
        }

        public int getCongestion() {
            return congestion;
        }

        public void setCongestion(int congestion) {
            this.congestion = congestion;
        }

        public String getBuilding_finish_time() {
            return building_finish_time;
        }

        public void setBuilding_finish_time(String building_finish_time) {
            this.building_finish_time = building_finish_time;
        }

        /**
         * Int value, unlike the String buildingNumber on the house bean.
         */
        public int getBuilding_number() {
            return building_number;
        }

        public void setBuilding_number(int building_number) {
            this.building_number = building_number;
        }

        public String getOwer_type() {
            return ower_type;
        }

        public void setOwer_type(String ower_type) {
            this.ower_type = ower_type;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public int getHas_coffee() {
            return has_coffee;
        }

        public void setHas_coffee(int has_coffee) {
            this.has_coffee = has_coffee;
        }

        public String getCovers_area() {
            return covers_area;
        }

        public void setCovers_area(String covers_area) {
            this.covers_area = covers_area;
        }

        public String getBuilding_elevator_url() {
            return building_elevator_url;
        }

        public void setBuilding_elevator_url(String building_elevator_url) {
            this.building_elevator_url = building_elevator_url;
        }

        public String getLoop() {
            return loop;
        }

        public void setLoop(String loop) {
            this.loop = loop;
        }

        /**
         * Latitude as double, 0.0 when unset; this is a different field from
         * getBuilding_location().getLat().
         */
        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getFood_square() {
            return food_square;
        }

        public void setFood_square(int food_square) {
            this.food_square = food_square;
        }

        /**
         * String form of the update date, independent of the int updateDate.
         */
        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getHall_height() {
            return hall_height;
        }

        public void setHall_height(String hall_height) {
            this.hall_height = hall_height;
        }

        /**
         * Minimum commission as text, not checked against getMaxCommission.
         */
        public String getMinCommission() {
            return minCommission;
        }

        public void setMinCommission(String minCommission) {
            this.minCommission = minCommission;
        }

        public String getHouse_last_update_time() {
            return house_last_update_time;
        }

        public void setHouse_last_update_time(String house_last_update_time) {
            this.house_last_update_time = house_last_update_time;
        }

        public String getOver_parking_number() {
            return over_parking_number;
        }

        public void setOver_parking_number(String over_parking_number) {
            this.over_parking_number = over_parking_number;
        }

        public String getIs_foreign() {
            return is_foreign;
        }

        public void setIs_foreign(String is_foreign) {
            this.is_foreign = is_foreign;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public int getGym() {
            return gym;
        }

        public void setGym(int gym) {
            this.gym = gym;
        }

        /**
         * Maximum commission as text; no ordering with the minimum is kept.
         */
        public String getMaxCommission() {
            return maxCommission;
        }

        public void setMaxCommission(String maxCommission) {
            this.maxCommission = maxCommission;
        }

        public int getVrBuildingPanoramaType() {
            return vrBuildingPanoramaType;
        }

        public void setVrBuildingPanoramaType(int vrBuildingPanoramaType) {
            this.vrBuildingPanoramaType = vrBuildingPanoramaType;
        }

        public int getShop() {
            return shop;
        }

        public void setShop(int shop) {
            this.shop = shop;
        }

        public String getBuilding_cover_url() {
            return building_cover_url;
        }

        public void setBuilding_cover_url(String building_cover_url) {
            this.building_cover_url = building_cover_url;
        }

        public String getProperty_time() {
            return property_time;
        }

        public void setProperty_time(String property_time) {
            this.property_time = property_time;
        }

        public int getWc() {
            return wc;
        }

        public void setWc(int wc) {
            this.wc = wc;
        }

        public int getBus_distance() {
            return bus_distance;
        }

        public void setBus_distance(int bus_distance) {
            this.bus_distance = bus_distance;
        }

        public int getHas_store() {
            return has_store;
        }

        public void setHas_store(int has_store) {
            this.has_store = has_store;
        }

        public String getElevator_descript() {
            return elevator_descript;
        }

        public void setElevator_descript(String elevator_descript) {
            this.elevator_descript = elevator_descript;
        }

        public int getSecurity() {
            return security;
        }

        public void setSecurity(int security) {
            this.security = security;
        }

        public String getFloors() {
            return floors;
        }

        public void setFloors(String floors) {
            this.floors = floors;
        }

        public String getAir_brand() {
            return air_brand;
        }

        public void setAir_brand(String air_brand) {
            this.air_brand = air_brand;
        }

        public String getProperty_company() {
            return property_company;
        }

        public void setProperty_company(String property_company) {
            this.property_company = property_company;
        }

        public String getBuilding_chart_url() {
            return building_chart_url;
        }

        public void setBuilding_chart_url(String building_chart_url) {
            this.building_chart_url = building_chart_url;
        }

        /**
         * Minimum price as text; "95" compares as greater than "100" as a String.
         */
        public String getHouse_min_price() {
            return house_min_price;
        }

        public void setHouse_min_price(String house_min_price) {
            this.house_min_price = house_min_price;
        }

        public String getPark() {
            return park;
        }

        public void setPark(String park) {
            this.park = park;
        }

        public String getIn_company() {
            return in_company;
        }

        public void setIn_company(String in_company) {
            this.in_company = in_company;
        }

        public String getSubway_station() {
            return subway_station;
        }

        public void setSubway_station(String subway_station) {
            this.subway_station = subway_station;
        }

        public String getAir_purifier_system() {
            return air_purifier_system;
        }

        public void setAir_purifier_system(String air_purifier_system) {
            this.air_purifier_system = air_purifier_system;
        }

        public String getElevator_total_number() {
            return elevator_total_number;
        }

        public void setElevator_total_number(String elevator_total_number) {
            this.elevator_total_number = elevator_total_number;
        }

        public int getVrBuildingVideoType() {
            return vrBuildingVideoType;
        }

        public void setVrBuildingVideoType(int vrBuildingVideoType) {
            this.vrBuildingVideoType = vrBuildingVideoType;
        }

        public int getMan_made() {
            return man_made;
        }

        public void setMan_made(int man_made) {
            this.man_made = man_made;
        }

        public int getElevator_number() {
            return elevator_number;
        }

        public void setElevator_number(int elevator_number) {
            this.elevator_number = elevator_number;
        }

        public String getBuilding_alias_name() {
            return building_alias_name;
        }

        public void setBuilding_alias_name(String building_alias_name) {
            this.building_alias_name = building_alias_name;
        }

        public int getOwer_type_id() {
            return ower_type_id;
        }

        public void setOwer_type_id(int ower_type_id) {
            this.ower_type_id = ower_type_id;
        }

        public String getAir_condition_open_time() {
            return air_condition_open_time;
        }

        public void setAir_condition_open_time(String air_condition_open_time) {
            this.air_condition_open_time = air_condition_open_time;
        }

        public String getPower_supply() {
            return power_supply;
        }

        public void setPower_supply(String power_supply) {
            this.power_supply = power_supply;
        }

        public String getCan_add_power() {
            return can_add_power;
        }

        public void setCan_add_power(String can_add_power) {
            this.can_add_power = can_add_power;
        }

        public int getCoffee() {
            return coffee;
        }

        public void setCoffee(int coffee) {
            this.coffee = coffee;
        }

        public int getHouse_count() {
            return house_count;
        }

        public void setHouse_count(int house_count) {
            this.house_count = house_count;
        }

        public String getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public int getGate() {
            return gate;
        }

        public void setGate(int gate) {
            this.gate = gate;
        }

        /**
         * Returns the live list of image strings or null.
         */
        public List<String> getBuilding_images() {
            return building_images;
        }

        public void setBuilding_images(List<String> building_images) {
            this.building_images = building_images;
        }

        /**
         * Returns the wildcard list as stored; elements come back typed as Object.
         */
        public List<?> getBrokers() {
            return brokers;
        }

        /**
         * Accepts a list of any element type, for example a List<String> or a List<Integer>,
         * because of the wildcard.
         */
        public void setBrokers(List<?> brokers) {
            this.brokers = brokers;
        }

        /**
         * Returns the live company list or null; each entry holds only String fields.
         */
        public List<CompanyInfoListBean> getCompany_info_list() {
            return company_info_list;
        }

        public void setCompany_info_list(List<CompanyInfoListBean> company_info_list) {
            this.company_info_list = company_info_list;
        }

        /**
         * Returns the list form of the circle ids, separate from getCircle_id_1.
         */
        public List<String> getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(List<String> circle_id) {
            this.circle_id = circle_id;
        }

        /**
         * Returns the shared point list; coordinates in each point are Strings needing parsing.
         */
        public List<BuildingPathBean> getBuilding_path() {
            return building_path;
        }

        public void setBuilding_path(List<BuildingPathBean> building_path) {
            this.building_path = building_path;
        }

        /**
         * Returns the live subway id list or null.
         */
        public List<String> getSubway_ids() {
            return subway_ids;
        }

        public void setSubway_ids(List<String> subway_ids) {
            this.subway_ids = subway_ids;
        }

        /**
         * Returns the district id list, independent of getDistrict_id_1.
         */
        public List<String> getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(List<String> district_id) {
            this.district_id = district_id;
        }

        /**
         * One point with String coordinates; its longitude field is named lon, while the enclosing
         * class uses lng, and turning it into a number needs Double.parseDouble, for example
         * "116.4" to 116.4.
         */
        public static class BuildingPathBean {
            private String lat;
            private String lon;

            /**
             * Returns longitude text or null.
             */
            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            /**
             * Returns latitude text or null.
             */
            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }

        /**
         * Company entry made only of Strings; scale is text, so numeric ordering needs parsing.
         */
        public static class CompanyInfoListBean {
            private String name;
            private String scale;
            private String standard_category;
            private String standard_property;

            /**
             * Returns the category text as stored.
             */
            public String getStandard_category() {
                return standard_category;
            }

            public void setStandard_category(String standard_category) {
                this.standard_category = standard_category;
            }

            public String getStandard_property() {
                return standard_property;
            }

            public void setStandard_property(String standard_property) {
                this.standard_property = standard_property;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns scale as text or null.
             */
            public String getScale() {
                return scale;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }
        }

        /**
         * Point with double coordinates defaulting to 0.0, unlike the String coordinates of
         * BuildingPathBean.
         */
        public static class BuildingLocationBean {
            private double lat;
            private double lon;

            /**
             * Returns longitude as double, 0.0 if never set.
             */
            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            /**
             * Returns latitude as double, 0.0 if never set.
             */
            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }
        }
    }

    /**
     * Price entry in which price is an int while the four moneyPrice values and the area bounds
     * are Strings; minId and maxId are ints apart from minArea and maxArea.
     */
    public static class HousePriceListBean {
        private String cityName;
        private int docCount;
        private int houseId;
        private String houseNo;
        private int id;
        private int isShow;
        /**
         * Wildcard list; items read as Object.
         */
        private List<?> listMapTo;
        private String maxArea;
        private int maxId;
        private String minArea;
        private int minId;
        /**
         * Four separate fields, not an array, so choosing one by an index number means branching
         * over all four.
         */
        private String moneyPrice0;
        private String moneyPrice1;
        private String moneyPrice2;
        private String moneyPrice3;
        private String months;
        private String name;
        private String nameIsClaim;
        private int position;
        /**
         * Int price: adding entries can overflow past 2147483647, so for example 2000000000 +
         * 200000000 wraps to a negative int; a long sum avoids this.
         */
        private int price;
        private String rate;
        private String standardCategory;
        private int userRole;

        /**
         * Returns the int house id, 0 when unset; it is not checked against the house bean's id.
         */
        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        /**
         * Rate as text; no percentage or number is derived from it.
         */
        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        /**
         * Maximum area as text, not compared with getMinArea anywhere in this class.
         */
        public String getMaxArea() {
            return maxArea;
        }

        public void setMaxArea(String maxArea) {
            this.maxArea = maxArea;
        }

        /**
         * Returns the int price, independent of the moneyPrice strings.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMinArea() {
            return minArea;
        }

        public void setMinArea(String minArea) {
            this.minArea = minArea;
        }

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        /**
         * Returns the first of the four price strings; the others have their own getters.
         */
        public String getMoneyPrice0() {
            return moneyPrice0;
        }

        public void setMoneyPrice0(String moneyPrice0) {
            this.moneyPrice0 = moneyPrice0;
        }

        public String getMoneyPrice3() {
            return moneyPrice3;
        }

        public void setMoneyPrice3(String moneyPrice3) {
            this.moneyPrice3 = moneyPrice3;
        }

        /**
         * Int count, 0 when unset.
         */
        public int getDocCount() {
            return docCount;
        }

        public void setDocCount(int docCount) {
            this.docCount = docCount;
        }

        public String getMoneyPrice2() {
            return moneyPrice2;
        }

        public void setMoneyPrice2(String moneyPrice2) {
            this.moneyPrice2 = moneyPrice2;
        }

        public String getMoneyPrice1() {
            return moneyPrice1;
        }

        public void setMoneyPrice1(String moneyPrice1) {
            this.moneyPrice1 = moneyPrice1;
        }

        /**
         * Int flag stored as given; nothing in this class filters entries by it.
         */
        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public int getMaxId() {
            return maxId;
        }

        public void setMaxId(int maxId) {
            this.maxId = maxId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStandardCategory() {
            return standardCategory;
        }

        public void setStandardCategory(String standardCategory) {
            this.standardCategory = standardCategory;
        }

        /**
         * Int position, 0 when unset; the list is not reordered by it.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getMinId() {
            return minId;
        }

        public void setMinId(int minId) {
            this.minId = minId;
        }

        public int getUserRole() {
            return userRole;
        }

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }

        public String getNameIsClaim() {
            return nameIsClaim;
        }

        public void setNameIsClaim(String nameIsClaim) {
            this.nameIsClaim = nameIsClaim;
        }

        /**
         * Returns the live wildcard list or null.
         */
        public List<?> getListMapTo() {
            return listMapTo;
        }

        /**
         * Accepts a list of any element type because of the wildcard.
         */
        public void setListMapTo(List<?> listMapTo) {
            this.listMapTo = listMapTo;
        }
    }

    /**
     * Image entry; the same fields appear in HouseImgBean and BuildingImageListBean, but the three
     * types are not interchangeable.
     */
    public static class HouseImgHuBean {
        /**
         * buildId and houseId are separate ints; either may stay 0 if unset.
         */
        private int buildId;
        private String filePath;
        private int houseId;
        private int id;
        /**
         * oriUrl, ossUrl, url and urlBak are four independent Strings; picking which one to use is
         * left to the caller.
         */
        private String oriUrl;
        private String ossUrl;
        private int position;
        private int role;
        /**
         * Id kept as a String, unlike the int ids beside it.
         */
        private String sourceTableId;
        private String sourceTableName;
        /**
         * status and type are int codes, 0 by default.
         */
        private int status;
        private int type;
        private String url;
        private String urlBak;

        public String getUrlBak() {
            return urlBak;
        }

        public void setUrlBak(String urlBak) {
            this.urlBak = urlBak;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getOriUrl() {
            return oriUrl;
        }

        public void setOriUrl(String oriUrl) {
            this.oriUrl = oriUrl;
        }

        /**
         * Int building id for this image, unrelated in code to buildingDetail's building_id.
         */
        public int getBuildId() {
            return buildId;
        }

        public void setBuildId(int buildId) {
            this.buildId = buildId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the url field only; it does not fall back to urlBak or the other URL fields when
         * null.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSourceTableName() {
            return sourceTableName;
        }

        public void setSourceTableName(String sourceTableName) {
            this.sourceTableName = sourceTableName;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public void setOssUrl(String ossUrl) {
            this.ossUrl = ossUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Int position, 0 when unset; the enclosing list is not sorted by it here.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getSourceTableId() {
            return sourceTableId;
        }

        public void setSourceTableId(String sourceTableId) {
            this.sourceTableId = sourceTableId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Same field set as HouseImgHuBean, yet a separate type, so instances do not convert into one
     * another.
     */
    public static class HouseImgBean {
        private int buildId;
        private String filePath;
        private int houseId;
        private int id;
        private String oriUrl;
        private String ossUrl;
        private int position;
        private int role;
        private String sourceTableId;
        private String sourceTableName;
        private int status;
        private int type;
        /**
         * url and urlBak are separate fields; setUrl leaves urlBak unchanged.
         */
        private String url;
        private String urlBak;

        public String getUrlBak() {
            return urlBak;
        }

        public void setUrlBak(String urlBak) {
            this.urlBak = urlBak;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getOriUrl() {
            return oriUrl;
        }

        public void setOriUrl(String oriUrl) {
            this.oriUrl = oriUrl;
        }

        public int getBuildId() {
            return buildId;
        }

        public void setBuildId(int buildId) {
            this.buildId = buildId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns url as stored, possibly null, with no fallback to another URL field.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSourceTableName() {
            return sourceTableName;
        }

        public void setSourceTableName(String sourceTableName) {
            this.sourceTableName = sourceTableName;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public void setOssUrl(String ossUrl) {
            this.ossUrl = ossUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Position as stored; sorting by it is up to the caller.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getSourceTableId() {
            return sourceTableId;
        }

        public void setSourceTableId(String sourceTableId) {
            this.sourceTableId = sourceTableId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Image entry shaped like the other two image beans; copying between them must be done field
     * by field.
     */
    public static class BuildingImageListBean {
        private int buildId;
        private String filePath;
        private int houseId;
        private int id;
        private String oriUrl;
        private String ossUrl;
        private int position;
        private int role;
        private String sourceTableId;
        private String sourceTableName;
        private int status;
        private int type;
        /**
         * Primary and backup URLs are independent Strings.
         */
        private String url;
        private String urlBak;

        public String getUrlBak() {
            return urlBak;
        }

        public void setUrlBak(String urlBak) {
            this.urlBak = urlBak;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getOriUrl() {
            return oriUrl;
        }

        public void setOriUrl(String oriUrl) {
            this.oriUrl = oriUrl;
        }

        public int getBuildId() {
            return buildId;
        }

        public void setBuildId(int buildId) {
            this.buildId = buildId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns url only, null if unset.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSourceTableName() {
            return sourceTableName;
        }

        public void setSourceTableName(String sourceTableName) {
            this.sourceTableName = sourceTableName;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public void setOssUrl(String ossUrl) {
            this.ossUrl = ossUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Int position, 0 by default.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getSourceTableId() {
            return sourceTableId;
        }

        public void setSourceTableId(String sourceTableId) {
            this.sourceTableId = sourceTableId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Broker entry holding paired values such as name and realName, phone and realPhone,
     * companyName and realCompany; each pair is two unrelated fields.
     */
    public static class BrokerBuildingListBean {
        private int brokerCompanyId;
        private String companyName;
        private int id;
        private String imageUrl;
        /**
         * isAuth and isTop are int flags defaulting to 0.
         */
        private int isAuth;
        private int isTop;
        private int level;
        private String name;
        private String phone;
        private String realCompany;
        private String realName;
        private String realPhone;
        /**
         * role and userRole are two separate ints, and roleName is a third field not derived from
         * either.
         */
        private int role;
        private String roleName;
        private String source;
        private int status;
        private int type;
        private int userRole;

        /**
         * Returns realPhone only; getPhone reads a different field.
         */
        public String getRealPhone() {
            return realPhone;
        }

        public void setRealPhone(String realPhone) {
            this.realPhone = realPhone;
        }

        /**
         * Returns realCompany, independent of getCompanyName.
         */
        public String getRealCompany() {
            return realCompany;
        }

        public void setRealCompany(String realCompany) {
            this.realCompany = realCompany;
        }

        public int getBrokerCompanyId() {
            return brokerCompanyId;
        }

        public void setBrokerCompanyId(int brokerCompanyId) {
            this.brokerCompanyId = brokerCompanyId;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns realName, independent of getName.
         */
        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Int flag, 0 when unset; the list holding this entry is not ordered by it here.
         */
        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns userRole, which is set apart from getRole.
         */
        public int getUserRole() {
            return userRole;
        }

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }

        /**
         * Int status, 0 by default; no value set is enforced.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
