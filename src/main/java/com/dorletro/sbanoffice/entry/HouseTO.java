/*
 * Carries one property listing as a flat set of private fields, each reached only through a
 * matching getter and setter. Each accessor reads or writes its field directly, with no checks,
 * conversion or side effects. Most values are held as String, including areas, prices, heights,
 * counts, coordinates and times. Ids, codes and a few numbers such as floor, role and bonusType
 * are int and read 0 until set. Several facts are kept twice, as an int code and a separate name,
 * and nothing here keeps the two in step. The class is Serializable with a fixed serialVersionUID,
 * and since every field is a String or an int, default Java serialization writes all of them.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;

/**
 * 房源信息：房源TO
 */
public class HouseTO implements Serializable {
    /**
     * A fixed version number keeps instances written before a field was added or removed readable:
     * added fields come back as null or 0 from older data. Changing the number makes
     * deserialization reject earlier streams with an InvalidClassException. Changing a field's
     * type, for example int to String, is an incompatible change even when the number stays the
     * same.
     */
    private static final long serialVersionUID = -2079755876965881581L;
    /**
     * 当前房源状态名 她人+自己公盘和私人库的当前状态
     */
    private String currentHouseStatusNameOwn;

    /**
     * Held as text, unlike the int ids id, buildingId, circleId and districtId, so any code that
     * sorts it compares Strings, where "10" comes before "9".
     */
    private String owerTypeId;

    /**
     * A primitive int, so an instance that was never given an id reports 0. That cannot be told
     * apart from a record whose id really is 0, and the same holds for every int field in this
     * class.
     */
    private int id;

    private String address;

    /**
     * 佣金比例
     */
    private String commission;

    /**
     * 楼栋
     */
    private String buildingNumber;

    private String divide;

    /**
     * Kept as plain text with no date type or format check. The same goes for freeRentalTime,
     * buildingFinishTime, earliestRentalDate, rentalTime, buildingStartupTime and
     * airConditionOpenTime, so any date arithmetic needs the caller to parse the text first.
     */
    private String publishTime;

    private String orientation;

    private String hallHeight;


    /**
     * Like isOwnProperty, isCooperation and elevatorIsPartition, this is a String rather than a
     * boolean. Any text, and null, is stored unchanged, so a reader must compare against exactly
     * the text the writer used.
     */
    private String canRegist;

    private String isOwnProperty;

    private String parkingNumber;

    private String parkingPrice;

    private String elevatorDescript;

    /**
     * lng and lat are two independent Strings, and setting one never touches the other. Numeric
     * use needs parsing: Double.parseDouble throws NumberFormatException on empty text and
     * NullPointerException on null.
     */
    private String lng;

    private String propertyCompany;

    private String isCooperation;

    /**
     * dayPrice is text here but a double in MyHouseList, as are area and divide. Moving a value
     * between the two classes means parsing one way and formatting the other, for example "12.5"
     * parses to 12.5 and formats back to "12.5".
     */
    private String dayPrice;

    /**
     * 车位数_地上
     */
    private String overParkingNumber;

    /**
     * floor is a number while floorName is separate text. Setting either leaves the other as it
     * was, so an instance can carry floor 0 alongside any name.
     */
    private int floor;

    /**
     * 租金赠送到期时间
     */
    private String freeRentalTime;

    private String district;

    /**
     * height, hallHeight, floorHeight and floorCleanHeight are four separate Strings with no
     * relation enforced among them. Which one a reader sees depends only on which getter it calls.
     */
    private String height;

    private String houseName;

    private String airConditionDescript;

    /**
     * area, buildingArea, floorArea and coversArea are independent Strings. None is computed from
     * another, and this text form differs from the double area in MyHouseList.
     */
    private String area;

    private String buildingArea;

    /**
     * buildingId is an int, but buildingZuoId is a String and buildingName and buildingNumber are
     * text. All are set on their own, so an id and a name may disagree unless the filler sets
     * both.
     */
    private int buildingId;

    private String elevatorGoodsNumber;

    //电梯品牌
    private String elevatorBrand;

    private String communicationSystem;
    /*空调品牌
     */
    private String air_brand;

    /**
     * setRole changes only this code, and roleName keeps whatever text it had, so both must be set
     * together to stay consistent.
     */
    private int role;

    /**
     * currentHouseStatusName, currentHouseStatusNameOwn and the int currentHouseStatus are three
     * separate fields. No setter derives one from another, so whoever fills the object must set
     * all three consistently.
     */
    private String currentHouseStatusName;

    private String circle;

    /**
     * An int here but a String in MyHouseList, so copying between the two classes needs
     * Integer.parseInt one way and String.valueOf the other. districtId has the same split.
     */
    private int circleId;

    //竣工时间
    private String buildingFinishTime;

    //总层数
    private String floors;

    private int currentHouseStatus;

    /**
     * overFloors, underFloors and floors are separate Strings, and floors is not computed from the
     * other two. For example, "20" above and "3" below do not make floors "23" unless a caller
     * sets it.
     */
    private String overFloors;

    private String underFloors;

    private String lat;

    //支付方式
    private String paymentMethod;

    //装修风格
    private String decorationTypeName;

    /**
     * 室内净高
     */
    private String floorCleanHeight;

    //楼栋名称
    private String buildingName;

    //地下车位数
    private String underParkingNumber;

    private String floorHeight;

    //座数区间
    private String seatNumberMin;

    //电梯数量
    private String elevatorNumber;

    //独家状态名称
    private String isOwnPropertyHouseName;

