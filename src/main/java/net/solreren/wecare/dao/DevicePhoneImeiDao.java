/*
 * Maps DevicePhoneImei entities to DEVICE_PHONE_IMEI rows of five text columns after the local
 * rowid key. values() and both readers walk the columns in ordinal order and fill the phone column
 * through the entity's devicePhone accessors.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.DevicePhoneImei;

/**
 * DAO for table DEVICE_PHONE_IMEI: a device phone (PhoneNumber) and its IMEI.
 */
public class DevicePhoneImeiDao extends BaseDao<DevicePhoneImei, Long> {

    public static final String TABLENAME = "DEVICE_PHONE_IMEI";

    public static class Properties {
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        /**
         * The constant, the property name and the column name differ here: queries use
         * Properties.PhoneNumber, while the entity uses devicePhone.
         */
        public final static Property PhoneNumber = new Property(1, String.class, "devicePhone", false, "PHONE_NUMBER");
        public final static Property Imei = new Property(2, String.class, "imei", false, "IMEI");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "UPDATE_TIME");
    }

    public DevicePhoneImeiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // PHONE_NUMBER and IMEI are each UNIQUE on their own, not as a pair, so insertOrReplace
        // replaces every row that shares either value. A pair whose phone matches one row and
        // whose IMEI matches another removes both rows before inserting.
        createTable(db, ifNotExists, TABLENAME, Properties.class, Properties.PhoneNumber, Properties.Imei);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(DevicePhoneImei e) {
        // The order must stay rowId, phone, IMEI, status, update time, matching the ordinals and
        // the offsets read below.
        return new Object[]{e.getRowId(), e.getDevicePhone(), e.getImei(), e.getStatus(), e.getUpdateTime()};
    }

    @Override
    protected void attachEntity(DevicePhoneImei entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    @Override
    public DevicePhoneImei readEntity(Cursor cursor, int offset) {
        return new DevicePhoneImei(getLong(cursor, offset), getString(cursor, offset + 1),
                getString(cursor, offset + 2), getString(cursor, offset + 3), getString(cursor, offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, DevicePhoneImei entity, int offset) {
        entity.setRowId(getLong(cursor, offset));
        entity.setDevicePhone(getString(cursor, offset + 1));
        entity.setImei(getString(cursor, offset + 2));
        entity.setStatus(getString(cursor, offset + 3));
        entity.setUpdateTime(getString(cursor, offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(DevicePhoneImei entity, long rowId) {
        // Writes the assigned rowid into the entity so it can be updated or deleted later.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DevicePhoneImei entity) {
        return entity != null ? entity.getRowId() : null;
    }
}
