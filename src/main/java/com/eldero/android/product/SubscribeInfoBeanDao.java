/*
 * Stores SubscribeInfoBean objects in a fourteen-column SQLite table whose primary key is the text
 * column RESOURCEID, using greenDAO's AbstractDao for querying and entity handling. Each field has
 * one position shared by its Property ordinal, its place in the CREATE TABLE column list and its
 * cursor index in readEntity; both bindValues overloads use that position plus one as the
 * statement parameter. CLASSID is plain nullable text with no foreign-key constraint in this
 * schema. Adding or moving a field means editing all of these places together, or values land in
 * the wrong columns.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

/** 
 * DAO for table "subscribeinfo".
*/
public class SubscribeInfoBeanDao extends AbstractDao<SubscribeInfoBean, String> {

    /**
     * Must equal the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "subscribeinfo";

    /**
     * Properties of entity SubscribeInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes resourceid the primary key that loading and deleting
         * by key go through.
         */
        public final static Property Resourceid = new Property(0, String.class, "resourceid", true, "RESOURCEID");
        /**
         * An ordinary nullable column here; queries can still filter on it through this Property,
         * for example with Classid.eq(value) in a query builder.
         */
        public final static Property Classid = new Property(1, String.class, "classid", false, "CLASSID");
        public final static Property Resourcename = new Property(2, String.class, "resourcename", false, "RESOURCENAME");
        public final static Property Cateimgurl = new Property(3, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property Resourcetype = new Property(4, String.class, "resourcetype", false, "RESOURCETYPE");
        public final static Property Commontype = new Property(5, String.class, "commontype", false, "COMMONTYPE");
        public final static Property Hudongtype = new Property(6, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Hudongurl = new Property(7, String.class, "hudongurl", false, "HUDONGURL");
        public final static Property Islogin = new Property(8, String.class, "islogin", false, "ISLOGIN");
        public final static Property Bannerid = new Property(9, String.class, "bannerid", false, "BANNERID");
        public final static Property Weibotype = new Property(10, String.class, "weibotype", false, "WEIBOTYPE");
        public final static Property Issearch = new Property(11, String.class, "issearch", false, "ISSEARCH");
        /**
         * Orderid and Topid are primitive ints, which is why their columns are INTEGER NOT NULL
         * and both bindValues overloads bind them without a null check.
         */
        public final static Property Orderid = new Property(12, int.class, "orderid", false, "ORDERID");
        public final static Property Topid = new Property(13, int.class, "topid", false, "TOPID");
    }


    public SubscribeInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubscribeInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals: RESOURCEID is column 0 and TOPID column
        // 13, the last of fourteen.
        db.execSQL("CREATE TABLE " + constraint + "\"subscribeinfo\" (" + //
                "\"RESOURCEID\" TEXT PRIMARY KEY NOT NULL ," + // 0: resourceid
                "\"CLASSID\" TEXT ," + // 1: classid
                "\"RESOURCENAME\" TEXT ," + // 2: resourcename
                "\"CATEIMGURL\" TEXT ," + // 3: cateimgurl
                "\"RESOURCETYPE\" TEXT ," + // 4: resourcetype
                "\"COMMONTYPE\" TEXT ," + // 5: commontype
                "\"HUDONGTYPE\" TEXT ," + // 6: hudongtype
                "\"HUDONGURL\" TEXT ," + // 7: hudongurl
                "\"ISLOGIN\" TEXT ," + // 8: islogin
                "\"BANNERID\" TEXT ," + // 9: bannerid
                "\"WEIBOTYPE\" TEXT ," + // 10: weibotype
                "\"ISSEARCH\" TEXT ," + // 11: issearch
                "\"ORDERID\" INTEGER NOT NULL ," + // 12: orderid
                "\"TOPID\" INTEGER NOT NULL);"); // 13: topid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"subscribeinfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeInfoBean entity) {
        // A null field is skipped rather than bound, so without clearing it would keep whatever
        // this reused statement held for the previous bean.
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            // A null resourceid stays unbound, that is NULL, which the NOT NULL primary key
            // rejects on insert.
            stmt.bindString(1, resourceid);
        }
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(2, classid);
        }
 
        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(3, resourcename);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(4, cateimgurl);
        }
 
        String resourcetype = entity.getResourcetype();
        if (resourcetype != null) {
            stmt.bindString(5, resourcetype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(6, commontype);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(7, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(8, hudongurl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(9, islogin);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(10, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(11, weibotype);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(12, issearch);
        }
        // Parameter 13 is ordinal 12 plus one; a bean that never set orderid writes 0.
        stmt.bindLong(13, entity.getOrderid());
        stmt.bindLong(14, entity.getTopid());
    }

    /**
     * Android-native twin of the overload above; both must bind the same values to the same
     * indexes, since AbstractDao may be handed either statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeInfoBean entity) {
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(2, classid);
        }
 
        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(3, resourcename);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(4, cateimgurl);
        }
 
        String resourcetype = entity.getResourcetype();
        if (resourcetype != null) {
            stmt.bindString(5, resourcetype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(6, commontype);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(7, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(8, hudongurl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(9, islogin);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(10, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(11, weibotype);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(12, issearch);
        }
        stmt.bindLong(13, entity.getOrderid());
        // Parameter 14 is the last, matching the table's fourteen columns.
        stmt.bindLong(14, entity.getTopid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of this entity's columns, so the key is known
        // without building a bean.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SubscribeInfoBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and lets the filling overload set every field, so both read paths
        // share one column mapping.
        SubscribeInfoBean entity = new SubscribeInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubscribeInfoBean entity, int offset) {
        // offset lets the same code read an entity whose columns start later in the cursor; with
        // offset 5, resourceid comes from column 5 and topid from column 18.
        entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourcename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCateimgurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResourcetype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommontype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHudongtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHudongurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIslogin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBannerid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWeibotype(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIssearch(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // The two int columns need no isNull check: they are declared NOT NULL and the setters
        // take primitives.
        entity.setOrderid(cursor.getInt(offset + 12));
        entity.setTopid(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SubscribeInfoBean entity, long rowId) {
        // The key is the bean's own resourceid; rowId is ignored because a TEXT key is not
        // SQLite's row id.
        return entity.getResourceid();
    }
    
    @Override
    public String getKey(SubscribeInfoBean entity) {
        if(entity != null) {
            // A null bean yields a null key here instead of an exception.
            return entity.getResourceid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubscribeInfoBean entity) {
        // Needs a non-null bean, unlike getKey.
        return entity.getResourceid() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // A constant answer to AbstractDao that does not look at the entity.
        return true;
    }
    
}
