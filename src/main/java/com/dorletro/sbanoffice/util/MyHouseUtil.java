/*
 * Builds a date-sectioned house list keyed on getFormatUpdatedDate: a DATE header bean is added
 * each time that formatted date changes from the previous house, followed by the house tagged
 * CONTENT.
 */
package com.dorletro.sbanoffice.util;

import com.dorletro.sbanoffice.entry.MyHouseList;

import java.util.ArrayList;
import java.util.List;

/**
 * Our hoisting Tool class.
 */

public class MyHouseUtil {


    public static List<MyHouseList> handleData(List<MyHouseList> myHouseLists) {
        List<MyHouseList> list = new ArrayList<>();
        list.clear();
        String flag = "";
        for (MyHouseList houseList : myHouseLists) {
            String d = houseList.getFormatUpdatedDate();
            if (!d.equals(flag)) {
//            以日期为索引
                MyHouseList myHouseList = new MyHouseList();
                myHouseList.setType(MyHouseList.ViewType.DATE);
                myHouseList.setFormatUpdatedDate(houseList.getFormatUpdatedDate());
                list.add(myHouseList);
                flag = d;
            }

            houseList.setType(MyHouseList.ViewType.CONTENT);
            list.add(houseList);
        }
        return list;
    }
}
