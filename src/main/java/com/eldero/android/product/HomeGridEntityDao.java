/*
 * Maps HomeGridEntity objects to rows of the SQLite table homegrid through greenDAO, with a
 * numeric key and four text columns. The key column _id is an INTEGER PRIMARY KEY AUTOINCREMENT,
 * which makes it SQLite's row number, and after an insert updateKeyAfterInsert copies the new row
 * id into the entity. The id field is a primitive long, so it is bound and read with no null
 * checks. The four text fields use null-skipping binds and ordinal-based positions shared by
 * createTable, bindValues and readEntity.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.sdbanshi.HomeGridEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "homegrid".
 */
public class HomeGridEntityDao extends AbstractDao<HomeGridEntity, Long> {

    public static final String TABLENAME = "homegrid";

    /**
     * Properties of entity HomeGridEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column name is _id rather than ID, and the type is long.class, so the key can never
         * be null on the entity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Resourceid = new Property(1, String.class, "resourceid", false, "RESOURCEID");
        public final static Property Cateimgurl = new Property(2, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property Resourcename = new Property(3, String.class, "resourcename", false, "RESOURCENAME");
        public final static Property Servicetype = new Property(4, String.class, "servicetype", false, "SERVICETYPE");
    }


    public HomeGridEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick ids larger than any it has used before in this table, so
        // the ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"homegrid\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"RESOURCEID\" TEXT," + // 1: resourceid
                "\"CATEIMGURL\" TEXT," + // 2: cateimgurl
                "\"RESOURCENAME\" TEXT," + // 3: resourcename
                "\"SERVICETYPE\" TEXT);"); // 4: servicetype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"homegrid\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeGridEntity entity) {
        stmt.clearBindings();
        // getId returns a primitive long, so parameter 1 is bound on every call with no null
        // check. Text fields that are null stay NULL because of the clear above.
        stmt.bindLong(1, entity.getId());
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(2, resourceid);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(3, cateimgurl);
        }
 
        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(4, resourcename);
        }
 
        String servicetype = entity.getServicetype();
        if (servicetype != null) {
            stmt.bindString(5, servicetype);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, for the Android SQLiteStatement type;
     * the two overloads must match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeGridEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(2, resourceid);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(3, cateimgurl);
        }
 
        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(4, resourcename);
        }
 
        String servicetype = entity.getServicetype();
        if (servicetype != null) {
            stmt.bindString(5, servicetype);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check because _id is NOT NULL; the long is boxed into a Long for the
        // key.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public boolean hasKey(HomeGridEntity entity) {
        // Because id is a primitive long, there is no unset state to test, so this method throws
        // instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public HomeGridEntity readEntity(Cursor cursor, int offset) {
        // The id comes straight from getLong, and the four text columns become null fields when
        // NULL. With offset 0, column 3 becomes resourcename.
        HomeGridEntity entity = new HomeGridEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cateimgurl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourcename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // servicetype
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeGridEntity entity, int offset) {
        // Overwrites every field of an existing entity through its setters, using the same column
        // positions as the constructing readEntity above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setResourceid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCateimgurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourcename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServicetype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HomeGridEntity entity, long rowId) {
        // An insert returns SQLite's row id, which for an INTEGER PRIMARY KEY column is the _id
        // value itself. For example, rowId 7 sets the entity's id to 7, and 7 becomes its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeGridEntity entity) {
        // Returns null only for a null entity; otherwise it boxes the primitive id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks HomeGridEntity as changeable in place, which both updateKeyAfterInsert and the
        // setter-based readEntity rely on.
        return true;
    }
    
}
