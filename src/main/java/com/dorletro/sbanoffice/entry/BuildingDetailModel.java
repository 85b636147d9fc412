/*
 * Holds one building's detail record as a flat, mutable Serializable bean. It is a long run of
 * private fields, mostly Strings plus some ints, Lists and one location object, each exposed
 * through a plain getter and setter pair with no logic, validation or conversion. Values enter
 * through the setters and leave unchanged through the getters. Four static nested Serializable
 * classes model the list and object members: path points, a double-valued location, company
 * entries, and an empty broker type. No field depends on another, so the setters may be called in
 * any order.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no explicit serialVersionUID, so the runtime derives one from the
 * class's structure. Adding, removing or retyping a field, or changing a non-private method
 * signature, changes that value, and bytes written before such an edit then fail to deserialize.
 * equals and hashCode are not overridden, so two instances holding identical values compare
 * unequal. Nothing is synchronized, so an instance shared across threads needs outside
 * coordination.
 */
public class BuildingDetailModel implements Serializable
{

    /**
     * Every String field stores whatever text its setter receives, including the prices, counts,
     * floors and areas. Nothing here trims, parses or checks them, so callers that need numbers
     * must parse the text themselves and handle null, empty or non-numeric values.
     */
    private String building_name;
    /**
     * lng and lat are Strings, building_location holds doubles, and each building_path point holds
     * Strings named lon and lat. The class never copies or converts between these three, so they
     * can disagree and each must be set on its own.
     */
    private String lng;
    private String lat;
    /**
     * house_max_price and house_min_price are independent text values, and no check keeps min at
     * or below max. Because they are Strings, a plain compareTo would misorder them: "900" sorts
     * after "1000", since '9' is greater than '1'.
     */
    private String house_max_price;
    private String house_min_price;
    private String address;
    private String district;
    private String building_alias_name;
    private String subway_info;
    private String building_area;
    private String floors;
    private String under_floors;
    /**
     * ower_type_id is an int and ower_type a String, and setting one never updates the other. As a
     * primitive, ower_type_id reads 0 until it is set, so an unset value and a real 0 cannot be
     * told apart.
     */
    private int ower_type_id;
    /**
     * house_number (int) and house_count (String, declared further down) are separate fields with
     * no link. Neither is derived from the other or from the size of any list.
     */
    private  int house_number;
    private  String subway_station;
    private  String bank;
    private 	 String floor_height;
    private String ower_type;

    /**
     * company_info is a single String with no tie to the Company_info_list list field. Filling one
     * leaves the other untouched, so a reader must check whichever one it relies on.
     */
    private String company_info;

    public String getCompany_info() {
        return company_info;
    }

    public void setCompany_info(String company_info) {
        this.company_info = company_info;
    }

    public int getHouse_number() {
        return house_number;
    }

    public void setHouse_number(int house_number) {
        this.house_number = house_number;
    }

    public String getSubway_station() {
        return subway_station;
    }

    public void setSubway_station(String subway_station) {
        this.subway_station = subway_station;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getFloor_height() {
        return floor_height;
    }

    public void setFloor_height(String floor_height) {
        this.floor_height = floor_height;
    }

    /**
     * subway_time is declared below its accessors, which Java allows, so field placement in this
     * class carries no meaning. Fields can be moved within the body without changing what these
     * accessors do.
     */
    public String getSubway_time() {
        return subway_time;
    }

    public void setSubway_time(String subway_time) {
        this.subway_time = subway_time;
    }

    private   String    subway_time;
    /**
     * bonusType is a different field from bonus_Type, declared further down, and each has its own
     * accessor pair: getBonusType versus getBonus_Type. Writing one leaves the other at its
     * previous value, 0 by default.
     */
    private int bonusType;
    /**
     * parking_number, under_parking_number and over_parking_number are kept separately as text.
     * None is computed from the others, so nothing guarantees a total equals the sum of two parts.
     */
    private String parking_number;
    private String subway_distance;
    private String bus_info;
    private String bus_station;
    private String bus_time;
    private String bus_distance;
    private String hotel;
    private String food_square;
    private String coffee;
    private String gym;
    private String park;
    private String man_made;
    private String shop;
    private String toilet;
    private String security_time;
    private String air_condition_open_time;
    /**
     * elevator_number, elevator_total_number and elevator_goods_number are three independent
     * Strings. No relation between them, such as one being the total of the others, is enforced
     * here.
     */
    private String elevator_number;
    private String air_condition_price;
    private String parking_price;
    private String building_chart_url;
    private String building_shape_url;
    private String descript;
    private String building_cover_url;
    private String developer;

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    private String gate;

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }



