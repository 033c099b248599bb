/*
 * Converts between USER rows and User objects for BaseDao. There are nine columns: row id as key,
 * then account, country code, name, password, address, birthday, token and photo change time.
 * values writes them in ordinal order. The readEntity methods read them back from offset plus
 * ordinal into a new or an existing User. After an insert the generated row id is copied into the
 * entity. Every column here is paired with its field by index, so Properties, values and both
 * readEntity methods must keep one order.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.solreren.wecare.bean.User;

/**
 * DAO for table USER. UserPhone is the account (country code and number) the user logs in with.
 */
public class UserDao extends BaseDao<User, Long> {

    public static final String TABLENAME = "USER";

    public static class Properties {
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property UserPhone = new Property(1, String.class, "account", false, "USER_PHONE");
        /**
         * From here several fields are stored under a column named for something else. countryCode
         * is in NICKNAME, name in AVATAR_URL, password in EMAIL, address in CITY, and
         * photoChangeTime in LAST_LOGIN. Queries must use these constants, not a column name
         * guessed from the field.
         */
        public final static Property CountryCode = new Property(2, String.class, "countryCode", false, "NICKNAME");
        public final static Property Name = new Property(3, String.class, "name", false, "AVATAR_URL");
        public final static Property Password = new Property(4, String.class, "password", false, "EMAIL");
        public final static Property Address = new Property(5, String.class, "address", false, "CITY");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Token = new Property(7, String.class, "token", false, "TOKEN");
        public final static Property PhotoChangeTime = new Property(8, String.class, "photoChangeTime", false, "LAST_LOGIN");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(User e) {
        // Index 1 holds getAccount, the UserPhone column. The order must stay aligned with the
        // ordinals 0 to 8.
        return new Object[]{e.getRowId(), e.getAccount(), e.getCountryCode(), e.getName(), e.getPassword(),
                e.getAddress(), e.getBirthday(), e.getToken(), e.getPhotoChangeTime()};
    }

    @Override
    protected void attachEntity(User entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // All eight non-key columns are strings, read at offsets 1 to 8 in ordinal order.
        return new User(getLong(cursor, offset), getString(cursor, offset + 1), getString(cursor, offset + 2),
                getString(cursor, offset + 3), getString(cursor, offset + 4), getString(cursor, offset + 5),
                getString(cursor, offset + 6), getString(cursor, offset + 7), getString(cursor, offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setRowId(getLong(cursor, offset));
        entity.setAccount(getString(cursor, offset + 1));
        entity.setCountryCode(getString(cursor, offset + 2));
        entity.setName(getString(cursor, offset + 3));
        entity.setPassword(getString(cursor, offset + 4));
        entity.setAddress(getString(cursor, offset + 5));
        entity.setBirthday(getString(cursor, offset + 6));
        entity.setToken(getString(cursor, offset + 7));
        // Offset+8 is the LAST_LOGIN column, which holds the photo change time.
        entity.setPhotoChangeTime(getString(cursor, offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Copies the new row id into the entity after an insert.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getRowId() : null;
    }
}
