/*
 * Maps the Naccsinfo entity to one SQLite table for greenDAO. createTable and dropTable manage the
 * schema, the two bindValues overloads turn an entity into statement parameters, and readKey and
 * the readEntity methods turn cursor rows back into entities. All of these rely on one column
 * order: property ordinal n is cursor offset + n and bind index n + 1, so the Properties list, the
 * CREATE TABLE text and every bind and read must change together. The id is a nullable Long, so an
 * entity with no id is inserted with a NULL key and gets its row id afterwards through
 * updateKeyAfterInsert.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.Naccsinfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Naccsinfo".
*/
public class NaccsinfoDao extends AbstractDao<Naccsinfo, Long> {

    public static final String TABLENAME = "Naccsinfo";

    /**
     * Properties of entity Naccsinfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 fix the cursor positions used by the reads and, plus one, the bind
         * indexes; Id is the only primary-key property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderNum = new Property(1, String.class, "OrderNum", false, "ORDER_NUM");
        /**
         * IsSJ is a primitive int on a NOT NULL column, so it is always bound and read without a
         * null check, unlike the text columns around it.
         */
        public final static Property IsSJ = new Property(2, int.class, "IsSJ", false, "IS_SJ");
        public final static Property SjUserName = new Property(3, String.class, "SjUserName", false, "SJ_USER_NAME");
        public final static Property SjUserPhone = new Property(4, String.class, "SjUserPhone", false, "SJ_USER_PHONE");
        public final static Property BgyName = new Property(5, String.class, "BgyName", false, "BGY_NAME");
        public final static Property BgyPhone = new Property(6, String.class, "BgyPhone", false, "BGY_PHONE");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands null
     * to each entity.
     */
    private DaoSession daoSession;


    public NaccsinfoDao(DaoConfig config) {
        super(config);
    }
    
    public NaccsinfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements do nothing on a database
        // that already has them, so the call can be repeated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite fills a NULL key with a new
        // row id and may reuse ids freed by deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"Naccsinfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_NUM\" TEXT," + // 1: OrderNum
                "\"IS_SJ\" INTEGER NOT NULL ," + // 2: IsSJ
                "\"SJ_USER_NAME\" TEXT," + // 3: SjUserName
                "\"SJ_USER_PHONE\" TEXT," + // 4: SjUserPhone
                "\"BGY_NAME\" TEXT," + // 5: BgyName
                "\"BGY_PHONE\" TEXT);"); // 6: BgyPhone
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Naccsinfo__id_DESC ON Naccsinfo (\"_id\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Naccsinfo\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement in column order, and a null field leaves its parameter unbound, which
     * SQLite stores as NULL. The SQLiteStatement overload below does the same work for the Android
     * statement type and must stay identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Naccsinfo entity) {
        // Statements are reused across entities, so clearing first stops a value bound for the
        // previous entity from surviving in a slot this entity leaves null.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String OrderNum = entity.getOrderNum();
        if (OrderNum != null) {
            stmt.bindString(2, OrderNum);
        }
        stmt.bindLong(3, entity.getIsSJ());
 
        String SjUserName = entity.getSjUserName();
        if (SjUserName != null) {
            stmt.bindString(4, SjUserName);
        }
 
        String SjUserPhone = entity.getSjUserPhone();
        if (SjUserPhone != null) {
            stmt.bindString(5, SjUserPhone);
        }
 
        String BgyName = entity.getBgyName();
        if (BgyName != null) {
            stmt.bindString(6, BgyName);
        }
 
        String BgyPhone = entity.getBgyPhone();
        if (BgyPhone != null) {
            stmt.bindString(7, BgyPhone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Naccsinfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String OrderNum = entity.getOrderNum();
        if (OrderNum != null) {
            stmt.bindString(2, OrderNum);
        }
        stmt.bindLong(3, entity.getIsSJ());
 
        String SjUserName = entity.getSjUserName();
        if (SjUserName != null) {
            stmt.bindString(4, SjUserName);
        }
 
        String SjUserPhone = entity.getSjUserPhone();
        if (SjUserPhone != null) {
            stmt.bindString(5, SjUserPhone);
        }
 
        String BgyName = entity.getBgyName();
        if (BgyName != null) {
            stmt.bindString(6, BgyName);
        }
 
        String BgyPhone = entity.getBgyPhone();
        if (BgyPhone != null) {
            stmt.bindString(7, BgyPhone);
        }
    }

    /**
     * Hands the session to each entity the base class attaches, after the base bookkeeping in
     * super.
     */
    @Override
    protected final void attachEntity(Naccsinfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at offset and returns null for a NULL _id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this table's seven columns start in the row, so the same code reads both
     * plain queries and rows whose columns begin later; values go to the constructor in column
     * order.
     */
    @Override
    public Naccsinfo readEntity(Cursor cursor, int offset) {
        Naccsinfo entity = new Naccsinfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // OrderNum
            cursor.getInt(offset + 2), // IsSJ
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SjUserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SjUserPhone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BgyName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // BgyPhone
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, using the same offsets and null
     * rules as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, Naccsinfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSJ(cursor.getInt(offset + 2));
        entity.setSjUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSjUserPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBgyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBgyPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * Copies the row id from the insert into the entity; for example, an entity inserted with a
     * null id that SQLite stores as row 12 leaves here with id 12, and 12 is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Naccsinfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(Naccsinfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only once an id is present, either set by the caller or written back after an insert.
     */
    @Override
    public boolean hasKey(Naccsinfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write generated keys back into entities and refresh
     * instances in place through the three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
