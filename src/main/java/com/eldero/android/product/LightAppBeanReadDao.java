/*
 * Stores ItemDetail objects in the SQLite table appread and reads them back, using greenDAO's
 * AbstractDao with a Long key in column _id. createTable and dropTable manage the schema. The two
 * bindValues overloads copy seventeen entity values into statement parameters, and the readEntity
 * methods copy a cursor row back into an entity, so the column order in Properties, createTable,
 * binding and reading must all stay in step. Entity accessors are paired with columns by position,
 * not by name: getTitle fills APPID, getUnit fills RESOURCEID, and so on through getSummary, which
 * fills APPLEVEL. After an insert, the row id SQLite generates is written back as the entity's
 * detail id.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.appproject.sdzwfw.mine.entity.ItemDetail;

/** 
 * DAO for table "appread".
*/
public class LightAppBeanReadDao extends AbstractDao<ItemDetail, Long> {

    /**
     * Table name used in the DDL below; createTable and dropTable spell it out again as a literal,
     * so a rename has to change all three places.
     */
    public static final String TABLENAME = "appread";

    /**
     * Properties of entity ItemDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, whether it is the primary
         * key, and column name. The ordinal equals the column's position in createTable and its
         * cursor offset in readEntity. Only Id is marked as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * APPID is filled from ItemDetail's title in bindValues and read back through setTitle, so
         * queries on this property filter on that value.
         */
        public final static Property Appid = new Property(1, String.class, "appid", false, "APPID");
        public final static Property Resourceid = new Property(2, String.class, "resourceid", false, "RESOURCEID");
        public final static Property Appname = new Property(3, String.class, "appname", false, "APPNAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Iconpath = new Property(5, String.class, "iconpath", false, "ICONPATH");
        public final static Property Isopen = new Property(6, String.class, "isopen", false, "ISOPEN");
        public final static Property Isshowtopview = new Property(7, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Hudongtype = new Property(8, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Lightapptype = new Property(9, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        public final static Property ServerDepartment = new Property(10, String.class, "serverDepartment", false, "SERVER_DEPARTMENT");
        public final static Property RecommendLevel = new Property(11, String.class, "recommendLevel", false, "RECOMMEND_LEVEL");
        public final static Property CollectionTime = new Property(12, String.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property Mark = new Property(13, String.class, "mark", false, "MARK");
        public final static Property IsCollect = new Property(14, String.class, "isCollect", false, "IS_COLLECT");
        public final static Property Readtime = new Property(15, String.class, "readtime", false, "READTIME");
        public final static Property Applevel = new Property(16, String.class, "applevel", false, "APPLEVEL");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public LightAppBeanReadDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor. The base class keeps daoSession for operations that need the
     * owning session.
     */
    public LightAppBeanReadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix makes a repeat call a no-op instead of an SQL error
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means an insert with a NULL key receives a fresh, never reused row
        // id. All other columns are nullable TEXT with no constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"appread\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APPID\" TEXT ," + // 1: appid
                "\"RESOURCEID\" TEXT ," + // 2: resourceid
                "\"APPNAME\" TEXT ," + // 3: appname
                "\"URL\" TEXT ," + // 4: url
                "\"ICONPATH\" TEXT ," + // 5: iconpath
                "\"ISOPEN\" TEXT ," + // 6: isopen
                "\"ISSHOWTOPVIEW\" TEXT ," + // 7: isshowtopview
                "\"HUDONGTYPE\" TEXT ," + // 8: hudongtype
                "\"LIGHTAPPTYPE\" TEXT ," + // 9: lightapptype
                "\"SERVER_DEPARTMENT\" TEXT ," + // 10: serverDepartment
                "\"RECOMMEND_LEVEL\" TEXT ," + // 11: recommendLevel
                "\"COLLECTION_TIME\" TEXT ," + // 12: collectionTime
                "\"MARK\" TEXT ," + // 13: mark
                "\"IS_COLLECT\" TEXT ," + // 14: isCollect
                "\"READTIME\" TEXT ," + // 15: readtime
                "\"APPLEVEL\" TEXT);"); // 16: applevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"appread\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemDetail entity) {
        // Statements are reused across inserts, so old bindings are cleared first. A null field is
        // then skipped and the parameter stays NULL, not holding the previous entity's value.
        stmt.clearBindings();
 
        // Parameter indexes start at 1, so index n holds Property ordinal n-1. For a new entity
        // with a null detail id, _id stays NULL and SQLite assigns the row id.
        Long id = entity.getDetailId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The value from getTitle goes to parameter 2, the APPID column. Every later field follows
        // the same pattern: read, skip if null, bind at its position.
        String appid = entity.getTitle();
        if (appid != null) {
            stmt.bindString(2, appid);
        }
 
        String resourceid = entity.getUnit();
        if (resourceid != null) {
            stmt.bindString(3, resourceid);
        }
 
        String appname = entity.getAddress();
        if (appname != null) {
            stmt.bindString(4, appname);
        }
 
        String url = entity.getPhone();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String iconpath = entity.getEmail();
        if (iconpath != null) {
            stmt.bindString(6, iconpath);
        }
 
        String isopen = entity.getItemNo();
        if (isopen != null) {
            stmt.bindString(7, isopen);
        }
 
        String isshowtopview = entity.getHandler();
        if (isshowtopview != null) {
            stmt.bindString(8, isshowtopview);
        }
 
        String hudongtype = entity.getStartTime();
        if (hudongtype != null) {
            stmt.bindString(9, hudongtype);
        }
 
        String lightapptype = entity.getEndTime();
        if (lightapptype != null) {
            stmt.bindString(10, lightapptype);
        }
 
        String serverDepartment = entity.getStatus();
        if (serverDepartment != null) {
            stmt.bindString(11, serverDepartment);
        }
 
        String recommendLevel = entity.getRemark();
        if (recommendLevel != null) {
            stmt.bindString(12, recommendLevel);
        }
 
        String collectionTime = entity.getAttachment();
        if (collectionTime != null) {
            stmt.bindString(13, collectionTime);
        }
 
        String mark = entity.getExtra();
        if (mark != null) {
            stmt.bindString(14, mark);
        }
 
        String isCollect = entity.getResult();
        if (isCollect != null) {
            stmt.bindString(15, isCollect);
        }
 
        String readtime = entity.getReason();
        if (readtime != null) {
            stmt.bindString(16, readtime);
        }
 
        String applevel = entity.getSummary();
        if (applevel != null) {
            stmt.bindString(17, applevel);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement type that greenDAO uses on the native Android
     * path. Its order and accessor pairing must match the DatabaseStatement overload exactly, or
     * rows would differ depending on which path inserts them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemDetail entity) {
        // Cleared for the same reason as the other overload, so NULL columns do not inherit stale
        // values.
        stmt.clearBindings();
 
        Long id = entity.getDetailId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appid = entity.getTitle();
        if (appid != null) {
            stmt.bindString(2, appid);
        }
 
        String resourceid = entity.getUnit();
        if (resourceid != null) {
            stmt.bindString(3, resourceid);
        }
 
        String appname = entity.getAddress();
        if (appname != null) {
            stmt.bindString(4, appname);
        }
 
        String url = entity.getPhone();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String iconpath = entity.getEmail();
        if (iconpath != null) {
            stmt.bindString(6, iconpath);
        }
 
        String isopen = entity.getItemNo();
        if (isopen != null) {
            stmt.bindString(7, isopen);
        }
 
        String isshowtopview = entity.getHandler();
        if (isshowtopview != null) {
            stmt.bindString(8, isshowtopview);
        }
 
        String hudongtype = entity.getStartTime();
        if (hudongtype != null) {
            stmt.bindString(9, hudongtype);
        }
 
        String lightapptype = entity.getEndTime();
        if (lightapptype != null) {
            stmt.bindString(10, lightapptype);
        }
 
        String serverDepartment = entity.getStatus();
        if (serverDepartment != null) {
            stmt.bindString(11, serverDepartment);
        }
 
        String recommendLevel = entity.getRemark();
        if (recommendLevel != null) {
            stmt.bindString(12, recommendLevel);
        }
 
        String collectionTime = entity.getAttachment();
        if (collectionTime != null) {
            stmt.bindString(13, collectionTime);
        }
 
        String mark = entity.getExtra();
        if (mark != null) {
            stmt.bindString(14, mark);
        }
 
        String isCollect = entity.getResult();
        if (isCollect != null) {
            stmt.bindString(15, isCollect);
        }
 
        String readtime = entity.getReason();
        if (readtime != null) {
            stmt.bindString(16, readtime);
        }
 
        String applevel = entity.getSummary();
        if (applevel != null) {
            stmt.bindString(17, applevel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0, matching Id's ordinal. The offset lets this DAO read its
        // columns from a cursor where they do not start at column 0. A NULL _id yields a null key,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ItemDetail readEntity(Cursor cursor, int offset) {
        // Builds a new ItemDetail from the row, passing values in column order to the constructor.
        // Each column is checked with isNull first, because getLong and getString cannot signal
        // SQL NULL. For example, a NULL at offset + 3 gives a null argument in fourth position.
        ItemDetail entity = new ItemDetail( //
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
        return entity;
    }
     
    /**
     * Fills an existing instance in place rather than creating one, using the same offsets and the
     * same setter pairing as bindValues, so a value written through getStartTime comes back
     * through setStartTime.
     */
    @Override
    public void readEntity(Cursor cursor, ItemDetail entity, int offset) {
        entity.setDetailId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHandler(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStartTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAttachment(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtra(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setResult(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReason(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSummary(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ItemDetail entity, long rowId) {
        // Called after an insert with SQLite's row id. Writing it into the entity makes hasKey
        // true from then on. For example, an entity inserted with a null id that receives row 5
        // now has detail id 5.
        entity.setDetailId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ItemDetail entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getDetailId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemDetail entity) {
        // True once the entity has a detail id, either set by the caller or assigned in
        // updateKeyAfterInsert.
        return entity.getDetailId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true declares ItemDetail mutable, so the base class may update existing rows
        // and fill existing instances through the in-place readEntity.
        return true;
    }
    
}
