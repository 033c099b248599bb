/*
 * Maps POSITION_STATUS rows to PositionStatus objects and back for BaseDao. There are four
 * columns: row id, device, day and state. values writes them in ordinal order, and the readEntity
 * methods read them from cursor offset plus ordinal. An insert stores the generated row id back in
 * the entity as its key.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.PositionStatus;

/**
 * DAO for table POSITION_STATUS: per device (watchPhone) and day (kept in PositionStatus.date)
 * whether that day's positions are final (state 1).
 */
public class PositionStatusDao extends BaseDao<PositionStatus, Long> {

    public static final String TABLENAME = "POSITION_STATUS";

    public static class Properties {
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property DevicePhone = new Property(1, String.class, "watchPhone", false, "DEVICE_PHONE");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        /**
         * State is a primitive int, read with cursor.getInt rather than a nullable helper.
         */
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
    }

    public PositionStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(PositionStatus e) {
        // The slots must match the ordinals 0 to 3: id, watchPhone, date and state.
        return new Object[]{e.getRowId(), e.getWatchPhone(), e.getDate(), e.getState()};
    }

    @Override
    protected void attachEntity(PositionStatus entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    @Override
    public PositionStatus readEntity(Cursor cursor, int offset) {
        // Offset+3 holds the state and goes straight into the int parameter.
        return new PositionStatus(getLong(cursor, offset), getString(cursor, offset + 1),
                getString(cursor, offset + 2), cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, PositionStatus entity, int offset) {
        entity.setRowId(getLong(cursor, offset));
        entity.setWatchPhone(getString(cursor, offset + 1));
        entity.setDate(getString(cursor, offset + 2));
        entity.setState(cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(PositionStatus entity, long rowId) {
        // Gives the entity the id its insert produced.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PositionStatus entity) {
        // A null entity yields null.
        return entity != null ? entity.getRowId() : null;
    }
}
