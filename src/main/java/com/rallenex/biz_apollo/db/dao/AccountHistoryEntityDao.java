/*
 * Maps AccountHistoryEntity objects to and from table rows for greenDAO. Properties gives each
 * field a column index and name, createTable and dropTable manage the table, bindValues fills
 * insert statements and readEntity reads cursors. All of them share the column order: 0 id, 1
 * phone number, 2 uucode. Cursor offsets, statement indexes and the CREATE statement must
 * therefore change together.
 */
package com.rallenex.biz_apollo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallenex.biz_apollo.db.AccountHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT_HISTORY_ENTITY": the phone numbers logged in with (greenDAO form).
 */
public class AccountHistoryEntityDao extends AbstractDao<AccountHistoryEntity, Long> {

    public static final String TABLENAME = "ACCOUNT_HISTORY_ENTITY";

    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes id the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNum = new Property(1, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property Uucode = new Property(2, String.class, "uucode", false, "UUCODE");
    }

    public AccountHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing when the
        // table already exists. With false it fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE_NUM\" TEXT," + // 1: phoneNum
                "\"UUCODE\" TEXT);"); // 2: uucode
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_HISTORY_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountHistoryEntity entity) {
        // Bindings are cleared first because the statement is reused. A null value is then left
        // unbound, which SQLite stores as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes are one-based, so column 0 binds at index 1. If id is left
            // unbound, AUTOINCREMENT assigns one.
            stmt.bindLong(1, id);
        }
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(2, phoneNum);
        }
        String uucode = entity.getUucode();
        if (uucode != null) {
            stmt.bindString(3, uucode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountHistoryEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(2, phoneNum);
        }
        String uucode = entity.getUucode();
        if (uucode != null) {
            stmt.bindString(3, uucode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountHistoryEntity readEntity(Cursor cursor, int offset) {
        return new AccountHistoryEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNum
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // uucode
        );
    }

    @Override
    public void readEntity(Cursor cursor, AccountHistoryEntity entity, int offset) {
        // Fills an existing entity in place, using the same column positions as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUucode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountHistoryEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountHistoryEntity entity) {
        // A null entity gives null here, while hasKey needs a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AccountHistoryEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run updates on these rows.
        return true;
    }
}
