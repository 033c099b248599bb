/*
 * Maps IMAGE table rows to Image objects and back for BaseDao. createTable and dropTable build or
 * remove the table from the Properties list. values flattens an entity into column order for
 * writes, and the two readEntity methods rebuild one from a cursor row, starting at a given column
 * offset. The row id is the key, and after an insert the new id is written back into the entity.
 * Every column position here equals an ordinal in Properties, so the three must change together.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.Image;

/**
 * DAO for table IMAGE: the stored photo of a user or device, found by its Phone.
 */
public class ImageDao extends BaseDao<Image, Long> {

    public static final String TABLENAME = "IMAGE";

    /**
     * The first argument is the ordinal: the column's index after the cursor offset and its slot
     * in values. The fourth argument, true only for RowId, marks the primary key.
     */
    public static class Properties {
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property ImagePath = new Property(2, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property ImageTime = new Property(3, String.class, "imageTime", false, "IMAGE_TIME");
    }

    public ImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(Image e) {
        return new Object[]{e.getRowId(), e.getPhone(), e.getImagePath(), e.getImageTime()};
    }

    @Override
    protected void attachEntity(Image entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    @Override
    public Image readEntity(Cursor cursor, int offset) {
        // Reads the key at offset+0, then phone, path and time at offsets 1 to 3, the same order
        // as the Properties ordinals.
        return new Image(getLong(cursor, offset), getString(cursor, offset + 1), getString(cursor, offset + 2),
                getString(cursor, offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, Image entity, int offset) {
        entity.setRowId(getLong(cursor, offset));
        entity.setPhone(getString(cursor, offset + 1));
        entity.setImagePath(getString(cursor, offset + 2));
        entity.setImageTime(getString(cursor, offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Image entity, long rowId) {
        // Copies the id SQLite assigned into the entity so later updates and deletes address the
        // right row. For example, an insert that gets id 12 leaves getRowId() at 12.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Image entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getRowId() : null;
    }
}
