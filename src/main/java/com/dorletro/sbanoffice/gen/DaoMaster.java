/*
 * Opens the greenDAO schema: registers the three DAO classes, creates or drops their tables as a
 * group and builds sessions over the same database. A table added later must be listed in
 * createAllTables, dropAllTables and the constructor alike.
 */
package com.dorletro.sbanoffice.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库入口：登记全部 DAO，建表，创建 DaoSession
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the open helper; raising it makes onUpgrade run on existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ArticleListBeanDao.createTable(db, ifNotExists);
        BuildingHistoryDao.createTable(db, ifNotExists);
        HouseHistoryDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ArticleListBeanDao.dropTable(db, ifExists);
        BuildingHistoryDao.dropTable(db, ifExists);
        HouseHistoryDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ArticleListBeanDao.class);
        registerDaoClass(BuildingHistoryDao.class);
        registerDaoClass(HouseHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so entities loaded in one session
        // are cached by key within it.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 首次打开时建表；版本升级时表里只有历史和阅读记录，删表重建
     */
    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops every table and recreates them empty, so all stored rows are lost whatever
            // oldVersion was; the IF EXISTS form keeps a missing table from failing the drop.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
