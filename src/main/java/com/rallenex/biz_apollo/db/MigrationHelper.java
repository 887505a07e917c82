/*
 * Rebuilds DAO tables after a schema change while keeping their data. For each DAO class it copies
 * the old table into NAME_TEMP and calls the DAO's static dropTable and createTable through
 * reflection. It then copies back only the columns present in both the old and new layout. A table
 * that did not exist is simply created. Columns removed from the schema lose their data, and new
 * columns get their default value in the copied rows.
 */
package com.rallenex.biz_apollo.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Moves the rows of the given DAOs' tables into their new schema: each table is copied to a temp
 * table, dropped and created again, and the columns both schemas have are copied back.
 */
public class MigrationHelper {

    private static MigrationHelper instance;

    public static synchronized MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            // An empty list means the table could not be queried, usually because it is missing.
            // In that case no copy is made and nothing is copied back.
            List<String> oldColumns = columns(db, table);
            if (!oldColumns.isEmpty()) {
                // Drops any temp table left over from an earlier run, so CREATE TABLE AS does not
                // fail.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("CREATE TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
            }
            // true means IF EXISTS for dropTable, and false means a plain CREATE for createTable,
            // which succeeds because the table was just dropped.
            call(daoClass, "dropTable", db, true);
            call(daoClass, "createTable", db, false);
            if (!oldColumns.isEmpty()) {
                List<String> kept = new ArrayList<>();
                // For example, old columns _id and PHONE_NUM with new columns _id, PHONE_NUM and
                // UUCODE give "_id","PHONE_NUM", so UUCODE starts empty for the old rows.
                for (String column : columns(db, table)) {
                    if (oldColumns.contains(column)) {
                        kept.add("\"" + column + "\"");
                    }
                }
                String names = TextUtils.join(",", kept);
                db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names + " FROM \"" + temp + "\"");
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    /** The column names of the table, none when it does not exist. */
    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still reports the column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } catch (Exception e) {
            // Any failure, such as a missing table, is treated as a table with no columns.
            return new ArrayList<>();
        }
    }

    private static void call(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            // Looks up a public static method taking (Database, boolean) on the DAO; invoking it
            // with a null target works only because the method is static. Any failure is rethrown
            // as IllegalStateException naming the method and the DAO, which ends the migration
            // loop.
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new IllegalStateException(method + " of " + daoClass.getSimpleName(), e);
        }
    }
}
