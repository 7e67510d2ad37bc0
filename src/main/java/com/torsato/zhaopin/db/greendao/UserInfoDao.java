package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "user_info".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "user_info";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property App_account = new Property(1, String.class, "app_account", false, "APP_ACCOUNT");
        public final static Property App_password = new Property(2, String.class, "app_password", false, "APP_PASSWORD");
        public final static Property App_phone = new Property(3, String.class, "app_phone", false, "APP_PHONE");
        public final static Property App_role = new Property(4, int.class, "app_role", false, "APP_ROLE");
        public final static Property UserId = new Property(5, int.class, "userId", false, "USER_ID");
        public final static Property AuthStatus = new Property(6, int.class, "authStatus", false, "AUTH_STATUS");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"user_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APP_ACCOUNT\" TEXT," + // 1: app_account
                "\"APP_PASSWORD\" TEXT," + // 2: app_password
                "\"APP_PHONE\" TEXT," + // 3: app_phone
                "\"APP_ROLE\" INTEGER NOT NULL ," + // 4: app_role
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: userId
                "\"AUTH_STATUS\" INTEGER NOT NULL );"); // 6: authStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String app_account = entity.getApp_account();
        if (app_account != null) {
            stmt.bindString(2, app_account);
        }
 
        String app_password = entity.getApp_password();
        if (app_password != null) {
            stmt.bindString(3, app_password);
        }
 
        String app_phone = entity.getApp_phone();
        if (app_phone != null) {
            stmt.bindString(4, app_phone);
        }
        stmt.bindLong(5, entity.getApp_role());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getAuthStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String app_account = entity.getApp_account();
        if (app_account != null) {
            stmt.bindString(2, app_account);
        }
 
        String app_password = entity.getApp_password();
        if (app_password != null) {
            stmt.bindString(3, app_password);
        }
 
        String app_phone = entity.getApp_phone();
        if (app_phone != null) {
            stmt.bindString(4, app_phone);
        }
        stmt.bindLong(5, entity.getApp_role());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getAuthStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // app_account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // app_password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // app_phone
            cursor.getInt(offset + 4), // app_role
            cursor.getInt(offset + 5), // userId
            cursor.getInt(offset + 6) // authStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApp_account(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp_password(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApp_phone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApp_role(cursor.getInt(offset + 4));
        entity.setUserId(cursor.getInt(offset + 5));
        entity.setAuthStatus(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
