/*
 * Persists SiteSort objects in the "sitesort" table, keyed by a String iid that the caller
 * supplies rather than one SQLite generates. Properties fixes 18 ordinals, which set the column
 * order in createTable, the bind slot minus one in both bindValues overloads, and the cursor
 * offset in both readEntity methods. The numeric and boolean fields are primitives kept in NOT
 * NULL INTEGER columns, with the booleans stored as 0 or 1, while the String fields may be NULL.
 * Because the key is not a row id, an insert leaves the entity's key as it was.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.component.site.bean.SiteSort;

/** 
 * DAO for table "sitesort".
*/
public class SiteSortDao extends AbstractDao<SiteSort, String> {

    public static final String TABLENAME = "sitesort";

    /**
     * Properties of entity SiteSort.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * iid is the primary key and its column is TEXT rather than an auto-increment integer.
         */
        public final static Property Iid = new Property(0, String.class, "iid", true, "IID");
        public final static Property DelFlag = new Property(1, String.class, "delFlag", false, "DEL_FLAG");
        public final static Property Ctime = new Property(2, long.class, "ctime", false, "CTIME");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Utime = new Property(4, long.class, "utime", false, "UTIME");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Ordernum = new Property(6, int.class, "ordernum", false, "ORDERNUM");
        public final static Property CreatorId = new Property(7, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property UpdateUserId = new Property(8, String.class, "updateUserId", false, "UPDATE_USER_ID");
        /**
         * The boolean properties, at ordinals 9 and 15 to 17, are stored as INTEGER 0 or 1.
         */
        public final static Property OverrideDefaulTime = new Property(9, boolean.class, "overrideDefaulTime", false, "OVERRIDE_DEFAUL_TIME");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property Type = new Property(11, int.class, "type", false, "TYPE");
        public final static Property MobileId = new Property(12, String.class, "mobileId", false, "MOBILE_ID");
        public final static Property Pid = new Property(13, String.class, "pid", false, "PID");
        public final static Property Pname = new Property(14, String.class, "pname", false, "PNAME");
        public final static Property IsParent = new Property(15, boolean.class, "isParent", false, "IS_PARENT");
        public final static Property Deleted = new Property(16, boolean.class, "deleted", false, "DELETED");
        public final static Property Selected = new Property(17, boolean.class, "selected", false, "SELECTED");
    }


    public SiteSortDao(DaoConfig config) {
        super(config);
    }
    
