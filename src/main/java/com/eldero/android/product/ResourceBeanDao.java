/*
 * Maps ResourceBean objects to rows of the "resource" SQLite table through greenDAO's AbstractDao,
 * keyed by a Long auto-increment id. Properties fixes each field's ordinal, and that ordinal is
 * used in four places: the column position in createTable, the bind slot minus one in both
 * bindValues overloads, and the cursor offset in both readEntity methods. All four must change
 * together. Writes go from an entity through bindValues into a prepared statement, and reads go
 * from a cursor row into a new or existing entity. After an insert, updateKeyAfterInsert writes
 * the generated row id back into the entity.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.component.column.ResourceBean;

/** 
 * DAO for table "resource".
*/
public class ResourceBeanDao extends AbstractDao<ResourceBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "resource";

    /**
     * Properties of entity ResourceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the column ordinal, the Java type, the entity field name, a
         * primary-key flag and the SQL column name; id is the only one flagged as key, and it maps
         * to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SiteId = new Property(1, String.class, "siteId", false, "SITE_ID");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourceName = new Property(3, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property ResourceType = new Property(4, String.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property CommonType = new Property(5, String.class, "commonType", false, "COMMON_TYPE");
        public final static Property HudongType = new Property(6, String.class, "hudongType", false, "HUDONG_TYPE");
        public final static Property Inventtype = new Property(7, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property HudongUrl = new Property(8, String.class, "hudongUrl", false, "HUDONG_URL");
        public final static Property Lightapptype = new Property(9, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        public final static Property Lightappurl = new Property(10, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Showtype = new Property(11, String.class, "showtype", false, "SHOWTYPE");
        public final static Property CateimgUrl = new Property(12, String.class, "cateimgUrl", false, "CATEIMG_URL");
        public final static Property Islogin = new Property(13, String.class, "islogin", false, "ISLOGIN");
        /**
         * Orderid, Iscomment and Issearch are primitive ints, so unlike the String columns they
         * are declared NOT NULL, always bound, and read without a null check.
         */
        public final static Property Orderid = new Property(14, int.class, "orderid", false, "ORDERID");
        public final static Property Bannerid = new Property(15, String.class, "bannerid", false, "BANNERID");
        public final static Property Parid = new Property(16, String.class, "parid", false, "PARID");
        public final static Property Channelid = new Property(17, String.class, "channelid", false, "CHANNELID");
        public final static Property Cateid = new Property(18, String.class, "cateid", false, "CATEID");
        public final static Property Weibotype = new Property(19, String.class, "weibotype", false, "WEIBOTYPE");
        public final static Property Iscomment = new Property(20, int.class, "iscomment", false, "ISCOMMENT");
        public final static Property Issearch = new Property(21, int.class, "issearch", false, "ISSEARCH");
        public final static Property IsShow = new Property(22, String.class, "isShow", false, "IS_SHOW");
        public final static Property Isshowtopview = new Property(23, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Time = new Property(24, String.class, "time", false, "TIME");
        public final static Property Applayout = new Property(25, String.class, "applayout", false, "APPLAYOUT");
        public final static Property Spec = new Property(26, String.class, "spec", false, "SPEC");
        public final static Property Cardid = new Property(27, String.class, "cardid", false, "CARDID");
        /**
         * Issubscribe is a primitive boolean kept in an INTEGER column as 0 or 1.
         */
        public final static Property Issubscribe = new Property(28, boolean.class, "issubscribe", false, "ISSUBSCRIBE");
    }


    /**
     * Builds the DAO from a DaoConfig alone; the second constructor also hands AbstractDao a
     * DaoSession.
     */
    public ResourceBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite ignores the statement when the table already exists; with
        // false, a second call fails because the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties ordinal order 0 to 28; AUTOINCREMENT on _id lets SQLite
        // choose the id whenever an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"resource\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SITE_ID\" TEXT ," + // 1: siteId
                "\"RESOURCE_ID\" TEXT ," + // 2: resourceId
                "\"RESOURCE_NAME\" TEXT ," + // 3: resourceName
                "\"RESOURCE_TYPE\" TEXT ," + // 4: resourceType
                "\"COMMON_TYPE\" TEXT ," + // 5: commonType
                "\"HUDONG_TYPE\" TEXT ," + // 6: hudongType
                "\"INVENTTYPE\" TEXT ," + // 7: inventtype
                "\"HUDONG_URL\" TEXT ," + // 8: hudongUrl
                "\"LIGHTAPPTYPE\" TEXT ," + // 9: lightapptype
                "\"LIGHTAPPURL\" TEXT ," + // 10: lightappurl
                "\"SHOWTYPE\" TEXT ," + // 11: showtype
                "\"CATEIMG_URL\" TEXT ," + // 12: cateimgUrl
                "\"ISLOGIN\" TEXT ," + // 13: islogin
                "\"ORDERID\" INTEGER NOT NULL ," + // 14: orderid
                "\"BANNERID\" TEXT ," + // 15: bannerid
                "\"PARID\" TEXT ," + // 16: parid
                "\"CHANNELID\" TEXT ," + // 17: channelid
                "\"CATEID\" TEXT ," + // 18: cateid
                "\"WEIBOTYPE\" TEXT ," + // 19: weibotype
                "\"ISCOMMENT\" INTEGER NOT NULL ," + // 20: iscomment
                "\"ISSEARCH\" INTEGER NOT NULL ," + // 21: issearch
                "\"IS_SHOW\" TEXT ," + // 22: isShow
                "\"ISSHOWTOPVIEW\" TEXT ," + // 23: isshowtopview
                "\"TIME\" TEXT ," + // 24: time
                "\"APPLAYOUT\" TEXT ," + // 25: applayout
                "\"SPEC\" TEXT ," + // 26: spec
                "\"CARDID\" TEXT ," + // 27: cardid
                "\"ISSUBSCRIBE\" INTEGER NOT NULL);"); // 28: issubscribe
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"resource\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database wrapper; statement slots are
     * 1-based, so each field goes to its Properties ordinal plus one, e.g. siteId with ordinal 1
     * goes to slot 2 and issubscribe with ordinal 28 to slot 29.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        // Clearing comes first because null fields are skipped rather than bound; without it a
        // reused statement would keep the previous entity's value in a skipped slot, while a
        // cleared slot holds NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows this pattern: bound only when non-null, otherwise left as
        // NULL by the earlier clearBindings.
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(2, siteId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(4, resourceName);
        }
 
        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(5, resourceType);
        }
 
        String commonType = entity.getCommonType();
        if (commonType != null) {
            stmt.bindString(6, commonType);
        }
 
        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(7, hudongType);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(8, inventtype);
        }
 
        String hudongUrl = entity.getHudongUrl();
        if (hudongUrl != null) {
            stmt.bindString(9, hudongUrl);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(10, lightapptype);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(11, lightappurl);
        }
 
        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(12, showtype);
        }
 
        String cateimgUrl = entity.getCateimgUrl();
        if (cateimgUrl != null) {
            stmt.bindString(13, cateimgUrl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(14, islogin);
        }
        // orderid is a primitive int, so it is bound unconditionally and the ORDERID NOT NULL
        // constraint is always met; the same holds for iscomment and issearch below.
        stmt.bindLong(15, entity.getOrderid());
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(16, bannerid);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(17, parid);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(18, channelid);
        }
 
        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(19, cateid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(20, weibotype);
        }
        stmt.bindLong(21, entity.getIscomment());
        stmt.bindLong(22, entity.getIssearch());
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(23, isShow);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(24, isshowtopview);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(25, time);
        }
 
        String applayout = entity.getApplayout();
        if (applayout != null) {
            stmt.bindString(26, applayout);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(27, spec);
        }
 
        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(28, cardid);
        }
        // The boolean is stored as a number, e.g. true binds 1L and false binds 0L; readEntity
        // turns it back with getShort != 0.
        stmt.bindLong(29, entity.isIssubscribe() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload but for a raw Android SQLiteStatement; slot
     * numbers and null rules in both must stay identical, or rows written through one path will
     * differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(2, siteId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(4, resourceName);
        }
 
        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(5, resourceType);
        }
 
        String commonType = entity.getCommonType();
        if (commonType != null) {
            stmt.bindString(6, commonType);
        }
 
        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(7, hudongType);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(8, inventtype);
        }
 
        String hudongUrl = entity.getHudongUrl();
        if (hudongUrl != null) {
            stmt.bindString(9, hudongUrl);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(10, lightapptype);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(11, lightappurl);
        }
 
        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(12, showtype);
        }
 
        String cateimgUrl = entity.getCateimgUrl();
        if (cateimgUrl != null) {
            stmt.bindString(13, cateimgUrl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(14, islogin);
        }
        stmt.bindLong(15, entity.getOrderid());
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(16, bannerid);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(17, parid);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(18, channelid);
        }
 
        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(19, cateid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(20, weibotype);
        }
        stmt.bindLong(21, entity.getIscomment());
        stmt.bindLong(22, entity.getIssearch());
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(23, isShow);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(24, isshowtopview);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(25, time);
        }
 
        String applayout = entity.getApplayout();
        if (applayout != null) {
            stmt.bindString(26, applayout);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(27, spec);
        }
 
        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(28, cardid);
        }
        stmt.bindLong(29, entity.isIssubscribe() ? 1L: 0L);
    }

    /**
     * Reads only the key, at offset because the entity's columns may start past column 0 in a
     * wider result; a NULL _id yields null rather than a primitive 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity by passing all 29 column values to the constructor in ordinal order;
     * offset shifts every index, e.g. with offset 5, id is read from column 5, siteId from column
     * 6 and issubscribe from column 33.
     */
    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        // isNull checks keep a SQL NULL as a Java null for the Long id and the String fields; the
        // int and boolean columns are NOT NULL and are read directly.
        ResourceBean entity = new ResourceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // siteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourceName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resourceType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // commonType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hudongType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // inventtype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hudongUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lightapptype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lightappurl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // showtype
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cateimgUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // islogin
            cursor.getInt(offset + 14), // orderid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bannerid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // parid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // channelid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cateid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // weibotype
            cursor.getInt(offset + 20), // iscomment
            cursor.getInt(offset + 21), // issearch
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // isShow
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // isshowtopview
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // time
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // applayout
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // spec
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // cardid
            cursor.getShort(offset + 28) != 0 // issubscribe
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place using the same offsets and null rules as the
     * constructor path; every field is overwritten, and a column that is NULL in the row sets its
     * field to null.
     */
    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        // Replaces whatever id the entity held, so after the refresh the entity carries the row's
        // key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSiteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResourceType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommonType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHudongType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInventtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHudongUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightapptype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLightappurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShowtype(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCateimgUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIslogin(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOrderid(cursor.getInt(offset + 14));
        entity.setBannerid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setParid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setChannelid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCateid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeibotype(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIscomment(cursor.getInt(offset + 20));
        entity.setIssearch(cursor.getInt(offset + 21));
        entity.setIsShow(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsshowtopview(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setApplayout(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSpec(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCardid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIssubscribe(cursor.getShort(offset + 28) != 0);
     }
    
    /**
     * Copies the SQLite row id from the insert into the entity and returns it as the key; for this
     * table the row id and _id are the same value because _id is an INTEGER PRIMARY KEY.
     */
    @Override
    protected final Long updateKeyAfterInsert(ResourceBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity whose id has not been set yet.
     */
    @Override
    public Long getKey(ResourceBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Only a null id counts as having no key; the entity itself must not be null, since getId is
     * called on it directly.
     */
    @Override
    public boolean hasKey(ResourceBean entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