    public int getBonusType() {
        return bonusType;
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }

    public String getHouse_max_price() {
        return house_max_price;
    }

    public void setHouse_max_price(String house_max_price) {
        this.house_max_price = house_max_price;
    }

    /**
     * height is stored apart from floor_height, hall_height and floor_clean_height. Each is plain
     * text with no unit handling, so any unit a caller expects must be agreed outside this class.
     */
    private String height;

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

    public String getUnder_floors() {
        return under_floors;
    }

    public void setUnder_floors(String under_floors) {
        this.under_floors = under_floors;
    }

    public String getAir_condition_price() {
        return air_condition_price;
    }

    public void setAir_condition_price(String air_condition_price) {
        this.air_condition_price = air_condition_price;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getBuilding_shape_url() {
        return building_shape_url;
    }

    public void setBuilding_shape_url(String building_shape_url) {
        this.building_shape_url = building_shape_url;
    }

    private String under_parking_number;

    public String getUnder_parking_number() {
        return under_parking_number;
    }

    public void setUnder_parking_number(String under_parking_number) {
        this.under_parking_number = under_parking_number;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public String getBus_time() {
        return bus_time;
    }

    public void setBus_time(String bus_time) {
        this.bus_time = bus_time;
    }

    /**
     * Returns house_min_area exactly as set. Like house_max_area it is text, and no check keeps
     * the minimum at or below the maximum.
     */
    public String getHouse_min_area() {
        return house_min_area;
    }

    public void setHouse_min_area(String house_min_area) {
        this.house_min_area = house_min_area;
    }





    /**
     * building_location starts null and stays null until setBuilding_location is called. Code that
     * chains getBuilding_location().getLat() must null-check first, or it throws
     * NullPointerException.
     */
    private BuildingLocationBean building_location;
    /**
     * building_id is a primitive int, so a bean never given an id reports 0 rather than null. A
     * missing id and an id of 0 therefore look the same.
     */
    private  int      building_id;
    private  String   commission_policy;
    private  String   house_count;
    private  String   house_max_area;
    private  String   house_min_area;

    private  String   congestion;
    private  String   security;
    private  String customer_satisfaction;

    public String getCustomer_satisfaction() {
        return customer_satisfaction;
    }

    public void setCustomer_satisfaction(String customer_satisfaction) {
        this.customer_satisfaction = customer_satisfaction;
    }

    public String getCircle_id_1() {
        return circle_id_1;
    }

    public void setCircle_id_1(String circle_id_1) {
        this.circle_id_1 = circle_id_1;
    }

    /**
     * circle_id_1 is a single String, while circle_id further down is a List<String>; the same
     * split exists for district_id_1 and district_id. The class does not keep the single value in
     * step with any list element.
     */
    private String circle_id_1;
    private String circle ;
    private String loop ;
    private String level;
    /**
     * Returns bonus_Type, not bonusType. The two accessor pairs differ only by an underscore and
     * letter case, so picking the wrong one silently reads the other, unrelated field.
     */
    public int getBonus_Type() {
        return bonus_Type;
    }

    public void setBonus_Type(int bonus_Type) {
        this.bonus_Type = bonus_Type;
    }

    private int bonus_Type;
    /**
     * The List fields start null and are stored and returned by reference. Setters keep the
     * caller's list object, and getters hand out that same object, so mutating a returned list
     * changes this bean's content. For Java serialization to succeed, the list implementations
     * passed in must themselves be serializable.
     */
    private List<String> building_images;
    /**
     * Holds BrokersBean elements, which carry no fields, so this list conveys only how many
     * entries it contains.
     */
    private List<BrokersBean> brokers;
    private List<String> circle_id;
    private List<BuildingPathBean> building_path;
    /**
     * The field name starts with a capital C, while its accessors are getCompany_info_list and
     * setCompany_info_list. Bean introspection derives the property name company_info_list from
     * the accessors, but tools that read fields directly see Company_info_list, so the two routes
     * use different names.
     */
    private List<CompanyInfoListBean> Company_info_list;
    private List<String> subway_ids;
    private List<String> district_id;
    /**
     * role is an int that reads 0 until set. setRole checks no range or allowed set of values.
     */
    private int role;

    public String getElevator_brand() {
        return elevator_brand;
    }

    public void setElevator_brand(String elevator_brand) {
        this.elevator_brand = elevator_brand;
    }

    private String elevator_brand;

    public String getCan_regist() {
        return can_regist;
    }

    public void setCan_regist(String can_regist) {
        this.can_regist = can_regist;
    }

    private String can_regist;

    public String getBus_info() {
        return bus_info;
    }

    public void setBus_info(String bus_info) {
        this.bus_info = bus_info;
    }

    public String getSubway_distance() {
        return subway_distance;
    }

    public void setSubway_distance(String subway_distance) {
        this.subway_distance = subway_distance;
    }

    public String getBus_station() {
        return bus_station;
    }

    public void setBus_station(String bus_station) {
        this.bus_station = bus_station;
    }

    /**
     * building is a String separate from building_name, building_alias_name and building_zuo_name.
     * None of them is filled in from another.
     */
    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    private String  building;

    /**
     * The two vr type fields are independent Strings, and their setters enforce no allowed set of
     * values.
     */
    private String vrBuildingVideoType;
    private String vrBuildingPanoramaType;

    public String getVrBuildingVideoType() {
        return vrBuildingVideoType;
    }

    public void setVrBuildingVideoType(String vrBuildingVideoType) {
        this.vrBuildingVideoType = vrBuildingVideoType;
    }

    public String getVrBuildingPanoramaType() {
        return vrBuildingPanoramaType;
    }

    public void setVrBuildingPanoramaType(String vrBuildingPanoramaType) {
        this.vrBuildingPanoramaType = vrBuildingPanoramaType;
    }

    public String getFacade() {
        return facade;
    }

    public void setFacade(String facade) {
        this.facade = facade;
    }

    private String facade;




    public String getAir_brand() {
        return air_brand;
    }

    public void setAir_brand(String air_brand) {
        this.air_brand = air_brand;
    }

    private String air_brand;



    public String getAccess_control_system() {
        return access_control_system;
    }

    public void setAccess_control_system(String access_control_system) {
        this.access_control_system = access_control_system;
    }

    public String getElevator_goods_number() {
        return elevator_goods_number;
    }

    public void setElevator_goods_number(String elevator_goods_number) {
        this.elevator_goods_number = elevator_goods_number;
    }

    private String access_control_system;
    private String elevator_goods_number;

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

    private String   building_price;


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

    private String   building_zuo_room_rate;


    public String getCommunication_system() {
        return communication_system;
    }

    public void setCommunication_system(String communication_system) {
        this.communication_system = communication_system;
    }

    private String   communication_system;

    public String getFloor_clean_height() {
        return floor_clean_height;
    }

    public void setFloor_clean_height(String floor_clean_height) {
        this.floor_clean_height = floor_clean_height;
    }

    private String  floor_clean_height;



    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }



    public String getHouse_max_area() {
        return house_max_area;
    }

    public void setHouse_max_area(String house_max_area) {
        this.house_max_area = house_max_area;
    }

    /**
     * level_id (int) and level (String) are independent; setting one does not change the other.
     * level_id reads 0 until it is set.
     */
    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    private int level_id;

    /**
     * district_id_1 is a lone String and district_id a List<String>. Neither is derived from the
     * other, so both may need setting.
     */
    public String getDistrict_id_1() {
        return district_id_1;
    }

    public void setDistrict_id_1(String district_id_1) {
        this.district_id_1 = district_id_1;
    }

    private String district_id_1;

    /**
     * building_zuo_id is an int that defaults to 0 and has no tie to building_id. The two ids are
     * set separately.
     */
    public int getBuilding_zuo_id() {
        return building_zuo_id;
    }

    public void setBuilding_zuo_id(int building_zuo_id) {
        this.building_zuo_id = building_zuo_id;
    }

    private int building_zuo_id;

    public String getProperty_price_type() {
        return property_price_type;
    }

    public void setProperty_price_type(String property_price_type) {
        this.property_price_type = property_price_type;
    }

    private String property_price_type;

    public String getVideo_sbb() {
        return video_sbb;
    }

    public void setVideo_sbb(String video_sbb) {
        this.video_sbb = video_sbb;
    }

    private String video_sbb;

    public String getHotel() {
        return hotel;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    public String getOver_floors() {
        return over_floors;
    }

    public void setOver_floors(String over_floors) {
        this.over_floors = over_floors;
    }

    /**
     * over_floors, under_floors and floors are separate text values. floors is not computed from
     * the other two.
     */
    private String over_floors;

    public String getAir_price() {
        return air_price;
    }

    public void setAir_price(String air_price) {
        this.air_price = air_price;
    }

    private String air_price;

    public String getProperty_price() {
        return property_price;
    }

    public void setProperty_price(String property_price) {
        this.property_price = property_price;
    }

    private  String property_price;

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    private String building_zuo_name;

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

    public String getElevator_is_partition() {
        return elevator_is_partition;
    }

    public void setElevator_is_partition(String elevator_is_partition) {
        this.elevator_is_partition = elevator_is_partition;
    }

    private String elevator_is_partition;

    public String getFloor_area() {
        return floor_area;
    }

    public void setFloor_area(String floor_area) {
        this.floor_area = floor_area;
    }

    private String floor_area;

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

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    private String food;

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

    public String getCommission_policy() {
        return commission_policy;
    }

    public void setCommission_policy(String commission_policy) {
        this.commission_policy = commission_policy;
    }

    public String getCongestion() {
        return congestion;
    }

    public void setCongestion(String congestion) {
        this.congestion = congestion;
    }

    /**
     * building_finish_time's field sits below building_startup_time, further down. Both are plain
     * text, so no date parsing happens and nothing checks that startup precedes finish.
     */
    public String getBuilding_finish_time() {
        return building_finish_time;
    }

    public void setBuilding_finish_time(String building_finish_time) {
        this.building_finish_time = building_finish_time;
    }

    private   String building_startup_time;

    public String getBuilding_startup_time() {
        return building_startup_time;
    }

    public void setBuilding_startup_time(String building_startup_time) {
        this.building_startup_time = building_startup_time;
    }



    private String building_finish_time;

    public String getBuilding_number() {
        return building_number;
    }

    public void setBuilding_number(String building_number) {
        this.building_number = building_number;
    }

    private String building_number;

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

    private  String keywords;

    public String getCovers_area() {
        return covers_area;
    }

    public void setCovers_area(String covers_area) {
        this.covers_area = covers_area;
    }

    private String covers_area;


    public String getPanorama_sbb() {
        return panorama_sbb;
    }

    public void setPanorama_sbb(String panorama_sbb) {
        this.panorama_sbb = panorama_sbb;
    }

    private String panorama_sbb;
    public String getLoop() {
        return loop;
    }

    public void setLoop(String loop) {
        this.loop = loop;
    }

    public String getVideo_pc() {
        return video_pc;
    }

    public void setVideo_pc(String video_pc) {
        this.video_pc = video_pc;
    }

    private String video_pc;


    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }


    public String getFood_square() {
        return food_square;
    }

    public void setFood_square(String food_square) {
        this.food_square = food_square;
    }

    /**
     * update_date and house_last_update_time are stored as unparsed Strings. Their format and any
     * time zone are whatever the setter received.
     */
    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }
    private String update_date;

