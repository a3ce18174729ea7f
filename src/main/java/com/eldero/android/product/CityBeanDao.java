/*
 * Maps CityBean objects to rows of the SQLite table "city" for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. Each bindValues writes an entity's fields into an insert or
 * update statement by column position. readKey and readEntity rebuild keys and entities from
 * cursor columns starting at a given offset. updateKeyAfterInsert copies the new row id back into
 * the entity. Bind indexes 1 to 5, cursor columns offset+0 to offset+4, the Properties ordinals
 * and the CREATE TABLE column order must all stay aligned.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.sdzw.citychange.entity.CityBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "city".
*/
public class CityBeanDao extends AbstractDao<CityBean, Long> {

    /**
     * Must match the quoted table name in the create and drop SQL.
     */
    public static final String TABLENAME = "city";

    /**
     * Properties of entity CityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" column; the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * iid is a primitive int, so its column is NOT NULL and it is bound and read with no null
         * check.
         */
        public final static Property Iid = new Property(1, int.class, "iid", false, "IID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Areacode = new Property(3, String.class, "areacode", false, "AREACODE");
        public final static Property Pareacode = new Property(4, String.class, "pareacode", false, "PAREACODE");
    }


    public CityBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS "city" (", so a second
        // call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"city\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IID\" INTEGER NOT NULL ," + // 1: iid
                "\"NAME\" TEXT," + // 2: name
                "\"AREACODE\" TEXT," + // 3: areacode
                "\"PAREACODE\" TEXT);"); // 4: pareacode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"city\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityBean entity) {
        // Null fields are skipped below rather than bound, so clearing is needed or a reused
        // statement would keep the previous entity's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Indexes are 1-based, so 1 is _id; a null id leaves it unbound so SQLite can assign
            // one through AUTOINCREMENT.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String areacode = entity.getAreacode();
        if (areacode != null) {
            stmt.bindString(4, areacode);
        }
 
        String pareacode = entity.getPareacode();
        if (pareacode != null) {
            stmt.bindString(5, pareacode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityBean entity) {
        // Same binding for Android's own SQLiteStatement type; any change must be made in both
        // overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String areacode = entity.getAreacode();
        if (areacode != null) {
            stmt.bindString(4, areacode);
        }
 
        String pareacode = entity.getPareacode();
        if (pareacode != null) {
            stmt.bindString(5, pareacode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's slice; the offset lets that slice
        // start partway through a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CityBean readEntity(Cursor cursor, int offset) {
        // The argument order must match CityBean's constructor: id, iid, name, areacode,
        // pareacode.
        CityBean entity = new CityBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // iid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // areacode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // pareacode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityBean entity, int offset) {
        // Fills an existing entity in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIid(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAreacode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPareacode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CityBean entity, long rowId) {
        // Storing the insert's row id lets later updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CityBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(CityBean entity) {
        // Unlike getKey, this has no null check, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows by key.
        return true;
    }
    
}
