/*
 * Registers the three history DAOs at schema version 1 and provides static helpers that create or
 * drop all their tables in a fixed order. Each DaoSession it makes receives the shared config map,
 * so all sessions use one database but keep their own identity scopes. OpenHelper only handles
 * creating a new database.
 */
package com.rallenex.biz_apollo.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the DAO schema (greenDAO form, schema version 1): creates the tables and sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes the open helper treat existing databases as needing an upgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AccountHistoryEntityDao.createTable(db, ifNotExists);
        ReserveSearchHistoryEntityDao.createTable(db, ifNotExists);
        SearchHistoryEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccountHistoryEntityDao.dropTable(db, ifExists);
        ReserveSearchHistoryEntityDao.dropTable(db, ifExists);
        SearchHistoryEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each register call builds a DaoConfig for that DAO class. DaoSession looks up and clones
        // each one, so a DAO missing here makes the session constructor throw.
        registerDaoClass(AccountHistoryEntityDao.class);
        registerDaoClass(ReserveSearchHistoryEntityDao.class);
        registerDaoClass(SearchHistoryEntityDao.class);
    }

    public DaoSession newSession() {
        // A session-type identity scope caches entities by key, so loading the same row twice in
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means a plain CREATE, since onCreate runs only for a new database that has no
            // tables yet.
            createAllTables(db, false);
        }
    }
}
