/*
 * Maps LightAppBeanRead objects to rows of the SQLite table "appread" through greenDAO's
 * AbstractDao base class, which calls these hooks when it inserts, updates, loads and deletes
 * rows. The table holds a Long auto-increment key in column "_id" followed by sixteen TEXT
 * columns. The Properties ordinals, the column order in createTable, the statement bind indexes
 * and the cursor offsets in readEntity all follow one column sequence, so each column sits at
 * ordinal n, bind index n+1 and cursor column offset+n. Adding, removing or reordering a column
 * means changing all four places together, plus the entity constructor used by readEntity.
 */
package com.eldero.android.sdzwfw.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.lightapp.LightAppBeanRead;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "appread".
 */
public class LightAppBeanReadDao extends AbstractDao<LightAppBeanRead, Long> {

    /**
     * Table name used both by the base class and, written again as a literal, in the SQL strings
     * of createTable and dropTable, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "appread";

    /**
     * Properties of entity LightAppBeanRead.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the entity field name, a primary-key flag
         * and the column name; only Id is flagged as the key, and its column is "_id" rather than
         * the upper-case form used elsewhere.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appid = new Property(1, String.class, "appid", false, "APPID");
        public final static Property Resourceid = new Property(2, String.class, "resourceid", false, "RESOURCEID");
        public final static Property Appname = new Property(3, String.class, "appname", false, "APPNAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Iconpath = new Property(5, String.class, "iconpath", false, "ICONPATH");
        public final static Property Isopen = new Property(6, String.class, "isopen", false, "ISOPEN");
        public final static Property Isshowtopview = new Property(7, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Hudongtype = new Property(8, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Lightapptype = new Property(9, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        /**
         * Camel-case field names become upper snake-case column names, so serverDepartment is
         * stored in SERVER_DEPARTMENT while single-word names such as appid are only upper-cased.
         */
        public final static Property ServerDepartment = new Property(10, String.class, "serverDepartment", false, "SERVER_DEPARTMENT");
        public final static Property RecommendLevel = new Property(11, String.class, "recommendLevel", false, "RECOMMEND_LEVEL");
        public final static Property CollectionTime = new Property(12, String.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property Mark = new Property(13, String.class, "mark", false, "MARK");
        public final static Property IsCollect = new Property(14, String.class, "isCollect", false, "IS_COLLECT");
        public final static Property Readtime = new Property(15, String.class, "readtime", false, "READTIME");
        public final static Property Applevel = new Property(16, String.class, "applevel", false, "APPLEVEL");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public LightAppBeanReadDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also passes the owning DaoSession to the base
     * class.
     */
    public LightAppBeanReadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so running it
        // again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"appread\" (" +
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
                "\"COLLECTION_TIME\" TEXT," + // 12: collectionTime
                "\"MARK\" TEXT," + // 13: mark
                "\"IS_COLLECT\" TEXT," + // 14: isCollect
                "\"READTIME\" TEXT," + // 15: readtime
                "\"APPLEVEL\" TEXT);"); // 16: applevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"appread\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightAppBeanRead entity) {
        // Clears bindings left over from the previous entity, so any field that is null below
        // stays unbound and is stored as SQL NULL rather than as the earlier entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which inserts NULL into the INTEGER PRIMARY KEY
        // column, and SQLite then assigns the next row id itself.
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so each value goes to its Property ordinal plus one; id has
            // ordinal 0 and binds at 1.
            stmt.bindLong(1, id);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            // For example, appid has ordinal 1 and so binds at index 2; the same shift applies to
            // every column through applevel.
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
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(13, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(14, mark);
        }
 
        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(15, isCollect);
        }
 
        String readtime = entity.getReadtime();
        if (readtime != null) {
            stmt.bindString(16, readtime);
        }
 
        String applevel = entity.getApplevel();
        if (applevel != null) {
            // The last column, applevel, has ordinal 16 and binds at 17, which matches the
            // seventeen columns created in createTable.
            stmt.bindString(17, applevel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LightAppBeanRead entity) {
        // Same binding as the DatabaseStatement overload, for when greenDAO runs directly on
        // Android's SQLiteStatement; both must keep the same index order or the two paths will
        // store columns differently.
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
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(13, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(14, mark);
        }
 
        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(15, isCollect);
        }
 
        String readtime = entity.getReadtime();
        if (readtime != null) {
            stmt.bindString(16, readtime);
        }
 
        String applevel = entity.getApplevel();
        if (applevel != null) {
            stmt.bindString(17, applevel);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(LightAppBeanRead entity, long rowId) {
        // Writes the row id SQLite produced back into the entity, so an object inserted with a
        // null id holds its assigned key afterwards and is seen as keyed by hasKey.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LightAppBeanRead entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LightAppBeanRead entity) {
        // Needs a non-null entity, since it reads the id directly; an entity counts as keyed only
        // when its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities can be changed after insert, which
        // allows updateKeyAfterInsert to store the generated key in them.
        return true;
    }
    
    @Override
    public LightAppBeanRead readEntity(Cursor cursor, int offset) {
        // Reads the row's seventeen columns starting at offset, so a query whose entity columns
        // begin later in the cursor passes that start; with offset 3, for example, id is read from
        // column 3 and applevel from column 19.
        LightAppBeanRead entity = new LightAppBeanRead(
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
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // collectionTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mark
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isCollect
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // readtime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // applevel
        );
        // Returns a new instance every call; the overload below fills an existing entity instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LightAppBeanRead entity, int offset) {
        // Overwrites every field of the given entity, including id, from the same column positions
        // as the constructor-based overload, so fields whose columns are NULL are set to null
        // rather than kept.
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
        entity.setCollectionTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsCollect(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReadtime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setApplevel(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and returns null when it is NULL, letting the
        // base class obtain the key without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
