/*
 * Maps SubscribeClassifyBean objects to rows of a three-column SQLite table keyed by the text
 * column CLASSID, on top of greenDAO's AbstractDao. Each field has one position, shared by its
 * Property ordinal, its place in createTable and its cursor index in readEntity. bindValues uses
 * that position plus one as the statement parameter. The key always comes from the bean itself,
 * never from SQLite's row id.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;

/** 
 * DAO for table "subscribeclassify".
*/
public class SubscribeClassifyBeanDao extends AbstractDao<SubscribeClassifyBean, String> {

    /**
     * Must equal the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "subscribeclassify";

    /**
     * Properties of entity SubscribeClassifyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor position readEntity uses, and true marks classid as the primary
         * key that loads and deletes go by.
         */
        public final static Property Classid = new Property(0, String.class, "classid", true, "CLASSID");
        public final static Property Classname = new Property(1, String.class, "classname", false, "CLASSNAME");
        public final static Property Orderid = new Property(2, int.class, "orderid", false, "ORDERID");
    }


    public SubscribeClassifyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubscribeClassifyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS "subscribeclassify" (...), so
        // a repeat call does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"subscribeclassify\" (" + //
                "\"CLASSID\" TEXT PRIMARY KEY NOT NULL ," + // 0: classid
                "\"CLASSNAME\" TEXT ," + // 1: classname
                "\"ORDERID\" INTEGER NOT NULL);"); // 2: orderid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"subscribeclassify\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeClassifyBean entity) {
        // Clearing first means a null classname leaves parameter 2 as SQL NULL rather than a value
        // bound earlier on the same statement.
        stmt.clearBindings();
 
        String classid = entity.getClassid();
        if (classid != null) {
            // Parameters are 1-based, so ordinal 0 goes to parameter 1; a null classid stays
            // unbound and the NOT NULL primary key rejects the insert.
            stmt.bindString(1, classid);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(2, classname);
        }
        // orderid is a primitive int, so it is always bound; a bean that never set it stores 0.
        stmt.bindLong(3, entity.getOrderid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeClassifyBean entity) {
        stmt.clearBindings();
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(1, classid);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(2, classname);
        }
        stmt.bindLong(3, entity.getOrderid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin, so with offset 3 the key comes from column
        // 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SubscribeClassifyBean readEntity(Cursor cursor, int offset) {
        SubscribeClassifyBean entity = new SubscribeClassifyBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubscribeClassifyBean entity, int offset) {
        entity.setClassid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderid(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SubscribeClassifyBean entity, long rowId) {
        // rowId is not used because a TEXT primary key is not SQLite's row id.
        return entity.getClassid();
    }
    
    @Override
    public String getKey(SubscribeClassifyBean entity) {
        if(entity != null) {
            return entity.getClassid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubscribeClassifyBean entity) {
        // Unlike getKey this needs a non-null bean.
        return entity.getClassid() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
