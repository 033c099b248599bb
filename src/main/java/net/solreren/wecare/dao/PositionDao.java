/*
 * Converts between POSITION rows and Position objects for BaseDao. Each row holds one location
 * report of a device: day, latitude, longitude, time, type and battery level. values produces the
 * eight fields in ordinal order for inserts and updates. The two readEntity methods fill a new or
 * an existing Position from cursor offset plus ordinal. The row id is the key and is set on the
 * entity after each insert.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.Position;

/**
 * DAO for table POSITION. DevicePhone is Position.watchPhone; Date is the day a position was
 * fetched for, which ServerApiClient.parsePositions keeps in Position.date.
 */
public class PositionDao extends BaseDao<Position, Long> {

    public static final String TABLENAME = "POSITION";

    public static class Properties {
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        /**
         * The property name is watchPhone, matching the entity's getter and setter, while the
         * constant and column are DevicePhone and DEVICE_PHONE. Code that builds queries refers to
         * the constant.
         */
        public final static Property DevicePhone = new Property(1, String.class, "watchPhone", false, "DEVICE_PHONE");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        /**
         * Latitude, longitude, ptype and battery are boxed Double and Integer types, read with
         * getDouble and getInteger.
         */
        public final static Property Latitude = new Property(3, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Ptype = new Property(6, Integer.class, "ptype", false, "PTYPE");
        public final static Property Battery = new Property(7, Integer.class, "battery", false, "BATTERY");
    }

    public PositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(Position e) {
        // getWatchPhone fills the DEVICE_PHONE slot at index 1. The order must stay the same as
        // the Properties ordinals.
        return new Object[]{e.getRowId(), e.getWatchPhone(), e.getDate(), e.getLatitude(), e.getLongitude(),
                e.getTime(), e.getPtype(), e.getBattery()};
    }

    @Override
    protected void attachEntity(Position entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    @Override
    public Position readEntity(Cursor cursor, int offset) {
        // Offsets 3 and 4 are the coordinates and offsets 6 and 7 are ptype and battery, matching
        // the Properties list.
        return new Position(getLong(cursor, offset), getString(cursor, offset + 1), getString(cursor, offset + 2),
                getDouble(cursor, offset + 3), getDouble(cursor, offset + 4), getString(cursor, offset + 5),
                getInteger(cursor, offset + 6), getInteger(cursor, offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, Position entity, int offset) {
        entity.setRowId(getLong(cursor, offset));
        entity.setWatchPhone(getString(cursor, offset + 1));
        entity.setDate(getString(cursor, offset + 2));
        entity.setLatitude(getDouble(cursor, offset + 3));
        entity.setLongitude(getDouble(cursor, offset + 4));
        entity.setTime(getString(cursor, offset + 5));
        entity.setPtype(getInteger(cursor, offset + 6));
        entity.setBattery(getInteger(cursor, offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(Position entity, long rowId) {
        // Stores the id SQLite assigned on insert in the entity and returns it as the key.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Position entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getRowId() : null;
    }
}
