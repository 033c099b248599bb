/*
 * Converts between MESSAGE table rows and Message objects for BaseDao. It uses seven columns, the
 * row id first as the key. Writes go through values, which returns the fields in ordinal order.
 * Reads go through readEntity, which pulls each field from cursor offset plus its ordinal, either
 * into a new Message or into one passed in. After an insert, updateKeyAfterInsert stores the
 * generated id in the entity. Changing a column means changing Properties, values and both
 * readEntity methods at the same index.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.Message;

/**
 * DAO for table MESSAGE (remind messages); a message's time (sendTime) is kept in column MSGDATE.
 */
public class MessageDao extends BaseDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Besides sendTime, one more field is stored under a different column name: position goes to
     * EXTRA. Queries must use these constants rather than a column name guessed from the field.
     */
    public static class Properties {
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property TargetId = new Property(1, Long.class, "targetId", false, "TARGET_ID");
        public final static Property DevicePhone = new Property(2, String.class, "devicePhone", false, "DEVICE_PHONE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property SendTime = new Property(4, String.class, "sendTime", false, "MSGDATE");
        public final static Property MsgType = new Property(5, String.class, "msgType", false, "MSG_TYPE");
        public final static Property Position = new Property(6, String.class, "position", false, "EXTRA");
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(Message e) {
        // Slots follow the ordinals 0 to 6. A field placed out of order would be written into
        // another field's column, and the types would not catch it because most are strings.
        return new Object[]{e.getRowId(), e.getTargetId(), e.getDevicePhone(), e.getContent(), e.getSendTime(),
                e.getMsgType(), e.getPosition()};
    }

    @Override
    protected void attachEntity(Message entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, the entity receives the session this DAO was
        // built with.
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // TargetId at offset+1 is read as a Long, like the key. The rest are strings at offsets 2
        // to 6.
        return new Message(getLong(cursor, offset), getLong(cursor, offset + 1), getString(cursor, offset + 2),
                getString(cursor, offset + 3), getString(cursor, offset + 4), getString(cursor, offset + 5),
                getString(cursor, offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setRowId(getLong(cursor, offset));
        entity.setTargetId(getLong(cursor, offset + 1));
        entity.setDevicePhone(getString(cursor, offset + 2));
        entity.setContent(getString(cursor, offset + 3));
        entity.setSendTime(getString(cursor, offset + 4));
        entity.setMsgType(getString(cursor, offset + 5));
        entity.setPosition(getString(cursor, offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // Puts the id that the insert produced into the entity and returns it as the key.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getRowId() : null;
    }
}
