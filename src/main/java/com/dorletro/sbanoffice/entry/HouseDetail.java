/*
 * Holds one house-detail record as plain data: a HouseDetail carries a single BuildingDetailBean,
 * a HouseTO, several int values, and lists of BuildingImageInfo, HouseImg, HousePriceList,
 * HouseImgHu and BrokerBuildingList elements. No method computes or checks anything. Data goes in
 * through setters and comes out through getters in any order, and each reference is passed through
 * unchanged. BuildingDetailBean is a large flat set of building attributes and nests
 * BuildingLocationBean, CompanyInfoListBean and BuildingPathBean; its fields of those types
 * resolve to the nested classes, not to the same-named top-level ones. HouseDetail,
 * BuildingDetailBean and its nested classes implement Serializable, but whether a whole
 * HouseDetail serializes also depends on the types held in its other fields.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Has no explicit constructor, so a new instance starts with every reference field null and every
 * int 0; callers must fill in whatever they later read, because no getter substitutes a default.
 */
public class HouseDetail implements Serializable {

    /**
     * Fixed stream identifier for Java serialization. Keeping it unchanged lets HouseDetail
     * instances serialized earlier still be read after compatible edits to the class; changing it
     * makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8186914062656247181L;

    /**
     * The only BuildingDetailBean for this record; it stays null until setBuildingDetail is
     * called, so any caller chaining getBuildingDetail().getX() must check for null first.
     */
    private BuildingDetailBean buildingDetail;
    /**
     * authorType, collection, code and ownType are plain ints with no range checks; an unset one
     * reads 0, the same as an explicit 0, so 0 cannot signal "missing" here.
     */
    private int authorType;
    private int collection;
    private int code;
    /**
     * Held by reference: the object given to setHouseTO is the same one getHouseTO returns, so
     * changes made through either side are visible to both.
     */
    private HouseTO houseTO;
    private int ownType;
    /**
     * This list and the lists below are stored as the exact List object passed to the setter, with
     * no copy. For example, after setBuildingImageList(list) followed by list.clear(),
     * getBuildingImageList() returns that same list, now empty; null is accepted and returned as
     * null.
     */
    private List<BuildingImageInfo> buildingImageList;

    /**
     * Setter sits above the field it writes; Java resolves instance fields regardless of
     * declaration order, so rearranging declarations in this class does not change behaviour.
     */
    public void setHouseImg(List<HouseImg> houseImg) {
        this.houseImg = houseImg;
    }

    /**
     * Written by setHouseImg above and read by getHouseImg further down; the two methods share
     * only this reference.
     */
    private List<HouseImg> houseImg;
    private List<HousePriceList> housePriceList;
    /**
     * Separate from houseImg: the two lists are never merged or kept in step, so filling one
     * leaves the other null or unchanged.
     */
    private List<HouseImgHu> houseImgHu;

    /**
     * Replaces the whole list reference; any earlier list is simply dropped, not appended to.
     */
    public void setBrokerBuildingList(List<BrokerBuildingList> brokerBuildingList) {
        this.brokerBuildingList = brokerBuildingList;
    }

    private List<BrokerBuildingList> brokerBuildingList;



    /**
     * Returns the stored bean itself, not a copy, so setters called on the returned object change
     * this record's building data directly.
     */
    public BuildingDetailBean getBuildingDetail() {
        return buildingDetail;
    }

    /**
     * Replaces the bean as a whole; nothing is merged from the previous bean, and passing null
     * clears it.
     */
    public void setBuildingDetail(BuildingDetailBean buildingDetail) {
        this.buildingDetail = buildingDetail;
    }


    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public List<BuildingImageInfo> getBuildingImageList() {
        return buildingImageList;
    }

    public void setBuildingImageList(List<BuildingImageInfo> buildingImageList) {
        this.buildingImageList = buildingImageList;
    }

    /**
     * collection is an int, not a boolean; any int value is stored and returned unchanged.
     */
    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    /**
     * Although the setter comes before its getter, the pair still forms the bean property code,
     * because bean introspection pairs accessors by method name, not by position in the class.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Stores the reference directly; there is no null check, so setHouseTO(null) is allowed and
     * getHouseTO then returns null.
     */
    public void setHouseTO(HouseTO houseTO) {
        this.houseTO = houseTO;
    }

    public HouseTO getHouseTO() {
        return houseTO;
    }

    public void setHousePriceList(List<HousePriceList> housePriceList) {
        this.housePriceList = housePriceList;
    }

    public List<HousePriceList> getHousePriceList() {
        return housePriceList;
    }


