/*
 * Stores OrderInfo objects in the SQLite table order_info through greenDAO's AbstractDao. The
 * static methods create and drop the table, bindValues copies an entity's 45 fields into statement
 * parameters for inserts and updates, and the read methods build or refresh entities from cursor
 * rows. The base class drives the flow: it calls bindValues before writing, updateKeyAfterInsert
 * after an insert to store the new key, readEntity when loading, and attachEntity to hand the
 * session to entities it manages. One ordering ties these together: table column n is Property
 * ordinal n, cursor offset n and statement parameter n+1, so any column change must be made in
 * every place at once.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.OrderInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "order_info".
*/
public class OrderInfoDao extends AbstractDao<OrderInfo, Long> {

    /**
     * The same table name is written out literally inside the SQL of createTable, dropTable and
     * the index statement, so renaming the table means changing each of those strings as well as
     * this constant.
     */
    public static final String TABLENAME = "order_info";

    /**
     * Properties of entity OrderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries, in order, its ordinal, Java type, property name, whether it is
         * the primary key, and the column name. The ordinal is also the zero-based cursor position
         * read in readEntity and is one less than the parameter index used in bindValues. Id is
         * the only property flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed int.class map to INTEGER NOT NULL columns and are always bound, while
         * String.class properties map to TEXT columns that accept NULL.
         */
        public final static Property Ignored = new Property(1, int.class, "ignored", false, "IGNORED");
        public final static Property OrderNum = new Property(2, String.class, "OrderNum", false, "ORDER_NUM");
        public final static Property OrderType = new Property(3, int.class, "OrderType", false, "ORDER_TYPE");
        public final static Property CarType = new Property(4, String.class, "CarType", false, "CAR_TYPE");
        public final static Property LoadTime = new Property(5, String.class, "LoadTime", false, "LOAD_TIME");
        public final static Property CdType = new Property(6, int.class, "CdType", false, "CD_TYPE");
        public final static Property PassPort = new Property(7, String.class, "PassPort", false, "PASS_PORT");
        public final static Property CargoType = new Property(8, String.class, "CargoType", false, "CARGO_TYPE");
        public final static Property LoadProvince = new Property(9, String.class, "LoadProvince", false, "LOAD_PROVINCE");
        public final static Property LoadCity = new Property(10, String.class, "LoadCity", false, "LOAD_CITY");
        public final static Property LoadAddr = new Property(11, String.class, "LoadAddr", false, "LOAD_ADDR");
        public final static Property UnloadProvince = new Property(12, String.class, "UnloadProvince", false, "UNLOAD_PROVINCE");
        public final static Property UnloadCity = new Property(13, String.class, "UnloadCity", false, "UNLOAD_CITY");
        public final static Property UnloadAddr = new Property(14, String.class, "UnloadAddr", false, "UNLOAD_ADDR");
        public final static Property CheckState = new Property(15, int.class, "CheckState", false, "CHECK_STATE");
        public final static Property OrderState = new Property(16, int.class, "OrderState", false, "ORDER_STATE");
        public final static Property ExeState = new Property(17, int.class, "ExeState", false, "EXE_STATE");
        public final static Property ExeFirstSjId = new Property(18, int.class, "ExeFirstSjId", false, "EXE_FIRST_SJ_ID");
        public final static Property ExeDlSjId = new Property(19, int.class, "ExeDlSjId", false, "EXE_DL_SJ_ID");
        public final static Property ExeDlSjName = new Property(20, String.class, "ExeDlSjName", false, "EXE_DL_SJ_NAME");
        public final static Property ExeHkSjId = new Property(21, int.class, "ExeHkSjId", false, "EXE_HK_SJ_ID");
        public final static Property ExeHkSjName = new Property(22, String.class, "ExeHkSjName", false, "EXE_HK_SJ_NAME");
        public final static Property ExeCarNum = new Property(23, String.class, "ExeCarNum", false, "EXE_CAR_NUM");
        public final static Property JCount = new Property(24, int.class, "JCount", false, "JCOUNT");
        public final static Property BCount = new Property(25, int.class, "BCount", false, "BCOUNT");
        public final static Property Weight = new Property(26, int.class, "Weight", false, "WEIGHT");
        public final static Property Lldh = new Property(27, String.class, "Lldh", false, "LLDH");
        public final static Property IsGB = new Property(28, int.class, "IsGB", false, "IS_GB");
        public final static Property LoadGPS = new Property(29, String.class, "LoadGPS", false, "LOAD_GPS");
        public final static Property LoadLinkName = new Property(30, String.class, "LoadLinkName", false, "LOAD_LINK_NAME");
        public final static Property LoadLinkPhone = new Property(31, String.class, "LoadLinkPhone", false, "LOAD_LINK_PHONE");
        public final static Property IsCheckCargo = new Property(32, int.class, "IsCheckCargo", false, "IS_CHECK_CARGO");
        public final static Property CheckCargoUName = new Property(33, String.class, "CheckCargoUName", false, "CHECK_CARGO_UNAME");
        public final static Property CheckCargoUPhone = new Property(34, String.class, "CheckCargoUPhone", false, "CHECK_CARGO_UPHONE");
        public final static Property UserRemark = new Property(35, String.class, "UserRemark", false, "USER_REMARK");
        public final static Property UnloadCompanyName = new Property(36, String.class, "UnloadCompanyName", false, "UNLOAD_COMPANY_NAME");
        public final static Property UnloadLinkName = new Property(37, String.class, "UnloadLinkName", false, "UNLOAD_LINK_NAME");
        public final static Property UnloadLinkPhone = new Property(38, String.class, "UnloadLinkPhone", false, "UNLOAD_LINK_PHONE");
        public final static Property QbSjId = new Property(39, int.class, "QbSjId", false, "QB_SJ_ID");
        public final static Property QbSjName = new Property(40, String.class, "QbSjName", false, "QB_SJ_NAME");
        public final static Property UrgentCost = new Property(41, int.class, "UrgentCost", false, "URGENT_COST");
        public final static Property IsUrgentOrder = new Property(42, int.class, "IsUrgentOrder", false, "IS_URGENT_ORDER");
        public final static Property Amount = new Property(43, int.class, "Amount", false, "AMOUNT");
        /**
         * This is the last ordinal, 44. Adding a column means appending ordinal 45 here, adding a
         * matching column at the end of createTable, adding a bind at index 46 in both bindValues
         * methods, and adding a read at offset + 45 in both readEntity methods.
         */
        public final static Property CbyTime = new Property(44, String.class, "cbyTime", false, "CBY_TIME");
    }

    /**
     * Kept only so attachEntity can pass it to each entity. It stays null when the one-argument
     * constructor is used, and entities attached through such a DAO then receive null.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, which leaves daoSession null.
     */
    public OrderInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession. The session goes to the base class and is also
     * stored here for attachEntity.
     */
    public OrderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement below. With ifNotExists true, both
        // statements do nothing on an existing schema; with false, either one fails if its table
        // or index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the bind and cursor positions:
        // the nth column listed is parameter n+1 and cursor offset n. Integer columns are NOT NULL
        // because their Java fields are primitive ints and are always bound. Text columns accept
        // NULL, which bindValues produces for null strings. Because "_id" uses AUTOINCREMENT, a
        // row inserted with a NULL id gets a fresh key larger than any key used before, so keys of
        // deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"order_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IGNORED\" INTEGER NOT NULL ," + // 1: ignored
                "\"ORDER_NUM\" TEXT," + // 2: OrderNum
                "\"ORDER_TYPE\" INTEGER NOT NULL ," + // 3: OrderType
                "\"CAR_TYPE\" TEXT," + // 4: CarType
                "\"LOAD_TIME\" TEXT," + // 5: LoadTime
                "\"CD_TYPE\" INTEGER NOT NULL ," + // 6: CdType
                "\"PASS_PORT\" TEXT," + // 7: PassPort
                "\"CARGO_TYPE\" TEXT," + // 8: CargoType
                "\"LOAD_PROVINCE\" TEXT," + // 9: LoadProvince
                "\"LOAD_CITY\" TEXT," + // 10: LoadCity
                "\"LOAD_ADDR\" TEXT," + // 11: LoadAddr
                "\"UNLOAD_PROVINCE\" TEXT," + // 12: UnloadProvince
                "\"UNLOAD_CITY\" TEXT," + // 13: UnloadCity
                "\"UNLOAD_ADDR\" TEXT," + // 14: UnloadAddr
                "\"CHECK_STATE\" INTEGER NOT NULL ," + // 15: CheckState
                "\"ORDER_STATE\" INTEGER NOT NULL ," + // 16: OrderState
                "\"EXE_STATE\" INTEGER NOT NULL ," + // 17: ExeState
                "\"EXE_FIRST_SJ_ID\" INTEGER NOT NULL ," + // 18: ExeFirstSjId
                "\"EXE_DL_SJ_ID\" INTEGER NOT NULL ," + // 19: ExeDlSjId
                "\"EXE_DL_SJ_NAME\" TEXT," + // 20: ExeDlSjName
                "\"EXE_HK_SJ_ID\" INTEGER NOT NULL ," + // 21: ExeHkSjId
                "\"EXE_HK_SJ_NAME\" TEXT," + // 22: ExeHkSjName
                "\"EXE_CAR_NUM\" TEXT," + // 23: ExeCarNum
                "\"JCOUNT\" INTEGER NOT NULL ," + // 24: JCount
                "\"BCOUNT\" INTEGER NOT NULL ," + // 25: BCount
                "\"WEIGHT\" INTEGER NOT NULL ," + // 26: Weight
                "\"LLDH\" TEXT," + // 27: Lldh
                "\"IS_GB\" INTEGER NOT NULL ," + // 28: IsGB
                "\"LOAD_GPS\" TEXT," + // 29: LoadGPS
                "\"LOAD_LINK_NAME\" TEXT," + // 30: LoadLinkName
                "\"LOAD_LINK_PHONE\" TEXT," + // 31: LoadLinkPhone
                "\"IS_CHECK_CARGO\" INTEGER NOT NULL ," + // 32: IsCheckCargo
                "\"CHECK_CARGO_UNAME\" TEXT," + // 33: CheckCargoUName
                "\"CHECK_CARGO_UPHONE\" TEXT," + // 34: CheckCargoUPhone
                "\"USER_REMARK\" TEXT," + // 35: UserRemark
                "\"UNLOAD_COMPANY_NAME\" TEXT," + // 36: UnloadCompanyName
                "\"UNLOAD_LINK_NAME\" TEXT," + // 37: UnloadLinkName
                "\"UNLOAD_LINK_PHONE\" TEXT," + // 38: UnloadLinkPhone
                "\"QB_SJ_ID\" INTEGER NOT NULL ," + // 39: QbSjId
                "\"QB_SJ_NAME\" TEXT," + // 40: QbSjName
                "\"URGENT_COST\" INTEGER NOT NULL ," + // 41: UrgentCost
                "\"IS_URGENT_ORDER\" INTEGER NOT NULL ," + // 42: IsUrgentOrder
                "\"AMOUNT\" INTEGER NOT NULL ," + // 43: Amount
                "\"CBY_TIME\" TEXT);"); // 44: CbyTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_order_info__id_DESC ON order_info" +
                " (\"_id\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, this statement raises an error when the table is missing. Dropping
        // the table also removes the index that createTable built on it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"order_info\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's parameters from the entity in column order; the base class calls it
     * before executing insert or update statements. Parameter indexes are one-based, so the field
     * with Property ordinal n goes to index n+1. For example, CheckState has ordinal 15 and is
     * bound at 16.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderInfo entity) {
        // Resets every parameter to NULL first. A null String or null id is skipped rather than
        // bound, so without this reset such a slot would keep whatever value an earlier entity
        // left on the same statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so the parameter stays NULL and SQLite assigns the next key
        // on insert. updateKeyAfterInsert then copies that key back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int getters cannot return null, so these are bound unconditionally, widened to
        // long for bindLong.
        stmt.bindLong(2, entity.getIgnored());
 
        // Each nullable String follows the same pattern: it is bound only when non-null. Otherwise
        // the cleared NULL stays in place and the TEXT column stores NULL.
        String OrderNum = entity.getOrderNum();
        if (OrderNum != null) {
            stmt.bindString(3, OrderNum);
        }
        stmt.bindLong(4, entity.getOrderType());
 
        String CarType = entity.getCarType();
        if (CarType != null) {
            stmt.bindString(5, CarType);
        }
 
        String LoadTime = entity.getLoadTime();
        if (LoadTime != null) {
            stmt.bindString(6, LoadTime);
        }
        // CdType, ordinal 6, is bound at 7 even when its value is 0. Zero is stored as the number
        // 0, never as NULL, because these int fields have no null state.
        stmt.bindLong(7, entity.getCdType());
 
        String PassPort = entity.getPassPort();
        if (PassPort != null) {
            stmt.bindString(8, PassPort);
        }
 
        String CargoType = entity.getCargoType();
        if (CargoType != null) {
            stmt.bindString(9, CargoType);
        }
 
        String LoadProvince = entity.getLoadProvince();
        if (LoadProvince != null) {
            stmt.bindString(10, LoadProvince);
        }
 
        String LoadCity = entity.getLoadCity();
        if (LoadCity != null) {
            stmt.bindString(11, LoadCity);
        }
 
        String LoadAddr = entity.getLoadAddr();
        if (LoadAddr != null) {
            stmt.bindString(12, LoadAddr);
        }
 
        String UnloadProvince = entity.getUnloadProvince();
        if (UnloadProvince != null) {
            stmt.bindString(13, UnloadProvince);
        }
 
        String UnloadCity = entity.getUnloadCity();
        if (UnloadCity != null) {
            stmt.bindString(14, UnloadCity);
        }
 
        String UnloadAddr = entity.getUnloadAddr();
        if (UnloadAddr != null) {
            stmt.bindString(15, UnloadAddr);
        }
        // Five int fields in a row fill parameters 16 to 20 with no gap, since none of them can be
        // skipped.
        stmt.bindLong(16, entity.getCheckState());
        stmt.bindLong(17, entity.getOrderState());
        stmt.bindLong(18, entity.getExeState());
        stmt.bindLong(19, entity.getExeFirstSjId());
        stmt.bindLong(20, entity.getExeDlSjId());
 
        String ExeDlSjName = entity.getExeDlSjName();
        if (ExeDlSjName != null) {
            stmt.bindString(21, ExeDlSjName);
        }
        stmt.bindLong(22, entity.getExeHkSjId());
 
        String ExeHkSjName = entity.getExeHkSjName();
        if (ExeHkSjName != null) {
            stmt.bindString(23, ExeHkSjName);
        }
 
        String ExeCarNum = entity.getExeCarNum();
        if (ExeCarNum != null) {
            stmt.bindString(24, ExeCarNum);
        }
        // JCount, BCount and Weight bind to parameters 25 to 27, matching ordinals 24 to 26.
        stmt.bindLong(25, entity.getJCount());
        stmt.bindLong(26, entity.getBCount());
        stmt.bindLong(27, entity.getWeight());
 
        String Lldh = entity.getLldh();
        if (Lldh != null) {
            stmt.bindString(28, Lldh);
        }
        // IsGB, like the other Is-prefixed fields, is a plain int bound as a number. Nothing in
        // this method limits it to particular values.
        stmt.bindLong(29, entity.getIsGB());
 
        String LoadGPS = entity.getLoadGPS();
        if (LoadGPS != null) {
            stmt.bindString(30, LoadGPS);
        }
 
        String LoadLinkName = entity.getLoadLinkName();
        if (LoadLinkName != null) {
            stmt.bindString(31, LoadLinkName);
        }
 
        String LoadLinkPhone = entity.getLoadLinkPhone();
        if (LoadLinkPhone != null) {
            stmt.bindString(32, LoadLinkPhone);
        }
        stmt.bindLong(33, entity.getIsCheckCargo());
 
        String CheckCargoUName = entity.getCheckCargoUName();
        if (CheckCargoUName != null) {
            stmt.bindString(34, CheckCargoUName);
        }
 
        String CheckCargoUPhone = entity.getCheckCargoUPhone();
        if (CheckCargoUPhone != null) {
            stmt.bindString(35, CheckCargoUPhone);
        }
 
        String UserRemark = entity.getUserRemark();
        if (UserRemark != null) {
            stmt.bindString(36, UserRemark);
        }
 
        String UnloadCompanyName = entity.getUnloadCompanyName();
        if (UnloadCompanyName != null) {
            stmt.bindString(37, UnloadCompanyName);
        }
 
        String UnloadLinkName = entity.getUnloadLinkName();
        if (UnloadLinkName != null) {
            stmt.bindString(38, UnloadLinkName);
        }
 
        String UnloadLinkPhone = entity.getUnloadLinkPhone();
        if (UnloadLinkPhone != null) {
            stmt.bindString(39, UnloadLinkPhone);
        }
        // QbSjId at parameter 40 is followed by QbSjName at 41. Only the text value of the pair
        // can end up NULL.
        stmt.bindLong(40, entity.getQbSjId());
 
        String QbSjName = entity.getQbSjName();
        if (QbSjName != null) {
            stmt.bindString(41, QbSjName);
        }
        stmt.bindLong(42, entity.getUrgentCost());
        stmt.bindLong(43, entity.getIsUrgentOrder());
        stmt.bindLong(44, entity.getAmount());
 
        // CbyTime binds to 45, the highest index, which matches the 45 columns of the table. An
        // Android statement rejects a bind index beyond its prepared parameter count.
        String CbyTime = entity.getCbyTime();
        if (CbyTime != null) {
            stmt.bindString(45, CbyTime);
        }
    }

    /**
     * Performs the same binding as the overload above, but on a raw Android SQLiteStatement. The
     * two methods must stay identical, because the base class picks one by the statement type it
     * holds, and a change made to only one would store the same entity differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderInfo entity) {
        // Clearing matters here for the same reason as above: skipped null strings and a null id
        // must end up NULL rather than an earlier bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIgnored());
 
        String OrderNum = entity.getOrderNum();
        if (OrderNum != null) {
            stmt.bindString(3, OrderNum);
        }
        stmt.bindLong(4, entity.getOrderType());
 
        String CarType = entity.getCarType();
        if (CarType != null) {
            stmt.bindString(5, CarType);
        }
 
        String LoadTime = entity.getLoadTime();
        if (LoadTime != null) {
            stmt.bindString(6, LoadTime);
        }
        stmt.bindLong(7, entity.getCdType());
 
        String PassPort = entity.getPassPort();
        if (PassPort != null) {
            stmt.bindString(8, PassPort);
        }
 
        String CargoType = entity.getCargoType();
        if (CargoType != null) {
            stmt.bindString(9, CargoType);
        }
 
        String LoadProvince = entity.getLoadProvince();
        if (LoadProvince != null) {
            stmt.bindString(10, LoadProvince);
        }
 
        String LoadCity = entity.getLoadCity();
        if (LoadCity != null) {
            stmt.bindString(11, LoadCity);
        }
 
        String LoadAddr = entity.getLoadAddr();
        if (LoadAddr != null) {
            stmt.bindString(12, LoadAddr);
        }
 
        String UnloadProvince = entity.getUnloadProvince();
        if (UnloadProvince != null) {
            stmt.bindString(13, UnloadProvince);
        }
 
        String UnloadCity = entity.getUnloadCity();
        if (UnloadCity != null) {
            stmt.bindString(14, UnloadCity);
        }
 
        String UnloadAddr = entity.getUnloadAddr();
        if (UnloadAddr != null) {
            stmt.bindString(15, UnloadAddr);
        }
        // These indexes, 16 to 20, must match the same int fields in the DatabaseStatement
        // overload.
        stmt.bindLong(16, entity.getCheckState());
        stmt.bindLong(17, entity.getOrderState());
        stmt.bindLong(18, entity.getExeState());
        stmt.bindLong(19, entity.getExeFirstSjId());
        stmt.bindLong(20, entity.getExeDlSjId());
 
        String ExeDlSjName = entity.getExeDlSjName();
        if (ExeDlSjName != null) {
            stmt.bindString(21, ExeDlSjName);
        }
        stmt.bindLong(22, entity.getExeHkSjId());
 
        String ExeHkSjName = entity.getExeHkSjName();
        if (ExeHkSjName != null) {
            stmt.bindString(23, ExeHkSjName);
        }
 
        String ExeCarNum = entity.getExeCarNum();
        if (ExeCarNum != null) {
            stmt.bindString(24, ExeCarNum);
        }
        stmt.bindLong(25, entity.getJCount());
        stmt.bindLong(26, entity.getBCount());
        stmt.bindLong(27, entity.getWeight());
 
        String Lldh = entity.getLldh();
        if (Lldh != null) {
            stmt.bindString(28, Lldh);
        }
        stmt.bindLong(29, entity.getIsGB());
 
        String LoadGPS = entity.getLoadGPS();
        if (LoadGPS != null) {
            stmt.bindString(30, LoadGPS);
        }
 
        String LoadLinkName = entity.getLoadLinkName();
        if (LoadLinkName != null) {
            stmt.bindString(31, LoadLinkName);
        }
 
        String LoadLinkPhone = entity.getLoadLinkPhone();
        if (LoadLinkPhone != null) {
            stmt.bindString(32, LoadLinkPhone);
        }
        stmt.bindLong(33, entity.getIsCheckCargo());
 
        String CheckCargoUName = entity.getCheckCargoUName();
        if (CheckCargoUName != null) {
            stmt.bindString(34, CheckCargoUName);
        }
 
        String CheckCargoUPhone = entity.getCheckCargoUPhone();
        if (CheckCargoUPhone != null) {
            stmt.bindString(35, CheckCargoUPhone);
        }
 
        String UserRemark = entity.getUserRemark();
        if (UserRemark != null) {
            stmt.bindString(36, UserRemark);
        }
 
        String UnloadCompanyName = entity.getUnloadCompanyName();
        if (UnloadCompanyName != null) {
            stmt.bindString(37, UnloadCompanyName);
        }
 
        String UnloadLinkName = entity.getUnloadLinkName();
        if (UnloadLinkName != null) {
            stmt.bindString(38, UnloadLinkName);
        }
 
        String UnloadLinkPhone = entity.getUnloadLinkPhone();
        if (UnloadLinkPhone != null) {
            stmt.bindString(39, UnloadLinkPhone);
        }
        stmt.bindLong(40, entity.getQbSjId());
 
        String QbSjName = entity.getQbSjName();
        if (QbSjName != null) {
            stmt.bindString(41, QbSjName);
        }
        stmt.bindLong(42, entity.getUrgentCost());
        stmt.bindLong(43, entity.getIsUrgentOrder());
        // Parameter 44 here, and 45 for CbyTime below, must stay aligned with the same indexes in
        // the other overload.
        stmt.bindLong(44, entity.getAmount());
 
        String CbyTime = entity.getCbyTime();
        if (CbyTime != null) {
            stmt.bindString(45, CbyTime);
        }
    }

    /**
     * The base class calls this when an entity becomes associated with this DAO. After the base
     * handling, it passes daoSession into the entity through __setDaoSession, so the entity holds
     * whatever session this DAO was built with, including null.
     */
    @Override
    protected final void attachEntity(OrderInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key, from the first column of this entity's block at the given
     * offset. Checking isNull first is what lets a NULL id come back as null rather than as a
     * number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one row by reading 45 consecutive columns starting at offset. The
     * same code therefore serves a plain query at offset 0 and a row where these columns follow
     * others; with offset 10, for example, OrderNum is read from cursor index 12. Text columns are
     * null-checked so a NULL becomes a null String, while int columns are read directly, relying
     * on the NOT NULL constraints in createTable. Constructor arguments are positional, so their
     * order must match both the table and the OrderInfo constructor.
     */
    @Override
    public OrderInfo readEntity(Cursor cursor, int offset) {
        OrderInfo entity = new OrderInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ignored
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // OrderNum
            cursor.getInt(offset + 3), // OrderType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CarType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // LoadTime
            cursor.getInt(offset + 6), // CdType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PassPort
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CargoType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LoadProvince
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LoadCity
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // LoadAddr
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // UnloadProvince
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // UnloadCity
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // UnloadAddr
            cursor.getInt(offset + 15), // CheckState
            cursor.getInt(offset + 16), // OrderState
            cursor.getInt(offset + 17), // ExeState
            cursor.getInt(offset + 18), // ExeFirstSjId
            cursor.getInt(offset + 19), // ExeDlSjId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ExeDlSjName
            cursor.getInt(offset + 21), // ExeHkSjId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ExeHkSjName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ExeCarNum
            cursor.getInt(offset + 24), // JCount
            cursor.getInt(offset + 25), // BCount
            cursor.getInt(offset + 26), // Weight
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // Lldh
            cursor.getInt(offset + 28), // IsGB
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // LoadGPS
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // LoadLinkName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // LoadLinkPhone
            cursor.getInt(offset + 32), // IsCheckCargo
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // CheckCargoUName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // CheckCargoUPhone
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // UserRemark
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // UnloadCompanyName
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // UnloadLinkName
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // UnloadLinkPhone
            cursor.getInt(offset + 39), // QbSjId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // QbSjName
            cursor.getInt(offset + 41), // UrgentCost
            cursor.getInt(offset + 42), // IsUrgentOrder
            cursor.getInt(offset + 43), // Amount
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44) // CbyTime
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place instead of constructing one, so any code holding that
     * reference sees the reloaded values. It reads every field, including the id, from the same
     * offsets as the other readEntity, so the two methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, OrderInfo entity, int offset) {
        // The id is overwritten from offset + 0, so the entity takes on whatever key the row
        // holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIgnored(cursor.getInt(offset + 1));
        entity.setOrderNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderType(cursor.getInt(offset + 3));
        entity.setCarType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoadTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCdType(cursor.getInt(offset + 6));
        entity.setPassPort(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCargoType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLoadProvince(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLoadCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLoadAddr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUnloadProvince(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnloadCity(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUnloadAddr(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // These int setters take getInt directly, with no null check, relying on the NOT NULL
        // columns to hold numbers.
        entity.setCheckState(cursor.getInt(offset + 15));
        entity.setOrderState(cursor.getInt(offset + 16));
        entity.setExeState(cursor.getInt(offset + 17));
        entity.setExeFirstSjId(cursor.getInt(offset + 18));
        entity.setExeDlSjId(cursor.getInt(offset + 19));
        entity.setExeDlSjName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExeHkSjId(cursor.getInt(offset + 21));
        entity.setExeHkSjName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExeCarNum(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setJCount(cursor.getInt(offset + 24));
        entity.setBCount(cursor.getInt(offset + 25));
        entity.setWeight(cursor.getInt(offset + 26));
        entity.setLldh(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsGB(cursor.getInt(offset + 28));
        entity.setLoadGPS(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLoadLinkName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLoadLinkPhone(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIsCheckCargo(cursor.getInt(offset + 32));
        entity.setCheckCargoUName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCheckCargoUPhone(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setUserRemark(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setUnloadCompanyName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setUnloadLinkName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setUnloadLinkPhone(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setQbSjId(cursor.getInt(offset + 39));
        entity.setQbSjName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setUrgentCost(cursor.getInt(offset + 41));
        entity.setIsUrgentOrder(cursor.getInt(offset + 42));
        entity.setAmount(cursor.getInt(offset + 43));
        // The last setter reads offset + 44, so this method uses exactly 45 columns starting at
        // offset. Columns for a further entity in the same row would begin at offset + 45.
        entity.setCbyTime(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
     }
    
    /**
     * Called after a successful insert with the rowid that SQLite returned. Because "_id" is an
     * INTEGER PRIMARY KEY, it is the rowid, so storing it makes the entity's id equal its stored
     * key. For example, an insert returning rowId 7 leaves getId() at 7 and returns 7 boxed as a
     * Long.
     */
    @Override
    protected final Long updateKeyAfterInsert(OrderInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception. An entity whose id was never set
     * also yields null.
     */
    @Override
    public Long getKey(OrderInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so it expects a non-null argument. An
     * entity counts as having a key as soon as its id is non-null, whether or not a row with that
     * id exists.
     */
    @Override
    public boolean hasKey(OrderInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class run update operations for this entity type, binding
     * values through the bindValues methods above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
