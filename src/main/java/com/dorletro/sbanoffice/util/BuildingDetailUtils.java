/*
 * Turns a building detail model into label–value rows for display. Each method reads its own
 * subset of getters, and most rows appear only when their source text is non-empty, though a few
 * count rows are added even at zero. Counts arrive as strings and are parsed with Integer.valueOf,
 * so a non-numeric count throws NumberFormatException out of the calling method. The class also
 * builds and resets the fixed building filter list and finds the index of the highest-rate entry
 * in a company list. All methods are reached through one lazily created instance and keep no state
 * between calls.
 */
package com.dorletro.sbanoffice.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.dorletro.sbanoffice.entry.BuildingCompanyInfo12;
import com.dorletro.sbanoffice.entry.BuildingDetailModel;
import com.dorletro.sbanoffice.entry.BuildingDetailsInfo;
import com.dorletro.sbanoffice.entry.BuildingMarketingDetail;
import com.dorletro.sbanoffice.entry.BuilidngFilterBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuildingDetailUtils {
    private BuildingDetailUtils(){}
    /**
     * Returns the single instance held by SingletonHolder; the JVM initialises that holder class,
     * and so creates the instance, only on the first call.
     */
    public static BuildingDetailUtils instance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final BuildingDetailUtils INSTANCE = new BuildingDetailUtils();
    }

    /**
     * Eighteen palette colours, parsed once when the instance is created; the array is public and
     * mutable, so every caller sharing the singleton sees the same array.
     */
    public int[] colors = new int[]{
            Color.parseColor("#B0D7FF"),//蓝
            Color.parseColor("#FFB2D4"),//红
            Color.parseColor("#FBDB90"),//黄
            Color.parseColor("#72D7CB"),//青
            Color.parseColor("#A6E699"),//绿
            Color.parseColor("#FF868A"),//红
            Color.parseColor("#FFB593"),//黄
            Color.parseColor("#A4A6FC"),//紫
            Color.parseColor("#42CD88"),//绿
            Color.parseColor("#C6ADFF"),//紫
            Color.parseColor("#DED3C3"),
            Color.parseColor("#67BBF6"),
            Color.parseColor("#86E4FF"),
            Color.parseColor("#FF9373"),
            Color.parseColor("#E3B877"),
            Color.parseColor("#88BE5C"),
            Color.parseColor("#67BBF6"),
            Color.parseColor("#67BBF6"),
    };


    /**
     * Builds the specification rows in a fixed order. 楼座数量 and 地下楼层数 are always added, with 0 when
     * their source is empty, so the list holds at least two rows before padding.
     */
    public List<BuildingDetailsInfo> getSpecificBuildingInfo(BuildingDetailModel bean) {
        List<BuildingDetailsInfo> list = new ArrayList<>();
        list.clear();

        // The price is passed through subZeroAndDot and shown per square metre per day with the
        // 元/㎡/天 suffix.
        String builiding_money = bean.getBuilding_price();
        if (!TextUtils.isEmpty(builiding_money))
            list.add(new BuildingDetailsInfo("楼盘租金", NumberFormatUtils.subZeroAndDot(builiding_money) + "元/㎡/天"));

        String building_startup_time = bean.getBuilding_startup_time();
        if (!TextUtils.isEmpty(building_startup_time))
            list.add(new BuildingDetailsInfo("起用时间", building_startup_time));

        // Area and height fields may hold decimals such as "12.5", so they are formatted with
        // subZeroAndDot, as getBuildingBasicInfo does.
        String c_min = bean.getCovers_area();
        if (!TextUtils.isEmpty(c_min))
            list.add(new BuildingDetailsInfo("占地面积", NumberFormatUtils.subZeroAndDot(c_min) + "㎡"));

        String b_min = bean.getBuilding_area(); //建筑面积
        if (!TextUtils.isEmpty(b_min))
            list.add(new BuildingDetailsInfo("建筑面积", NumberFormatUtils.subZeroAndDot(b_min) + "㎡"));

        String buildingNumber = bean.getBuilding_number();// 楼座数量

        int number = 0;
        // An empty count shows as 0座 rather than being omitted; "3" gives 3座, while a non-integer
        // such as "3.5" makes Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(buildingNumber))
            number = Integer.valueOf(buildingNumber);
        list.add(new BuildingDetailsInfo("楼座数量", number + "座"));


        // A null value becomes an empty string, so its row is skipped.
        String floor_num_text = bean.getFloors() == null ? "" : bean.getFloors() + "";
        if (!TextUtils.isEmpty(floor_num_text))
            list.add(new BuildingDetailsInfo("总楼层数", floor_num_text + "层"));
        String over_floor_num_text = bean.getOver_floors() == null ? "" : bean.getOver_floors() + "";
        if (!TextUtils.isEmpty(over_floor_num_text))
            list.add(new BuildingDetailsInfo("地上楼层数", over_floor_num_text + "层"));

        String under_floor_num = bean.getUnder_floors();
        int under_floor = 0;
        // Parsed like the building count, so an empty value gives 地下楼层数 0层 instead of dropping the
        // row.
        if (!TextUtils.isEmpty(under_floor_num))
            under_floor = Integer.valueOf(under_floor_num);
        list.add(new BuildingDetailsInfo("地下楼层数", under_floor + "层"));

        String floor_height = bean.getFloor_height();
        if (!TextUtils.isEmpty(floor_height))
            list.add(new BuildingDetailsInfo("标准层层高", NumberFormatUtils.subZeroAndDot(floor_height) + "m"));

        String floor_clean_height = bean.getFloor_clean_height();
        if (!TextUtils.isEmpty(floor_clean_height))
            list.add(new BuildingDetailsInfo("标准层净高", NumberFormatUtils.subZeroAndDot(floor_clean_height) + "m"));


        String floor_area = bean.getFloor_area();
        if (!TextUtils.isEmpty(floor_area))
            list.add(new BuildingDetailsInfo("标准层面积", NumberFormatUtils.subZeroAndDot(floor_area) + "㎡"));


        // The value comes from getBuilding_zuo_room_rate and is shown with a % suffix after
        // subZeroAndDot.
        String building_mianji_capacity_rate = bean.getBuilding_zuo_room_rate();
        if (!TextUtils.isEmpty(building_mianji_capacity_rate))
            list.add(new BuildingDetailsInfo("得 房 率", NumberFormatUtils.subZeroAndDot(building_mianji_capacity_rate) + "%"));

        // 保证条目数为偶数，奇数时补一个空白项
        if (Utils.isOdd(list.size()))
            list.add(new BuildingDetailsInfo("    ", "    "));
        // With exactly four rows built above, nothing is appended; with five, a sixth blank pair
        // is appended before returning.
        return list;
    }

    /**
     * Builds the facilities rows. Property company and fee appear when present, parking and
     * elevator rows are always added, then the air-conditioning fee, system and communication rows
     * appear when present.
     */
    public List<BuildingDetailsInfo> getMoreBuildingInfo(BuildingDetailModel bean) {
        List<BuildingDetailsInfo> list = new ArrayList<>();
        list.clear();

        String propertycompany = bean.getProperty_company();
        if (!TextUtils.isEmpty(propertycompany))
            list.add(new BuildingDetailsInfo("物业名称", propertycompany));
        // The property fee text is shown exactly as received, with no formatting or unit.
        String property_money = bean.getProperty_price();
        if (!TextUtils.isEmpty(property_money))
            list.add(new BuildingDetailsInfo("物 业 费", property_money));

        String p = bean.getParking_number();
        int parking_number = 0;
        if (!TextUtils.isEmpty(p))
            parking_number = Integer.valueOf(p);

        // The parking row is always added: count 20 with price "300" gives 20个(300), with no price
        // just 20个, and an empty count gives 0个.
        String parking_price = bean.getParking_price();
        if (!TextUtils.isEmpty(parking_price))
            list.add(new BuildingDetailsInfo("车　　位", parking_number + "个(" + parking_price + ")"));
        else {
            list.add(new BuildingDetailsInfo("车　　位", parking_number + "个"));
        }

        int  elevator_passenger_number = 0;
        int  elevator_goods_number = 0;

        String elevator_passenger_text = bean.getElevator_number();
        if (!TextUtils.isEmpty(elevator_passenger_text))
            elevator_passenger_number = Integer.valueOf(elevator_passenger_text);

        String elevator_goods_text = bean.getElevator_goods_number();
        if (!TextUtils.isEmpty(elevator_goods_text))
            elevator_goods_number = Integer.valueOf(elevator_goods_text);

        // Unlike getHardwareInfo, this row is shown even when the total is zero, as 0个(客梯0、货梯0);
        // passenger 4 and goods 2 give 6个(客梯4、货梯2).
        int number = elevator_goods_number + elevator_passenger_number;

        String s = number + "个(客梯" + elevator_passenger_number + "、货梯" + elevator_goods_number + ")";
        list.add(new BuildingDetailsInfo("电 梯 数", s));


        String air_condition_money = bean.getAir_condition_price();
        String condition_money_explain = bean.getAir_condition_open_time();
        // The else binds to the inner if. With no price no row is added at all, and with a price
        // but no open time the price is shown alone.
        if (!TextUtils.isEmpty(air_condition_money))
            if (!TextUtils.isEmpty(condition_money_explain)) {
                String air_condition_money_num = air_condition_money + "(" + condition_money_explain + ")";
                list.add(new BuildingDetailsInfo("空 调 费", air_condition_money_num));
            } else
                list.add(new BuildingDetailsInfo("空 调 费", air_condition_money));

        String airConditionDescript = bean.getAir_condition_descript();
        if (!TextUtils.isEmpty(airConditionDescript))
            list.add(new BuildingDetailsInfo("空调系统", airConditionDescript));

        String communication_system = bean.getCommunication_system();
        if (!TextUtils.isEmpty(communication_system))
            list.add(new BuildingDetailsInfo("通讯系统", communication_system));

        return list;
    }

    /**
     * Builds the hardware rows: elevator brand, elevator total, air-conditioning brand, system and
     * fee, each only when present or non-zero.
     */
    public List<BuildingDetailsInfo> getHardwareInfo(BuildingDetailModel builidng_detail) {
        // 电梯
        List<BuildingDetailsInfo> list = new ArrayList<>();
        String dianti = builidng_detail.getElevator_brand();
        if (!TextUtils.isEmpty(dianti)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("电梯品牌", dianti);
            list.add(item);
        }
        // The local names are crossed: elevator_goods_num comes from getElevator_goods_number and
        // elevator_num from getElevator_number, so the text below still labels passenger lifts 客梯
        // and goods lifts 货梯.
        String elevator_number = builidng_detail.getElevator_goods_number();
        int elevator_goods_num = 0;
        if (!TextUtils.isEmpty(elevator_number))
            elevator_goods_num = Integer.valueOf(elevator_number);
        String elevator_goods_number = builidng_detail.getElevator_number();
        int elevator_num = 0;
        if (!TextUtils.isEmpty(elevator_goods_number))
            elevator_num = Integer.valueOf(elevator_goods_number);
        int all_elevator = elevator_goods_num + elevator_num;
        // The elevator row is skipped when both counts are empty or zero.
        if (all_elevator != 0) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("电梯数", all_elevator + "个(客梯" + elevator_num + "、货梯" + elevator_goods_num + ")");
            list.add(item);

        }
