/*
 * greenDAO DAO mapping BaseAuthInfo to the base_auth_info table: a Long key, a long userId and
 * eleven nullable text columns. Each text field is bound only when non-null and read back as null
 * when its column is NULL, so nulls round-trip and empty strings stay empty strings. The same
 * BaseAuthInfo type is also stored as JSON in auth_info.BASE_INFO; that copy and the rows here are
 * written separately, so changing one does not change the other.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.BaseAuthInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "base_auth_info".
*/
public class BaseAuthInfoDao extends AbstractDao<BaseAuthInfo, Long> {

    public static final String TABLENAME = "base_auth_info";

    /**
     * Properties of entity BaseAuthInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Thirteen properties, ordinals 0 to 12, matching createTable, bind slots 1 to 13 and
         * cursor offsets offset+0 to offset+12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * userId is long here but int in AuthInfo; the column is INTEGER NOT NULL in both tables.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property Phone = new Property(4, String.class, "Phone", false, "PHONE");
        public final static Property CompanyName = new Property(5, String.class, "CompanyName", false, "COMPANY_NAME");
        public final static Property CompanyPhone = new Property(6, String.class, "CompanyPhone", false, "COMPANY_PHONE");
        public final static Property CompanyAddr = new Property(7, String.class, "CompanyAddr", false, "COMPANY_ADDR");
        public final static Property PhoneHK = new Property(8, String.class, "PhoneHK", false, "PHONE_HK");
        public final static Property PhoneEC = new Property(9, String.class, "PhoneEC", false, "PHONE_EC");
        public final static Property CIQID = new Property(10, String.class, "CIQID", false, "CIQID");
        public final static Property Email = new Property(11, String.class, "Email", false, "EMAIL");
        public final static Property IDCard = new Property(12, String.class, "IDCard", false, "IDCARD");
    }


    public BaseAuthInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BaseAuthInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and USER_ID carry constraints; the eleven text columns accept NULL, which
        // readEntity maps back to null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"base_auth_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"NAME\" TEXT," + // 3: Name
                "\"PHONE\" TEXT," + // 4: Phone
                "\"COMPANY_NAME\" TEXT," + // 5: CompanyName
                "\"COMPANY_PHONE\" TEXT," + // 6: CompanyPhone
                "\"COMPANY_ADDR\" TEXT," + // 7: CompanyAddr
                "\"PHONE_HK\" TEXT," + // 8: PhoneHK
                "\"PHONE_EC\" TEXT," + // 9: PhoneEC
                "\"CIQID\" TEXT," + // 10: CIQID
                "\"EMAIL\" TEXT," + // 11: Email
                "\"IDCARD\" TEXT);"); // 12: IDCard
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"base_auth_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseAuthInfo entity) {
        // With eleven optional columns, a reused statement would otherwise keep text from the
        // previous entity in any slot this one leaves null.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, so a userId that was never set writes 0.
        stmt.bindLong(2, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        // Example: Name null with Phone set binds only slot 5 of the two, so NAME is stored as
        // NULL.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(5, Phone);
        }
 
        // CompanyName, CompanyPhone and CompanyAddr follow the same rule: bound when non-null,
        // left NULL otherwise.
        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(6, CompanyName);
        }
 
        String CompanyPhone = entity.getCompanyPhone();
        if (CompanyPhone != null) {
            stmt.bindString(7, CompanyPhone);
        }
 
        String CompanyAddr = entity.getCompanyAddr();
        if (CompanyAddr != null) {
            stmt.bindString(8, CompanyAddr);
        }
 
        // PhoneHK and PhoneEC are stored as given, with no format check before binding.
        String PhoneHK = entity.getPhoneHK();
        if (PhoneHK != null) {
            stmt.bindString(9, PhoneHK);
        }
 
        String PhoneEC = entity.getPhoneEC();
        if (PhoneEC != null) {
            stmt.bindString(10, PhoneEC);
        }
 
        String CIQID = entity.getCIQID();
        if (CIQID != null) {
            stmt.bindString(11, CIQID);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(12, Email);
        }
 
        // IDCard is the last column, in slot 13; a new column would go after it in every mapping.
        String IDCard = entity.getIDCard();
        if (IDCard != null) {
            stmt.bindString(13, IDCard);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseAuthInfo entity) {
        // Same slots as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must change together.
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
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(5, Phone);
        }
 
        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(6, CompanyName);
        }
 
        String CompanyPhone = entity.getCompanyPhone();
        if (CompanyPhone != null) {
            stmt.bindString(7, CompanyPhone);
        }
 
        String CompanyAddr = entity.getCompanyAddr();
        if (CompanyAddr != null) {
            stmt.bindString(8, CompanyAddr);
        }
 
        String PhoneHK = entity.getPhoneHK();
        if (PhoneHK != null) {
            stmt.bindString(9, PhoneHK);
        }
 
        String PhoneEC = entity.getPhoneEC();
        if (PhoneEC != null) {
            stmt.bindString(10, PhoneEC);
        }
 
        String CIQID = entity.getCIQID();
        if (CIQID != null) {
            stmt.bindString(11, CIQID);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(12, Email);
        }
 
        String IDCard = entity.getIDCard();
        if (IDCard != null) {
            stmt.bindString(13, IDCard);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id as the key, or null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BaseAuthInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the constructor's parameter order must match
        // createTable; a mismatch would quietly swap text fields such as Phone and CompanyName.
        BaseAuthInfo entity = new BaseAuthInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CompanyName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CompanyPhone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CompanyAddr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PhoneHK
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PhoneEC
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CIQID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Email
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // IDCard
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BaseAuthInfo entity, int offset) {
        // Refills an existing object column by column with the same offsets as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read with getLong to match the long field; NOT NULL means no null check is needed.
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompanyAddr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoneHK(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhoneEC(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCIQID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIDCard(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BaseAuthInfo entity, long rowId) {
        // Stores SQLite's row id in the object after insert and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BaseAuthInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseAuthInfo entity) {
        // Requires a non-null entity; true means the object already has a row key.
        return entity.getId() != null;
    }

    /**
     * true enables refresh through the in-place readEntity overload.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
