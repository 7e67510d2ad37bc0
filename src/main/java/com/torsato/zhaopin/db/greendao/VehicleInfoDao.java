/*
 * Maps VehicleInfo objects to rows of the SQLite table vehicle_info for greenDAO's AbstractDao,
 * keyed by a nullable Long kept in the "_id" column. Each of the 21 columns has one index, and it
 * is reused in four places: the Properties ordinal, the column order in createTable, the cursor
 * offset in both readEntity methods, and (plus one) the bind position in both bindValues methods.
 * On a write the base class fills a statement through bindValues and then copies the new row id
 * back through updateKeyAfterInsert. On a read it calls readKey and readEntity with the offset
 * where this table's columns start in the cursor row. Adding, removing or moving a column means
 * changing all of these places together.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.VehicleInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "vehicle_info".
*/
public class VehicleInfoDao extends AbstractDao<VehicleInfo, Long> {

    /**
     * createTable and dropTable write the table name literally instead of using this constant, so
     * a rename has to be made in all three places.
     */
    public static final String TABLENAME = "vehicle_info";

    /**
     * Properties of entity VehicleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (fourth argument true) and maps to "_id";
         * its ordinal 0 is the offset readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Gid = new Property(2, String.class, "Gid", false, "GID");
        /**
         * CarType is a primitive int, unlike every other property, which is why its column is NOT
         * NULL and it is bound and read without null checks.
         */
        public final static Property CarType = new Property(3, int.class, "CarType", false, "CAR_TYPE");
        public final static Property HkNO = new Property(4, String.class, "HkNO", false, "HK_NO");
        public final static Property DlNO = new Property(5, String.class, "DlNO", false, "DL_NO");
        public final static Property CIQID = new Property(6, String.class, "CIQID", false, "CIQID");
        public final static Property ICNO = new Property(7, String.class, "ICNO", false, "ICNO");
        public final static Property JGNO = new Property(8, String.class, "JGNO", false, "JGNO");
        public final static Property Tonnage = new Property(9, String.class, "Tonnage", false, "TONNAGE");
        public final static Property CNTRNO = new Property(10, String.class, "CNTRNO", false, "CNTRNO");
        public final static Property CNTRKG = new Property(11, String.class, "CNTRKG", false, "CNTRKG");
        public final static Property VINNO = new Property(12, String.class, "VINNO", false, "VINNO");
        public final static Property VINKG = new Property(13, String.class, "VINKG", false, "VINKG");
        public final static Property TravelLicenseUrl = new Property(14, String.class, "TravelLicenseUrl", false, "TRAVEL_LICENSE_URL");
        public final static Property BrandHead = new Property(15, String.class, "BrandHead", false, "BRAND_HEAD");
        public final static Property FBDLNO = new Property(16, String.class, "FBDLNO", false, "FBDLNO");
        public final static Property CarSize = new Property(17, String.class, "CarSize", false, "CAR_SIZE");
        public final static Property GpsAccount = new Property(18, String.class, "GpsAccount", false, "GPS_ACCOUNT");
        public final static Property GpsPassWord = new Property(19, String.class, "GpsPassWord", false, "GPS_PASS_WORD");
        public final static Property GpsCarID = new Property(20, String.class, "GpsCarID", false, "GPS_CAR_ID");
    }


    /**
     * Builds the DAO without a session; table and column settings come from the given DaoConfig.
     */
    public VehicleInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the DaoSession this DAO belongs to on to the base class.
     */
    public VehicleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, execSQL fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. "_id" is INTEGER PRIMARY KEY, so
        // when no id is bound SQLite assigns the row id that updateKeyAfterInsert later stores in
        // the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"vehicle_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"GID\" TEXT," + // 2: Gid
                "\"CAR_TYPE\" INTEGER NOT NULL ," + // 3: CarType
                "\"HK_NO\" TEXT," + // 4: HkNO
                "\"DL_NO\" TEXT," + // 5: DlNO
                "\"CIQID\" TEXT," + // 6: CIQID
                "\"ICNO\" TEXT," + // 7: ICNO
                "\"JGNO\" TEXT," + // 8: JGNO
                "\"TONNAGE\" TEXT," + // 9: Tonnage
                "\"CNTRNO\" TEXT," + // 10: CNTRNO
                "\"CNTRKG\" TEXT," + // 11: CNTRKG
                "\"VINNO\" TEXT," + // 12: VINNO
                "\"VINKG\" TEXT," + // 13: VINKG
                "\"TRAVEL_LICENSE_URL\" TEXT," + // 14: TravelLicenseUrl
                "\"BRAND_HEAD\" TEXT," + // 15: BrandHead
                "\"FBDLNO\" TEXT," + // 16: FBDLNO
                "\"CAR_SIZE\" TEXT," + // 17: CarSize
                "\"GPS_ACCOUNT\" TEXT," + // 18: GpsAccount
                "\"GPS_PASS_WORD\" TEXT," + // 19: GpsPassWord
                "\"GPS_CAR_ID\" TEXT);"); // 20: GpsCarID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "vehicle_info"; with false, dropping
        // a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"vehicle_info\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. SQLite parameters are 1-based, so each
     * field goes to its Properties ordinal plus one; for example Gid, ordinal 2, is bound at
     * position 3 and GpsCarID, ordinal 20, at position 21.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VehicleInfo entity) {
        // Clearing first matters because null fields are skipped rather than bound, so they must
        // start out NULL. Without it, a reused statement would keep the previous entity's value in
        // those slots.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite chooses a new row id for "_id".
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
        // CarType is always bound; its int value widens to the long that bindLong takes.
        stmt.bindLong(4, entity.getCarType());
 
        String HkNO = entity.getHkNO();
        if (HkNO != null) {
            stmt.bindString(5, HkNO);
        }
 
        String DlNO = entity.getDlNO();
        if (DlNO != null) {
            stmt.bindString(6, DlNO);
        }
 
        String CIQID = entity.getCIQID();
        if (CIQID != null) {
            stmt.bindString(7, CIQID);
        }
 
        String ICNO = entity.getICNO();
        if (ICNO != null) {
            stmt.bindString(8, ICNO);
        }
 
        String JGNO = entity.getJGNO();
        if (JGNO != null) {
            stmt.bindString(9, JGNO);
        }
 
        String Tonnage = entity.getTonnage();
        if (Tonnage != null) {
            stmt.bindString(10, Tonnage);
        }
 
        String CNTRNO = entity.getCNTRNO();
        if (CNTRNO != null) {
            stmt.bindString(11, CNTRNO);
        }
 
        String CNTRKG = entity.getCNTRKG();
        if (CNTRKG != null) {
            stmt.bindString(12, CNTRKG);
        }
 
        String VINNO = entity.getVINNO();
        if (VINNO != null) {
            stmt.bindString(13, VINNO);
        }
 
        String VINKG = entity.getVINKG();
        if (VINKG != null) {
            stmt.bindString(14, VINKG);
        }
 
        String TravelLicenseUrl = entity.getTravelLicenseUrl();
        if (TravelLicenseUrl != null) {
            stmt.bindString(15, TravelLicenseUrl);
        }
 
        String BrandHead = entity.getBrandHead();
        if (BrandHead != null) {
            stmt.bindString(16, BrandHead);
        }
 
        String FBDLNO = entity.getFBDLNO();
        if (FBDLNO != null) {
            stmt.bindString(17, FBDLNO);
        }
 
        String CarSize = entity.getCarSize();
        if (CarSize != null) {
            stmt.bindString(18, CarSize);
        }
 
        String GpsAccount = entity.getGpsAccount();
        if (GpsAccount != null) {
            stmt.bindString(19, GpsAccount);
        }
 
        String GpsPassWord = entity.getGpsPassWord();
        if (GpsPassWord != null) {
            stmt.bindString(20, GpsPassWord);
        }
 
        String GpsCarID = entity.getGpsCarID();
        if (GpsCarID != null) {
            stmt.bindString(21, GpsCarID);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but for an Android SQLiteStatement. The two
     * bodies must stay identical in positions and null handling, or rows written through one path
     * would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VehicleInfo entity) {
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
        // Bound unconditionally here too, matching the NOT NULL column.
        stmt.bindLong(4, entity.getCarType());
 
        String HkNO = entity.getHkNO();
        if (HkNO != null) {
            stmt.bindString(5, HkNO);
        }
 
        String DlNO = entity.getDlNO();
        if (DlNO != null) {
            stmt.bindString(6, DlNO);
        }
 
        String CIQID = entity.getCIQID();
        if (CIQID != null) {
            stmt.bindString(7, CIQID);
        }
 
        String ICNO = entity.getICNO();
        if (ICNO != null) {
            stmt.bindString(8, ICNO);
        }
 
        String JGNO = entity.getJGNO();
        if (JGNO != null) {
            stmt.bindString(9, JGNO);
        }
 
        String Tonnage = entity.getTonnage();
        if (Tonnage != null) {
            stmt.bindString(10, Tonnage);
        }
 
        String CNTRNO = entity.getCNTRNO();
        if (CNTRNO != null) {
            stmt.bindString(11, CNTRNO);
        }
 
        String CNTRKG = entity.getCNTRKG();
        if (CNTRKG != null) {
            stmt.bindString(12, CNTRKG);
        }
 
        String VINNO = entity.getVINNO();
        if (VINNO != null) {
            stmt.bindString(13, VINNO);
        }
 
        String VINKG = entity.getVINKG();
        if (VINKG != null) {
            stmt.bindString(14, VINKG);
        }
 
        String TravelLicenseUrl = entity.getTravelLicenseUrl();
        if (TravelLicenseUrl != null) {
            stmt.bindString(15, TravelLicenseUrl);
        }
 
        String BrandHead = entity.getBrandHead();
        if (BrandHead != null) {
            stmt.bindString(16, BrandHead);
        }
 
        String FBDLNO = entity.getFBDLNO();
        if (FBDLNO != null) {
            stmt.bindString(17, FBDLNO);
        }
 
        String CarSize = entity.getCarSize();
        if (CarSize != null) {
            stmt.bindString(18, CarSize);
        }
 
        String GpsAccount = entity.getGpsAccount();
        if (GpsAccount != null) {
            stmt.bindString(19, GpsAccount);
        }
 
        String GpsPassWord = entity.getGpsPassWord();
        if (GpsPassWord != null) {
            stmt.bindString(20, GpsPassWord);
        }
 
        String GpsCarID = entity.getGpsCarID();
        if (GpsCarID != null) {
            stmt.bindString(21, GpsCarID);
        }
    }

    /**
     * Reads only the key column at offset + 0. Checking isNull first makes a NULL id come back as
     * null rather than as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VehicleInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row. The offset lets the same mapping read this table's
        // columns when they do not start at column 0; for example, with offset 5 the id comes from
        // column 5 and GpsCarID from column 25. The constructor arguments must stay in ordinal
        // order, since they are passed by position.
        VehicleInfo entity = new VehicleInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Gid
            cursor.getInt(offset + 3), // CarType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // HkNO
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DlNO
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CIQID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ICNO
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // JGNO
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Tonnage
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CNTRNO
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // CNTRKG
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // VINNO
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // VINKG
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // TravelLicenseUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // BrandHead
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // FBDLNO
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // CarSize
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // GpsAccount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // GpsPassWord
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // GpsCarID
        );
        // The new instance is returned as is; reading does not touch the database.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VehicleInfo entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor
        // version. Every field is overwritten, and NULL cells turn into null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check because CAR_TYPE is declared NOT NULL.
        entity.setCarType(cursor.getInt(offset + 3));
        entity.setHkNO(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDlNO(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCIQID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setICNO(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJGNO(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTonnage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCNTRNO(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCNTRKG(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVINNO(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVINKG(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTravelLicenseUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBrandHead(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFBDLNO(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCarSize(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGpsAccount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGpsPassWord(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGpsCarID(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VehicleInfo entity, long rowId) {
        // After an insert, rowId is SQLite's row id, which for an INTEGER PRIMARY KEY column
        // equals "_id". Storing it lets later updates or deletes of the same object find its row.
        // For example, an entity with a null id inserted as row 42 gets id 42, and 42 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VehicleInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VehicleInfo entity) {
        // Returns true once an id has been set, either by the caller or by updateKeyAfterInsert
        // after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class's update operations for this entity type.
        return true;
    }
    
}
