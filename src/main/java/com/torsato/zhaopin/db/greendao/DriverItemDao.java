/*
 * Maps DriverItem objects to the seven-column driver_item table for greenDAO's AbstractDao. The
 * text columns are nullable: they are bound only when set, and read back as null when the column
 * is NULL. UserId, UType and LoginState are Java ints held in NOT NULL INTEGER columns, so they
 * are always bound and always read with getInt. Properties ordinals, createTable column order,
 * bind indexes (ordinal plus one) and cursor offsets must stay aligned. The Long key lives in _id
 * and is filled from the SQLite row id after an insert.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.DriverItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "driver_item".
*/
public class DriverItemDao extends AbstractDao<DriverItem, Long> {

    /**
     * Must equal the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "driver_item";

    /**
     * Properties of entity DriverItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        /**
         * int.class matches the NOT NULL INTEGER column, so this field has no null state in the
         * table.
         */
        public final static Property UserId = new Property(2, int.class, "UserId", false, "USER_ID");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property UType = new Property(4, int.class, "UType", false, "UTYPE");
        public final static Property LastLoginTime = new Property(5, String.class, "LastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property LoginState = new Property(6, int.class, "LoginState", false, "LOGIN_STATE");
    }


    public DriverItemDao(DaoConfig config) {
        super(config);
    }
    
    public DriverItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the order readEntity reads by offset; NOT NULL applies only to
        // the three integer columns besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"driver_item\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: UserId
                "\"NAME\" TEXT," + // 3: Name
                "\"UTYPE\" INTEGER NOT NULL ," + // 4: UType
                "\"LAST_LOGIN_TIME\" TEXT," + // 5: LastLoginTime
                "\"LOGIN_STATE\" INTEGER NOT NULL );"); // 6: LoginState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"driver_item\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DriverItem entity) {
        // Clearing removes the previous entity's bindings, so a string that is null now is
        // inserted as NULL instead of the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id inserts NULL into the INTEGER PRIMARY KEY, and SQLite then assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        // Bound without a null check, which matches the NOT NULL column; the int value widens to
        // long for bindLong.
        stmt.bindLong(3, entity.getUserId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
        // UType has ordinal 4 and goes to parameter 5, one past its ordinal like every other
        // column.
        stmt.bindLong(5, entity.getUType());
 
        String LastLoginTime = entity.getLastLoginTime();
        if (LastLoginTime != null) {
            stmt.bindString(6, LastLoginTime);
        }
        // LoginState is the last of the seven parameters; the number of bound slots has to match
        // the column count in createTable.
        stmt.bindLong(7, entity.getLoginState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DriverItem entity) {
        // Same binding for Android's SQLiteStatement; any change must be made in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        stmt.bindLong(3, entity.getUserId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
        stmt.bindLong(5, entity.getUType());
 
        String LastLoginTime = entity.getLastLoginTime();
        if (LastLoginTime != null) {
            stmt.bindString(6, LastLoginTime);
        }
        stmt.bindLong(7, entity.getLoginState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the entity's starting offset; an offset of 0 means this entity's
        // columns begin the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DriverItem readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. The nullable text columns turn SQL NULL
        // into Java null, while the integer columns are read straight with getInt because the
        // schema forbids NULL there.
        DriverItem entity = new DriverItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.getInt(offset + 2), // UserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.getInt(offset + 4), // UType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // LastLoginTime
            cursor.getInt(offset + 6) // LoginState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DriverItem entity, int offset) {
        // Refills an existing instance in place with the same mapping as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUType(cursor.getInt(offset + 4));
        entity.setLastLoginTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLoginState(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DriverItem entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so an entity inserted with
        // a null id comes back with, for example, id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DriverItem entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DriverItem entity) {
        // Expects a non-null entity; true only once an id has been set by the caller or by an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao reload column values into an existing instance through
        // the three-argument readEntity.
        return true;
    }
    
}
