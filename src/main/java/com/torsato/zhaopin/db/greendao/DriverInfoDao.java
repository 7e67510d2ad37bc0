/*
 * Maps DriverInfo objects to rows of the three-column driver_info table, and greenDAO's
 * AbstractDao calls these overrides whenever it inserts, loads, updates or deletes one. The
 * Properties ordinals, the column order in createTable, the statement bind indexes (each ordinal
 * plus one) and the cursor offsets all describe one layout, so adding or moving a column means
 * changing every one of them together. The key is a nullable Long kept in the _id column. After an
 * insert it is copied back from the SQLite row id.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.DriverInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "driver_info".
*/
public class DriverInfoDao extends AbstractDao<DriverInfo, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable write into their SQL.
     */
    public static final String TABLENAME = "driver_info";

    /**
     * Properties of entity DriverInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key; the field is called "id" but the
         * column is "_id", and query conditions built from this Property use the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Gid = new Property(2, String.class, "Gid", false, "GID");
    }


    public DriverInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DriverInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the SQL reads CREATE TABLE IF NOT EXISTS, so running it against
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"driver_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"GID\" TEXT);"); // 2: Gid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"driver_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DriverInfo entity) {
        // The same compiled statement is reused for many entities; clearing first means a field
        // that is null now goes in as NULL instead of keeping the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so NULL is inserted into an INTEGER PRIMARY KEY
        // column and SQLite chooses the row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String Gid = entity.getGid();
        if (Gid != null) {
            stmt.bindString(3, Gid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DriverInfo entity) {
        // Binds the same indexes as the DatabaseStatement overload, for Android's own statement
        // type; the two overloads must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String Gid = entity.getGid();
        if (Gid != null) {
            stmt.bindString(3, Gid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with an offset of 4
        // the key is read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DriverInfo readEntity(Cursor cursor, int offset) {
        DriverInfo entity = new DriverInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Gid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DriverInfo entity, int offset) {
        // Overwrites every field of an existing instance, including setting fields back to null
        // where the columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DriverInfo entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes can find the row; an
        // insert that gets row id 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DriverInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DriverInfo entity) {
        // Unlike getKey this does not check for a null entity, so the caller must pass one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
