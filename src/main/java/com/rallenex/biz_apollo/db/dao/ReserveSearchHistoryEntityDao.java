/*
 * Maps ReserveSearchHistoryEntity to the RESERVE_SEARCH_HISTORY_ENTITY SQLite table for greenDAO.
 * It creates and drops the table, binds entity fields to insert and update statements, and builds
 * or refreshes entities from cursor rows. All of these rely on one fixed column order, from _id at
 * index 0 to TELEPHONE at index 8, which must match the Properties ordinals and the entity's full
 * constructor.
 */
package com.rallenex.biz_apollo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallenex.biz_apollo.db.ReserveSearchHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ReserveSearchHistoryEntityDao extends AbstractDao<ReserveSearchHistoryEntity, Long> {

    /**
     * This name must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "RESERVE_SEARCH_HISTORY_ENTITY";

    /**
     * Each Property holds its ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal equals the column's position in the table and its cursor offset in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchName = new Property(1, String.class, "searchName", false, "SEARCH_NAME");
        public final static Property SearchTime = new Property(2, Long.class, "searchTime", false, "SEARCH_TIME");
        public final static Property ParkId = new Property(3, String.class, "parkId", false, "PARK_ID");
        public final static Property ParkingId = new Property(4, String.class, "parkingId", false, "PARKING_ID");
        public final static Property Lon = new Property(5, Double.class, "lon", false, "LON");
        public final static Property Lat = new Property(6, Double.class, "lat", false, "LAT");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Telephone = new Property(8, String.class, "telephone", false, "TELEPHONE");
    }


    public ReserveSearchHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession form is used when the DAO is created inside a session; the single-argument
     * form works without one.
     */
    public ReserveSearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing ids
        // and does not reuse deleted ones. The other columns allow NULL, which matches the
        // entity's boxed field types.
        db.execSQL("CREATE TABLE " + constraint + "\"RESERVE_SEARCH_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_NAME\" TEXT," + // 1: searchName
                "\"SEARCH_TIME\" INTEGER," + // 2: searchTime
                "\"PARK_ID\" TEXT," + // 3: parkId
                "\"PARKING_ID\" TEXT," + // 4: parkingId
                "\"LON\" REAL," + // 5: lon
                "\"LAT\" REAL," + // 6: lat
                "\"ADDRESS\" TEXT," + // 7: address
                "\"TELEPHONE\" TEXT);"); // 8: telephone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does nothing instead of raising an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESERVE_SEARCH_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ReserveSearchHistoryEntity entity) {
        // Statements are reused across entities, so old bindings are cleared first. A field that
        // is null and skipped below then binds as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL, so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(2, searchName);
        }
 
        Long searchTime = entity.getSearchTime();
        if (searchTime != null) {
            stmt.bindLong(3, searchTime);
        }
 
        String parkId = entity.getParkId();
        if (parkId != null) {
            stmt.bindString(4, parkId);
        }
 
        String parkingId = entity.getParkingId();
        if (parkingId != null) {
            stmt.bindString(5, parkingId);
        }
 
        // Parameter indexes are 1-based, one more than the Properties ordinals: ordinal 5 (lon)
        // binds at index 6.
        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(6, lon);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(7, lat);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(9, telephone);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ReserveSearchHistoryEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(2, searchName);
        }
 
        Long searchTime = entity.getSearchTime();
        if (searchTime != null) {
            stmt.bindLong(3, searchTime);
        }
 
        String parkId = entity.getParkId();
        if (parkId != null) {
            stmt.bindString(4, parkId);
        }
 
        String parkingId = entity.getParkingId();
        if (parkingId != null) {
            stmt.bindString(5, parkingId);
        }
 
        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(6, lon);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(7, lat);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(9, telephone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset plus 0. A NULL there gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReserveSearchHistoryEntity readEntity(Cursor cursor, int offset) {
        // Reads nine consecutive columns starting at offset. With offset 0 it reads columns 0 to
        // 8; if the entity's columns start at position 9 of a wider row, it reads 9 to 17. Each
        // isNull check keeps SQL NULL as a Java null, because getLong or getDouble on NULL would
        // return 0.
        ReserveSearchHistoryEntity entity = new ReserveSearchHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // searchTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parkId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parkingId
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // lon
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // lat
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // telephone
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReserveSearchHistoryEntity entity, int offset) {
        // This refreshes an existing instance in place, field by field, with the same offsets and
        // null handling as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setParkId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParkingId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLon(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLat(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTelephone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReserveSearchHistoryEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReserveSearchHistoryEntity entity) {
        // A non-null id is taken to mean the entity already has a database row.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, so greenDAO may run UPDATE statements against existing rows of this table.
        return true;
    }
    
    @Override
    public final Long updateKeyAfterInsert(ReserveSearchHistoryEntity entity, long rowId) {
        // Copies the row id returned by the insert into the entity. If the insert returns 42,
        // getId() then returns 42, and later updates or deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
}
