/*
 * Maps SearchHistoryEntity objects to rows of a ten-column SQLite table through greenDAO.
 * createTable and dropTable manage the schema, bindValues writes an entity's fields into an insert
 * or update statement, and readEntity fills an entity back from a cursor row. All of them depend
 * on one shared column order, from id at 0 to telephone at 9, as set out in Properties, values()
 * and the cursor offsets, so adding or moving a column means changing each of them together. The
 * id is the key: inserts leave it to SQLite when it is null, and updateKeyAfterInsert copies the
 * new row id back into the entity.
 */
package com.rallenex.biz_apollo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallenex.biz_apollo.db.SearchHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY_ENTITY": the map search history (greenDAO form).
 */
public class SearchHistoryEntityDao extends AbstractDao<SearchHistoryEntity, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_ENTITY";

    /**
     * The ordinals here are the column indexes used by the binders and readers; the boolean flag
     * marks _id as the primary key, and the last argument is the SQL column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchName = new Property(1, String.class, "searchName", false, "SEARCH_NAME");
        public final static Property SearchTime = new Property(2, Long.class, "searchTime", false, "SEARCH_TIME");
        public final static Property IsParking = new Property(3, Boolean.class, "isParking", false, "IS_PARKING");
        public final static Property ParkID = new Property(4, String.class, "parkID", false, "PARK_ID");
        public final static Property BusinessParkId = new Property(5, String.class, "businessParkId", false, "BUSINESS_PARK_ID");
        public final static Property Lon = new Property(6, Double.class, "lon", false, "LON");
        public final static Property Lat = new Property(7, Double.class, "lat", false, "LAT");
        public final static Property Address = new Property(8, String.class, "address", false, "ADDRESS");
        public final static Property Telephone = new Property(9, String.class, "telephone", false, "TELEPHONE");
    }

    public SearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL id on insert gets a fresh row id
        // that SQLite does not reuse after deletes; booleans are stored as INTEGER 0 or 1 and
        // coordinates as REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_NAME\" TEXT," + // 1: searchName
                "\"SEARCH_TIME\" INTEGER," + // 2: searchTime
                "\"IS_PARKING\" INTEGER," + // 3: isParking
                "\"PARK_ID\" TEXT," + // 4: parkID
                "\"BUSINESS_PARK_ID\" TEXT," + // 5: businessParkId
                "\"LON\" REAL," + // 6: lon
                "\"LAT\" REAL," + // 7: lat
                "\"ADDRESS\" TEXT," + // 8: address
                "\"TELEPHONE\" TEXT);"); // 9: telephone
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryEntity entity) {
        // Clearing first matters because null fields are skipped below: without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
        Object[] values = values(entity);
        // SQLite parameters are 1-based, so value i goes to slot i + 1; for example, searchName at
        // index 1 binds to parameter 2.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Double) {
                stmt.bindDouble(i + 1, (Double) value);
            } else if (value instanceof Boolean) {
                // Booleans become 1 or 0, matching how readEntity turns a nonzero IS_PARKING back
                // into true.
                stmt.bindLong(i + 1, (Boolean) value ? 1L : 0L);
            } else if (value != null) {
                // Only id and searchTime reach this branch, and both are Long; a null field of any
                // type is left unbound and so is written as NULL.
                stmt.bindLong(i + 1, (Long) value);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryEntity entity) {
        // Binds exactly as the DatabaseStatement overload above does, but for the platform
        // statement type; the two must stay identical.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Double) {
                stmt.bindDouble(i + 1, (Double) value);
            } else if (value instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) value ? 1L : 0L);
            } else if (value != null) {
                stmt.bindLong(i + 1, (Long) value);
            }
        }
    }

    /** The column values of the entity, in column order. */
    private static Object[] values(SearchHistoryEntity e) {
        // The array order must match the Properties ordinals and the createTable columns, since
        // each index here becomes the parameter slot.
        return new Object[]{e.getId(), e.getSearchName(), e.getSearchTime(), e.getIsParking(), e.getParkID(),
                e.getBusinessParkId(), e.getLon(), e.getLat(), e.getAddress(), e.getTelephone()};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; it is read at offset so that the
        // entity can sit after other columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoryEntity readEntity(Cursor cursor, int offset) {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // The value is stored as 0 or 1; any nonzero value reads as true, and a NULL stays null
        // rather than becoming false.
        entity.setIsParking(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setParkID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBusinessParkId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLon(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setLat(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTelephone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryEntity entity, long rowId) {
        // Copies the row id that SQLite assigned back into the entity, so later updates and
        // deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryEntity entity) {
        // A null entity yields a null key instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchHistoryEntity entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities have setters, so greenDAO may write values such as the inserted key back into
        // them.
        return true;
    }
}