//        空调
        String kongtiao_pinpai = builidng_detail.getAir_brand();

        if (!TextUtils.isEmpty(kongtiao_pinpai)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("空调品牌", kongtiao_pinpai);
            list.add(item);
        }
        String air_cond = builidng_detail.getAir_condition_descript();

        if (!TextUtils.isEmpty(air_cond)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("空调系统", air_cond);
            list.add(item);
        }

        String air_condition_pay = builidng_detail.getAir_condition_price();
        String air_condition_endtime = builidng_detail.getAir_condition_open_time();
        // Same fee rule as getMoreBuildingInfo, written with braces: no price means no row, and
        // the open time is appended in parentheses only when present.
        if (!TextUtils.isEmpty(air_condition_pay)) {

            if (!TextUtils.isEmpty(air_condition_endtime)) {
                BuildingDetailsInfo item = new BuildingDetailsInfo("空调费", air_condition_pay + "(" + air_condition_endtime + ")");
                list.add(item);
            } else {
                BuildingDetailsInfo item = new BuildingDetailsInfo("空调费", air_condition_pay);
                list.add(item);
            }

        }

        return list;
    }

    /**
     * Returns property company and fee rows, each added only when non-empty; the list is empty
     * when neither is set.
     */
    public List<BuildingDetailsInfo> getPropertyInfo(BuildingDetailModel builidng_detail) {
        List<BuildingDetailsInfo> list = new ArrayList<>();
        String propertycompany = builidng_detail.getProperty_company();
        if (!TextUtils.isEmpty(propertycompany)) {
            BuildingDetailsInfo info = new BuildingDetailsInfo("物业公司", propertycompany);
            list.add(info);
        }
        String propertymoney = builidng_detail.getProperty_price();
        if (!TextUtils.isEmpty(propertymoney)) {
            BuildingDetailsInfo info = new BuildingDetailsInfo("物业费", propertymoney);
            list.add(info);
        }
        return list;
    }


    /**
     * Splits the in-company text on commas without trimming. "A,B" gives [A, B], "A, B" keeps the
     * leading space in " B", and String.split drops trailing empty pieces, so "A,B," still gives
     * two entries. Null or empty text gives an empty list.
     */
    public List<String> getCompanyInfo(BuildingDetailModel builidng_detail) {
        List<String> list = new ArrayList<String>();
        String companyInfo = builidng_detail.getIn_company();
        if (!TextUtils.isEmpty(companyInfo)) {
            String[] split = companyInfo.split(",");
            list.addAll(Arrays.asList(split));
        }
        return list;
    }

    /**
     * Builds the basic-info rows in a fixed order. Areas, heights and the ratio go through
     * subZeroAndDot, and floors and parking are each folded into one combined row that is skipped
     * when its total is zero.
     */
    public List<BuildingDetailsInfo> getBuildingBasicInfo(BuildingDetailModel builidng_detail) {
        List<BuildingDetailsInfo> list = new ArrayList<>();

        String developers = builidng_detail.getDeveloper();
        if (!TextUtils.isEmpty(developers)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("开发商", developers);
            list.add(item);
        }

        String completion_time = builidng_detail.getBuilding_finish_time();
        if (!TextUtils.isEmpty(completion_time)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("竣工时间", completion_time);
            list.add(item);
        }

        String c_min = builidng_detail.getCovers_area();
        if (!TextUtils.isEmpty(c_min)) {
            c_min = NumberFormatUtils.subZeroAndDot(c_min);
            BuildingDetailsInfo item = new BuildingDetailsInfo("占地面积", c_min + "㎡");
            list.add(item);
        }


        String b_min = builidng_detail.getBuilding_area(); //建筑面积
        if (!TextUtils.isEmpty(b_min)) {
            b_min = NumberFormatUtils.subZeroAndDot(b_min);
            BuildingDetailsInfo item = new BuildingDetailsInfo("建筑面积", b_min + "㎡");
            list.add(item);
        }

        String floor_area = builidng_detail.getFloor_area();
        if (!TextUtils.isEmpty(floor_area)) {
            floor_area = NumberFormatUtils.subZeroAndDot(floor_area);
            BuildingDetailsInfo item = new BuildingDetailsInfo("标准层面积", floor_area + "㎡");
            list.add(item);
        }

        String floor_num = builidng_detail.getOver_floors();
        int number = 0;
        if (!TextUtils.isEmpty(floor_num))
            number = Integer.valueOf(floor_num);
        String under_ = builidng_detail.getUnder_floors();
        int under = 0;
        if (!TextUtils.isEmpty(under_))
            under = Integer.valueOf(under_);
        // Above-ground 20 and underground 3 give 23层（地上20层、地下3层）. An empty side counts as 0, so 20
        // and empty give 20层（地上20层、地下0层）.
        int floor = number + under;// 楼层数
        if (floor != 0) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("楼层", floor + "层（地上" + number + "层、地下" + under + "层）");
            list.add(item);
        }

        String floor_height = builidng_detail.getFloor_height();
        if (!TextUtils.isEmpty(floor_height)) {
            floor_height = NumberFormatUtils.subZeroAndDot(floor_height);
            BuildingDetailsInfo item = new BuildingDetailsInfo("层高", floor_height + "m");
            list.add(item);
        }

        String clean_floor_height = builidng_detail.getFloor_clean_height();
        if (!TextUtils.isEmpty(clean_floor_height)) {
            clean_floor_height = NumberFormatUtils.subZeroAndDot(clean_floor_height);
            BuildingDetailsInfo item = new BuildingDetailsInfo("净层高", clean_floor_height + "m");
            list.add(item);
        }

        String ratio_ = builidng_detail.getBuilding_zuo_room_rate();
        if (!TextUtils.isEmpty(ratio_)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("得房率", NumberFormatUtils.subZeroAndDot(ratio_) + "%");
            list.add(item);
        }

        String p = builidng_detail.getOver_parking_number();
        int above_park = 0;
        if (!TextUtils.isEmpty(p))
            above_park = Integer.valueOf(p);

        String under_p = builidng_detail.getUnder_parking_number();
        int under_park = 0;
        if (!TextUtils.isEmpty(under_p))
            under_park = Integer.valueOf(under_p);

        // Above-ground and underground parking are summed before setParkData sees them, so only
        // the total is shown.
        int all_park = above_park + under_park;
        if (all_park != 0) {
            setParkData(builidng_detail, list, all_park);
        }
        return list;

    }

    /**
     * Appends the single parking row to the given list. Unlike getMoreBuildingInfo, the price gets
     * a 元/月 suffix, so total 150 with price "500" gives 150个(500元/月).
     */
    private void setParkData(BuildingDetailModel builidng_detail, List<BuildingDetailsInfo> list, int all_park) {
        String parking_price = builidng_detail.getParking_price();
        if (!TextUtils.isEmpty(parking_price)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("车位数", all_park + "个(" + parking_price + "元/月)");
            list.add(item);
        } else {
            BuildingDetailsInfo item = new BuildingDetailsInfo("车位数", all_park + "个");
            list.add(item);
        }

    }


    /**
     * Builds marketing rows: update date, delivery standard, property fee and remark, each added
     * only when its text is non-empty.
     */
    public List<BuildingDetailsInfo> getBuildingMarketingDetailList(BuildingMarketingDetail.ToBean bean) {
        List<BuildingDetailsInfo> list = new ArrayList<>();

        bean.getBuildingName();
        long updateTime = bean.getMarking_update_time();
        // The long update time is formatted with DateUtils' month-day pattern; the date row
        // depends on that call returning non-empty text.
        String updateDate = DateUtils.formatDateTimeHHms(DateUtils.mDateFormatMMDD_CHINA,updateTime);
        String DelivertStandard = bean.getDeliveryStandard();
        String PropertyManagerPrice = bean.getPropertyManagerPrice();
        String buildingRemark = bean.getRemark();

        if (!TextUtils.isEmpty(updateDate)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("更新日期", updateDate);
            list.add(item);
        }
        if (!TextUtils.isEmpty(DelivertStandard)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("交房标准", DelivertStandard);
            list.add(item);
        }
        if (!TextUtils.isEmpty(PropertyManagerPrice)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("物业费", PropertyManagerPrice);
            list.add(item);
        }
        if (!TextUtils.isEmpty(buildingRemark)) {
            BuildingDetailsInfo item = new BuildingDetailsInfo("楼盘备注", buildingRemark);
            list.add(item);
        }

        return list;
    }

    /**
     * Returns a new list on each call with five filter options, ids 1 to 5 in display order, all
     * unselected, so changes to one result do not reach later calls.
     */
    public List<BuilidngFilterBean> getBuildingFilterList() {
        List<BuilidngFilterBean> filterBeans = new ArrayList<>();
        filterBeans.clear();
        filterBeans.add(new BuilidngFilterBean("销控", 1,false));
        filterBeans.add(new BuilidngFilterBean("推荐", 2,false));
        filterBeans.add(new BuilidngFilterBean("业主直租", 3,false));
        filterBeans.add(new BuilidngFilterBean("额外奖励", 4,false));
        filterBeans.add(new BuilidngFilterBean("720°全景", 5,false));
        return filterBeans;
    }


    /**
     * Clears the selection on each bean in place; a null or empty list is left untouched.
     */
    public void resetBuildingFilterList(List<BuilidngFilterBean> filterBeans) {
        if(filterBeans!=null&&filterBeans.size()>0){
            for (BuilidngFilterBean bean : filterBeans){
                bean.setSelected(false);
            }
        }
    }


    //最佳房源
    public int getPosition(List<BuildingCompanyInfo12> d) {
        // Orders entries by getRate parsed as a double, ascending. A null rate makes
        // Double.valueOf throw NullPointerException, and a non-numeric one throws
        // NumberFormatException.
        Comparator c = new Comparator<BuildingCompanyInfo12>() {
            @Override
            public int compare(BuildingCompanyInfo12 buildingCompanyInfo12, BuildingCompanyInfo12 t1) {
                Double left = Double.valueOf(buildingCompanyInfo12.getRate());
                Double right = Double.valueOf(t1.getRate());
                if (left < right) {
                    return -1;
                } else if (right.doubleValue() == left.doubleValue()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        };

        // Sorting reorders the caller's list in place. Collections.max then takes the highest
        // rate, and the loop keeps the last index whose rate string equals it, so "1","3","2" sort
        // to 1,2,3 and return 2. An empty list makes Collections.max throw NoSuchElementException.
        Collections.sort(d, c);
        BuildingCompanyInfo12 o = Collections.max(d, c);
        int position = 0;
        for (int i = 0; i <d.size() ; i++) {
            if(o.getRate().equals(d.get(i).getRate())){
                position=i;
            }
        }
        return  position;
    }
}
