/*
 * Static helpers for the house search history, each taking HouseHistoryDao from the shared
 * greenDAO session.
 */
package com.dorletro.sbanoffice.util;

import com.dorletro.sbanoffice.entry.HouseHistory;
import com.dorletro.sbanoffice.gen.HouseHistoryDao;

import java.util.List;

/**
 * 房源搜索历史（与 BuildingDao 对应）
 */
public class HouseDao {

    /*
    *插入数据，同名记录替换为新的一条
    */
    public static boolean insertHouseHistory(HouseHistory houseHistory) {
        HouseHistoryDao houseHistoryDao = GreenDaoManager.getInstance().getSession().getHouseHistoryDao();
        // The returned row id is logged, and the insert counts as a success when it is zero or
        // greater.
        long insertUsersID = houseHistoryDao.insertOrReplace(houseHistory);
        LogUtils.d("insertHouseHistory insertUsersID" + insertUsersID);
        return insertUsersID >= 0;
    }

    /*
   *清空数据
   */
    public static void clearHouseHistory() {
        GreenDaoManager.getInstance().getSession().getHouseHistoryDao().deleteAll();
    }

    /*
   *查询（所有）
   */
    public static List<HouseHistory> queryAll() {
        // Returns every stored row; no ordering is applied here.
        return GreenDaoManager.getInstance().getSession().getHouseHistoryDao().loadAll();
    }
}
