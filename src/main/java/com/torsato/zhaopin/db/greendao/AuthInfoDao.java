/*
 * greenDAO DAO mapping AuthInfo objects to the auth_info table. Properties, createTable, the bind
 * positions and the cursor offsets all follow one column order, 0 to 7, and each bind slot is one
 * higher than its property index. Scalar columns are bound directly, while BaseInfo and AuthPhotos
 * pass through Gson converters and are stored as JSON text. Inserts with a null id let SQLite
 * choose the key, which updateKeyAfterInsert copies back into the object.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.AuthPhotos;
import com.torsato.zhaopin.db.entity.AuthPhotoConvert;
import com.torsato.zhaopin.db.entity.BaseAuthInfo;
import com.torsato.zhaopin.db.entity.BaseAuthInfoConvert;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;

/** 
 * DAO for table "auth_info".
*/
public class AuthInfoDao extends AbstractDao<AuthInfo, Long> {

    public static final String TABLENAME = "auth_info";

    /**
     * Properties of entity AuthInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the cursor offsets in readEntity, so
         * adding a column means updating all three together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property AuthStatus = new Property(3, int.class, "AuthStatus", false, "AUTH_STATUS");
        public final static Property IsAdmin = new Property(4, int.class, "isAdmin", false, "IS_ADMIN");
        public final static Property UType = new Property(5, int.class, "UType", false, "UTYPE");
        public final static Property BaseInfo = new Property(6, String.class, "BaseInfo", false, "BASE_INFO");
        public final static Property AuthPhotos = new Property(7, String.class, "AuthPhotos", false, "AUTH_PHOTOS");
    }

    /**
     * One converter of each kind per DAO, reused for every bind and read.
     */
    private final BaseAuthInfoConvert BaseInfoConverter = new BaseAuthInfoConvert();
    private final AuthPhotoConvert AuthPhotosConverter = new AuthPhotoConvert();

    public AuthInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor, used when the DAO belongs to a DaoSession.
     */
    public AuthInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so a NULL id on insert gets the next row
        // id; the int fields are NOT NULL, while the text and JSON columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"auth_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"AUTH_STATUS\" INTEGER NOT NULL ," + // 3: AuthStatus
                "\"IS_ADMIN\" INTEGER NOT NULL ," + // 4: isAdmin
                "\"UTYPE\" INTEGER NOT NULL ," + // 5: UType
                "\"BASE_INFO\" TEXT," + // 6: BaseInfo
                "\"AUTH_PHOTOS\" TEXT);"); // 7: AuthPhotos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"auth_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthInfo entity) {
        // The statement is reused across entities, so clearing it first stops a value from the
        // previous entity lingering in a slot this one leaves unbound, such as a null userName.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getAuthStatus());
        stmt.bindLong(5, entity.getIsAdmin());
        stmt.bindLong(6, entity.getUType());
 
        // Example: BaseInfo null and AuthPhotos an empty list leave slot 7 NULL but bind slot 8 to
        // the text [], so null and empty stay distinct after a round trip.
        BaseAuthInfo BaseInfo = entity.getBaseInfo();
        if (BaseInfo != null) {
            stmt.bindString(7, BaseInfoConverter.convertToDatabaseValue(BaseInfo));
        }
 
        ArrayList<AuthPhotos> AuthPhotos = entity.getAuthPhotos();
        if (AuthPhotos != null) {
            stmt.bindString(8, AuthPhotosConverter.convertToDatabaseValue(AuthPhotos));
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep this overload identical to the
     * DatabaseStatement one above, or writes will differ by statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getAuthStatus());
        stmt.bindLong(5, entity.getIsAdmin());
        stmt.bindLong(6, entity.getUType());
 
        BaseAuthInfo BaseInfo = entity.getBaseInfo();
        if (BaseInfo != null) {
            stmt.bindString(7, BaseInfoConverter.convertToDatabaseValue(BaseInfo));
        }
 
        ArrayList<AuthPhotos> AuthPhotos = entity.getAuthPhotos();
        if (AuthPhotos != null) {
            stmt.bindString(8, AuthPhotosConverter.convertToDatabaseValue(AuthPhotos));
        }
    }

    /**
     * The key is the first column of the row segment that starts at offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AuthInfo readEntity(Cursor cursor, int offset) {
        // offset lets the row start partway along the cursor, as in joined queries; the six scalar
        // columns go through the constructor and the two JSON columns through setters after it.
        AuthInfo entity = new AuthInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.getInt(offset + 3), // AuthStatus
            cursor.getInt(offset + 4), // isAdmin
            cursor.getInt(offset + 5) // UType
        );
        // A NULL column skips the converter; malformed JSON throws from Gson here.
        entity.setBaseInfo(cursor.isNull(offset + 6) ? null : BaseInfoConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setAuthPhotos(cursor.isNull(offset + 7) ? null : AuthPhotosConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        return entity;
    }
     
    /**
     * Refills an existing object with the same mapping as the constructing overload, including the
     * JSON columns.
     */
    @Override
    public void readEntity(Cursor cursor, AuthInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthStatus(cursor.getInt(offset + 3));
        entity.setIsAdmin(cursor.getInt(offset + 4));
        entity.setUType(cursor.getInt(offset + 5));
        entity.setBaseInfo(cursor.isNull(offset + 6) ? null : BaseInfoConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setAuthPhotos(cursor.isNull(offset + 7) ? null : AuthPhotosConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }
    
    /**
     * Called after insert with SQLite's row id, giving the object its key so later updates and
     * deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(AuthInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AuthInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so entity must not be null.
     */
    @Override
    public boolean hasKey(AuthInfo entity) {
        return entity.getId() != null;
    }

    /**
     * true lets greenDAO refresh existing objects through the in-place readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
