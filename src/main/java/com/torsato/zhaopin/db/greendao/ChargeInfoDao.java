/*
 * Maps ChargeInfo objects to rows of the charge_info table for greenDAO: a nullable Long key in
 * _id, a nullable text order number and twenty-one integer columns. Every method addresses columns
 * only by position, so four orders must match: the property ordinals, the CREATE TABLE column
 * order, the statement bind indexes (ordinal plus one) and the cursor reads (offset plus ordinal).
 * Writes go through bindValues, reads go through readEntity and readKey, and after an insert the
 * generated row id is written back into the entity.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.ChargeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "charge_info".
*/
public class ChargeInfoDao extends AbstractDao<ChargeInfo, Long> {

    /**
     * The same name is also written out as a literal in createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "charge_info";

    /**
     * Properties of entity ChargeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; Id is
         * the only key and maps to the _id column, and ordinals 1 to 22 follow the table's column
         * order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * OrderNum is the only non-key property held as an object, so it is the only one besides
         * Id that can be null.
         */
        public final static Property OrderNum = new Property(1, String.class, "OrderNum", false, "ORDER_NUM");
        /**
         * From here to DlQt every property is a primitive int backed by an INTEGER NOT NULL
         * column, so the entity has no null state for these fields.
         */
        public final static Property HkDj = new Property(2, int.class, "HkDj", false, "HK_DJ");
        public final static Property HkSd = new Property(3, int.class, "HkSd", false, "HK_SD");
        public final static Property HkGl = new Property(4, int.class, "HkGl", false, "HK_GL");
        public final static Property HkYy = new Property(5, int.class, "HkYy", false, "HK_YY");
        public final static Property HkFk = new Property(6, int.class, "HkFk", false, "HK_FK");
        public final static Property HkTc = new Property(7, int.class, "HkTc", false, "HK_TC");
        public final static Property HkZc = new Property(8, int.class, "HkZc", false, "HK_ZC");
        public final static Property HkGh = new Property(9, int.class, "HkGh", false, "HK_GH");
        public final static Property HkXh = new Property(10, int.class, "HkXh", false, "HK_XH");
        public final static Property HkDh = new Property(11, int.class, "HkDh", false, "HK_DH");
        public final static Property HkQt = new Property(12, int.class, "HkQt", false, "HK_QT");
        public final static Property DlDj = new Property(13, int.class, "DlDj", false, "DL_DJ");
        public final static Property DlSd = new Property(14, int.class, "DlSd", false, "DL_SD");
        public final static Property DlGl = new Property(15, int.class, "DlGl", false, "DL_GL");
        public final static Property DlYy = new Property(16, int.class, "DlYy", false, "DL_YY");
        public final static Property DlFk = new Property(17, int.class, "DlFk", false, "DL_FK");
        public final static Property DlTc = new Property(18, int.class, "DlTc", false, "DL_TC");
        public final static Property DlZc = new Property(19, int.class, "DlZc", false, "DL_ZC");
        public final static Property DlXh = new Property(20, int.class, "DlXh", false, "DL_XH");
        public final static Property DlDh = new Property(21, int.class, "DlDh", false, "DL_DH");
        public final static Property DlQt = new Property(22, int.class, "DlQt", false, "DL_QT");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity hands null to each entity.
     */
    private DaoSession daoSession;


