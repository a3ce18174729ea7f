/*
 * Persists MySubscribeBean records in the "mysubscribe" table through greenDAO's AbstractDao,
 * keyed by the caller-supplied text column RESOURCEID instead of a generated row id. The entity
 * must carry its resourceid before insert, because updateKeyAfterInsert ignores the SQLite row id
 * and returns that string. topid is a primitive int that is bound and read without null handling,
 * while oprtime is optional text. Columns, Properties ordinals, bind indexes and cursor offsets
 * share one order.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;

/** 
 * DAO for table "mysubscribe".
*/
public class MySubscribeBeanDao extends AbstractDao<MySubscribeBean, String> {

    public static final String TABLENAME = "mysubscribe";

    /**
     * Properties of entity MySubscribeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is a String, which is why the DAO's key type parameter is String rather
         * than Long.
         */
        public final static Property Resourceid = new Property(0, String.class, "resourceid", true, "RESOURCEID");
        public final static Property Topid = new Property(1, int.class, "topid", false, "TOPID");
        public final static Property Oprtime = new Property(2, String.class, "oprtime", false, "OPRTIME");
    }


    public MySubscribeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MySubscribeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RESOURCEID is both PRIMARY KEY and NOT NULL, so the table has no auto-increment key, and
        // a plain INSERT with an existing resourceid fails on the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"mysubscribe\" (" + //
                "\"RESOURCEID\" TEXT PRIMARY KEY NOT NULL ," + // 0: resourceid
                "\"TOPID\" INTEGER NOT NULL ," + // 1: topid
                "\"OPRTIME\" TEXT);"); // 2: oprtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mysubscribe\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MySubscribeBean entity) {
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        // A null resourceid leaves parameter 1 as NULL, which the NOT NULL constraint rejects, so
        // the key must be set before inserting.
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
        // Bound on every call, so a topid of 0 is stored as 0, never as NULL.
        stmt.bindLong(2, entity.getTopid());
 
        String oprtime = entity.getOprtime();
        if (oprtime != null) {
            stmt.bindString(3, oprtime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MySubscribeBean entity) {
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
        stmt.bindLong(2, entity.getTopid());
 
        String oprtime = entity.getOprtime();
        if (oprtime != null) {
            stmt.bindString(3, oprtime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MySubscribeBean readEntity(Cursor cursor, int offset) {
        MySubscribeBean entity = new MySubscribeBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MySubscribeBean entity, int offset) {
        entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // getInt without an isNull check matches the NOT NULL column; with offset 0, topid comes
        // from column 1.
        entity.setTopid(cursor.getInt(offset + 1));
        entity.setOprtime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MySubscribeBean entity, long rowId) {
        // rowId is unused because the key is the text column; returning the entity's own
        // resourceid keeps the identity the framework tracks equal to the key that was inserted.
        return entity.getResourceid();
    }
    
    @Override
    public String getKey(MySubscribeBean entity) {
        if(entity != null) {
            return entity.getResourceid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MySubscribeBean entity) {
        // A null resourceid counts as no key; the entity itself must be non-null.
        return entity.getResourceid() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
