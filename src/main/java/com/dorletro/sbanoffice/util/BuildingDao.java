/*
 * Thin wrappers over greenDAO's BuildingHistory table, each fetching the DAO from the
 * GreenDaoManager session per call. Inserting replaces any row with the same primary key, and
 * update rewrites an existing row. The query methods return either every row or the first num
 * rows, ordered ascending by the table's properties in turn. Query errors during insert are
 * logged, and the insert goes ahead anyway.
 */
package com.dorletro.sbanoffice.util;

import android.database.sqlite.SQLiteException;

import com.dorletro.sbanoffice.entry.BuildingHistory;
import com.dorletro.sbanoffice.gen.BuildingHistoryDao;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class BuildingDao {

    /*
    *插入数据
    */
    public static boolean insertBuildingHistory(BuildingHistory buildingHistory) {
        long insertUsersID = -1;
        BuildingHistoryDao buildingHistoryDao = GreenDaoManager.getInstance().getSession().getBuildingHistoryDao();
        String name = buildingHistory.getName();
        // className is used only in the log messages.
        String className = buildingHistory.getClass().getSimpleName();
        try {
            // the lookup result is not used; the record is always inserted or replaced below
            Query query = buildingHistoryDao.queryBuilder()
                    .where(BuildingHistoryDao.Properties.Name.eq(name)).build();
            query.unique();
        } catch (SQLiteException e) {
            LogUtils.e("查询 " + className + "失败");
        }
        LogUtils.d("没找到" + className + "的所在数据 开始插入");
        // Replacement is decided by the entity's primary key, not by name, so an entity with the
        // same name but no key adds a new row.
        insertUsersID = buildingHistoryDao.insertOrReplace(buildingHistory);
        LogUtils.d("没找到 insertUsersID" + insertUsersID);

        return insertUsersID >= 0;
    }

    /*
   *更新数据
   */
    public static void updateBuildingHistory(BuildingHistory buildingHistory) {
        BuildingHistoryDao buildingHistoryDao = GreenDaoManager.getInstance().getSession().getBuildingHistoryDao();
        // The row is located by the entity's key, so the key must already be set.
        buildingHistoryDao.update(buildingHistory);
    }

    /*
   *清空数据
   */
    public static void clearBuildingHistory() {
        BuildingHistoryDao buildingHistoryDao = GreenDaoManager.getInstance().getSession().getBuildingHistoryDao();
        buildingHistoryDao.deleteAll();
    }

    /*
  *删除单个（未实现）
  */
    public static void deleteBuildingHistory(long id) {
    }


    /*
   *查询（所有）
   */
    public static List<BuildingHistory> queryAll() {
        return GreenDaoManager.getInstance().getSession().getBuildingHistoryDao().loadAll();
    }

    /*
   *查询（一定数量）
   */
    public static List<BuildingHistory> queryLimit(int num) {
        BuildingHistoryDao buildingHistoryDao = GreenDaoManager.getInstance().getSession().getBuildingHistoryDao();
        // offset(0) starts at the first row and limit(num) caps the count. Ordering by every
        // property applies them in declaration order, each breaking ties left by the previous one.
        return buildingHistoryDao.queryBuilder().offset(0).limit(num).orderAsc(buildingHistoryDao.getProperties()).list();
    }

}
