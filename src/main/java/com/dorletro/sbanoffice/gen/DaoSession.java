/*
 * Builds one greenDAO DAO each for the article list, building history and house history tables
 * over a single database. Each DAO gets a cloned copy of the caller's DaoConfig with an identity
 * scope of the requested type. Every DAO is registered under its entity class so the base
 * session's generic entity methods reach it, and the getters return the same instances for the
 * session's lifetime.
 */
package com.dorletro.sbanoffice.gen;

import com.dorletro.sbanoffice.entry.ArticleListBean;
import com.dorletro.sbanoffice.entry.BuildingHistory;
import com.dorletro.sbanoffice.entry.HouseHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 一个数据库会话，持有各表的 DAO
 */
public class DaoSession extends AbstractDaoSession {

    private final ArticleListBeanDao articleListBeanDao;
    private final BuildingHistoryDao buildingHistoryDao;
    private final HouseHistoryDao houseHistoryDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope out of the template configs, so the map can
        // seed further sessions. A map lacking any of the three DAO classes makes get return null
        // and the clone fail.
        DaoConfig articleConfig = daoConfigMap.get(ArticleListBeanDao.class).clone();
        articleConfig.initIdentityScope(type);
        DaoConfig buildingConfig = daoConfigMap.get(BuildingHistoryDao.class).clone();
        buildingConfig.initIdentityScope(type);
        DaoConfig houseConfig = daoConfigMap.get(HouseHistoryDao.class).clone();
        houseConfig.initIdentityScope(type);

        articleListBeanDao = new ArticleListBeanDao(articleConfig, this);
        buildingHistoryDao = new BuildingHistoryDao(buildingConfig, this);
        houseHistoryDao = new HouseHistoryDao(houseConfig, this);

        registerDao(ArticleListBean.class, articleListBeanDao);
        registerDao(BuildingHistory.class, buildingHistoryDao);
        registerDao(HouseHistory.class, houseHistoryDao);
    }

    public ArticleListBeanDao getArticleListBeanDao() {
        return articleListBeanDao;
    }

    public BuildingHistoryDao getBuildingHistoryDao() {
        return buildingHistoryDao;
    }

    public HouseHistoryDao getHouseHistoryDao() {
        return houseHistoryDao;
    }
}