    //楼座
    private String buildingZuoName;

    private int districtId;

    private String floorName;

    private String buildingPrice;

    /**
     * The int decorationType and the text decorationTypeName are stored apart. Updating one leaves
     * the other unchanged.
     */
    private int decorationType;

    /**
     * 楼座
     */
    private String buildingZuoId;

    private String propertyPrice;

    private String inCompany;

    //座数区间
    private String seatNumberMax;

    //房东转介佣
    private String bonus;

    /**
     * Stored as text alongside propertyPrice. Neither field is read when the other is set, so the
     * pair is only as consistent as the code that fills it.
     */
    private String propertyPriceType;

    /**
     * An int code kept apart from the bonus text. It is also an int in MyHouseList, so it copies
     * across directly, while bonus is a String in both.
     */
    private int bonusType;

    //最早入住时间
    private String earliestRentalDate;

    //空调运行时间
    private String airConditionOpenTime;

    private String elevatorIsPartition;

    private String floorArea;

    private String rentalTime;

    private String airConditionPrice;

    /**
     * Three related fields are independent: this int, the text isOwnPropertyHouseName and the
     * String isOwnProperty. Setting the int does not refresh either name.
     */
    private int isOwnPropertyHouse;

    private String coversArea;

    private String buildingStartupTime;

    private String roleName;

    private String developer;

    //电梯
    private String elevatorTotalNumber;

    private String facade;

    private String roomRate;

    /**
     * Text here but an int in MyHouseList, so a value such as "1" must be parsed before being
     * passed to MyHouseList.setVrHousePanoramaType.
     */
    private String vrHousePanoramaType;
    private String descript;

    /**
     * The accessors below come in an order unrelated to the field declarations. Each getter
     * returns its field as stored, and each setter overwrites it, accepting null for String
     * fields.
     */
    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getCommunicationSystem() {
        return communicationSystem;
    }

    public void setCommunicationSystem(String communicationSystem) {
        this.communicationSystem = communicationSystem;
    }

    /**
     * The underscore carries into the accessor names, so JavaBeans introspection sees a property
     * named air_brand rather than airBrand. Renaming the field or methods changes the name that
     * any name-based mapping relies on.
     */
    public String getAir_brand() {
        return air_brand;
    }

    public void setAir_brand(String air_brand) {
        this.air_brand = air_brand;
    }

    public String getVrHousePanoramaType() {
        return vrHousePanoramaType;
    }

    public void setVrHousePanoramaType(String vrHousePanoramaType) {
        this.vrHousePanoramaType = vrHousePanoramaType;
    }

    public String getIsOwnPropertyHouseName() {
        return isOwnPropertyHouseName;
    }

    public void setIsOwnPropertyHouseName(String isOwnPropertyHouseName) {
        this.isOwnPropertyHouseName = isOwnPropertyHouseName;
    }

    public String getIsCooperation() {
        return isCooperation;
    }

    public void setIsCooperation(String isCooperation) {
        this.isCooperation = isCooperation;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getIsOwnPropertyHouse() {
        return isOwnPropertyHouse;
    }

    public void setIsOwnPropertyHouse(int isOwnPropertyHouse) {
        this.isOwnPropertyHouse = isOwnPropertyHouse;
    }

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

    public String getCanRegist() {
        return canRegist;
    }

    public void setCanRegist(String canRegist) {
        this.canRegist = canRegist;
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

    public String getAirConditionOpenTime() {
        return airConditionOpenTime;
    }

    public void setAirConditionOpenTime(String airConditionOpenTime) {
        this.airConditionOpenTime = airConditionOpenTime;
    }

    public String getUnderFloors() {
        return underFloors;
    }

    public void setUnderFloors(String underFloors) {
        this.underFloors = underFloors;
    }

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

    public String getParkingPrice() {
        return parkingPrice;
    }

    public void setParkingPrice(String parkingPrice) {
        this.parkingPrice = parkingPrice;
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

    public String getCurrentHouseStatusName() {
        return currentHouseStatusName;
    }

    public void setCurrentHouseStatusName(String currentHouseStatusName) {
        this.currentHouseStatusName = currentHouseStatusName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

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

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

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

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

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
     * The minimum and maximum are stored independently, and nothing checks that min does not
     * exceed max. As Strings, a plain text comparison would put "100" before "20".
     */
    public String getSeatNumberMin() {
        return seatNumberMin;
    }

    public void setSeatNumberMin(String seatNumberMin) {
        this.seatNumberMin = seatNumberMin;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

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

    public String getBuildingPrice() {
        return buildingPrice;
    }

    public void setBuildingPrice(String buildingPrice) {
        this.buildingPrice = buildingPrice;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    /**
     * Not computed from elevatorNumber or elevatorGoodsNumber, so the total reflects only what a
     * caller stored here.
     */
    public String getElevatorTotalNumber() {
        return elevatorTotalNumber;
    }

    public void setElevatorTotalNumber(String elevatorTotalNumber) {
        this.elevatorTotalNumber = elevatorTotalNumber;
    }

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

    public String getSeatNumberMax() {
        return seatNumberMax;
    }

    public void setSeatNumberMax(String seatNumberMax) {
        this.seatNumberMax = seatNumberMax;
    }

    public String getParkingNumber() {
        return parkingNumber;
    }

    public void setParkingNumber(String parkingNumber) {
        this.parkingNumber = parkingNumber;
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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Static, so it reports the class constant regardless of any instance. JavaBeans introspection
     * skips static methods, so it is not seen as a bean property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