    public SiteSortDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeating the call is harmless; with false, it fails when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT primary key gets no automatic value, so every row needs an iid from the caller,
        // and NOT NULL rejects an insert whose iid slot was left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"sitesort\" (" + //
                "\"IID\" TEXT PRIMARY KEY NOT NULL ," + // 0: iid
                "\"DEL_FLAG\" TEXT ," + // 1: delFlag
                "\"CTIME\" INTEGER NOT NULL ," + // 2: ctime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"UTIME\" INTEGER NOT NULL ," + // 4: utime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 5: updateTime
                "\"ORDERNUM\" INTEGER NOT NULL ," + // 6: ordernum
                "\"CREATOR_ID\" TEXT ," + // 7: creatorId
                "\"UPDATE_USER_ID\" TEXT ," + // 8: updateUserId
                "\"OVERRIDE_DEFAUL_TIME\" INTEGER NOT NULL ," + // 9: overrideDefaulTime
                "\"NAME\" TEXT ," + // 10: name
                "\"TYPE\" INTEGER NOT NULL ," + // 11: type
                "\"MOBILE_ID\" TEXT ," + // 12: mobileId
                "\"PID\" TEXT ," + // 13: pid
                "\"PNAME\" TEXT ," + // 14: pname
                "\"IS_PARENT\" INTEGER NOT NULL ," + // 15: isParent
                "\"DELETED\" INTEGER NOT NULL ," + // 16: deleted
                "\"SELECTED\" INTEGER NOT NULL);"); // 17: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sitesort\"";
        db.execSQL(sql);
    }

    /**
     * Fills slots 1 to 18 in Properties order; clearing first means a null iid or other null
     * String stays NULL, and for iid the NOT NULL key column then rejects the row.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SiteSort entity) {
        stmt.clearBindings();
 
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }
 
        String delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindString(2, delFlag);
        }
        // The four long time fields and ordernum are primitives, so they are bound on every call
        // without a null check.
        stmt.bindLong(3, entity.getCtime());
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUtime());
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getOrdernum());
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(8, creatorId);
        }
 
        String updateUserId = entity.getUpdateUserId();
        if (updateUserId != null) {
            stmt.bindString(9, updateUserId);
        }
        // Booleans are written as 1L or 0L, e.g. overrideDefaulTime true binds 1 in slot 10.
        stmt.bindLong(10, entity.isOverrideDefaulTime() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
        stmt.bindLong(12, entity.getType());
 
        String mobileId = entity.getMobileId();
        if (mobileId != null) {
            stmt.bindString(13, mobileId);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(14, pid);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(15, pname);
        }
        // isParent, deleted and selected fill the last three slots, 16 to 18, as 1 or 0.
        stmt.bindLong(16, entity.isParent() ? 1L: 0L);
        stmt.bindLong(17, entity.isDeleted() ? 1L: 0L);
        stmt.bindLong(18, entity.isSelected() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; slot numbers and null
     * handling must match it exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SiteSort entity) {
        stmt.clearBindings();
 
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }
 
        String delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindString(2, delFlag);
        }
        stmt.bindLong(3, entity.getCtime());
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUtime());
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getOrdernum());
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(8, creatorId);
        }
 
        String updateUserId = entity.getUpdateUserId();
        if (updateUserId != null) {
            stmt.bindString(9, updateUserId);
        }
        stmt.bindLong(10, entity.isOverrideDefaulTime() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
        stmt.bindLong(12, entity.getType());
 
        String mobileId = entity.getMobileId();
        if (mobileId != null) {
            stmt.bindString(13, mobileId);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(14, pid);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(15, pname);
        }
        stmt.bindLong(16, entity.isParent() ? 1L: 0L);
        stmt.bindLong(17, entity.isDeleted() ? 1L: 0L);
        stmt.bindLong(18, entity.isSelected() ? 1L: 0L);
    }

    /**
     * Reads the String key at the row's offset; a NULL IID gives null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new SiteSort from 18 values in ordinal order, each read at offset plus its ordinal,
     * e.g. with offset 2, iid comes from column 2 and ordernum from column 8.
     */
    @Override
    public SiteSort readEntity(Cursor cursor, int offset) {
        // isNull guards only the String columns; the long, int and boolean columns are NOT NULL
        // and are read directly, with the booleans as getShort != 0 so that a stored 1 gives true.
        SiteSort entity = new SiteSort( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // delFlag
            cursor.getLong(offset + 2), // ctime
            cursor.getLong(offset + 3), // createTime
            cursor.getLong(offset + 4), // utime
            cursor.getLong(offset + 5), // updateTime
            cursor.getInt(offset + 6), // ordernum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // creatorId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateUserId
            cursor.getShort(offset + 9) != 0, // overrideDefaulTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
            cursor.getInt(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mobileId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pname
            cursor.getShort(offset + 15) != 0, // isParent
            cursor.getShort(offset + 16) != 0, // deleted
            cursor.getShort(offset + 17) != 0 // selected
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same mapping as the
     * constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, SiteSort entity, int offset) {
        entity.setIid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDelFlag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCtime(cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setUtime(cursor.getLong(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
        entity.setOrdernum(cursor.getInt(offset + 6));
        entity.setCreatorId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOverrideDefaulTime(cursor.getShort(offset + 9) != 0);
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.getInt(offset + 11));
        entity.setMobileId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParent(cursor.getShort(offset + 15) != 0);
        entity.setDeleted(cursor.getShort(offset + 16) != 0);
        entity.setSelected(cursor.getShort(offset + 17) != 0);
     }
    
    /**
     * The key is the caller-supplied iid, so the SQLite rowId is not used and the entity is left
     * unchanged; the returned key is whatever iid the entity already holds.
     */
    @Override
    protected final String updateKeyAfterInsert(SiteSort entity, long rowId) {
        return entity.getIid();
    }
    
    /**
     * Returns null for a null entity or for an entity without an iid.
     */
    @Override
    public String getKey(SiteSort entity) {
        if(entity != null) {
            return entity.getIid();
        } else {
            return null;
        }
    }

    /**
     * Only a null iid counts as no key; the entity must be non-null, since getIid is called on it
     * directly.
     */
    @Override
    public boolean hasKey(SiteSort entity) {
        return entity.getIid() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
