/*
 * Maps LightAppBean objects to rows of the SQLite table "app" through greenDAO's AbstractDao, with
 * the Long "_id" column as the key. Properties describes each column's ordinal, Java type, field
 * name and column name; createTable and dropTable build the schema; the two bindValues overloads
 * write an entity's fields into a prepared statement; readKey and both readEntity methods rebuild
 * values from a Cursor. One column order holds across all of them: a field's Property ordinal
 * equals its position in CREATE TABLE, equals its cursor offset delta, and is one less than its
 * 1-based bind index. After an insert, updateKeyAfterInsert stores the new row id back on the
 * entity.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.lightapp.LightAppBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Entity type is LightAppBean and key type is Long, so the key can be null before the first
 * insert; every column access below is positional, not by name.
 */
public class LightAppBeanDao extends AbstractDao<LightAppBean, Long> {

    /**
     * createTable and dropTable write the literal "app" into their SQL instead of reading this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "app";

    /**
     * Properties of entity LightAppBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties{
        /**
         * Ordinal 0 is the primary-key property, flagged by the true argument and stored in the
         * "_id" column. Each ordinal here must match the column's place in createTable, the cursor
         * offset delta in readEntity, and the bind index minus one in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appid = new Property(1, String.class, "appid", false, "APPID");
        public final static Property Resourceid = new Property(2, String.class, "resourceid", false, "RESOURCEID");
        public final static Property Appname = new Property(3, String.class, "appname", false, "APPNAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Iconpath = new Property(5, String.class, "iconpath", false, "ICONPATH");
        /**
         * Isopen and the other flag-like fields here (Isshowtopview, IsCollect, IsHot, IsNew) are
         * String properties stored as TEXT, so queries compare them as strings, not as booleans.
         */
        public final static Property Isopen = new Property(6, String.class, "isopen", false, "ISOPEN");
        public final static Property Isshowtopview = new Property(7, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Hudongtype = new Property(8, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Lightapptype = new Property(9, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        public final static Property ServerDepartment = new Property(10, String.class, "serverDepartment", false, "SERVER_DEPARTMENT");
        public final static Property RecommendLevel = new Property(11, String.class, "recommendLevel", false, "RECOMMEND_LEVEL");
        public final static Property ServiceIntroduction = new Property(12, String.class, "serviceIntroduction", false, "SERVICE_INTRODUCTION");
        public final static Property LightNature = new Property(13, String.class, "lightNature", false, "LIGHT_NATURE");
        public final static Property Applevel = new Property(14, String.class, "applevel", false, "APPLEVEL");
        public final static Property CollectionTime = new Property(15, String.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property Mark = new Property(16, String.class, "mark", false, "MARK");
        public final static Property IsCollect = new Property(17, String.class, "isCollect", false, "IS_COLLECT");
        public final static Property Count = new Property(18, String.class, "count", false, "COUNT");
        public final static Property ApplicableRegion = new Property(19, String.class, "applicableRegion", false, "APPLICABLE_REGION");
        public final static Property IsHot = new Property(20, String.class, "isHot", false, "IS_HOT");
        public final static Property IsNew = new Property(21, String.class, "isNew", false, "IS_NEW");
        public final static Property Spec = new Property(22, String.class, "spec", false, "SPEC");
        public final static Property Iconpath2 = new Property(23, String.class, "iconpath2", false, "ICONPATH2");
        /**
         * The column name is LIN_KTYPE exactly as written, and queries on this property must use
         * that name.
         */
        public final static Property LinKType = new Property(24, String.class, "linKType", false, "LIN_KTYPE");
        /**
         * The only non-String, non-key property. It is a primitive boolean stored in an INTEGER
         * NOT NULL column, so it can never be null in the entity or in the row.
         */
        public final static Property Issubscribe = new Property(25, boolean.class, "issubscribe", false, "ISSUBSCRIBE");
        public final static Property ItemType = new Property(26, String.class, "itemType", false, "ITEM_TYPE");
        public final static Property Parentid = new Property(27, String.class, "parentid", false, "PARENTID");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session link.
     */
    public LightAppBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also passes the owning DaoSession to
     * AbstractDao.
     */
    public LightAppBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS "app"", so
        // calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting a NULL id makes SQLite pick the
        // next row id. ISSUBSCRIBE is the only NOT NULL column; the other 26 data columns are
        // nullable TEXT. Column order here fixes the positions used by the bind and read methods.
        db.execSQL("CREATE TABLE " + constraint + "\"app\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APPID\" TEXT," + // 1: appid
                "\"RESOURCEID\" TEXT," + // 2: resourceid
                "\"APPNAME\" TEXT," + // 3: appname
                "\"URL\" TEXT," + // 4: url
                "\"ICONPATH\" TEXT," + // 5: iconpath
                "\"ISOPEN\" TEXT," + // 6: isopen
                "\"ISSHOWTOPVIEW\" TEXT," + // 7: isshowtopview
                "\"HUDONGTYPE\" TEXT," + // 8: hudongtype
                "\"LIGHTAPPTYPE\" TEXT," + // 9: lightapptype
                "\"SERVER_DEPARTMENT\" TEXT," + // 10: serverDepartment
                "\"RECOMMEND_LEVEL\" TEXT," + // 11: recommendLevel
                "\"SERVICE_INTRODUCTION\" TEXT," + // 12: serviceIntroduction
                "\"LIGHT_NATURE\" TEXT," + // 13: lightNature
                "\"APPLEVEL\" TEXT," + // 14: applevel
                "\"COLLECTION_TIME\" TEXT," + // 15: collectionTime
                "\"MARK\" TEXT," + // 16: mark
                "\"IS_COLLECT\" TEXT," + // 17: isCollect
                "\"COUNT\" TEXT," + // 18: count
                "\"APPLICABLE_REGION\" TEXT," + // 19: applicableRegion
                "\"IS_HOT\" TEXT," + // 20: isHot
                "\"IS_NEW\" TEXT," + // 21: isNew
                "\"SPEC\" TEXT," + // 22: spec
                "\"ICONPATH2\" TEXT," + // 23: iconpath2
                "\"LIN_KTYPE\" TEXT," + // 24: linKType
                "\"ISSUBSCRIBE\" INTEGER NOT NULL ," + // 25: issubscribe
                "\"ITEM_TYPE\" TEXT," + // 26: itemType
                "\"PARENTID\" TEXT);"); // 27: parentid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "app", so dropping an absent table is
        // not an error; with false it is.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LightAppBean entity) {
        // Statements can be reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes every skipped parameter NULL, so it does not keep the
        // previous entity's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it is NULL and the AUTOINCREMENT key assigns a
        // fresh row id on insert. A non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            // Bind indexes are 1-based: appid has ordinal 1 and uses index 2, and this +1 offset
            // continues through parentid at ordinal 27 and index 28.
            stmt.bindString(2, appid);
        }
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(3, resourceid);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(4, appname);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(6, iconpath);
        }
 
        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(7, isopen);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(8, isshowtopview);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(9, hudongtype);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(10, lightapptype);
        }
 
        String serverDepartment = entity.getServerDepartment();
        if (serverDepartment != null) {
            stmt.bindString(11, serverDepartment);
        }
 
        String recommendLevel = entity.getRecommendLevel();
        if (recommendLevel != null) {
            stmt.bindString(12, recommendLevel);
        }
 
        String serviceIntroduction = entity.getServiceIntroduction();
        if (serviceIntroduction != null) {
            stmt.bindString(13, serviceIntroduction);
        }
 
        String lightNature = entity.getLightNature();
        if (lightNature != null) {
            stmt.bindString(14, lightNature);
        }
 
        String applevel = entity.getApplevel();
        if (applevel != null) {
            stmt.bindString(15, applevel);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(16, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(17, mark);
        }
 
        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(18, isCollect);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(19, count);
        }
 
        String applicableRegion = entity.getApplicableRegion();
        if (applicableRegion != null) {
            stmt.bindString(20, applicableRegion);
        }
 
        String isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindString(21, isHot);
        }
 