    /**
     * Returns the list given to setHouseImg, or null if that setter was never called.
     */
    public List<HouseImg> getHouseImg() {
        return houseImg;
    }

    public void setHouseImgHu(List<HouseImgHu> houseImgHu) {
        this.houseImgHu = houseImgHu;
    }

    public List<HouseImgHu> getHouseImgHu() {
        return houseImgHu;
    }

    /**
     * Returns the live list from setBrokerBuildingList, so a caller adding elements to it changes
     * this record's contents.
     */
    public List<BrokerBuildingList> getBrokerBuildingList() {
        return brokerBuildingList;
    }

    public void setOwnType(int ownType) {
        this.ownType = ownType;
    }

    public int getOwnType() {
        return ownType;
    }

    /**
     * Static accessor for the serialization constant; it reads no instance state and returns the
     * same value for every instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Top-level lon/lat holder with both values kept as Strings. It is a different class from
     * BuildingDetailBean.BuildingPathBean, and building_path inside BuildingDetailBean uses that
     * nested one, so edits to this class do not reach that field's element type.
     */
    public static class BuildingPathBean {
        /**
         * lon and lat are text: nothing here parses them, checks their format or bounds them, so a
         * caller needing numbers must parse them and handle malformed or null values.
         */
        private String lon;
        private String lat;

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }

