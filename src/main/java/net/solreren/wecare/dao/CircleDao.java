/*
 * Maps Circle entities to CIRCLE rows for greenDAO. values() and both readEntity methods walk the
 * same eight columns in the order the Properties ordinals declare, with the local row id at 0. A
 * new row takes SQLite's rowid as its key, which is written back into the entity after insert,
 * while the server id gets a UNIQUE column.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.Circle;

/**
 * DAO for table CIRCLE (fences). ID is the fence id the server gives, kept in Circle.serverId.
 */
public class CircleDao extends BaseDao<Circle, Long> {

    public static final String TABLENAME = "CIRCLE";

    public static class Properties {
        /**
         * Ordinals fix the column position used by values(), by the cursor offsets in readEntity
         * and by createTable, so changing one means changing all three.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property ID = new Property(1, Long.class, "serverId", false, "ID");
        public final static Property DevicePhone = new Property(2, String.class, "devicePhone", false, "DEVICE_PHONE");
        public final static Property Latitude = new Property(3, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Radius = new Property(6, Integer.class, "radius", false, "RADIUS");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
    }

    public CircleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only ID is unique, so insertOrReplace with a known server id overwrites that fence's row
        // instead of adding one.
        createTable(db, ifNotExists, TABLENAME, Properties.class, Properties.ID);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(Circle e) {
        return new Object[]{e.getRowId(), e.getServerId(), e.getDevicePhone(), e.getLatitude(), e.getLongitude(),
                e.getName(), e.getRadius(), e.getAddress()};
    }

    @Override
    protected void attachEntity(Circle entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's slice, and it is null when the row id is NULL.
        return getLong(cursor, offset);
    }

    @Override
    public Circle readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is not 0 when the entity
        // is read as part of a join.
        return new Circle(getLong(cursor, offset), getLong(cursor, offset + 1), getString(cursor, offset + 2),
                getDouble(cursor, offset + 3), getDouble(cursor, offset + 4), getString(cursor, offset + 5),
                getInteger(cursor, offset + 6), getString(cursor, offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, Circle entity, int offset) {
        entity.setRowId(getLong(cursor, offset));
        entity.setServerId(getLong(cursor, offset + 1));
        entity.setDevicePhone(getString(cursor, offset + 2));
        entity.setLatitude(getDouble(cursor, offset + 3));
        entity.setLongitude(getDouble(cursor, offset + 4));
        entity.setName(getString(cursor, offset + 5));
        entity.setRadius(getInteger(cursor, offset + 6));
        entity.setAddress(getString(cursor, offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(Circle entity, long rowId) {
        // Stores the rowid SQLite assigned, so the entity carries its key for later updates and
        // deletes.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Circle entity) {
        return entity != null ? entity.getRowId() : null;
    }
}
