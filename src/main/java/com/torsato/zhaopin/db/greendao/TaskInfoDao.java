/*
 * Maps TaskInfo objects to the three-column task_info table, storing the nested OrderInfo object
 * as text through an OrderInfoConvert instance. On write, bindValues passes a non-null OrderInfo
 * through convertToDatabaseValue and binds the resulting string. On read, readEntity passes a
 * non-null ORDER_INFO string through convertToEntityProperty, while a NULL column becomes a null
 * OrderInfo without calling the converter. The Long key lives in _id and is filled from the row id
 * after an insert.
 */
package com.torsato.zhaopin.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.OrderInfoConvert;
import com.torsato.zhaopin.db.entity.TaskInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "task_info".
*/
public class TaskInfoDao extends AbstractDao<TaskInfo, Long> {

    /**
     * Must equal the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "task_info";

    /**
     * Properties of entity TaskInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property and column are both named ORDER_ID; as long.class it is stored in a NOT
         * NULL INTEGER column.
         */
        public final static Property ORDER_ID = new Property(1, long.class, "ORDER_ID", false, "ORDER_ID");
        /**
         * Declared as String.class because the column holds the converter's text, not the
         * OrderInfo type itself.
         */
        public final static Property OrderInfo = new Property(2, String.class, "orderInfo", false, "ORDER_INFO");
    }

    /**
     * One converter per DAO instance, shared by both bindValues overloads and both readEntity
     * methods.
     */
    private final OrderInfoConvert orderInfoConverter = new OrderInfoConvert();

    public TaskInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TaskInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDER_INFO is nullable TEXT, which is how an absent OrderInfo is kept.
        db.execSQL("CREATE TABLE " + constraint + "\"task_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: ORDER_ID
                "\"ORDER_INFO\" TEXT);"); // 2: orderInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"task_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskInfo entity) {
        // Clearing stops a null OrderInfo from inheriting the text bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, because the value cannot be null and its column is NOT NULL.
        stmt.bindLong(2, entity.getORDER_ID());
 
        OrderInfo orderInfo = entity.getOrderInfo();
        // A null OrderInfo skips the converter and leaves parameter 3 as NULL.
        if (orderInfo != null) {
            stmt.bindString(3, orderInfoConverter.convertToDatabaseValue(orderInfo));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The same binding for Android's SQLiteStatement; the two overloads must match.
        stmt.bindLong(2, entity.getORDER_ID());
 
        OrderInfo orderInfo = entity.getOrderInfo();
        if (orderInfo != null) {
            stmt.bindString(3, orderInfoConverter.convertToDatabaseValue(orderInfo));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskInfo readEntity(Cursor cursor, int offset) {
        // The converter runs only on a non-NULL column, so it never receives null from this path.
        TaskInfo entity = new TaskInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // ORDER_ID
            cursor.isNull(offset + 2) ? null : orderInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)) // orderInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setORDER_ID(cursor.getLong(offset + 1));
        // Refills an existing instance, setting orderInfo to null when the column is NULL.
        entity.setOrderInfo(cursor.isNull(offset + 2) ? null : orderInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TaskInfo entity, long rowId) {
        // Writes the SQLite-assigned row id into the entity; an entity inserted without an id
        // comes back with, for example, id 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskInfo entity) {
        // Expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to reload an existing instance through the three-argument readEntity.
        return true;
    }
    
}
