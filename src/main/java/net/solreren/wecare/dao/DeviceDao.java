/*
 * Maps Device entities to DEVICE rows of twenty-three columns. The ordinals in Properties set the
 * column order, which values() follows when binding and both readEntity methods follow when
 * reading. Nearly every field is stored as TEXT, including height, weight, birthday and the time
 * fields; Sex is the only integer besides the row id. The row id is the local key SQLite assigns
 * on insert, and DEVICE_PHONE is declared UNIQUE, so a phone appears in at most one row.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.Device;

/**
 * DAO for table DEVICE (the watches), keyed locally by rowId and looked up by DevicePhone or ImGroup.
 */
public class DeviceDao extends BaseDao<Device, Long> {

    public static final String TABLENAME = "DEVICE";

    public static class Properties {
        /**
         * Long and nullable, so a new Device with a null rowId binds NULL and SQLite picks the
         * next rowid.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property DevicePhone = new Property(1, String.class, "devicePhone", false, "DEVICE_PHONE");
        public final static Property CountryCode = new Property(2, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Callme = new Property(4, String.class, "callme", false, "CALLME");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        /**
         * Integer, not int, so the column is created without NOT NULL, and a missing sex reads
         * back as null rather than 0.
         */
        public final static Property Sex = new Property(6, Integer.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Grade = new Property(8, String.class, "grade", false, "GRADE");
        public final static Property Height = new Property(9, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(10, String.class, "weight", false, "WEIGHT");
        public final static Property MainPhone = new Property(11, String.class, "mainPhone", false, "MAIN_PHONE");
        public final static Property ShortNumber = new Property(12, String.class, "shortNumber", false, "SHORT_NUMBER");
        public final static Property Frequency = new Property(13, String.class, "frequency", false, "FREQUENCY");
        public final static Property ImGroup = new Property(14, String.class, "imGroup", false, "IM_GROUP");
        public final static Property Zone = new Property(15, String.class, "zone", false, "ZONE");
        public final static Property ClassTime = new Property(16, String.class, "classTime", false, "CLASS_TIME");
        public final static Property CareTime = new Property(17, String.class, "careTime", false, "CARE_TIME");
        public final static Property AlarmTime = new Property(18, String.class, "alarmTime", false, "ALARM_TIME");
        public final static Property Protocol = new Property(19, String.class, "protocol", false, "PROTOCOL");
        public final static Property UpdateTime = new Property(20, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ImageChangeTime = new Property(21, String.class, "imageChangeTime", false, "IMAGE_CHANGE_TIME");
        public final static Property DeviceType = new Property(22, String.class, "deviceType", false, "DEVICE_TYPE");
    }

    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // DevicePhone is the only UNIQUE column. Saving a Device with insertOrReplace when its
        // phone is already stored replaces that row, and if the entity has no rowId the new row
        // gets a fresh rowid.
        createTable(db, ifNotExists, TABLENAME, Properties.class, Properties.DevicePhone);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(Device e) {
        // Index i of this array is bound to parameter i + 1 and must hold the value of the
        // Property with ordinal i. Adding a column means adding it here, in Properties and in both
        // readEntity methods, at the same position.
        return new Object[]{e.getRowId(), e.getDevicePhone(), e.getCountryCode(), e.getName(), e.getCallme(),
                e.getType(), e.getSex(), e.getBirthday(), e.getGrade(), e.getHeight(), e.getWeight(),
                e.getMainPhone(), e.getShortNumber(), e.getFrequency(), e.getImGroup(), e.getZone(),
                e.getClassTime(), e.getCareTime(), e.getAlarmTime(), e.getProtocol(), e.getUpdateTime(),
                e.getImageChangeTime(), e.getDeviceType()};
    }

    @Override
    protected void attachEntity(Device entity) {
        // Hands the entity this DAO's session, so the entity holds the session it was loaded or
        // saved through.
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    @Override
    public Device readEntity(Cursor cursor, int offset) {
        // Reads offset + 0 to offset + 22 in Properties order, and the constructor arguments must
        // keep that order. Because most are Strings, a swap would still compile but would put data
        // in the wrong field.
        return new Device(getLong(cursor, offset), getString(cursor, offset + 1), getString(cursor, offset + 2),
                getString(cursor, offset + 3), getString(cursor, offset + 4), getString(cursor, offset + 5),
                getInteger(cursor, offset + 6), getString(cursor, offset + 7), getString(cursor, offset + 8),
                getString(cursor, offset + 9), getString(cursor, offset + 10), getString(cursor, offset + 11),
                getString(cursor, offset + 12), getString(cursor, offset + 13), getString(cursor, offset + 14),
                getString(cursor, offset + 15), getString(cursor, offset + 16), getString(cursor, offset + 17),
                getString(cursor, offset + 18), getString(cursor, offset + 19), getString(cursor, offset + 20),
                getString(cursor, offset + 21), getString(cursor, offset + 22));
    }

    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor form, so an
        // object already held keeps its identity.
        entity.setRowId(getLong(cursor, offset));
        entity.setDevicePhone(getString(cursor, offset + 1));
        entity.setCountryCode(getString(cursor, offset + 2));
        entity.setName(getString(cursor, offset + 3));
        entity.setCallme(getString(cursor, offset + 4));
        entity.setType(getString(cursor, offset + 5));
        entity.setSex(getInteger(cursor, offset + 6));
        entity.setBirthday(getString(cursor, offset + 7));
        entity.setGrade(getString(cursor, offset + 8));
        entity.setHeight(getString(cursor, offset + 9));
        entity.setWeight(getString(cursor, offset + 10));
        entity.setMainPhone(getString(cursor, offset + 11));
        entity.setShortNumber(getString(cursor, offset + 12));
        entity.setFrequency(getString(cursor, offset + 13));
        entity.setImGroup(getString(cursor, offset + 14));
        entity.setZone(getString(cursor, offset + 15));
        entity.setClassTime(getString(cursor, offset + 16));
        entity.setCareTime(getString(cursor, offset + 17));
        entity.setAlarmTime(getString(cursor, offset + 18));
        entity.setProtocol(getString(cursor, offset + 19));
        entity.setUpdateTime(getString(cursor, offset + 20));
        entity.setImageChangeTime(getString(cursor, offset + 21));
        entity.setDeviceType(getString(cursor, offset + 22));
    }

    @Override
    protected Long updateKeyAfterInsert(Device entity, long rowId) {
        // rowId is the value SQLite returned for the insert; writing it back lets a later update
        // or delete of the same object find its row.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Device entity) {
        // Null for a null entity or for one never inserted.
        return entity != null ? entity.getRowId() : null;
    }
}
