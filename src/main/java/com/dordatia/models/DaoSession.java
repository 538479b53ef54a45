/*
 * Builds one database session's SavedNewsDao and registers it, so the base session's generic
 * insert, load and query calls on SavedNews reach it. The config is cloned from the shared map
 * before its identity scope is set, so setting the scope leaves the map's config untouched.
 */
package com.dordatia.models;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of DAOs over one database, in the shape greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig savedNewsDaoConfig;

    private final SavedNewsDao savedNewsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        savedNewsDaoConfig = daoConfigMap.get(SavedNewsDao.class).clone();
        savedNewsDaoConfig.initIdentityScope(type);

        savedNewsDao = new SavedNewsDao(savedNewsDaoConfig, this);

        registerDao(SavedNews.class, savedNewsDao);
    }

    public void clear() {
        // Empties the session's cache of SavedNews objects already loaded, so later loads read the
        // database again; the rows are not touched.
        savedNewsDaoConfig.clearIdentityScope();
    }

    public SavedNewsDao getSavedNewsDao() {
        return savedNewsDao;
    }
}
