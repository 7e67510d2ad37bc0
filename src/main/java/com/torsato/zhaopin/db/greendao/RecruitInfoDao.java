/*
 * Maps RecruitInfo objects to the twelve-column recruit_info table for greenDAO's AbstractDao.
 * Unlike the Long-keyed tables, the key here is a String stored in a TEXT PRIMARY KEY NOT NULL
 * column named ID. The caller must set it before inserting, because SQLite will not generate one.
 * Six int fields (PayRange, RecruitType, WorkTime, JobType, isCancel, UserId) sit in NOT NULL
 * INTEGER columns and are always bound, while the five other text fields are nullable. Properties
 * ordinals, createTable order, bind indexes (ordinal plus one) and cursor offsets must all stay in
 * step.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.RecruitInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "recruit_info".
*/
public class RecruitInfoDao extends AbstractDao<RecruitInfo, String> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "recruit_info";

    /**
     * Properties of entity RecruitInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key is held in column "ID", not "_id", and its Java type is String, which matches
         * the AbstractDao<RecruitInfo, String> parameter.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property PayRange = new Property(1, int.class, "PayRange", false, "PAY_RANGE");
        public final static Property RecruitType = new Property(2, int.class, "RecruitType", false, "RECRUIT_TYPE");
        public final static Property WorkAddress = new Property(3, String.class, "WorkAddress", false, "WORK_ADDRESS");
        public final static Property WorkTime = new Property(4, int.class, "WorkTime", false, "WORK_TIME");
        public final static Property WorkDetail = new Property(5, String.class, "WorkDetail", false, "WORK_DETAIL");
        /**
         * The field is named updateTime in lower camel case, unlike its neighbours; the Property
         * name must match the entity field as spelled.
         */
        public final static Property UpdateTime = new Property(6, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property JobType = new Property(7, int.class, "JobType", false, "JOB_TYPE");
        public final static Property JobRequirements = new Property(8, String.class, "JobRequirements", false, "JOB_REQUIREMENTS");
        /**
         * isCancel has ordinal 9, so it is bound at parameter 10 and read at offset plus 9.
         */
        public final static Property IsCancel = new Property(9, int.class, "isCancel", false, "IS_CANCEL");
        public final static Property JobTreatment = new Property(10, String.class, "JobTreatment", false, "JOB_TREATMENT");
        public final static Property UserId = new Property(11, int.class, "UserId", false, "USER_ID");
    }


    public RecruitInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RecruitInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL on ID means a row with no key is rejected. Integer columns are all NOT
        // NULL; text columns other than ID allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"recruit_info\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PAY_RANGE\" INTEGER NOT NULL ," + // 1: PayRange
                "\"RECRUIT_TYPE\" INTEGER NOT NULL ," + // 2: RecruitType
                "\"WORK_ADDRESS\" TEXT," + // 3: WorkAddress
                "\"WORK_TIME\" INTEGER NOT NULL ," + // 4: WorkTime
                "\"WORK_DETAIL\" TEXT," + // 5: WorkDetail
                "\"UPDATE_TIME\" TEXT," + // 6: updateTime
                "\"JOB_TYPE\" INTEGER NOT NULL ," + // 7: JobType
                "\"JOB_REQUIREMENTS\" TEXT," + // 8: JobRequirements
                "\"IS_CANCEL\" INTEGER NOT NULL ," + // 9: isCancel
                "\"JOB_TREATMENT\" TEXT," + // 10: JobTreatment
                "\"USER_ID\" INTEGER NOT NULL );"); // 11: UserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"recruit_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecruitInfo entity) {
        // Clearing first stops a null text field from inheriting the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects; no key is
        // generated for this table.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // PayRange and RecruitType take parameters 2 and 3 with no null check, matching their NOT
        // NULL columns.
        stmt.bindLong(2, entity.getPayRange());
        stmt.bindLong(3, entity.getRecruitType());
 
        String WorkAddress = entity.getWorkAddress();
        if (WorkAddress != null) {
            stmt.bindString(4, WorkAddress);
        }
        // WorkTime sits between two nullable text columns; its parameter 5 is ordinal 4 plus one.
        stmt.bindLong(5, entity.getWorkTime());
 
        String WorkDetail = entity.getWorkDetail();
        if (WorkDetail != null) {
            stmt.bindString(6, WorkDetail);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // updateTime goes to parameter 7, the seventh column in createTable.
            stmt.bindString(7, updateTime);
        }
        stmt.bindLong(8, entity.getJobType());
 
        String JobRequirements = entity.getJobRequirements();
        if (JobRequirements != null) {
            stmt.bindString(9, JobRequirements);
        }
        // isCancel, ordinal 9, is bound at 10.
        stmt.bindLong(10, entity.getIsCancel());
 
        String JobTreatment = entity.getJobTreatment();
        if (JobTreatment != null) {
            stmt.bindString(11, JobTreatment);
        }
        // UserId is the twelfth and last parameter, matching the twelve columns.
        stmt.bindLong(12, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecruitInfo entity) {
        // Same twelve bindings for Android's SQLiteStatement; both overloads must change together.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getPayRange());
        stmt.bindLong(3, entity.getRecruitType());
 
        String WorkAddress = entity.getWorkAddress();
        if (WorkAddress != null) {
            stmt.bindString(4, WorkAddress);
        }
        stmt.bindLong(5, entity.getWorkTime());
 
        String WorkDetail = entity.getWorkDetail();
        if (WorkDetail != null) {
            stmt.bindString(6, WorkDetail);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }
        stmt.bindLong(8, entity.getJobType());
 
        String JobRequirements = entity.getJobRequirements();
        if (JobRequirements != null) {
            stmt.bindString(9, JobRequirements);
        }
        stmt.bindLong(10, entity.getIsCancel());
 
        String JobTreatment = entity.getJobTreatment();
        if (JobTreatment != null) {
            stmt.bindString(11, JobTreatment);
        }
        stmt.bindLong(12, entity.getUserId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a String; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public RecruitInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Text columns map NULL to null, and the six integer
        // columns are read with getInt because the schema keeps them non-NULL.
        RecruitInfo entity = new RecruitInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // PayRange
            cursor.getInt(offset + 2), // RecruitType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // WorkAddress
            cursor.getInt(offset + 4), // WorkTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // WorkDetail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updateTime
            cursor.getInt(offset + 7), // JobType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // JobRequirements
            cursor.getInt(offset + 9), // isCancel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // JobTreatment
            cursor.getInt(offset + 11) // UserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecruitInfo entity, int offset) {
        // Fills an existing entity in place, field by field, with the same offsets the constructor
        // path uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPayRange(cursor.getInt(offset + 1));
        entity.setRecruitType(cursor.getInt(offset + 2));
        entity.setWorkAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWorkTime(cursor.getInt(offset + 4));
        entity.setWorkDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJobType(cursor.getInt(offset + 7));
        entity.setJobRequirements(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCancel(cursor.getInt(offset + 9));
        entity.setJobTreatment(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserId(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final String updateKeyAfterInsert(RecruitInfo entity, long rowId) {
        // rowId is ignored here; the key is the string the caller already set, returned unchanged
        // as the key of the new row.
        return entity.getId();
    }
    
    @Override
    public String getKey(RecruitInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecruitInfo entity) {
        // Expects a non-null entity; true only when the caller has set an id, which inserting into
        // this table requires.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao reload an existing instance through the three-argument readEntity.
        return true;
    }
    
}
