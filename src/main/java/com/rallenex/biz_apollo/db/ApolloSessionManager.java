/*
 * Opens the "apollo-db" database once and shares a single greenDAO DaoSession through a lazily
 * created singleton. The first getInstance call reads the application Context from AppConfig,
 * opens a writable database through DevOpenHelper, wraps it in a DaoMaster and creates the
 * session. Every later call returns that same session. AppConfig's context must therefore already
 * be set before the first call.
 */
package com.rallenex.biz_apollo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rallenex.biz_apollo.db.dao.AccountHistoryEntityDao;
import com.rallenex.biz_apollo.db.dao.DaoMaster;
import com.rallenex.biz_apollo.db.dao.DaoSession;
import com.rallenex.biz_apollo.db.dao.SearchHistoryEntityDao;

import core.sdk.auth.model.config.AppConfig;

import org.greenrobot.greendao.database.Database;

public class ApolloSessionManager {
    private static ApolloSessionManager instance;
    private DaoSession daoSession;

    /**
     * Private, so instances come only from getInstance; opening the database happens here, on
     * whichever thread makes the first call.
     */
    private ApolloSessionManager() {
        Context context = AppConfig.getInstance().context;
        DevOpenHelper devOpenHelper = new DevOpenHelper(context, "apollo-db");
        Database db = devOpenHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static ApolloSessionManager getInstance() {

        if (instance == null) {
            instance = new ApolloSessionManager();
        }

        return instance;
    }

    public DaoSession getDaoSession() {
        return this.daoSession;
    }

    /**
     * Overrides only the upgrade path; table creation is left to DaoMaster.OpenHelper.
     */
    public static class DevOpenHelper extends DaoMaster.OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }


        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            if (oldVersion < newVersion) { //如果存在升级
                MigrationHelper.getInstance().migrate(db, AccountHistoryEntityDao.class, SearchHistoryEntityDao.class);
            }
        }
    }
}