    public String getHall_height() {
        return hall_height;
    }

    public void setHall_height(String hall_height) {
        this.hall_height = hall_height;
    }

    private String hall_height;
    /**
     * minCommission and maxCommission are text, use camelCase unlike most fields here, and are not
     * checked against each other. commission_policy is a third String with no link to either.
     */
    private String minCommission;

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

    private String house_last_update_time;
    private String over_parking_number;
    /**
     * is_foreign is a String while is_own_property is an int. Both setters accept any value, so
     * this class does not define what counts as true or false for either.
     */
    private String is_foreign;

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

    public String getGym() {
        return gym;
    }

    public void setGym(String gym) {
        this.gym = gym;
    }

    public String getMaxCommission() {
        return maxCommission;
    }

    public void setMaxCommission(String maxCommission) {
        this.maxCommission = maxCommission;
    }

    private String maxCommission;

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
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

    private String property_time;

    public String getWc() {
        return wc;
    }

    public void setWc(String wc) {
        this.wc = wc;
    }

    private String wc;

    public String getBus_distance() {
        return bus_distance;
    }

    public void setBus_distance(String bus_distance) {
        this.bus_distance = bus_distance;
    }

    public String getElevator_descript() {
        return elevator_descript;
    }

    public void setElevator_descript(String elevator_descript) {
        this.elevator_descript = elevator_descript;
    }

