/*
 * Builds one DAO per entity for a session. It clones each shared DaoConfig, gives the clone its
 * own identity scope of the requested type, creates the DAO on that clone and registers it by
 * entity class. clear empties those scopes, and the getters return the DAOs made here.
 */
package com.rallenex.biz_apollo.db.dao;

import com.rallenex.biz_apollo.db.AccountHistoryEntity;
import com.rallenex.biz_apollo.db.ReserveSearchHistoryEntity;
import com.rallenex.biz_apollo.db.SearchHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session over the database (greenDAO form).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountHistoryEntityDaoConfig;
    private final DaoConfig reserveSearchHistoryEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;

    private final AccountHistoryEntityDao accountHistoryEntityDao;
    private final ReserveSearchHistoryEntityDao reserveSearchHistoryEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built on the same
        // map; without it, sessions would share cached entities.
        accountHistoryEntityDaoConfig = daoConfigMap.get(AccountHistoryEntityDao.class).clone();
        // Must run before the DAO is created, because the DAO is built from this config and takes
        // its scope from it.
        accountHistoryEntityDaoConfig.initIdentityScope(type);
        reserveSearchHistoryEntityDaoConfig = daoConfigMap.get(ReserveSearchHistoryEntityDao.class).clone();
        reserveSearchHistoryEntityDaoConfig.initIdentityScope(type);
        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        accountHistoryEntityDao = new AccountHistoryEntityDao(accountHistoryEntityDaoConfig, this);
        reserveSearchHistoryEntityDao = new ReserveSearchHistoryEntityDao(reserveSearchHistoryEntityDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete calls
        // find the right DAO.
        registerDao(AccountHistoryEntity.class, accountHistoryEntityDao);
        registerDao(ReserveSearchHistoryEntity.class, reserveSearchHistoryEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
    }

    /**
     * Only removes cached entities from the scopes; database rows are untouched, and later loads
     * return fresh objects.
     */
    public void clear() {
        accountHistoryEntityDaoConfig.clearIdentityScope();
        reserveSearchHistoryEntityDaoConfig.clearIdentityScope();
        searchHistoryEntityDaoConfig.clearIdentityScope();
    }

    public AccountHistoryEntityDao getAccountHistoryEntityDao() {
        return accountHistoryEntityDao;
    }

    public ReserveSearchHistoryEntityDao getReserveSearchHistoryEntityDao() {
        return reserveSearchHistoryEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }
}
