/*
 * Maps the OrderTemplate entity to the order_template table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy an entity's sixteen fields into
 * statement parameters, and readKey and the two readEntity methods rebuild entities from cursor
 * rows. Property ordinal n is cursor offset + n and bind index n + 1 throughout, so the Properties
 * list, the CREATE TABLE text and every bind and read must change together. The id is a primitive
 * long, so 0 stands for a template that is not yet stored: bindValues then leaves the key NULL,
 * SQLite assigns one, and updateKeyAfterInsert writes it back.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.OrderTemplate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
*运单模板实体
 * DAO for table "order_template".
*/
public class OrderTemplateDao extends AbstractDao<OrderTemplate, Long> {

    /**
     * The quoted name in createTable and dropTable and the unquoted one in the index statement
     * must all match this value.
     */
    public static final String TABLENAME = "order_template";

    /**
     * Properties of entity OrderTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is a primitive long, so a missing key cannot be null and 0 takes that role in
         * bindValues and hasKey.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * OrderType, CarType, CdType and isTop are ints on NOT NULL columns; they are always bound
         * and read without null checks.
         */
        public final static Property OrderType = new Property(1, int.class, "OrderType", false, "ORDER_TYPE");
        public final static Property CarType = new Property(2, int.class, "CarType", false, "CAR_TYPE");
        public final static Property LoadTime = new Property(3, String.class, "LoadTime", false, "LOAD_TIME");
        public final static Property CdType = new Property(4, int.class, "CdType", false, "CD_TYPE");
        public final static Property PassPort = new Property(5, String.class, "PassPort", false, "PASS_PORT");
        public final static Property CargoType = new Property(6, String.class, "CargoType", false, "CARGO_TYPE");
        public final static Property LoadProvince = new Property(7, String.class, "LoadProvince", false, "LOAD_PROVINCE");
        public final static Property LoadCity = new Property(8, String.class, "LoadCity", false, "LOAD_CITY");
        public final static Property LoadAddr = new Property(9, String.class, "LoadAddr", false, "LOAD_ADDR");
        public final static Property UnloadProvince = new Property(10, String.class, "UnloadProvince", false, "UNLOAD_PROVINCE");
        public final static Property UnloadCity = new Property(11, String.class, "UnloadCity", false, "UNLOAD_CITY");
        public final static Property UnloadAddr = new Property(12, String.class, "UnloadAddr", false, "UNLOAD_ADDR");
        /**
         * title, remark and isTop use lower-case property names, while their column names stay
         * upper case like the rest.
         */
        public final static Property Title = new Property(13, String.class, "title", false, "TITLE");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
        public final static Property IsTop = new Property(15, int.class, "isTop", false, "IS_TOP");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity passes it to every entity it
     * attaches.
     */
    private DaoSession daoSession;


    public OrderTemplateDao(DaoConfig config) {
        super(config);
    }
    
