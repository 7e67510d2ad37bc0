/*
 * Maps UsedCarInfo objects to the seventeen-column used_car_info table for greenDAO's AbstractDao.
 * The key is a caller-supplied String in a TEXT PRIMARY KEY NOT NULL column, so a row cannot be
 * inserted without an id, and the row id SQLite reports is not used as the key. Four int fields
 * (userId, isCancel, readTimes, carTonnage) sit in NOT NULL INTEGER columns and are always bound.
 * The twelve other text fields are nullable and are bound only when set. Properties ordinals,
 * createTable column order, bind indexes (ordinal plus one) and cursor offsets must agree. For
 * example, carTonnage has ordinal 14, is the fifteenth column, is bound at 15 and is read at
 * offset plus 14.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.UsedCarInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "used_car_info".
*/
public class UsedCarInfoDao extends AbstractDao<UsedCarInfo, String> {

    /**
     * Must equal the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "used_car_info";

    /**
     * Properties of entity UsedCarInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The String key is held in column "ID"; its type matches the AbstractDao<UsedCarInfo,
         * String> parameter.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property IsCancel = new Property(2, int.class, "isCancel", false, "IS_CANCEL");
        public final static Property ReadTimes = new Property(3, int.class, "readTimes", false, "READ_TIMES");
        /**
         * url1 to url4 are four separate nullable columns at ordinals 4 to 7, bound at parameters
         * 5 to 8.
         */
        public final static Property Url1 = new Property(4, String.class, "url1", false, "URL1");
        public final static Property Url2 = new Property(5, String.class, "url2", false, "URL2");
        public final static Property Url3 = new Property(6, String.class, "url3", false, "URL3");
        public final static Property Url4 = new Property(7, String.class, "url4", false, "URL4");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CarVendor = new Property(9, String.class, "carVendor", false, "CAR_VENDOR");
        public final static Property CarMileage = new Property(10, String.class, "carMileage", false, "CAR_MILEAGE");
        public final static Property CarCardHead = new Property(11, String.class, "carCardHead", false, "CAR_CARD_HEAD");
        /**
         * Price, mileage and age are all String fields in TEXT columns, so SQL comparisons and
         * ORDER BY on them work on the text; "9" sorts after "10".
         */
        public final static Property CarPrice = new Property(12, String.class, "carPrice", false, "CAR_PRICE");
        public final static Property CarAge = new Property(13, String.class, "carAge", false, "CAR_AGE");
        /**
         * carTonnage is the only car attribute held as an int in a NOT NULL column.
         */
        public final static Property CarTonnage = new Property(14, int.class, "carTonnage", false, "CAR_TONNAGE");
        public final static Property CarDescribe = new Property(15, String.class, "carDescribe", false, "CAR_DESCRIBE");
        public final static Property UpdateTime = new Property(16, String.class, "updateTime", false, "UPDATE_TIME");
    }


    public UsedCarInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UsedCarInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the offsets readEntity uses; NOT NULL is on the key and the four
        // integer columns only.
        db.execSQL("CREATE TABLE " + constraint + "\"used_car_info\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"IS_CANCEL\" INTEGER NOT NULL ," + // 2: isCancel
                "\"READ_TIMES\" INTEGER NOT NULL ," + // 3: readTimes
                "\"URL1\" TEXT," + // 4: url1
                "\"URL2\" TEXT," + // 5: url2
                "\"URL3\" TEXT," + // 6: url3
                "\"URL4\" TEXT," + // 7: url4
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"CAR_VENDOR\" TEXT," + // 9: carVendor
                "\"CAR_MILEAGE\" TEXT," + // 10: carMileage
                "\"CAR_CARD_HEAD\" TEXT," + // 11: carCardHead
                "\"CAR_PRICE\" TEXT," + // 12: carPrice
                "\"CAR_AGE\" TEXT," + // 13: carAge
                "\"CAR_TONNAGE\" INTEGER NOT NULL ," + // 14: carTonnage
                "\"CAR_DESCRIBE\" TEXT," + // 15: carDescribe
                "\"UPDATE_TIME\" TEXT);"); // 16: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"used_car_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UsedCarInfo entity) {
        // Clearing drops the previous entity's bindings, so any of the twelve nullable strings
        // that is null now is inserted as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects; this table
        // never generates keys.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // userId, isCancel and readTimes fill parameters 2 to 4 without null checks, matching
        // their NOT NULL columns.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getIsCancel());
        stmt.bindLong(4, entity.getReadTimes());
 
        String url1 = entity.getUrl1();
        // Each url slot is checked on its own, so an entity may fill url1 and url3 and leave url2
        // and url4 NULL.
        if (url1 != null) {
            stmt.bindString(5, url1);
        }
 
        String url2 = entity.getUrl2();
        if (url2 != null) {
            stmt.bindString(6, url2);
        }
 
        String url3 = entity.getUrl3();
        if (url3 != null) {
            stmt.bindString(7, url3);
        }
 
        String url4 = entity.getUrl4();
        if (url4 != null) {
            stmt.bindString(8, url4);
        }
 
        // createTime, ordinal 8, is bound at 9; every text field after it follows the same
        // ordinal-plus-one rule.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String carVendor = entity.getCarVendor();
        if (carVendor != null) {
            stmt.bindString(10, carVendor);
        }
 
        String carMileage = entity.getCarMileage();
        if (carMileage != null) {
            stmt.bindString(11, carMileage);
        }
 
        String carCardHead = entity.getCarCardHead();
        if (carCardHead != null) {
            stmt.bindString(12, carCardHead);
        }
 
        String carPrice = entity.getCarPrice();
        if (carPrice != null) {
            stmt.bindString(13, carPrice);
        }
 
        String carAge = entity.getCarAge();
        if (carAge != null) {
            stmt.bindString(14, carAge);
        }
        // carTonnage sits between nullable text columns and is bound unconditionally at 15.
        stmt.bindLong(15, entity.getCarTonnage());
 
        String carDescribe = entity.getCarDescribe();
        if (carDescribe != null) {
            stmt.bindString(16, carDescribe);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // updateTime is parameter 17, the last one, equal to the column count.
            stmt.bindString(17, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UsedCarInfo entity) {
        // The same seventeen bindings for Android's SQLiteStatement; both overloads must be
        // changed together.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getIsCancel());
        stmt.bindLong(4, entity.getReadTimes());
 
        String url1 = entity.getUrl1();
        if (url1 != null) {
            stmt.bindString(5, url1);
        }
 
        String url2 = entity.getUrl2();
        if (url2 != null) {
            stmt.bindString(6, url2);
        }
 
        String url3 = entity.getUrl3();
        if (url3 != null) {
            stmt.bindString(7, url3);
        }
 
        String url4 = entity.getUrl4();
        if (url4 != null) {
            stmt.bindString(8, url4);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String carVendor = entity.getCarVendor();
        if (carVendor != null) {
            stmt.bindString(10, carVendor);
        }
 
        String carMileage = entity.getCarMileage();
        if (carMileage != null) {
            stmt.bindString(11, carMileage);
        }
 
        String carCardHead = entity.getCarCardHead();
        if (carCardHead != null) {
            stmt.bindString(12, carCardHead);
        }
 
        String carPrice = entity.getCarPrice();
        if (carPrice != null) {
            stmt.bindString(13, carPrice);
        }
 
        String carAge = entity.getCarAge();
        if (carAge != null) {
            stmt.bindString(14, carAge);
        }
        stmt.bindLong(15, entity.getCarTonnage());
 
        String carDescribe = entity.getCarDescribe();
        if (carDescribe != null) {
            stmt.bindString(16, carDescribe);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(17, updateTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a String at the entity's starting offset; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UsedCarInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. The four integer columns are read with getInt
        // because the schema keeps them non-NULL, and every other column maps NULL to null.
        UsedCarInfo entity = new UsedCarInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // isCancel
            cursor.getInt(offset + 3), // readTimes
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url4
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // carVendor
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // carMileage
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // carCardHead
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // carPrice
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // carAge
            cursor.getInt(offset + 14), // carTonnage
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // carDescribe
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UsedCarInfo entity, int offset) {
        // Refills an existing instance field by field, using the same offsets as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setIsCancel(cursor.getInt(offset + 2));
        entity.setReadTimes(cursor.getInt(offset + 3));
        entity.setUrl1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl4(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCarVendor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCarMileage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCarCardHead(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCarPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCarAge(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // carTonnage, like the other integer columns, is read without an isNull check.
        entity.setCarTonnage(cursor.getInt(offset + 14));
        entity.setCarDescribe(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdateTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UsedCarInfo entity, long rowId) {
        // rowId is ignored; the key is the string id the caller set before insert, returned
        // unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(UsedCarInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UsedCarInfo entity) {
        // Expects a non-null entity; true only when an id has been set, which inserting requires.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao reload an existing instance through the three-argument readEntity.
        return true;
    }
    
}
