/*
 * Keeps reading-history rows in a greenDAO table: a house id, a column id and a timestamp string.
 * insertArticleListBean restamps the existing row for a house id or adds a new one. The "most
 * recent" queries take the row with the greatest Time string. Every method fetches the DAO from
 * the GreenDaoManager session on each call, so this class holds no state.
 */
package com.dorletro.sbanoffice.util;

import android.database.sqlite.SQLiteException;

import com.dorletro.sbanoffice.entry.ArticleListBean;
import com.dorletro.sbanoffice.gen.ArticleListBeanDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class ArticleListBeanUtils {

    /*
    *插入阅读条目
    */
    public static boolean insertArticleListBean(int houseId, int sqliteId) {
        long insertUsersID = -1;
        ArticleListBeanDao articleListBeanDao = GreenDaoManager.getInstance().getSession().getArticleListBeanDao();
        Date date = new Date();
        // The zero-padded, largest-unit-first pattern makes string order on Time match time order.
        // Resolution is one second, so two reads in the same second tie when sorted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String time = sdf.format(date);
        ArticleListBean temp = null;
        try {
            Query query = articleListBeanDao.queryBuilder()
                    .where(ArticleListBeanDao.Properties.HouseId.eq(houseId)).build();
            // unique() returns null when no row has this houseId, which leads to the insert
            // branch.
            temp = (ArticleListBean) query.unique();

        } catch (SQLiteException e) {
            LogUtils.e("查询失败 " + e);
        }
        if (temp != null) {

            temp.setHouseId(houseId);
            temp.setColumnTOBeanId(sqliteId);
            temp.setTime(time);
            // Reusing the found entity keeps its primary key, so insertOrReplace overwrites that
            // row instead of adding a second one for the same house.
            insertUsersID = articleListBeanDao.insertOrReplace(temp);
            LogUtils.d("开始更新 insertUsersID" + insertUsersID);
        } else {
            // A null id lets the database assign a new key.
            ArticleListBean articleListBean = new ArticleListBean(null, houseId, sqliteId, time);
            insertUsersID = articleListBeanDao.insertOrReplace(articleListBean);
            LogUtils.d("没找到 insertUsersID" + insertUsersID);
        }
        // insertOrReplace returns the row id, so any non-negative value counts as success.
        return insertUsersID >= 0;
    }

    /*
    *查询是否有该id
    */
    public static boolean queryArticleListBeanById(int houseId) {
        ArticleListBeanDao articleListBeanDao = GreenDaoManager.getInstance().getSession().getArticleListBeanDao();
        ArticleListBean temp = null;
        Query query = articleListBeanDao.queryBuilder()
                .where(ArticleListBeanDao.Properties.HouseId.eq(houseId)).build();
        // Unlike the insert path, a query failure here is not caught and reaches the caller.
        temp = (ArticleListBean) query.unique();
        if (temp != null) {
            LogUtils.e("查询 " + houseId + "成功，已添加");
            return true;
        }
        LogUtils.e("查询 " + houseId + "失败，未添加");
        return false;
    }

    /*
    *判断是不是查询到的点击的那个item
    */
    public static boolean queryNearReadArticleListBeanById(int houseId) {
        ArticleListBeanDao articleListBeanDao = GreenDaoManager.getInstance().getSession().getArticleListBeanDao();
        // Descending Time with a limit of 1 selects the most recently stamped row.
        Query query = articleListBeanDao.queryBuilder().
                orderDesc(ArticleListBeanDao.Properties.Time).
                limit(1).build();
        ArticleListBean articleListBean = (ArticleListBean) query.unique();
        if (articleListBean != null) {
            // True only when the newest row belongs to houseId; an empty table gives false.
            if (articleListBean.getHouseId() == houseId) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /*
    *查询最近的阅读的item
    */
    public static int getNearReadArticleListBeanId() {
        ArticleListBeanDao articleListBeanDao = GreenDaoManager.getInstance().getSession().getArticleListBeanDao();
        Query query = articleListBeanDao.queryBuilder().
                orderDesc(ArticleListBeanDao.Properties.Time).
                limit(1).build();
        ArticleListBean articleListBean = (ArticleListBean) query.unique();
        if (articleListBean != null) {
            return articleListBean.getHouseId();
        }
        // -1 means the table has no rows.
        return -1;
    }

    /*
    *查询最近的阅读的item colmnId
    */
    public static int getNearReadArticleColumnTOBeanId() {
        ArticleListBeanDao articleListBeanDao = GreenDaoManager.getInstance().getSession().getArticleListBeanDao();
        Query query = articleListBeanDao.queryBuilder().
                orderDesc(ArticleListBeanDao.Properties.Time).
                limit(1).build();
        ArticleListBean articleListBean = (ArticleListBean) query.unique();
        if (articleListBean != null) {
            return articleListBean.getColumnTOBeanId();
        }
        // Also returns -1 when the table is empty.
        return -1;
    }

    /*
    *删除阅读条目
    */
    public static boolean deleteArticleListBean(int houseId) {
        ArticleListBeanDao articleListBeanDao = GreenDaoManager.getInstance().getSession().getArticleListBeanDao();

        Query query = articleListBeanDao.queryBuilder()
                .where(ArticleListBeanDao.Properties.HouseId.eq(houseId)).build();
        ArticleListBean temp = (ArticleListBean) query.unique();

        if (temp != null) {
            articleListBeanDao = GreenDaoManager.getInstance().getSession().getArticleListBeanDao();
            // Deletes by the entity's primary key, removing the single row that was looked up by
            // houseId.
            articleListBeanDao.delete(temp);
            return true;
        }
        return false;
    }

    public static void clearArticleListBeanAll() {
        // Removes every reading-history row, so the "most recent" getters return -1 afterwards.
        GreenDaoManager.getInstance().getSession().getArticleListBeanDao().deleteAll();
    }


    /*
     *查询阅读（所有）
     */
    public static List<ArticleListBean> queryArticleListBeanAll() {
        return GreenDaoManager.getInstance().getSession().getArticleListBeanDao().loadAll();
    }
}