    private String elevator_descript;

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public String getPanorama_pc() {
        return panorama_pc;
    }

    public void setPanorama_pc(String panorama_pc) {
        this.panorama_pc = panorama_pc;
    }

    private String  panorama_pc;

    public String getProperty_company() {
        return property_company;
    }

    public void setProperty_company(String property_company) {
        this.property_company = property_company;
    }

    private String property_company;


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

    public String getIn_company() {
        return in_company;
    }

    public void setIn_company(String in_company) {
        this.in_company = in_company;
    }

    private String in_company;

    public String getAir_purifier_system() {
        return air_purifier_system;
    }

    public void setAir_purifier_system(String air_purifier_system) {
        this.air_purifier_system = air_purifier_system;
    }

    private String air_purifier_system;

    public String getElevator_total_number() {
        return elevator_total_number;
    }

    public void setElevator_total_number(String elevator_total_number) {
        this.elevator_total_number = elevator_total_number;
    }

    private String elevator_total_number;

    public String getMan_made() {
        return man_made;
    }

    public void setMan_made(String man_made) {
        this.man_made = man_made;
    }

    public String getElevator_number() {
        return elevator_number;
    }

    public void setElevator_number(String elevator_number) {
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

    private String power_supply;

    public String getCan_add_power() {
        return can_add_power;
    }

    public void setCan_add_power(String can_add_power) {
        this.can_add_power = can_add_power;
    }

    private String can_add_power;

    public String getCoffee() {
        return coffee;
    }

    public void setCoffee(String coffee) {
        this.coffee = coffee;
    }


    public String getHouse_count() {
        return house_count;
    }

    public void setHouse_count(String house_count) {
        this.house_count = house_count;
    }

    public String getParking_number() {
        return parking_number;
    }

    public void setParking_number(String parking_number) {
        this.parking_number = parking_number;
    }









    public int getIs_own_property() {
        return is_own_property;
    }

    public void setIs_own_property(int is_own_property) {
        this.is_own_property = is_own_property;
    }

    private int is_own_property;

    /**
     * buildingMarketing is an int that defaults to 0. setBuildingMarketing stores any int without
     * a range check.
     */
    public int getBuildingMarketing() {
        return buildingMarketing;
    }

    public void setBuildingMarketing(int buildingMarketing) {
        this.buildingMarketing = buildingMarketing;
    }

    private int buildingMarketing;

    /**
     * Returns the stored list itself, or null if it was never set. No defensive copy is made, so
     * edits by the caller go straight into this bean.
     */
    public List<String> getSubway_ids() {
        return subway_ids;
    }

    public void setSubway_ids(List<String> subway_ids) {
        this.subway_ids = subway_ids;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    /**
     * Returns the shared BuildingLocationBean reference. Changing its lon or lat through the
     * returned object changes this bean too.
     */
    public BuildingLocationBean getBuilding_location() {
        return building_location;
    }

    public void setBuilding_location(BuildingLocationBean building_location) {
        this.building_location = building_location;
    }

    public List<String> getBuilding_images() {
        return building_images;
    }

    public void setBuilding_images(List<String> building_images) {
        this.building_images = building_images;
    }

    public List<BrokersBean> getBrokers() {
        return brokers;
    }

    public void setBrokers(List<BrokersBean> brokers) {
        this.brokers = brokers;
    }

    public List<String> getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(List<String> circle_id) {
        this.circle_id = circle_id;
    }

    public List<String> getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(List<String> district_id) {
        this.district_id = district_id;
    }

    public List<BuildingPathBean> getBuilding_path() {
        return building_path;
    }

    public void setBuilding_path(List<BuildingPathBean> building_path) {
        this.building_path = building_path;
    }

    /**
     * Reads the capitalised Company_info_list field. It returns null until setCompany_info_list
     * has been called with a non-null list.
     */
    public List<CompanyInfoListBean> getCompany_info_list() {
        return Company_info_list;
    }

    public void setCompany_info_list(List<CompanyInfoListBean> Company_info_list) {
        this.Company_info_list = Company_info_list;
    }

    /**
     * Declares no fields or methods, so every instance is alike. It is Serializable so that a
     * brokers list holding instances can pass through Java serialization of the outer bean. Being
     * static, it keeps no reference to an enclosing BuildingDetailModel.
     */
    public static class BrokersBean implements Serializable {



    }

    /**
     * One coordinate point, with lon and lat held as Strings. The building_path list keeps points
     * in whatever order the setter's list had, and nothing here checks that the strings are
     * numeric.
     */
    public static class BuildingPathBean implements Serializable {

        private String lon;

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

        private String lat;
    }

    /**
     * Holds the location as primitive doubles, so an instance created but never filled reads 0.0
     * for both. That is indistinguishable from a real point at zero latitude and longitude, and no
     * range check limits lat or lon.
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
     * One company entry made of four independent Strings: name, scale, standard_property and
     * standard_category. All start null and pass in and out unchanged.
     */
    public static class CompanyInfoListBean implements Serializable {

        private String name;
        private String scale;
        private String standard_property;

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

        private String standard_category;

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
}