    public ChargeInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the constructor DaoSession calls: it passes its own cloned config and itself, and
     * the DAO keeps the session for attachEntity.
     */
    public ChargeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists; DaoMaster's
        // onCreate passes false because it runs only for a fresh database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and inserting NULL there makes
        // SQLite pick the next id, which updateKeyAfterInsert then stores; ORDER_NUM is the only
        // column that accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"charge_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_NUM\" TEXT," + // 1: OrderNum
                "\"HK_DJ\" INTEGER NOT NULL ," + // 2: HkDj
                "\"HK_SD\" INTEGER NOT NULL ," + // 3: HkSd
                "\"HK_GL\" INTEGER NOT NULL ," + // 4: HkGl
                "\"HK_YY\" INTEGER NOT NULL ," + // 5: HkYy
                "\"HK_FK\" INTEGER NOT NULL ," + // 6: HkFk
                "\"HK_TC\" INTEGER NOT NULL ," + // 7: HkTc
                "\"HK_ZC\" INTEGER NOT NULL ," + // 8: HkZc
                "\"HK_GH\" INTEGER NOT NULL ," + // 9: HkGh
                "\"HK_XH\" INTEGER NOT NULL ," + // 10: HkXh
                "\"HK_DH\" INTEGER NOT NULL ," + // 11: HkDh
                "\"HK_QT\" INTEGER NOT NULL ," + // 12: HkQt
                "\"DL_DJ\" INTEGER NOT NULL ," + // 13: DlDj
                "\"DL_SD\" INTEGER NOT NULL ," + // 14: DlSd
                "\"DL_GL\" INTEGER NOT NULL ," + // 15: DlGl
                "\"DL_YY\" INTEGER NOT NULL ," + // 16: DlYy
                "\"DL_FK\" INTEGER NOT NULL ," + // 17: DlFk
                "\"DL_TC\" INTEGER NOT NULL ," + // 18: DlTc
                "\"DL_ZC\" INTEGER NOT NULL ," + // 19: DlZc
                "\"DL_XH\" INTEGER NOT NULL ," + // 20: DlXh
                "\"DL_DH\" INTEGER NOT NULL ," + // 21: DlDh
                "\"DL_QT\" INTEGER NOT NULL );"); // 22: DlQt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error; DevOpenHelper relies on this when
        // it drops every table during an upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"charge_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChargeInfo entity) {
        // A statement may be reused for many entities, so old values are cleared first; otherwise
        // a null id or order number, which is left unbound, would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and so NULL, which makes SQLite assign a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String OrderNum = entity.getOrderNum();
        if (OrderNum != null) {
            stmt.bindString(2, OrderNum);
        }
        // Bind indexes are one-based, so each one is the property ordinal plus one: HkDj with
        // ordinal 2 goes to index 3, and DlQt with ordinal 22 goes to index 23.
        stmt.bindLong(3, entity.getHkDj());
        stmt.bindLong(4, entity.getHkSd());
        stmt.bindLong(5, entity.getHkGl());
        stmt.bindLong(6, entity.getHkYy());
        stmt.bindLong(7, entity.getHkFk());
        stmt.bindLong(8, entity.getHkTc());
        stmt.bindLong(9, entity.getHkZc());
        stmt.bindLong(10, entity.getHkGh());
        stmt.bindLong(11, entity.getHkXh());
        stmt.bindLong(12, entity.getHkDh());
        stmt.bindLong(13, entity.getHkQt());
        stmt.bindLong(14, entity.getDlDj());
        stmt.bindLong(15, entity.getDlSd());
        stmt.bindLong(16, entity.getDlGl());
        stmt.bindLong(17, entity.getDlYy());
        stmt.bindLong(18, entity.getDlFk());
        stmt.bindLong(19, entity.getDlTc());
        stmt.bindLong(20, entity.getDlZc());
        stmt.bindLong(21, entity.getDlXh());
        stmt.bindLong(22, entity.getDlDh());
        stmt.bindLong(23, entity.getDlQt());
    }

    /**
     * Binds the same values as the overload above, but on Android's own SQLiteStatement type; the
     * two must be changed together, or rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChargeInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String OrderNum = entity.getOrderNum();
        if (OrderNum != null) {
            stmt.bindString(2, OrderNum);
        }
        stmt.bindLong(3, entity.getHkDj());
        stmt.bindLong(4, entity.getHkSd());
        stmt.bindLong(5, entity.getHkGl());
        stmt.bindLong(6, entity.getHkYy());
        stmt.bindLong(7, entity.getHkFk());
        stmt.bindLong(8, entity.getHkTc());
        stmt.bindLong(9, entity.getHkZc());
        stmt.bindLong(10, entity.getHkGh());
        stmt.bindLong(11, entity.getHkXh());
        stmt.bindLong(12, entity.getHkDh());
        stmt.bindLong(13, entity.getHkQt());
        stmt.bindLong(14, entity.getDlDj());
        stmt.bindLong(15, entity.getDlSd());
        stmt.bindLong(16, entity.getDlGl());
        stmt.bindLong(17, entity.getDlYy());
        stmt.bindLong(18, entity.getDlFk());
        stmt.bindLong(19, entity.getDlTc());
        stmt.bindLong(20, entity.getDlZc());
        stmt.bindLong(21, entity.getDlXh());
        stmt.bindLong(22, entity.getDlDh());
        stmt.bindLong(23, entity.getDlQt());
    }

    @Override
    protected final void attachEntity(ChargeInfo entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity and hands the entity the session this
        // DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's column block, so offset plus 0 reads _id,
        // and a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChargeInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+22 in property order; for example, with offset 5 the
        // order number comes from column 6 and DlQt from column 27. Only id and OrderNum are
        // checked for NULL, and the int columns are read directly with getInt.
        ChargeInfo entity = new ChargeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // OrderNum
            cursor.getInt(offset + 2), // HkDj
            cursor.getInt(offset + 3), // HkSd
            cursor.getInt(offset + 4), // HkGl
            cursor.getInt(offset + 5), // HkYy
            cursor.getInt(offset + 6), // HkFk
            cursor.getInt(offset + 7), // HkTc
            cursor.getInt(offset + 8), // HkZc
            cursor.getInt(offset + 9), // HkGh
            cursor.getInt(offset + 10), // HkXh
            cursor.getInt(offset + 11), // HkDh
            cursor.getInt(offset + 12), // HkQt
            cursor.getInt(offset + 13), // DlDj
            cursor.getInt(offset + 14), // DlSd
            cursor.getInt(offset + 15), // DlGl
            cursor.getInt(offset + 16), // DlYy
            cursor.getInt(offset + 17), // DlFk
            cursor.getInt(offset + 18), // DlTc
            cursor.getInt(offset + 19), // DlZc
            cursor.getInt(offset + 20), // DlXh
            cursor.getInt(offset + 21), // DlDh
            cursor.getInt(offset + 22) // DlQt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChargeInfo entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the
        // constructor-based readEntity above; the two must stay aligned.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHkDj(cursor.getInt(offset + 2));
        entity.setHkSd(cursor.getInt(offset + 3));
        entity.setHkGl(cursor.getInt(offset + 4));
        entity.setHkYy(cursor.getInt(offset + 5));
        entity.setHkFk(cursor.getInt(offset + 6));
        entity.setHkTc(cursor.getInt(offset + 7));
        entity.setHkZc(cursor.getInt(offset + 8));
        entity.setHkGh(cursor.getInt(offset + 9));
        entity.setHkXh(cursor.getInt(offset + 10));
        entity.setHkDh(cursor.getInt(offset + 11));
        entity.setHkQt(cursor.getInt(offset + 12));
        entity.setDlDj(cursor.getInt(offset + 13));
        entity.setDlSd(cursor.getInt(offset + 14));
        entity.setDlGl(cursor.getInt(offset + 15));
        entity.setDlYy(cursor.getInt(offset + 16));
        entity.setDlFk(cursor.getInt(offset + 17));
        entity.setDlTc(cursor.getInt(offset + 18));
        entity.setDlZc(cursor.getInt(offset + 19));
        entity.setDlXh(cursor.getInt(offset + 20));
        entity.setDlDh(cursor.getInt(offset + 21));
        entity.setDlQt(cursor.getInt(offset + 22));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChargeInfo entity, long rowId) {
        // Because _id aliases rowid, the rowId returned by the insert is the new primary key, so
        // it is copied into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChargeInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChargeInfo entity) {
        // True once the entity has an id, whether the caller set it, it was read from a row, or it
        // was written back after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
