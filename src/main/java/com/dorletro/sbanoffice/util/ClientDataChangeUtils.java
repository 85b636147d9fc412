/*
 * Reorders house and building dispatch records for a progress list. Records with status above 2 go
 * last under an inserted title item. The rest are sorted by SortUtils and placed first, and their
 * countDate is turned from seconds remaining into an absolute epoch-millisecond time. The two
 * timer methods repeat only that conversion, for status 1 records. Every method changes the
 * passed-in objects, so countDate must still be in seconds when a record enters either path.
 */
package com.dorletro.sbanoffice.util;

import com.dorletro.sbanoffice.entry.BuildingDispatchInfo;
import com.dorletro.sbanoffice.entry.HouseDispatchInfo;

import java.util.ArrayList;
import java.util.List;

public class ClientDataChangeUtils {

    private ClientDataChangeUtils() {
    }

    /**
     * Returns the lazily created single instance through the same holder pattern as
     * BuildingDetailUtils.
     */
    public static ClientDataChangeUtils instance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ClientDataChangeUtils INSTANCE = new ClientDataChangeUtils();
    }

    /**
     * 将接口返回来的数据封装成进展界面的数据
     * <p>
     * 数据分为两种类型，处理、完成，根据currentStatus判断，<=2 为处理
     * 处理在前面，完成在后面，中间插入标题项
     */
    public List<HouseDispatchInfo> encapsulationHouseDispatchInfoData(List<HouseDispatchInfo> list) {
        List<HouseDispatchInfo> removeList = new ArrayList<HouseDispatchInfo>();
        List<HouseDispatchInfo> removeDispatchInfoList = new ArrayList<HouseDispatchInfo>();
        List<HouseDispatchInfo> dispatchInfoList = new ArrayList<HouseDispatchInfo>();
        removeList.clear();
        removeDispatchInfoList.clear();
        dispatchInfoList.clear();
        // Every record is typed CONTENT. Completed records keep their input order, while pending
        // ones are sorted afterwards.
        for (HouseDispatchInfo houseDispatchInfo : list) {
            //已完成的，封装到removeDispatchInfoList中
            boolean ok = (houseDispatchInfo.getCurrentStatus() > 2);
            LogUtils.d(ok);
            if (ok) {
                houseDispatchInfo.setType(HouseDispatchInfo.ViewType.CONTENT);
                removeDispatchInfoList.add(houseDispatchInfo);
            } else {
                houseDispatchInfo.setType(HouseDispatchInfo.ViewType.CONTENT);
                long localTime = System.currentTimeMillis();
                long countDate = houseDispatchInfo.getCountDate();
                // At time T a positive countDate of 90 becomes T + 90000; zero or negative values
                // are left unchanged.
                if (countDate > 0){
                    houseDispatchInfo.setCountDate(localTime + (countDate*1000));
                }
                removeList.add(houseDispatchInfo);
            }
        }

        SortUtils.sortHouseByCurrentStatus(removeList);
        dispatchInfoList.addAll(removeList);
        // The title item is added only when some record is completed, so all-pending input gives
        // just the sorted pending records, and empty input gives an empty list.
        if (removeDispatchInfoList.size() > 0) {
            HouseDispatchInfo removeInfo = new HouseDispatchInfo();
            removeInfo.setType(HouseDispatchInfo.ViewType.TITLE);
            //添加标题
            dispatchInfoList.add(removeInfo);
            //添加数据
            dispatchInfoList.addAll(removeDispatchInfoList);
        }
        LogUtils.d("客户-数据" + dispatchInfoList.size());
        return dispatchInfoList;
    }

    /**
     * 将接口返回来的数据封装成进展界面的数据
     * <p>
     * 数据分为两种类型，处理、完成，根据currentBuildingStatus判断，<=2 为处理
     * 处理在前面，完成在后面，中间插入标题项
     */
    public List<BuildingDispatchInfo> encapsulationBuildingDispatchInfoData(List<BuildingDispatchInfo> list) {

        List<BuildingDispatchInfo> removeList = new ArrayList<BuildingDispatchInfo>();
        List<BuildingDispatchInfo> removeDispatchInfoList = new ArrayList<BuildingDispatchInfo>();
        List<BuildingDispatchInfo> dispatchInfoList = new ArrayList<BuildingDispatchInfo>();
        removeList.clear();
        removeDispatchInfoList.clear();
        dispatchInfoList.clear();
        for (BuildingDispatchInfo houseDispatchInfo : list) {
            // Same split as the house version, keyed on getCurrentBuildingStatus and sorted with
            // sortBuildingByCurrentStatus.
            boolean ok = (houseDispatchInfo.getCurrentBuildingStatus() > 2);
            LogUtils.d(ok);
            if (ok) {
                houseDispatchInfo.setType(BuildingDispatchInfo.ViewType.CONTENT);
                removeDispatchInfoList.add(houseDispatchInfo);
            } else {
                houseDispatchInfo.setType(BuildingDispatchInfo.ViewType.CONTENT);
                long localTime = System.currentTimeMillis();
                long countDate = houseDispatchInfo.getCountDate();
                if (countDate > 0){
                    houseDispatchInfo.setCountDate(localTime + (countDate*1000));
                }
                removeList.add(houseDispatchInfo);
            }
        }

        SortUtils.sortBuildingByCurrentStatus(removeList);
        dispatchInfoList.addAll(removeList);

        if (removeDispatchInfoList.size() > 0) {
            BuildingDispatchInfo removeInfo = new BuildingDispatchInfo();
            removeInfo.setType(BuildingDispatchInfo.ViewType.TITLE);
            //添加标题
            dispatchInfoList.add(removeInfo);
            //添加数据
            dispatchInfoList.addAll(removeDispatchInfoList);
        }
        LogUtils.d(dispatchInfoList.size());
        return dispatchInfoList;
    }

    /**
     * Converts countDate only for status 1 records, with no positive check: at time T, 0 becomes T
     * and -5 becomes T - 5000.
     */
    public void changeHouseDispatchInfoDataTimer(List<HouseDispatchInfo> list){
        for (int i = 0; i < list.size(); i++) {
           if ( list.get(i).getCurrentStatus() == 1){
               long localTime = System.currentTimeMillis();
               long countDate = list.get(i).getCountDate();
               long setTime = localTime + (countDate*1000);
               list.get(i).setCountDate(setTime);
           }
        }
    }

    /**
     * Building counterpart of the house timer, keyed on getCurrentBuildingStatus.
     */
    public void changeBuildingDispatchInfoDataTimer(List<BuildingDispatchInfo> list){
        for (int i = 0; i < list.size(); i++) {
            if ( list.get(i).getCurrentBuildingStatus() == 1){
                long localTime = System.currentTimeMillis();
                long countDate = list.get(i).getCountDate();
                long setTime = localTime + (countDate*1000);
                list.get(i).setCountDate(setTime);
            }
        }
    }


}
