/*
 * Holds one greenDAO session over a database file opened through DaoMaster's OpenHelper.
 * getInstance builds the manager lazily and rebuilds it whenever the application Context differs
 * from the one it was built with.
 */
package com.dorletro.sbanoffice.util;

import android.content.Context;

import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.gen.DaoMaster;
import com.dorletro.sbanoffice.gen.DaoSession;

/**
 * greenDAO 数据库管理（单例），打开 App 的本地数据库并建表
 */
public class GreenDaoManager {

    private static final String DB_NAME = "sbanoffice.db";
    private static GreenDaoManager instance;

    private final Context context;
    private final DaoSession session;

    private GreenDaoManager(Context context) {
        this.context = context;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
        // getWritableDb opens the database at once, so the helper creates the tables on first use.
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * 数据库属于当前 Application，Application 重建（如测试中）后重新打开
     */
    public static synchronized GreenDaoManager getInstance() {
        Context context = BaseApplication.getContext();
        // Comparing contexts by identity makes a new Application object trigger a fresh manager;
        // synchronized keeps two threads from opening two sessions together.
        if (instance == null || instance.context != context) {
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
