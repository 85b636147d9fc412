/*
 * Builds the ordered label/value rows that different house detail sections display, all read from
 * one HouseTO, plus the list of fee items that can be included in the rent. Each list builder
 * calls HouseTO getters in a fixed order and skips fields that TextUtils.isEmpty reports as null
 * or empty, so the order of add calls is the display order. Numeric text passes through
 * NumberFormatUtils or is parsed before a unit suffix is appended. The class holds no fields, so
 * its methods share no state and can be called in any order through the one instance.
 * houseCanRegist and gethouseCanRegist convert between registration codes and labels, while
 * getHouseIncludeInfo, sortHouseIncludeInfo and getHouseIncludeDrawableId all work on the same six
 * fee names.
 */
package com.dorletro.sbanoffice.util;

import android.text.TextUtils;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.HouseDetailInfo;
import com.dorletro.sbanoffice.entry.HouseTO;
import com.dorletro.sbanoffice.entry.IncludeMoneyInfo;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailUtils {

    private HouseDetailUtils() { }

    /**
     * The holder class gives lazy creation of one instance: the JVM initialises SingletonHolder,
     * and so builds INSTANCE, only on the first call to instance(), and class initialisation is
     * thread-safe.
     */
    private static class SingletonHolder {
        private static final HouseDetailUtils INSTANCE = new HouseDetailUtils();
    }

    public static HouseDetailUtils instance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds the main detail rows. Only the owner-type row is added unconditionally; every other
     * row needs its source field to be non-empty. The argument must not be null, since its getters
     * are called directly.
     */
    public List<HouseDetailInfo> getBaseHouseInfo(HouseTO to) {
        List<HouseDetailInfo> list = new ArrayList<>();
        String district = to.getDistrict();
        String circle = to.getCircle();
        // With an empty circle the district is shown alone, and a circle without a district adds
        // no row at all; district "A" and circle "B" give "A-B".
        if(!TextUtils.isEmpty(district)){

            if(!TextUtils.isEmpty(circle)) {
                list.add(new HouseDetailInfo("所在商圈", district + "-" + circle));
            } else {
                list.add(new HouseDetailInfo("所在商圈", district));
            }
        }

        String buildingName = to.getBuildingName(); // 楼宇
        String buildingZuoName = to.getBuildingZuoName(); // 栋座
        // The building seat row is left out when it is exactly equal to the building name, so the
        // same text is not shown twice.
        if(!TextUtils.isEmpty(buildingZuoName) && !buildingZuoName.equals(buildingName) ) {
            list.add(new HouseDetailInfo("所在栋座", buildingZuoName));
        }

        String floorName = to.getFloorName();   // 楼层
        if(!TextUtils.isEmpty(floorName)) {
            list.add(new HouseDetailInfo("楼层区域", floorName + "层"));
        }

        String commission = to.getCommission(); // 佣金
        if(!TextUtils.isEmpty(commission)) {
            list.add(new HouseDetailInfo("佣　　金", NumberFormatUtils.subZeroAndDot(commission) + "个月租金" ));
        }

        // No emptiness check here, so this row is present whatever Utils.getOwnerType returns.
        String owerType = Utils.getOwnerType(to.getOwerTypeId());
        list.add(new HouseDetailInfo("业主类型", owerType));

        String orientation = to.getOrientation();    // 朝向
        if(!TextUtils.isEmpty(orientation)) {
            list.add(new HouseDetailInfo("朝　　向", orientation));
        }

        String seatNumberMax = to.getSeatNumberMax();    // 工位
        String seatNumberMin = to.getSeatNumberMin();
        // Both bounds are required, and the minimum is written first in the range.
        if(!TextUtils.isEmpty(seatNumberMax) && !TextUtils.isEmpty(seatNumberMin)) {
            list.add(new HouseDetailInfo("容纳工位", "约" + NumberFormatUtils.subZeroAndDot(seatNumberMin) + "个-" + NumberFormatUtils.subZeroAndDot(seatNumberMax) + "个"));
        }

        String decorationTypeName = to.getDecorationTypeName();    // 装修
        if(!TextUtils.isEmpty(decorationTypeName)) {
            list.add(new HouseDetailInfo("装　　修", decorationTypeName));
        }

        // houseCanRegist turns an empty code into "", which skips the row; an unrecognised code
        // becomes 未知 and is still shown.
        String canRegist = houseCanRegist(to.getCanRegist());
        if(!TextUtils.isEmpty(canRegist)) {
            list.add(new HouseDetailInfo("能否注册", canRegist));
        }

        String paymentMethod = to.getPaymentMethod();    // 交付方式
        if(!TextUtils.isEmpty(paymentMethod)) {
            list.add(new HouseDetailInfo("交付方式", paymentMethod));
        }

        String rentalTime = to.getRentalTime();    // 租期
        if(!TextUtils.isEmpty(rentalTime)) {
            list.add(new HouseDetailInfo("最短租期", rentalTime));
        }

        String publishTime = to.getPublishTime();   // 更新时间
        if(!TextUtils.isEmpty(publishTime)) {
            // The publish time is parsed into a date and formatted again by DateUtils, so the
            // shown format is set there, not by the raw string.
            String strUpdateDate = DateUtils.getDateToString(DateUtils.getStringToDate(publishTime));
            list.add(new HouseDetailInfo("更新时间", strUpdateDate));
        }

        int houseId = to.getId();
        if(houseId > 0) {
            // An id of zero or less counts as absent; id 123 is shown as "FY123".
            String strHouseID = "FY" + houseId;
            list.add(new HouseDetailInfo("房源编号", strHouseID));
        }

        // An odd row count gets one blank pair, so the returned size becomes even.
        if(Utils.isOdd(list.size())) {  // 如果是奇数则添加一项信息补齐奇数位置
            list.add(new HouseDetailInfo("    ", "    "));
        }

        return list;
    }

    /**
     * A shorter variant of getBaseHouseInfo with no location, floor, commission, owner,
     * orientation or registration rows and no even-count padding. Here paymentMethod is labelled
     * 付款方式, not 交付方式.
     */
    public List<HouseDetailInfo> getGongWeiHouseInfo(HouseTO to) {
        List<HouseDetailInfo> list = new ArrayList<>();
        String seatNumberMax = to.getSeatNumberMax();    // 工位
        String seatNumberMin = to.getSeatNumberMin();
        if(!TextUtils.isEmpty(seatNumberMax) && !TextUtils.isEmpty(seatNumberMin)) {
            // Seat counts are parsed as doubles and cast to int, which truncates toward zero, so
            // "12.8" shows as 12. Text that is not a number makes Double.parseDouble throw
            // NumberFormatException.
            int max = (int) Double.parseDouble(seatNumberMax);
            int min = (int) Double.parseDouble(seatNumberMin);
            list.add(new HouseDetailInfo("容纳工位", "约" + min + "个-" + max + "个"));
        }

        String decorationTypeName = to.getDecorationTypeName();    // 装修
        if(!TextUtils.isEmpty(decorationTypeName)) {
            list.add(new HouseDetailInfo("装　　修", decorationTypeName));
        }

        String paymentMethod = to.getPaymentMethod();    // 交付方式
        if(!TextUtils.isEmpty(paymentMethod)) {
            list.add(new HouseDetailInfo("付款方式", paymentMethod));
        }

        String rentalTime = to.getRentalTime();    // 租期
        if(!TextUtils.isEmpty(rentalTime)) {
            list.add(new HouseDetailInfo("最短租期", rentalTime));
        }

        String publishTime = to.getPublishTime();   // 更新时间
        if(!TextUtils.isEmpty(publishTime)) {
            String strUpdateDate = DateUtils.getDateToString(DateUtils.getStringToDate(publishTime));
            list.add(new HouseDetailInfo("更新时间", strUpdateDate));
        }

        int houseId = to.getId();
        if(houseId > 0) {
            String strHouseID = "FY" + houseId;
            list.add(new HouseDetailInfo("房源编号", strHouseID));
        }
        return list;
    }

    /**
     * Builds building-level specification rows, each optional. Prices, areas, heights and the room
     * rate go through NumberFormatUtils.subZeroAndDot before their unit, while the building count
     * and floor counts are appended to the raw text.
     */
    public List<HouseDetailInfo> getSpecificHouseInfo(HouseTO to) {
        List<HouseDetailInfo> list = new ArrayList<>();

        String dayPrice = to.getDayPrice(); // 楼盘租金 日单价
        if(!TextUtils.isEmpty(dayPrice)) {
            list.add(new HouseDetailInfo("楼盘租金", NumberFormatUtils.subZeroAndDot(dayPrice) + "元/㎡/天"));
        }
        String buildingStartupTime = to.getBuildingStartupTime(); // 起用时间
        if(!TextUtils.isEmpty(buildingStartupTime)) {
            list.add(new HouseDetailInfo("起用时间", buildingStartupTime));
        }
        String coversArea = to.getCoversArea(); // 占地面积
        if(!TextUtils.isEmpty(coversArea)) {
            list.add(new HouseDetailInfo("占地面积", NumberFormatUtils.subZeroAndDot(coversArea) + "㎡"));
        }
        String buildingArea = to.getBuildingArea(); // 建筑面积
        if(!TextUtils.isEmpty(buildingArea)) {
            list.add(new HouseDetailInfo("建筑面积", NumberFormatUtils.subZeroAndDot(buildingArea) + "㎡"));
        }
        String buildingNumber = to.getBuildingNumber(); // 楼座数量
        if(!TextUtils.isEmpty(buildingNumber)) {
            list.add(new HouseDetailInfo("楼座数量", buildingNumber + "座"));
        }
        String floors = to.getFloors(); // 总楼层数
        if(!TextUtils.isEmpty(floors)) {
            list.add(new HouseDetailInfo("总楼层数", floors + "层"));
        }
        String overFloors = to.getOverFloors(); // 地上楼层数
        if(!TextUtils.isEmpty(overFloors)) {
            list.add(new HouseDetailInfo("地上楼层数", overFloors + "层"));
        }
        String underFloors = to.getUnderFloors(); // 地下楼层数
        if(!TextUtils.isEmpty(underFloors)) {
            list.add(new HouseDetailInfo("地下楼层数", underFloors + "层"));
        }
        String floorHeight = to.getFloorHeight(); // 标准层层高
        if(!TextUtils.isEmpty(floorHeight)) {
            list.add(new HouseDetailInfo("标准层层高", NumberFormatUtils.subZeroAndDot(floorHeight) + "m"));
        }
        String floorCleanHeight = to.getFloorCleanHeight(); // 标准层净高
        if(!TextUtils.isEmpty(floorCleanHeight)) {
            list.add(new HouseDetailInfo("标准层净高", NumberFormatUtils.subZeroAndDot(floorCleanHeight) + "m"));
        }
        String floorArea = to.getFloorArea(); // 标准层面积
        if(!TextUtils.isEmpty(floorArea)) {
            list.add(new HouseDetailInfo("标准层面积", NumberFormatUtils.subZeroAndDot(floorArea) + "㎡"));
        }
        String roomRate = to.getRoomRate(); // 得房率
        if(!TextUtils.isEmpty(roomRate)) {
            list.add(new HouseDetailInfo("得 房 率", NumberFormatUtils.subZeroAndDot(roomRate) + "%"));
        }

        // Same even-count padding as in getBaseHouseInfo.
        if(Utils.isOdd(list.size())) {  // 如果是奇数则添加一项信息补齐奇数位置
            list.add(new HouseDetailInfo("    ", "    "));
        }

        return list;
    }

    /**
     * Unlike getHardwareInfo, this always adds an elevator row, even when both counts are empty.
     */
    public List<HouseDetailInfo> getMoreHouseInfo(HouseTO to) {
        List<HouseDetailInfo> moreInfo = new ArrayList<>();
        moreInfo.clear();   // 先清空再添加

        String propertyPrice = to.getPropertyPrice();   // 物业费
        String propertyCompany = to.getPropertyCompany();   // 物业公司
        if(!TextUtils.isEmpty(propertyCompany)) {
            moreInfo.add(new HouseDetailInfo("物业名称", propertyCompany));
        }
        if(!TextUtils.isEmpty(propertyPrice)) {
            moreInfo.add(new HouseDetailInfo("物 业 费", propertyPrice));
        }

        String parkingPrice = to.getParkingPrice();   // 车位费 车辆数
        String parkingNumber = to.getParkingNumber();
        // The parking count is required and the price is optional; count "50" with price "300"
        // gives "50个(300元)".
        if(!TextUtils.isEmpty(parkingNumber)) {
            if(!TextUtils.isEmpty(parkingPrice)) {
                String parking = parkingNumber + "个(" + parkingPrice + "元)";
                moreInfo.add(new HouseDetailInfo("车　　位", parking));
            } else {
                String parking = parkingNumber + "个";
                moreInfo.add(new HouseDetailInfo("车　　位", parking));
            }
        }

        int elevatorGoodsNum = 0;   // 货梯数量
        String elevatorGoodsNumber = to.getElevatorGoodsNumber();
        int elevatorPassengerNum = 0;   // 客梯数量
        String elevatorPassengerNumber = to.getElevatorNumber();
        if(!TextUtils.isEmpty(elevatorPassengerNumber)) {
            // Integer.valueOf accepts only integer text, so a value such as "3.0" throws
            // NumberFormatException; an empty field keeps the count at 0.
            elevatorPassengerNum = Integer.valueOf(elevatorPassengerNumber);
        }
        if(!TextUtils.isEmpty(elevatorGoodsNumber)) {
            elevatorGoodsNum = Integer.valueOf(elevatorGoodsNumber);
        }
        // Passenger count 4 and goods count 2 give "6个(客梯4、货梯2)"; with both empty the row reads
        // "0个(客梯0、货梯0)".
        String elevator = (elevatorPassengerNum + elevatorGoodsNum) + "个(客梯" + elevatorPassengerNum + "、货梯" + elevatorGoodsNum + ")";
        moreInfo.add(new HouseDetailInfo("电梯数", elevator));

        String airConditionPrice = to.getAirConditionPrice();
        String airConditionOpenTime = to.getAirConditionOpenTime();
        // The price is required; when an opening time is present it is appended in parentheses.
        if(!TextUtils.isEmpty(airConditionPrice)) {
            if(!TextUtils.isEmpty(airConditionOpenTime)) {
                String airCondition = airConditionPrice + "(" + airConditionOpenTime + ")";
                moreInfo.add(new HouseDetailInfo("空 调 费", airCondition));
            } else {
                moreInfo.add(new HouseDetailInfo("空 调 费", airConditionPrice));
            }
        }
        String airConditionDescript = to.getAirConditionDescript();
        if(!TextUtils.isEmpty(airConditionDescript)) {
            moreInfo.add(new HouseDetailInfo("空调系统", airConditionDescript));
        }

        String communicationSystem = to.getCommunicationSystem();
        if(!TextUtils.isEmpty(communicationSystem)) {
            moreInfo.add(new HouseDetailInfo("通讯系统", communicationSystem));
        }

        return moreInfo;
    }

    /**
     * Maps the code "1" to 可注册 and "2" to 不可注册. Null or empty gives "", so callers can skip the
     * row, and any other value gives 未知. Each raw input is logged.
     */
    public String houseCanRegist(String canRegist) {
        LogUtils.d("能否注册：" + canRegist);
        if(TextUtils.isEmpty(canRegist))

            return "";
        if(canRegist.equals("1")){
            return "可注册";
        }else if(canRegist.equals("2")){
            return "不可注册";
        }else {
            return "未知";
        }
    }

    /**
     * Reverse of houseCanRegist: 可注册 gives "1" and 不可注册 gives "2". Any other label, including 未知,
     * gives "", so an unknown code does not survive a round trip.
     */
    public String gethouseCanRegist(String canRegist) {
        LogUtils.d("能否注册：" + canRegist);
        if(TextUtils.isEmpty(canRegist))

            return "";
        if(canRegist.equals("可注册")){
            return "1";
        }else if(canRegist.equals("不可注册")){
            return "2";
        }else {
            return "";
        }
    }

    /**
     * Builds the equipment rows in this order: elevator brand, elevator count, air conditioner
     * brand, air system and air fee.
     */
    public List<HouseDetailInfo> getHardwareInfo(HouseTO to) {
        List<HouseDetailInfo> list = new ArrayList<>();
        String elevatorBrand = to.getElevatorBrand(); // 电梯品牌
        if(!TextUtils.isEmpty(elevatorBrand)) {
            list.add(new HouseDetailInfo("电梯品牌", elevatorBrand));
        }

        int elevatorGoodsNum = 0;   // 货梯数量
        String elevatorGoodsNumber = to.getElevatorGoodsNumber();
        int elevatorPassengerNum = 0;   // 客梯数量
        String elevatorPassengerNumber = to.getElevatorNumber();
        if(!TextUtils.isEmpty(elevatorPassengerNumber)) {
            elevatorPassengerNum = Integer.valueOf(elevatorPassengerNumber);
        }
        if(!TextUtils.isEmpty(elevatorGoodsNumber)) {
            elevatorGoodsNum = Integer.valueOf(elevatorGoodsNumber);
        }
        // No elevator row is added when both counts are zero or empty, unlike in getMoreHouseInfo.
        if((elevatorPassengerNum + elevatorGoodsNum) != 0) {
            String elevatorInfo = (elevatorPassengerNum + elevatorGoodsNum) + "个(客梯" + elevatorPassengerNum + "、货梯" + elevatorGoodsNum + ")";
            list.add(new HouseDetailInfo("电梯数", elevatorInfo));
        }

        String air_brand = to.getAir_brand();
        if(!TextUtils.isEmpty(air_brand)) {
            list.add(new HouseDetailInfo("空调品牌",air_brand));
        }

        String airConditionDescript = to.getAirConditionDescript();
        if(!TextUtils.isEmpty(airConditionDescript)) {
            list.add(new HouseDetailInfo("空调系统", airConditionDescript));
        }
        String airConditionPrice = to.getAirConditionPrice();
        String airConditionOpenTime = to.getAirConditionOpenTime();
        if(!TextUtils.isEmpty(airConditionPrice)) {
            if(!TextUtils.isEmpty(airConditionOpenTime)) {
                list.add(new HouseDetailInfo("空 调 费", airConditionPrice + "(" + airConditionOpenTime + ")"));
            } else {
                list.add(new HouseDetailInfo("空 调 费", airConditionPrice));
            }
        }

        return list;
    }

    /**
     * Returns at most two rows, the company and then the fee, both as raw text.
     */
    public List<HouseDetailInfo> getPropertyInfo(HouseTO to) {
        List<HouseDetailInfo> list = new ArrayList<>();
        String propertyCompany = to.getPropertyCompany();
        if(!TextUtils.isEmpty(propertyCompany)) {
            list.add(new HouseDetailInfo("物业公司", propertyCompany));
        }

        String propertyPrice = to.getPropertyPrice();   // 物业费
        if(!TextUtils.isEmpty(propertyPrice)) {
            list.add(new HouseDetailInfo("物业费", propertyPrice));
        }

        return list;
    }

    /**
     * The owner-type and seat-range rows are always added. A missing bound defaults to 0, so a max
     * of "20" with no min gives "约0个-20个". Unlike getBaseHouseInfo, this list is not padded.
     */
    public List<HouseDetailInfo> getHouseBasicInfo(HouseTO to) {
        List<HouseDetailInfo> list = new ArrayList<>();

        String owerType = Utils.getOwnerType(to.getOwerTypeId());
        list.add(new HouseDetailInfo("业主类型", owerType));

        String seatNumberMax = to.getSeatNumberMax();    // 工位
        String seatNumberMin = to.getSeatNumberMin();
        int max = 0;
        int min = 0;
        if(!TextUtils.isEmpty(seatNumberMax)) {
            max = (int) Double.parseDouble(seatNumberMax);
        }
        if(!TextUtils.isEmpty(seatNumberMin)) {
            min = (int) Double.parseDouble(seatNumberMin);
        }
        list.add(new HouseDetailInfo("容纳工位", "约" + min + "个-" + max + "个"));

        String orientation = to.getOrientation();    // 朝向
        if(!TextUtils.isEmpty(orientation)) {
            list.add(new HouseDetailInfo("朝向", orientation));
        }

        String decorationTypeName = to.getDecorationTypeName();    // 装修
        if(!TextUtils.isEmpty(decorationTypeName)) {
            list.add(new HouseDetailInfo("装修", decorationTypeName));
        }

        String canRegist = houseCanRegist(to.getCanRegist());
        if(!TextUtils.isEmpty(canRegist)) {
            list.add(new HouseDetailInfo("能否注册", canRegist));
        }

        String paymentMethod = to.getPaymentMethod();    // 交付方式
        if(!TextUtils.isEmpty(paymentMethod)) {
            list.add(new HouseDetailInfo("交付方式", paymentMethod));
        }

        String rentalTime = to.getRentalTime();    // 租期
        if(!TextUtils.isEmpty(rentalTime)) {
            list.add(new HouseDetailInfo("最短租期", rentalTime));
        }

        String publishTime = to.getPublishTime();   // 更新时间
        if(!TextUtils.isEmpty(publishTime)) {
            String strUpdateDate = DateUtils.getDateToString(DateUtils.getStringToDate(publishTime));
            list.add(new HouseDetailInfo("更新时间", strUpdateDate));
        }

        int houseId = to.getId();
        if(houseId > 0) {
            String strHouseID = "FY" + houseId;
            list.add(new HouseDetailInfo("房源编号", strHouseID));
        }

        return list;
    }

    /**
     * Returns a new list on each call with the six fee items in a fixed order, each with its
     * normal icon and not included. The names must match the strings tested in
     * getHouseIncludeDrawableId.
     */
    public List<IncludeMoneyInfo> getHouseIncludeInfo() {
        List<IncludeMoneyInfo> list = new ArrayList<>();
        IncludeMoneyInfo propertyInfo = new IncludeMoneyInfo("物业费", R.drawable.icon_property_normal, false);
        IncludeMoneyInfo heatInfo = new IncludeMoneyInfo("取暖费", R.drawable.icon_heat_normal, false);
        IncludeMoneyInfo carInfo = new IncludeMoneyInfo("车位费", R.drawable.icon_car_normal, false);
        IncludeMoneyInfo airInfo = new IncludeMoneyInfo("空调费", R.drawable.icon_air_normal, false);
        IncludeMoneyInfo invoiceInfo = new IncludeMoneyInfo("发票税费", R.drawable.icon_invoice_normal, false);
        IncludeMoneyInfo broadbandInfo = new IncludeMoneyInfo("宽带费", R.drawable.icon_broadband_normal, false);
        list.add(propertyInfo);
        list.add(heatInfo);
        list.add(carInfo);
        list.add(airInfo);
        list.add(invoiceInfo);
        list.add(broadbandInfo);
        return list;
    }

    /**
     * 排序，包含在内的费用放在前面，将不包含在内的放到最后
     */
    public List<IncludeMoneyInfo> sortHouseIncludeInfo(List<IncludeMoneyInfo> list) {
        // Stable partition: included items keep their relative order and come first, followed by
        // the excluded ones. The given list is changed in place and also returned, so it must be
        // mutable; [A excluded, B included, C excluded] becomes [B, A, C].
        List<IncludeMoneyInfo> trueList = new ArrayList<>();
        List<IncludeMoneyInfo> falseList = new ArrayList<>();
        for (IncludeMoneyInfo info: list) {
            if(info.isInclude()) {
                trueList.add(info);
            } else {
                falseList.add(info);
            }
        }
        // Clearing is safe only after both buffers are filled, because from here on they hold the
        // only references to the items.
        list.clear();
        list.addAll(trueList);
        list.addAll(falseList);
        return list;
    }

    /**
     * Returns the selected icon for one of the six fee names from getHouseIncludeInfo. Any other
     * name falls back to the selected property icon.
     */
    public int getHouseIncludeDrawableId(String name) {
        if(name.equals("物业费")) {
            return R.drawable.icon_property_selected;
        } else if (name.equals("取暖费")) {
            return R.drawable.icon_heat_selected;
        } else if (name.equals("车位费")) {
            return R.drawable.icon_car_selected;
        } else if (name.equals("空调费")) {
            return R.drawable.icon_air_selected;
        } else if (name.equals("发票税费")) {
            return R.drawable.icon_invoice_selected;
        } else if (name.equals("宽带费")) {
            return R.drawable.icon_broadband_selected;
        }
        return R.drawable.icon_property_selected;
    }
}
