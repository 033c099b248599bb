/*
 * Maps EcgFile entities to ECG_FILE rows of five text columns. The key is a text id the entity
 * brings with it, not a rowid that SQLite assigns. Binding and reading follow the ordinals in
 * Properties, with RECORD_ID first.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.EcgFile;

/**
 * DAO for table ECG_FILE, keyed by the record id.
 */
public class EcgFileDao extends BaseDao<EcgFile, String> {

    public static final String TABLENAME = "ECG_FILE";

    public static class Properties {
        /**
         * A String key makes createTable emit TEXT PRIMARY KEY NOT NULL, so an entity with a null
         * recordId binds NULL and its insert fails on that constraint.
         */
        public final static Property RecordId = new Property(0, String.class, "recordId", true, "RECORD_ID");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property DevicePhone = new Property(3, String.class, "devicePhone", false, "DEVICE_PHONE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
    }

    public EcgFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // No unique columns are passed; the primary key alone makes insertOrReplace overwrite the
        // row with the same record id.
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(EcgFile e) {
        return new Object[]{e.getRecordId(), e.getTime(), e.getPath(), e.getDevicePhone(), e.getUrl()};
    }

    @Override
    protected void attachEntity(EcgFile entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return getString(cursor, offset);
    }

    @Override
    public EcgFile readEntity(Cursor cursor, int offset) {
        return new EcgFile(getString(cursor, offset), getString(cursor, offset + 1), getString(cursor, offset + 2),
                getString(cursor, offset + 3), getString(cursor, offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, EcgFile entity, int offset) {
        entity.setRecordId(getString(cursor, offset));
        entity.setTime(getString(cursor, offset + 1));
        entity.setPath(getString(cursor, offset + 2));
        entity.setDevicePhone(getString(cursor, offset + 3));
        entity.setUrl(getString(cursor, offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(EcgFile entity, long rowId) {
        // The rowid SQLite returns is ignored, because the key is the record id that was bound, so
        // nothing is written back.
        return entity.getRecordId();
    }

    @Override
    public String getKey(EcgFile entity) {
        // Null for a null entity or for one without a record id.
        return entity != null ? entity.getRecordId() : null;
    }
}