    public OrderTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes both the table and the index statements do nothing on a database
        // that already has them.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A NULL bound for _id is replaced with a new id despite NOT NULL, because the column is
        // the row id. AUTOINCREMENT keeps new ids above every id the table has ever used, so ids
        // of deleted templates are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"order_template\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"ORDER_TYPE\" INTEGER NOT NULL ," + // 1: OrderType
                "\"CAR_TYPE\" INTEGER NOT NULL ," + // 2: CarType
                "\"LOAD_TIME\" TEXT," + // 3: LoadTime
                "\"CD_TYPE\" INTEGER NOT NULL ," + // 4: CdType
                "\"PASS_PORT\" TEXT," + // 5: PassPort
                "\"CARGO_TYPE\" TEXT," + // 6: CargoType
                "\"LOAD_PROVINCE\" TEXT," + // 7: LoadProvince
                "\"LOAD_CITY\" TEXT," + // 8: LoadCity
                "\"LOAD_ADDR\" TEXT," + // 9: LoadAddr
                "\"UNLOAD_PROVINCE\" TEXT," + // 10: UnloadProvince
                "\"UNLOAD_CITY\" TEXT," + // 11: UnloadCity
                "\"UNLOAD_ADDR\" TEXT," + // 12: UnloadAddr
                "\"TITLE\" TEXT," + // 13: title
                "\"REMARK\" TEXT," + // 14: remark
                "\"IS_TOP\" INTEGER NOT NULL );"); // 15: isTop
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_order_template__id_DESC ON order_template (\"_id\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"order_template\"";
        db.execSQL(sql);
    }

    /**
     * Fills all sixteen parameters in column order, and text fields left null stay unbound and are
     * stored as NULL. The SQLiteStatement overload below repeats this for the Android statement
     * type, and the two must stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderTemplate entity) {
        // Statements are reused, so clearing first keeps a previous template's values out of slots
        // this one leaves unbound.
        stmt.clearBindings();
        // An unset id (0) stays NULL, so SQLite assigns the next row id.
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        // Primitive ints are always bound, so a field never set on the entity is stored as 0
        // rather than NULL.
        stmt.bindLong(2, entity.getOrderType());
        stmt.bindLong(3, entity.getCarType());
 
        String LoadTime = entity.getLoadTime();
        if (LoadTime != null) {
            stmt.bindString(4, LoadTime);
        }
        stmt.bindLong(5, entity.getCdType());
 
        String PassPort = entity.getPassPort();
        if (PassPort != null) {
            stmt.bindString(6, PassPort);
        }
 
        String CargoType = entity.getCargoType();
        if (CargoType != null) {
            stmt.bindString(7, CargoType);
        }
 
        String LoadProvince = entity.getLoadProvince();
        if (LoadProvince != null) {
            stmt.bindString(8, LoadProvince);
        }
 
        String LoadCity = entity.getLoadCity();
        if (LoadCity != null) {
            stmt.bindString(9, LoadCity);
        }
 
        String LoadAddr = entity.getLoadAddr();
        if (LoadAddr != null) {
            stmt.bindString(10, LoadAddr);
        }
 
        String UnloadProvince = entity.getUnloadProvince();
        if (UnloadProvince != null) {
            stmt.bindString(11, UnloadProvince);
        }
 
        String UnloadCity = entity.getUnloadCity();
        if (UnloadCity != null) {
            stmt.bindString(12, UnloadCity);
        }
 
        String UnloadAddr = entity.getUnloadAddr();
        if (UnloadAddr != null) {
            stmt.bindString(13, UnloadAddr);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
        // Index 16 is the last parameter and matches ordinal 15 in Properties; adding a column
        // means extending both overloads past this point.
        stmt.bindLong(16, entity.getIsTop());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderTemplate entity) {
        stmt.clearBindings();
        // An id of 0 stays NULL here too, so an insert gets a generated key rather than row 0.
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getOrderType());
        stmt.bindLong(3, entity.getCarType());
 
        String LoadTime = entity.getLoadTime();
        if (LoadTime != null) {
            stmt.bindString(4, LoadTime);
        }
        stmt.bindLong(5, entity.getCdType());
 
        String PassPort = entity.getPassPort();
        if (PassPort != null) {
            stmt.bindString(6, PassPort);
        }
 
        String CargoType = entity.getCargoType();
        if (CargoType != null) {
            stmt.bindString(7, CargoType);
        }
 
        String LoadProvince = entity.getLoadProvince();
        if (LoadProvince != null) {
            stmt.bindString(8, LoadProvince);
        }
 
        String LoadCity = entity.getLoadCity();
        if (LoadCity != null) {
            stmt.bindString(9, LoadCity);
        }
 
        String LoadAddr = entity.getLoadAddr();
        if (LoadAddr != null) {
            stmt.bindString(10, LoadAddr);
        }
 
        String UnloadProvince = entity.getUnloadProvince();
        if (UnloadProvince != null) {
            stmt.bindString(11, UnloadProvince);
        }
 
        String UnloadCity = entity.getUnloadCity();
        if (UnloadCity != null) {
            stmt.bindString(12, UnloadCity);
        }
 
        String UnloadAddr = entity.getUnloadAddr();
        if (UnloadAddr != null) {
            stmt.bindString(13, UnloadAddr);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
        stmt.bindLong(16, entity.getIsTop());
    }

    /**
     * Passes the session to each entity after the base class bookkeeping done by super.
     */
    @Override
    protected final void attachEntity(OrderTemplate entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * No null check is made because _id is a NOT NULL column, so getLong at offset always has a
     * stored value to read.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new template from the sixteen columns starting at offset, in column order; the id
     * and the four int fields are read directly, and text columns turn NULL into null.
     */
    @Override
    public OrderTemplate readEntity(Cursor cursor, int offset) {
        OrderTemplate entity = new OrderTemplate( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // OrderType
            cursor.getInt(offset + 2), // CarType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LoadTime
            cursor.getInt(offset + 4), // CdType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PassPort
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CargoType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LoadProvince
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // LoadCity
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LoadAddr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UnloadProvince
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // UnloadCity
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // UnloadAddr
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // title
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.getInt(offset + 15) // isTop
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance field by field from the row, with the same offsets and null
     * rules as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, OrderTemplate entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setOrderType(cursor.getInt(offset + 1));
        entity.setCarType(cursor.getInt(offset + 2));
        entity.setLoadTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCdType(cursor.getInt(offset + 4));
        entity.setPassPort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCargoType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLoadProvince(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLoadCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLoadAddr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnloadProvince(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUnloadCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUnloadAddr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsTop(cursor.getInt(offset + 15));
     }
    
    /**
     * Stores the generated key on the entity so it no longer reads 0; for example, a template
     * inserted with id 0 after ids 1 to 7 have existed gets 8 from AUTOINCREMENT, and from then on
     * hasKey is true and later binds send 8.
     */
    @Override
    protected final Long updateKeyAfterInsert(OrderTemplate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key; otherwise the primitive id is boxed, so an unsaved template
     * yields 0, not null.
     */
    @Override
    public Long getKey(OrderTemplate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderTemplate entity) {
        // A primitive id reads 0 until the template is stored.
        return entity.getId() != 0;
    }

    /**
     * Returning true lets the base class write generated keys back and refresh templates in place
     * through the three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
