/*
 * Builds a date-sectioned list of HandBookListInfo.ListBean items, inserting a new DATE header
 * bean before each item whose date differs from the previous item's, and keeping every item,
 * tagged CONTENT, in its original order.
 */
package com.dorletro.sbanoffice.util;

import com.dorletro.sbanoffice.entry.HandBookListInfo;

import java.util.ArrayList;
import java.util.List;

public class MyHouseHandBookUtils {
    public static List<HandBookListInfo.ListBean> handleData(List<HandBookListInfo.ListBean> houseLists) {
        List<HandBookListInfo.ListBean> list = new ArrayList<>();
        list.clear();
        String flag ="";
        for (int i = 0; i < houseLists.size(); i++) {
            HandBookListInfo.ListBean houseList = houseLists.get(i);
            String d = houseList.getDate();
            if(!d.equals(flag)) {
//            以日期为索引
                HandBookListInfo.ListBean houseList_date = new HandBookListInfo.ListBean();
                houseList_date.setType(HandBookListInfo.ListBean.ViewType.DATE);
                houseList_date.setDate(houseList.getDate());
                list.add(houseList_date);
                flag = d;

            }
            // setType changes the caller's own beans, so the input list also ends up tagged
            // CONTENT.
            houseList.setType(HandBookListInfo.ListBean.ViewType.CONTENT);
            list.add(houseList);
        }
        return list;
    }
}