    /**
     * Top-level holder of four Strings. Inside BuildingDetailBean the simple name
     * CompanyInfoListBean resolves to the nested class of that name, so company_info_list there
     * holds elements of that nested type, not of this one.
     */
    public static class CompanyInfoListBean {
        /**
         * Underscored field names give accessor names such as getStandard_category; bean
         * introspection strips "get" and lower-cases the first letter, giving the property name
         * standard_category.
         */
        private String standard_category;
        private String standard_property;
        private String name;
        private String scale;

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

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }
    }

    /**
     * Flat holder of building attributes plus three nested types. It implements Serializable
     * without declaring serialVersionUID, so the serialization runtime computes the identifier
     * from the class structure. Adding, removing or retyping a field or a non-private method
     * changes that identifier, and instances serialized before such a change no longer read back.
     */
    public static class BuildingDetailBean implements Serializable {
        /**
         * Numeric id kept as an int; nothing here checks that it is positive or unique, and 0 is
         * what an unset bean reports.
         */
        private int building_id;
        private String district;
        private String circle;
        private String bus_station;
        /**
         * Many values in this bean, such as toilet, building_area and air_condition_price, are
         * Strings and are stored exactly as set, without trimming, parsing or validation.
         */
        private String toilet;
        private String subway_station;
        private String bus_info;
        private String subway_info;
        private String elevator_brand;
        private String air_condition_price;
        private String air_condition_open_time;
        private String building_area;
        /**
         * has_coffee and the later coffee field are two separate ints with their own accessors;
         * setting one leaves the other unchanged.
         */
        private int has_coffee;
        private String covers_area;
        private String building_elevator_url;
        private String loop;
        /**
         * lat here and lng further down are doubles that read 0.0 when never set, the same as a
         * real value of 0.0. building_location holds a second, independent lat/lon pair that is
         * not kept in step with these.
         */
        private double lat;
        private String level;

        /**
         * Accessors for food_square are declared above the field itself; as elsewhere in this
         * class, declaration order has no effect.
         */
        public int getFood_square() {
            return food_square;
        }

        public void setFood_square(int food_square) {
            this.food_square = food_square;
        }

        private int food_square;
        /**
         * update_date is a String and is independent of the int updateDate declared further down;
         * each has its own getter and setter, and neither is derived from the other.
         */
        private String update_date;
        private String hall_height;
        /**
         * house_min_area pairs with house_max_area, and house_min_price with house_max_price; all
         * four are Strings, and nothing checks that a min is not above its max.
         */
        private String house_min_area;

        public String getHall_height() {
            return hall_height;
        }

        public void setHall_height(String hall_height) {
            this.hall_height = hall_height;
        }

        /**
         * Reads minCommission, which is declared further down beside maxCommission.
         */
        public String getMinCommission() {
            return minCommission;
        }

        public void setMinCommission(String minCommission) {
            this.minCommission = minCommission;
        }

        /**
         * Double counterpart to lat above; note the name lng here versus lon in the nested
         * location and path classes, so code copying values between them must map the names by
         * hand.
         */
        private double lng;

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        /**
         * over_parking_number is a String while under_parking_number is an int, so combining the
         * two requires parsing this one first.
         */
        public String getOver_parking_number() {
            return over_parking_number;
        }

        public void setOver_parking_number(String over_parking_number) {
            this.over_parking_number = over_parking_number;
        }

        private String over_parking_number;
        /**
         * is_foreign is a String, whereas is_own_property is an int; each keeps whatever value its
         * setter last received.
         */
        private String is_foreign;

        /**
         * Named getIs_foreign instead of using a boolean is-prefix; with a String type,
         * introspection derives the property name by stripping get, giving is_foreign.
         */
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

        /**
         * gym, like shop, bank, hotel, food and similar fields below, is an int stored unchanged;
         * for instance, a bean where setGym was never called reports getGym() as 0, exactly like
         * one where setGym(0) was called.
         */
        private int gym;
        /**
         * minCommission and maxCommission are independent Strings; nothing checks that either is
         * numeric or that the minimum does not exceed the maximum.
         */
        private String minCommission;
        private String maxCommission;

        public int getGym() {
            return gym;
        }

        public void setGym(int gym) {
            this.gym = gym;
        }

        public String getMaxCommission() {
            return maxCommission;
        }

        public void setMaxCommission(String maxCommission) {
            this.maxCommission = maxCommission;
        }

        public void setVrBuildingPanoramaType(int vrBuildingPanoramaType) {
            this.vrBuildingPanoramaType = vrBuildingPanoramaType;
        }

        public int getVrBuildingPanoramaType() {
            return vrBuildingPanoramaType;
        }

        /**
         * vrBuildingPanoramaType and vrBuildingVideoType, declared further down, are separate ints
         * with separate accessors.
         */
        private int vrBuildingPanoramaType;
        private int shop;
        /**
         * building_cover_url, building_elevator_url, building_chart_url and building_shape_url are
         * four separate Strings; none falls back to another when null.
         */
        private String building_cover_url;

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

        private String property_time;
        private int wc;
        private int bus_distance;
        private int has_store;
        private String elevator_descript;
        private int security;
        /**
         * floors is a String while under_floors and over_floors are ints; none is computed from
         * the others, so a caller must set each one it needs.
         */
        private String floors;
        private String air_brand;
        private String property_company;
        private String building_chart_url;
        private String house_min_price;
        private String park;
        private String floor_height;
        private int under_floors;
        /**
         * Accessors for parking_price follow directly; like park, it is a String passed through
         * unchanged.
         */
        private String parking_price;

        public String getParking_price() {
            return parking_price;
        }

        public void setParking_price(String parking_price) {
            this.parking_price = parking_price;
        }

        public String getFloor_height() {
            return floor_height;
        }

        public void setFloor_height(String floor_height) {
            this.floor_height = floor_height;
        }

        /**
         * subway_time is an int, separate from subway_distance and subway_station; none is derived
         * from the others.
         */
        public int getSubway_time() {
            return subway_time;
        }

        public void setSubway_time(int subway_time) {
            this.subway_time = subway_time;
        }

        /**
         * subway_time, like bus_time and bus_distance, is an int that reads 0 until set.
         */
        private int subway_time;
        private int building;
        private int bank;
        private int customer_satisfaction;

        public int getUnder_floors() {
            return under_floors;
        }

        public void setUnder_floors(int under_floors) {
            this.under_floors = under_floors;
        }

        /**
         * Returns air_condition_price; air_price further down is a separate String and is not
         * synchronised with this one.
         */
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

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        /**
         * building_startup_time and building_finish_time are Strings; nothing here orders or
         * compares them.
         */
        private String building_startup_time;
        private String building_shape_url;
        private int under_parking_number;
        private int is_own_property;
        /**
         * Reference to the nested BuildingLocationBean; null until set, and its lat/lon are not
         * kept in step with this bean's lat and lng.
         */
        private BuildingLocationBean building_location;
        /**
         * buildingMarketing is a camel-case int beside mostly underscored names; introspection
         * derives its property name as buildingMarketing from getBuildingMarketing.
         */
        private int buildingMarketing;
        private int bus_time;

        public String getAccess_control_system() {
            return access_control_system;
        }

        public void setAccess_control_system(String access_control_system) {
            this.access_control_system = access_control_system;
        }

        private String access_control_system;
        private int elevator_goods_number;
        private String building_price;
        private String descript;
        private String building_zuo_room_rate;
        private String communication_system;
        private String floor_clean_height;
        /**
         * markingUpdateTime is an int while marking_update_time further down is a String; they are
         * two unrelated fields, so setting one never updates the other.
         */
        private int markingUpdateTime;
        /**
         * district_id_1 is a single String, while district_id further down is a List<String>; the
         * two are stored independently.
         */
        private String district_id_1;
        private String property_price_type;
        private int hotel;
        private int over_floors;
        private String air_price;
        private String property_price;
        private String building_name;
        private String building_zuo_name;
        private String address;
        private int elevator_is_partition;
        private String floor_area;
        private String security_time;
        private int subway_distance;
        private int food;

        public String getAir_condition_descript() {
            return air_condition_descript;
        }

        public void setAir_condition_descript(String air_condition_descript) {
            this.air_condition_descript = air_condition_descript;
        }

        private String air_condition_descript;

        public String getSubway_info() {
            return subway_info;
        }

        public void setSubway_info(String subway_info) {
            this.subway_info = subway_info;
        }

        /**
         * commission_policy is a String separate from minCommission and maxCommission; nothing
         * ties the three together.
         */
        private String commission_policy;
        private int congestion;

        public int getBuilding_zuo_id() {
            return building_zuo_id;
        }

        public void setBuilding_zuo_id(int building_zuo_id) {
            this.building_zuo_id = building_zuo_id;
        }

        /**
         * Declared after its accessors; building_zuo_id, building_zuo_name and
         * building_zuo_room_rate are three independent fields.
         */
        private int building_zuo_id;
        private String building_finish_time;
        /**
         * building_number, house_number and house_count are three separate ints; none is computed
         * from the others or from list sizes in this class.
         */
        private int building_number;
        /**
         * ower_type is a String and ower_type_id further down is an int; they are set separately
         * and may disagree.
         */
        private String ower_type;
        private String keywords;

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

        /**
         * height is declared among the accessors and is separate from hall_height, floor_height
         * and floor_clean_height, all Strings.
         */
        private String height;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        /**
         * updateDate, role and level_id are ints; level_id and the String level are not kept
         * consistent with each other.
         */
        private int updateDate;
        private int role;
        private int level_id;
        private String house_max_area;
        private String house_max_price;
        private String house_last_update_time;

        public String getHouse_max_price() {
            return house_max_price;
        }

        public void setHouse_max_price(String house_max_price) {
            this.house_max_price = house_max_price;
        }

        public String getHouse_last_update_time() {
            return house_last_update_time;
        }

        public void setHouse_last_update_time(String house_last_update_time) {
            this.house_last_update_time = house_last_update_time;
        }

        public int getSubway_distance() {
            return subway_distance;
        }

        public void setSubway_distance(int subway_distance) {
            this.subway_distance = subway_distance;
        }

        private String marking_update_time;
        private int house_number;
        /**
         * elevator_total_number is a String, while elevator_number and elevator_goods_number are
         * ints; no total is computed from the two ints.
         */
        private String elevator_total_number;
        private int vrBuildingVideoType;
        private int man_made;
        private int elevator_number;
        private String building_alias_name;
        private int ower_type_id;
        private String power_supply;
        private String can_add_power;
        private int coffee;
        private int house_count;
        private String developer;
        private int gate;
        private String can_regist;
        /**
         * List of Strings stored by reference, so the caller's list and this field are the same
         * object after setBuilding_images.
         */
        private List<String> building_images;
        /**
         * Wildcard element type: elements read through getBrokers come back only as Object, and
         * nothing except null can be added through that reference, so callers need casts to use
         * the elements.
         */
        private List<?> brokers;
        /**
         * Elements are BuildingDetailBean.CompanyInfoListBean, the nested Serializable class,
         * because the nested name shadows the top-level one inside this bean.
         */
        private List<CompanyInfoListBean> company_info_list;
        /**
         * circle_id is a List<String> and circle_id_1 a single String, and both are separate from
         * circle; none of the three is derived from another.
         */
        private List<String> circle_id;
        private String circle_id_1;
        /**
         * Elements are the nested BuildingDetailBean.BuildingPathBean, which keeps lon and lat as
         * Strings.
         */
        private List<BuildingPathBean> building_path;
        /**
         * bonusType and bonus_Type are two distinct ints with their own accessors; writing one
         * leaves the other at its previous value, 0 if never set.
         */
        private int bonusType;
        private int bonus_Type;

        public List<String> getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(List<String> district_id) {
            this.district_id = district_id;
        }

        public List<String> getSubway_ids() {
            return subway_ids;
        }

        public void setSubway_ids(List<String> subway_ids) {
            this.subway_ids = subway_ids;
        }

        private List<String> subway_ids;
        /**
         * Declared after its accessors above; stored by reference like the other lists in this
         * bean.
         */
        private List<String> district_id;

        public int getBuilding_id() {
            return building_id;
        }

        public void setBuilding_id(int building_id) {
            this.building_id = building_id;
        }

        /**
         * company_info is a single String and is unrelated to company_info_list; setting one does
         * not fill the other.
         */
        public String getCompany_info() {
            return company_info;
        }

        public void setCompany_info(String company_info) {
            this.company_info = company_info;
        }

        private String company_info;

        /**
         * facade is a String declared just below its accessors.
         */
        public String getFacade() {
            return facade;
        }

        public void setFacade(String facade) {
            this.facade = facade;
        }

        private String facade;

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
         * getBonus_Type yields the property name bonus_Type (strip get, then lower-case the first
         * letter of Bonus_Type), while getBonusType below yields bonusType, so introspection sees
         * two properties.
         */
        public int getBonus_Type() {
            return bonus_Type;
        }

        public void setBonus_Type(int bonus_Type) {
            this.bonus_Type = bonus_Type;
        }

        public int getBonusType() {
            return bonusType;
        }

        public void setBonusType(int bonusType) {
            this.bonusType = bonusType;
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
         * Returns the nested location bean itself, or null; changing it through the returned
         * reference changes this bean's location.
         */
        public BuildingLocationBean getBuilding_location() {
            return building_location;
        }

        public void setBuilding_location(BuildingLocationBean building_location) {
            this.building_location = building_location;
        }

        /**
         * is_own_property is an int and its getter uses the get prefix, so introspection names the
         * property is_own_property.
         */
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
         * Returns the int updateDate, not the String update_date read by getUpdate_date.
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
         * Returns the int markingUpdateTime; getMarking_update_time returns the separate String
         * field.
         */
        public int getMarkingUpdateTime() {
            return markingUpdateTime;
        }

        public void setMarkingUpdateTime(int markingUpdateTime) {
            this.markingUpdateTime = markingUpdateTime;
        }

        public String getDistrict_id_1() {
            return district_id_1;
        }

        public void setDistrict_id_1(String district_id_1) {
            this.district_id_1 = district_id_1;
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

        /**
         * in_company is a String declared just below these accessors; it is unrelated to
         * company_info and company_info_list.
         */
        public String getIn_company() {
            return in_company;
        }

        public void setIn_company(String in_company) {
            this.in_company = in_company;
        }

        private String in_company;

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

        /**
         * air_purifier_system is declared between accessors; as with the other fields, placement
         * has no effect.
         */
        private String air_purifier_system;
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

        /**
         * coffee is an int separate from has_coffee; each is read and written only through its own
         * pair of accessors.
         */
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

        public List<String> getBuilding_images() {
            return building_images;
        }

        public void setBuilding_images(List<String> building_images) {
            this.building_images = building_images;
        }

        /**
         * Returns the wildcard-typed list exactly as stored, or null if setBrokers was never
         * called.
         */
        public List<?> getBrokers() {
            return brokers;
        }

        public void setBrokers(List<?> brokers) {
            this.brokers = brokers;
        }

        /**
         * Returns the live list, so adding elements to it changes this bean; the elements are the
         * nested CompanyInfoListBean type.
         */
        public List<CompanyInfoListBean> getCompany_info_list() {
            return company_info_list;
        }

        public void setCompany_info_list(List<CompanyInfoListBean> company_info_list) {
            this.company_info_list = company_info_list;
        }

        public List<String> getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(List<String> circle_id) {
            this.circle_id = circle_id;
        }

        /**
         * Returns the stored list of nested BuildingPathBean objects, not a copy.
         */
        public List<BuildingPathBean> getBuilding_path() {
            return building_path;
        }

        public void setBuilding_path(List<BuildingPathBean> building_path) {
            this.building_path = building_path;
        }


        /**
         * Serializable lon/lat pair held as doubles, both 0.0 until set; like its enclosing bean
         * it declares no serialVersionUID, so its stream identifier is computed from its
         * structure.
         */
        public static class BuildingLocationBean implements Serializable {
            private double lon;
            private double lat;

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }
        }

        /**
         * Nested Serializable class with the same four String fields as the top-level
         * CompanyInfoListBean; inside BuildingDetailBean this is the class the simple name refers
         * to, so company_info_list holds elements of this type.
         */
        public static class CompanyInfoListBean implements Serializable {
            private String standard_category;
            private String standard_property;
            private String name;
            private String scale;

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

            public String getScale() {
                return scale;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }
        }

        /**
         * Nested Serializable lon/lat holder with String values; this, not the top-level
         * BuildingPathBean, is the element type of building_path.
         */
        public static class BuildingPathBean implements Serializable {
            private String lon;
            private String lat;

            /**
             * Returns lon as text exactly as set, or null; no numeric conversion is done here.
             */
            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }
    }
}
