/*
 * Common base for the table DAOs. Each subclass lists its entity's column values in Properties
 * order through values(), and bindValues binds them by position into greenDAO's insert and update
 * statements. The static cursor readers turn SQL NULL into Java null. createTable builds the
 * CREATE TABLE text by reflecting over a Properties class, so column order, types and keys all
 * come from those Property constants.
 */
package net.solreren.wecare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.util.Arrays;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The parts the generated DAOs of this package share: the session, binding the entity's column
 * values in property order, reading nullable columns, and the table DDL built from a DAO's
 * Properties.
 */
abstract class BaseDao<T, K> extends AbstractDao<T, K> {

    protected final DaoSession daoSession;

    BaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** The entity's column values, in the order of the ordinals of its Properties. */
    protected abstract Object[] values(T entity);

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        // Cleared first because the statement is reused; otherwise an entity with a null column
        // would keep the previous entity's value.
        stmt.clearBindings();
        Object[] values = values(entity);
        // Binding indexes are 1-based, so value i goes to parameter i + 1. A null is left unbound
        // and stored as NULL.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Double) {
                stmt.bindDouble(i + 1, (Double) value);
            } else if (value != null) {
                // Integer and Long land here. Any other non-null value must be a Number, or the
                // cast throws ClassCastException.
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    static String getString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static Long getLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    static Integer getInteger(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    static Double getDouble(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getDouble(index);
    }

    /**
     * Creates the table of a DAO's Properties. The unique columns are those the app saves new
     * entities against with insertOrReplace, so that the stored row of the same value is replaced.
     */
    static void createTable(SQLiteDatabase db, boolean ifNotExists, String table, Class<?> properties,
                            Property... unique) {
        // Fields are placed by ordinal because getFields returns them in no set order. Every
        // public field must be a Property, and ordinals must run 0..n-1 without gaps.
        Property[] columns = new Property[properties.getFields().length];
        try {
            for (Field field : properties.getFields()) {
                Property property = (Property) field.get(null);
                columns[property.ordinal] = property;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Example for EcgFileDao: CREATE TABLE 'ECG_FILE' ('RECORD_ID' TEXT PRIMARY KEY NOT
        // NULL,'TIME' TEXT,...). A Long key such as '_id' becomes INTEGER PRIMARY KEY, which
        // SQLite treats as the rowid.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'" + table + "' (");
        for (Property column : columns) {
            Class<?> type = column.type;
            // Ordinal 0 opens the list, so only later columns get a leading comma. Boxed types
            // stay nullable; only primitives get NOT NULL.
            sql.append(column.ordinal == 0 ? "'" : ",'").append(column.columnName).append("' ")
                    .append(type == String.class ? "TEXT" : type == Double.class ? "REAL" : "INTEGER")
                    .append(column.primaryKey ? (type == String.class ? " PRIMARY KEY NOT NULL" : " PRIMARY KEY") : "")
                    .append(type.isPrimitive() ? " NOT NULL" : "")
                    .append(Arrays.asList(unique).contains(column) ? " UNIQUE" : "");
        }
        db.execSQL(sql.append(");").toString());
    }

    static void dropTable(SQLiteDatabase db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + table + "'");
    }
}
