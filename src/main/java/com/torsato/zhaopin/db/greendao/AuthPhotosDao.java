/*
 * greenDAO DAO mapping AuthPhotos to the auth_photos table, with six plain columns and no
 * converters. The column order is id, userName, userId, Type, IsFront, Url, while auth_info puts
 * userId before userName, so bind slots and offsets here must be checked against this table rather
 * than copied. SQLite assigns null ids, and updateKeyAfterInsert writes them back after insert.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.AuthPhotos;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "auth_photos".
*/
public class AuthPhotosDao extends AbstractDao<AuthPhotos, Long> {

    public static final String TABLENAME = "auth_photos";

    /**
     * Properties of entity AuthPhotos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals are also the cursor offsets and, plus one, the bind slots; for example, Type is
         * property 3, cursor offset+3 and bind slot 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(3, int.class, "Type", false, "TYPE");
        public final static Property IsFront = new Property(4, int.class, "IsFront", false, "IS_FRONT");
        public final static Property Url = new Property(5, String.class, "Url", false, "URL");
    }


    public AuthPhotosDao(DaoConfig config) {
        super(config);
    }
    
    public AuthPhotosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false this is a plain CREATE TABLE, which fails if auth_photos already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"auth_photos\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: Type
                "\"IS_FRONT\" INTEGER NOT NULL ," + // 4: IsFront
                "\"URL\" TEXT);"); // 5: Url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"auth_photos\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthPhotos entity) {
        // Clears values left by the previously bound entity, since some slots below are bound only
        // when non-null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Example: AuthPhotos(null, "a", 5, 1, 0, null) binds slot 2 to a and slots 3 to 5 to 5, 1
        // and 0, and leaves slots 1 and 6 NULL so SQLite picks the id.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getIsFront());
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(6, Url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthPhotos entity) {
        // Mirror of the DatabaseStatement overload; both must bind the same slots.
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
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getIsFront());
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(6, Url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AuthPhotos readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and the stored IS_FRONT value replaces the
        // field's default of 1.
        AuthPhotos entity = new AuthPhotos( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // Type
            cursor.getInt(offset + 4), // IsFront
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // Url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AuthPhotos entity, int offset) {
        // In-place refill with the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setIsFront(cursor.getInt(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AuthPhotos entity, long rowId) {
        // Writes the new row id into the object and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AuthPhotos entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuthPhotos entity) {
        // Requires a non-null entity; false means the object has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
