/*
 * Maps USER_TO_DEVICE rows to UserToDevice objects and back for BaseDao. Each row binds a user's
 * phone to a device's phone, with a relation, a nickname and a status. values produces the six
 * fields in ordinal order for writes. The readEntity methods fill a new or an existing entity from
 * cursor offset plus ordinal. The row id is the key and is set on the entity after each insert.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.UserToDevice;

/**
 * DAO for table USER_TO_DEVICE: which devices a user (UserPhone) is bound to.
 */
public class UserToDeviceDao extends BaseDao<UserToDevice, Long> {

    public static final String TABLENAME = "USER_TO_DEVICE";

    public static class Properties {
        /**
         * The ordinals give the column order used by values and readEntity, and only RowId is a
         * primary key.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property UserPhone = new Property(1, String.class, "userPhone", false, "USER_PHONE");
        public final static Property DevicePhone = new Property(2, String.class, "devicePhone", false, "DEVICE_PHONE");
        public final static Property Relation = new Property(3, String.class, "relation", false, "RELATION");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
    }

    public UserToDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(UserToDevice e) {
        // Slots follow ordinals 0 to 5: id, user phone, device phone, relation, nickname, then
        // status.
        return new Object[]{e.getRowId(), e.getUserPhone(), e.getDevicePhone(), e.getRelation(), e.getNickname(),
                e.getStatus()};
    }

    @Override
    protected void attachEntity(UserToDevice entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    @Override
    public UserToDevice readEntity(Cursor cursor, int offset) {
        // Apart from the Long key at offset+0, every column is a string at offsets 1 to 5.
        return new UserToDevice(getLong(cursor, offset), getString(cursor, offset + 1),
                getString(cursor, offset + 2), getString(cursor, offset + 3), getString(cursor, offset + 4),
                getString(cursor, offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, UserToDevice entity, int offset) {
        entity.setRowId(getLong(cursor, offset));
        entity.setUserPhone(getString(cursor, offset + 1));
        entity.setDevicePhone(getString(cursor, offset + 2));
        entity.setRelation(getString(cursor, offset + 3));
        entity.setNickname(getString(cursor, offset + 4));
        // Status is read as text at offset+5, like the other non-key fields.
        entity.setStatus(getString(cursor, offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(UserToDevice entity, long rowId) {
        // Stores the id SQLite produced on insert in the entity.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserToDevice entity) {
        // A null entity gives null instead of throwing.
        return entity != null ? entity.getRowId() : null;
    }
}
