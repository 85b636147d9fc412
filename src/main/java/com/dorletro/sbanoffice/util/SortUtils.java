/*
 * Provides static in-place sorts for history, dispatch and statistics lists, each passing an
 * anonymous Comparator to Collections.sort. The two history sorts put the latest date first by
 * comparing DateUtils.dateToTimestamp values, the two dispatch sorts order by the text form of a
 * status, and the statistics sort orders by id, lowest first.
 */
package com.dorletro.sbanoffice.util;

import com.dorletro.sbanoffice.entry.BuildingDispatchInfo;
import com.dorletro.sbanoffice.entry.BuildingHistory;
import com.dorletro.sbanoffice.entry.HouseDispatchInfo;
import com.dorletro.sbanoffice.entry.HouseHistory;
import com.dorletro.sbanoffice.entry.StatisticsItemModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtils {

    /**
     * 按照时间从大到小进行排序
     * @param list
     */
    public static void sortByDate(List<HouseHistory> list){
        // Collections.sort reorders the caller's list itself and is stable, so entries with equal
        // dates keep their earlier relative order; the list must allow its elements to be set.
        Collections.sort(list, new Comparator<HouseHistory>() {
                    @Override
                    public int compare(HouseHistory o1, HouseHistory o2) {
                        // Subtracting o1 from o2 reverses the natural order: if o1 is at 1000 and
                        // o2 at 2000 the result is 1000, so o1 goes after o2 and the newest entry
                        // comes first.
                        long o1Mtime= DateUtils.dateToTimestamp(o2.getDate())-DateUtils.dateToTimestamp(o1.getDate());
                        return (int) o1Mtime;
                    }
        });
    }
    /**
     * 按当前状态排列房源
     * @param list
     */
    public static void sortHouseByCurrentStatus(List<HouseDispatchInfo> list){
        Collections.sort(list, new Comparator<HouseDispatchInfo>() {
            @Override
            public int compare(HouseDispatchInfo o1, HouseDispatchInfo o2) {
               // Statuses are compared as String.valueOf text, so the order is lexicographic:
               // numeric statuses 10 and 2 become "10" and "2", and 10 sorts first.
               return String.valueOf(o1.getCurrentStatus()).compareTo(String.valueOf(o2.getCurrentStatus()));
            }
        });
    }

    public static void sortBuildingByCurrentStatus(List<BuildingDispatchInfo> list){
        Collections.sort(list, new Comparator<BuildingDispatchInfo>() {
            @Override
            public int compare(BuildingDispatchInfo o1, BuildingDispatchInfo o2) {
                return String.valueOf(o1.getCurrentBuildingStatus()).compareTo(String.valueOf(o2.getCurrentBuildingStatus()));
            }
        });
    }

    public static void sortBuildingHistoryByDate(List<BuildingHistory> list){
        Collections.sort(list, new Comparator<BuildingHistory>() {
            @Override
            public int compare(BuildingHistory o1, BuildingHistory o2) {
                // Same newest-first rule as sortByDate, applied to building history.
                long o1Mtime=DateUtils.dateToTimestamp(o2.getDate())-DateUtils.dateToTimestamp(o1.getDate()) ;
                return (int) o1Mtime;
            }
        });
    }

    public static void sortStatisticsItemModelById(List<StatisticsItemModel> list){
        Collections.sort(list, new Comparator<StatisticsItemModel>() {
            @Override
            public int compare(StatisticsItemModel o1, StatisticsItemModel o2) {
                // Lowest id first: ids 3 and 5 give -2, so 3 comes first.
                return o1.getStatisticsId()-o2.getStatisticsId();
            }
        });
    }

}
