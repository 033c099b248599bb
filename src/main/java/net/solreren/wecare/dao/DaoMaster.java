/*
 * Entry point to the app's greenDAO schema. The static methods create or drop all eleven tables
 * through each DAO, and OpenHelper creates them when Android first builds the database file. The
 * constructor registers every DAO class so that greenDAO prepares a DaoConfig for each. Sessions
 * are made from that config map, so a database must go through this constructor before newSession
 * can hand out DAOs.
 */
package net.solreren.wecare.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the app's database (schema version 1): creates and drops its tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on databases made at the
     * old number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CircleDao.createTable(db, ifNotExists);
        DeviceDao.createTable(db, ifNotExists);
        DevicePhoneImeiDao.createTable(db, ifNotExists);
        EcgFileDao.createTable(db, ifNotExists);
        ImageDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        PhoneBookDao.createTable(db, ifNotExists);
        PositionDao.createTable(db, ifNotExists);
        PositionStatusDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserToDeviceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CircleDao.dropTable(db, ifExists);
        DeviceDao.dropTable(db, ifExists);
        DevicePhoneImeiDao.dropTable(db, ifExists);
        EcgFileDao.dropTable(db, ifExists);
        ImageDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        PhoneBookDao.dropTable(db, ifExists);
        PositionDao.dropTable(db, ifExists);
        PositionStatusDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserToDeviceDao.dropTable(db, ifExists);
    }

    /**
     * Leaves onUpgrade to subclasses, since SQLiteOpenHelper requires it.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Passes false because onCreate runs only on a new database, where no table exists
            // yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // ifExists is true because an old database may lack some tables. Every stored row is
            // lost before onCreate rebuilds the empty schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // A DAO class missing here has no config in daoConfigMap, and DaoSession would fail when
        // it looks that config up.
        registerDaoClass(CircleDao.class);
        registerDaoClass(DeviceDao.class);
        registerDaoClass(DevicePhoneImeiDao.class);
        registerDaoClass(EcgFileDao.class);
        registerDaoClass(ImageDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(PhoneBookDao.class);
        registerDaoClass(PositionDao.class);
        registerDaoClass(PositionStatusDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserToDeviceDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one entity object per key for the life of the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