        String isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindString(22, isNew);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(23, spec);
        }
 
        String iconpath2 = entity.getIconpath2();
        if (iconpath2 != null) {
            stmt.bindString(24, iconpath2);
        }
 
        String linKType = entity.getLinKType();
        if (linKType != null) {
            stmt.bindString(25, linKType);
        }
        // Bound on every call with no null check, because the field is a primitive boolean and the
        // column is NOT NULL; true becomes 1 and false becomes 0.
        stmt.bindLong(26, entity.getIssubscribe() ? 1L: 0L);
 
        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(27, itemType);
        }
 
        String parentid = entity.getParentid();
        if (parentid != null) {
            stmt.bindString(28, parentid);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LightAppBean entity) {
        // Same mapping as the DatabaseStatement overload, written against Android's
        // SQLiteStatement. Any column added, removed or reordered must be changed identically in
        // both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(2, appid);
        }
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(3, resourceid);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(4, appname);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(6, iconpath);
        }
 
        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(7, isopen);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(8, isshowtopview);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(9, hudongtype);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(10, lightapptype);
        }
 
        String serverDepartment = entity.getServerDepartment();
        if (serverDepartment != null) {
            stmt.bindString(11, serverDepartment);
        }
 
        String recommendLevel = entity.getRecommendLevel();
        if (recommendLevel != null) {
            stmt.bindString(12, recommendLevel);
        }
 
        String serviceIntroduction = entity.getServiceIntroduction();
        if (serviceIntroduction != null) {
            stmt.bindString(13, serviceIntroduction);
        }
 
        String lightNature = entity.getLightNature();
        if (lightNature != null) {
            stmt.bindString(14, lightNature);
        }
 
        String applevel = entity.getApplevel();
        if (applevel != null) {
            stmt.bindString(15, applevel);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(16, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(17, mark);
        }
 
        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(18, isCollect);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(19, count);
        }
 
        String applicableRegion = entity.getApplicableRegion();
        if (applicableRegion != null) {
            stmt.bindString(20, applicableRegion);
        }
 
        String isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindString(21, isHot);
        }
 
        String isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindString(22, isNew);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(23, spec);
        }
 
        String iconpath2 = entity.getIconpath2();
        if (iconpath2 != null) {
            stmt.bindString(24, iconpath2);
        }
 
        String linKType = entity.getLinKType();
        if (linKType != null) {
            stmt.bindString(25, linKType);
        }
        // Always bound as 1 or 0, as in the other overload, to satisfy the NOT NULL constraint.
        stmt.bindLong(26, entity.getIssubscribe() ? 1L: 0L);
 
        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(27, itemType);
        }
 
        String parentid = entity.getParentid();
        if (parentid != null) {
            stmt.bindString(28, parentid);
        }
    }

    /**
     * Reads only the key column, at the cursor's offset itself, without building the entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" returns null rather than getLong's 0, so a missing key is not mistaken for
        // id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LightAppBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row. offset is the cursor column where this table's
        // first column sits; with offset 5, id is read from column 5, appid from 6, and
        // issubscribe from 30. The constructor arguments must stay in this exact order, which
        // matches the column ordinals.
        LightAppBean entity = new LightAppBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconpath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isopen
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isshowtopview
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hudongtype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lightapptype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // serverDepartment
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // recommendLevel
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serviceIntroduction
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lightNature
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // applevel
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // collectionTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mark
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isCollect
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // count
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // applicableRegion
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isHot
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // isNew
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // spec
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // iconpath2
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // linKType
            cursor.getShort(offset + 25) != 0, // issubscribe
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // itemType
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // parentid
        );
        // The returned entity is fully populated from the row, including its id when the column
        // was not NULL.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LightAppBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and null
        // handling as the constructing overload, so a caller can refresh an object it already
        // holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconpath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsopen(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsshowtopview(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHudongtype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightapptype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setServerDepartment(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRecommendLevel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setServiceIntroduction(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLightNature(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setApplevel(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCollectionTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsCollect(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setApplicableRegion(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsHot(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsNew(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSpec(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIconpath2(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLinKType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // As in the constructing overload, a nonzero short gives true; the NOT NULL column means
        // no null branch is needed.
        entity.setIssubscribe(cursor.getShort(offset + 25) != 0);
        entity.setItemType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Every field, including ones that are NULL in the row, is assigned, so values set on the
        // entity earlier do not survive this call.
        entity.setParentid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LightAppBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Setting it on the entity lets later updates,
        // deletes and getKey calls find the same row; for an entity inserted with id null, this is
        // where the id first becomes non-null.
        entity.setId(rowId);
        // Autoboxes the primitive rowId into the Long key type AbstractDao expects.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LightAppBean entity) {
        // Null-safe: a null entity yields a null key instead of throwing. hasKey below has no such
        // guard.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity type; rows are
        // matched by the "_id" key.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(LightAppBean entity) {
        // An entity whose id is still null counts as not yet stored, since it has no key. Passing
        // a null entity throws a NullPointerException here.
        return entity.getId() != null;
    }

}
