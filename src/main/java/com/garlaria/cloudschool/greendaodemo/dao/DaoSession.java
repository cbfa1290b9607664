/*
 * Holds one DAO per table for a single session, built from the configs that DaoMaster registered.
 * For each DAO, the constructor clones the shared config, gives the clone an identity scope of the
 * requested type, and builds the DAO on it. It then registers the DAO against its entity class, so
 * session-level calls can find it.
 */
package com.garlaria.cloudschool.greendaodemo.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.garlaria.cloudschool.entity.DBJokeEntity;
import com.garlaria.cloudschool.entity.DataBaseResEntity;
import com.garlaria.cloudschool.entity.WatchVideoEntry;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBJokeEntityDaoConfig;
    private final DaoConfig dataBaseResEntityDaoConfig;
    private final DaoConfig watchVideoEntryDaoConfig;

    private final DBJokeEntityDao dBJokeEntityDao;
    private final DataBaseResEntityDao dataBaseResEntityDao;
    private final WatchVideoEntryDao watchVideoEntryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, since initializing the shared config
        // directly would give every session one shared entity cache. If a DAO class is missing
        // from the map, get returns null and clone throws NullPointerException.
        dBJokeEntityDaoConfig = daoConfigMap.get(DBJokeEntityDao.class).clone();
        dBJokeEntityDaoConfig.initIdentityScope(type);

        dataBaseResEntityDaoConfig = daoConfigMap.get(DataBaseResEntityDao.class).clone();
        dataBaseResEntityDaoConfig.initIdentityScope(type);

        watchVideoEntryDaoConfig = daoConfigMap.get(WatchVideoEntryDao.class).clone();
        watchVideoEntryDaoConfig.initIdentityScope(type);

        // The configs must be cloned and scoped before this point, because each DAO is built on
        // its config.
        dBJokeEntityDao = new DBJokeEntityDao(dBJokeEntityDaoConfig, this);
        dataBaseResEntityDao = new DataBaseResEntityDao(dataBaseResEntityDaoConfig, this);
        watchVideoEntryDao = new WatchVideoEntryDao(watchVideoEntryDaoConfig, this);

        // Maps each entity class to its DAO. Generic session methods use this map to pick the DAO
        // for a given object.
        registerDao(DBJokeEntity.class, dBJokeEntityDao);
        registerDao(DataBaseResEntity.class, dataBaseResEntityDao);
        registerDao(WatchVideoEntry.class, watchVideoEntryDao);
    }

    public DBJokeEntityDao getDBJokeEntityDao() {
        return dBJokeEntityDao;
    }

    public DataBaseResEntityDao getDataBaseResEntityDao() {
        return dataBaseResEntityDao;
    }

    public WatchVideoEntryDao getWatchVideoEntryDao() {
        return watchVideoEntryDao;
    }

}
