/*
 * Builds the date-sectioned list of viewing records: walks the HouseBook input by index, adds a
 * DATE header bean whenever an item's date differs from the previous one, then adds the item
 * tagged CONTENT.
 */
package com.dorletro.sbanoffice.util;

import com.dorletro.sbanoffice.entry.HouseBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的房源更多中的带看记录的日期分区作
 */

public class MyHouseBookUtils {
    public static List<HouseBook> handleData(List<HouseBook> houseLists) {
        List<HouseBook> list = new ArrayList<>();
        list.clear();
        String flag ="";
        for (int i = 0; i < houseLists.size(); i++) {
            HouseBook houseList = houseLists.get(i);
            String d = houseList.getDate();
            // Only adjacent dates are compared, so unsorted dates X, Y, X produce three headers.
            if(!d.equals(flag)) {
//            以日期为索引
                HouseBook houseList_date = new HouseBook();
                houseList_date.setType(HouseBook.ViewType.DATE);
                houseList_date.setDate(houseList.getDate());
                list.add(houseList_date);
                flag = d;

            }
            houseList.setType(HouseBook.ViewType.CONTENT);
            list.add(houseList);
        }
        return list;
    }
}
