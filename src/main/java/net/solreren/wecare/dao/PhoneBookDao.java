/*
 * Maps PHONE_BOOK rows to PhoneBook objects and back for BaseDao. Each row ties a member number to
 * a device, with relation, short number, a main flag, country code and device name. values writes
 * the eight fields in ordinal order, and the readEntity methods read them back from offset plus
 * ordinal. After an insert the generated row id becomes the entity's key. Properties, values and
 * both readEntity methods share one column order, and a change to one needs the same change in the
 * others.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.PhoneBook;

/**
 * DAO for table PHONE_BOOK: the members (MemberPhone) listed on a device (DevicePhone).
 */
public class PhoneBookDao extends BaseDao<PhoneBook, Long> {

    public static final String TABLENAME = "PHONE_BOOK";

    public static class Properties {
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property DevicePhone = new Property(1, String.class, "devicePhone", false, "DEVICE_PHONE");
        public final static Property Relation = new Property(2, String.class, "relation", false, "RELATION");
        public final static Property MemberPhone = new Property(3, String.class, "memberPhone", false, "MEMBER_PHONE");
        public final static Property ShortNumber = new Property(4, String.class, "shortNumber", false, "SHORT_NUMBER");
        /**
         * Main is the only primitive column. Every other property is a boxed Long or String.
         */
        public final static Property Main = new Property(5, int.class, "main", false, "MAIN");
        public final static Property CountryCode = new Property(6, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property DeviceName = new Property(7, String.class, "deviceName", false, "DEVICE_NAME");
    }

    public PhoneBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(PhoneBook e) {
        // Index 5 holds the int from getMain, and the rest are strings except the Long id. The
        // order must match the ordinals 0 to 7.
        return new Object[]{e.getRowId(), e.getDevicePhone(), e.getRelation(), e.getMemberPhone(),
                e.getShortNumber(), e.getMain(), e.getCountryCode(), e.getDeviceName()};
    }

    @Override
    protected void attachEntity(PhoneBook entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    @Override
    public PhoneBook readEntity(Cursor cursor, int offset) {
        // Main at offset+5 is read straight with cursor.getInt into the int field. The other
        // columns go through the BaseDao helpers.
        return new PhoneBook(getLong(cursor, offset), getString(cursor, offset + 1), getString(cursor, offset + 2),
                getString(cursor, offset + 3), getString(cursor, offset + 4), cursor.getInt(offset + 5),
                getString(cursor, offset + 6), getString(cursor, offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, PhoneBook entity, int offset) {
        entity.setRowId(getLong(cursor, offset));
        entity.setDevicePhone(getString(cursor, offset + 1));
        entity.setRelation(getString(cursor, offset + 2));
        entity.setMemberPhone(getString(cursor, offset + 3));
        entity.setShortNumber(getString(cursor, offset + 4));
        // Same offsets as the constructor above: offset+5 is Main, and 6 and 7 are country code
        // and device name.
        entity.setMain(cursor.getInt(offset + 5));
        entity.setCountryCode(getString(cursor, offset + 6));
        entity.setDeviceName(getString(cursor, offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(PhoneBook entity, long rowId) {
        // Writes the generated id back so the entity is tied to its new row.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PhoneBook entity) {
        // A null entity returns null rather than throwing.
        return entity != null ? entity.getRowId() : null;
    }
}
