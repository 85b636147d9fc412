/*
 * Flattens call records into a list for a date-sectioned view: a new DATE header bean goes in
 * before each record whose date differs from the one before it, and each record is tagged CONTENT
 * and kept in order. Two parallel methods do this for HouseList and
 * MyCallBuilidngInfo.HouseListBean.
 */
package com.dorletro.sbanoffice.util;

import com.dorletro.sbanoffice.bean.HouseList;
import com.dorletro.sbanoffice.bean.MyCallBuilidngInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tools for mine call
 */


public class MineCallRecordsUtil {


    public static List<HouseList> handleData(List<HouseList> houseList) {
        List<HouseList> list = new ArrayList<>();
        list.clear();
        // flag holds the date of the last header written.
        String flag = "";

        for (HouseList house : houseList) {


            String d = house.getDate();
            // Only neighbouring records are compared, so input must already be sorted by date:
            // dates 03-01, 03-01, 03-02 give header, record, record, header, record, while 03-01,
            // 03-02, 03-01 give three headers. A null date throws here.
            if (!d.equals(flag)) {
                HouseList houseList1 = new HouseList();
                houseList1.setType(HouseList.ViewType.DATE);
                houseList1.setDate(house.getDate());
                list.add(houseList1);
                flag = d;
            }
            // The caller's own objects are retagged in place; only the headers are new beans
            // holding just type and date.
            house.setType(HouseList.ViewType.CONTENT);
            list.add(house);
        }
        return list;
    }


    /**
     * Handle building data.
     *
     * @param houseListBeans the house list beans
     * @return the list
     */

    public static List<MyCallBuilidngInfo.HouseListBean> handleBuildingData(List<MyCallBuilidngInfo.HouseListBean> houseListBeans) {
        List<MyCallBuilidngInfo.HouseListBean> list = new ArrayList<>();
        String flag = "";
        list.clear();

        for (MyCallBuilidngInfo.HouseListBean house : houseListBeans) {
            String d = house.getDate();
            // Same grouping as handleData, applied to building records.
            if (!d.equals(flag)) {
//            以日期为索引
                MyCallBuilidngInfo.HouseListBean houseListBean = new MyCallBuilidngInfo.HouseListBean();
                houseListBean.setType(MyCallBuilidngInfo.HouseListBean.ViewType.DATE);
                houseListBean.setDate(house.getDate());
                list.add(houseListBean);
                flag = d;
            }
            house.setType(MyCallBuilidngInfo.HouseListBean.ViewType.CONTENT);
            list.add(house);
        }
        return list;
    }
}
