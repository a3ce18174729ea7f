/*
 * Stores InfoBean objects in the SQLite table "info" through greenDAO's AbstractDao, which calls
 * the hooks here when it inserts, loads or updates rows. The Properties ordinals, the column order
 * in createTable, the 1-based parameters in both bindValues overloads and the cursor offsets in
 * both readEntity methods all describe one layout of 34 columns. Adding, removing or reordering a
 * field therefore means changing every one of them together. Each column is filled from the
 * InfoBean getter of the same name. The nullable Long _id is the key: it is left unbound on insert
 * so SQLite assigns it, then written back by updateKeyAfterInsert.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.component.infolist.InfoBean;

/** 
 * DAO for table "info".
*/
public class InfoBeanDao extends AbstractDao<InfoBean, Long> {

    /**
     * Name greenDAO uses for this entity's table; it has to equal the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "info";

    /**
     * Properties of entity InfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the column's position relative to a cursor offset and one less than its
         * bind parameter, so Id is cursor column 0 and parameter 1, and InfoId column 1 and
         * parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InfoId = new Property(1, String.class, "infoId", false, "INFO_ID");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResName = new Property(3, String.class, "resName", false, "RES_NAME");
        public final static Property Infotitle = new Property(4, String.class, "infotitle", false, "INFOTITLE");
        public final static Property TitleSubtext = new Property(5, String.class, "titleSubtext", false, "TITLE_SUBTEXT");
        public final static Property SubTilte = new Property(6, String.class, "subTilte", false, "SUB_TILTE");
        public final static Property Imageurl = new Property(7, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Source = new Property(8, String.class, "source", false, "SOURCE");
        public final static Property Time = new Property(9, String.class, "time", false, "TIME");
        public final static Property Url = new Property(10, String.class, "url", false, "URL");
        public final static Property ContentUrl = new Property(11, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property DownUrl = new Property(12, String.class, "downUrl", false, "DOWN_URL");
        /**
         * TopId and OrderId are primitive int properties, which is why their columns are INTEGER
         * NOT NULL and why bindValues binds them without a null check.
         */
        public final static Property TopId = new Property(13, int.class, "topId", false, "TOP_ID");
        public final static Property OrderId = new Property(14, int.class, "orderId", false, "ORDER_ID");
        public final static Property Poitype = new Property(15, String.class, "poitype", false, "POITYPE");
        public final static Property PoiLocation = new Property(16, String.class, "poiLocation", false, "POI_LOCATION");
        public final static Property Address = new Property(17, String.class, "address", false, "ADDRESS");
        public final static Property InfoType = new Property(18, String.class, "infoType", false, "INFO_TYPE");
        public final static Property ListType = new Property(19, String.class, "listType", false, "LIST_TYPE");
        public final static Property Ztid = new Property(20, String.class, "ztid", false, "ZTID");
        public final static Property Zname = new Property(21, String.class, "zname", false, "ZNAME");
        /**
         * Commentcount and Iscomment are the other two primitive int properties, at ordinals 22
         * and 23, bound as parameters 23 and 24.
         */
        public final static Property Commentcount = new Property(22, int.class, "commentcount", false, "COMMENTCOUNT");
        public final static Property Iscomment = new Property(23, int.class, "iscomment", false, "ISCOMMENT");
        public final static Property Sendtime = new Property(24, String.class, "sendtime", false, "SENDTIME");
        public final static Property CollectionTime = new Property(25, String.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property Mark = new Property(26, String.class, "mark", false, "MARK");
        public final static Property Tagid = new Property(27, String.class, "tagid", false, "TAGID");
        public final static Property Audiourl = new Property(28, String.class, "audiourl", false, "AUDIOURL");
        public final static Property Audiotime = new Property(29, String.class, "audiotime", false, "AUDIOTIME");
        public final static Property Tagcolor = new Property(30, String.class, "tagcolor", false, "TAGCOLOR");
        public final static Property Tagname = new Property(31, String.class, "tagname", false, "TAGNAME");
        /**
         * Siteid comes before Summary in this table; the "inforead" table holds the same two
         * columns the other way round, so their ordinals are not interchangeable between the two
         * DAOs.
         */
        public final static Property Siteid = new Property(32, String.class, "siteid", false, "SITEID");
        public final static Property Summary = new Property(33, String.class, "summary", false, "SUMMARY");
    }


    public InfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao along with the table configuration.
     */
    public InfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the statement succeed when the table is already there instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the storage layout the rest of the class relies on. _id is an
        // INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted without an id gets a new, never
        // reused row id. Every String property is nullable TEXT, and only the four int properties
        // are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INFO_ID\" TEXT ," + // 1: infoId
                "\"RESOURCE_ID\" TEXT ," + // 2: resourceId
                "\"RES_NAME\" TEXT ," + // 3: resName
                "\"INFOTITLE\" TEXT ," + // 4: infotitle
                "\"TITLE_SUBTEXT\" TEXT ," + // 5: titleSubtext
                "\"SUB_TILTE\" TEXT ," + // 6: subTilte
                "\"IMAGEURL\" TEXT ," + // 7: imageurl
                "\"SOURCE\" TEXT ," + // 8: source
                "\"TIME\" TEXT ," + // 9: time
                "\"URL\" TEXT ," + // 10: url
                "\"CONTENT_URL\" TEXT ," + // 11: contentUrl
                "\"DOWN_URL\" TEXT ," + // 12: downUrl
                "\"TOP_ID\" INTEGER NOT NULL ," + // 13: topId
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 14: orderId
                "\"POITYPE\" TEXT ," + // 15: poitype
                "\"POI_LOCATION\" TEXT ," + // 16: poiLocation
                "\"ADDRESS\" TEXT ," + // 17: address
                "\"INFO_TYPE\" TEXT ," + // 18: infoType
                "\"LIST_TYPE\" TEXT ," + // 19: listType
                "\"ZTID\" TEXT ," + // 20: ztid
                "\"ZNAME\" TEXT ," + // 21: zname
                "\"COMMENTCOUNT\" INTEGER NOT NULL ," + // 22: commentcount
                "\"ISCOMMENT\" INTEGER NOT NULL ," + // 23: iscomment
                "\"SENDTIME\" TEXT ," + // 24: sendtime
                "\"COLLECTION_TIME\" TEXT ," + // 25: collectionTime
                "\"MARK\" TEXT ," + // 26: mark
                "\"TAGID\" TEXT ," + // 27: tagid
                "\"AUDIOURL\" TEXT ," + // 28: audiourl
                "\"AUDIOTIME\" TEXT ," + // 29: audiotime
                "\"TAGCOLOR\" TEXT ," + // 30: tagcolor
                "\"TAGNAME\" TEXT ," + // 31: tagname
                "\"SITEID\" TEXT ," + // 32: siteid
                "\"SUMMARY\" TEXT);"); // 33: summary
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"info\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into an insert or update statement; each value goes to parameter ordinal
     * plus one, e.g. infoId (ordinal 1) to parameter 2 and summary (ordinal 33) to parameter 34.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // greenDAO reuses compiled statements across entities, so clearing first ensures that a
        // null field skipped below is written as NULL rather than the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String infoId = entity.getInfoId();
        // Each nullable String follows the same rule: bound when present, otherwise left NULL by
        // the clear above.
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }
 
        String infotitle = entity.getInfotitle();
        if (infotitle != null) {
            stmt.bindString(5, infotitle);
        }
 
        String titleSubtext = entity.getTitleSubtext();
        if (titleSubtext != null) {
            stmt.bindString(6, titleSubtext);
        }
 
        String subTilte = entity.getSubTilte();
        if (subTilte != null) {
            stmt.bindString(7, subTilte);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(8, imageurl);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(12, contentUrl);
        }
 
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(13, downUrl);
        }
        // Primitive ints are always bound, widened to long, so the NOT NULL TOP_ID and ORDER_ID
        // columns always receive a value.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());
 
        String poitype = entity.getPoitype();
        if (poitype != null) {
            stmt.bindString(16, poitype);
        }
 
        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(17, poiLocation);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(19, infoType);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(20, listType);
        }
 
        String ztid = entity.getZtid();
        if (ztid != null) {
            stmt.bindString(21, ztid);
        }
 
        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(22, zname);
        }
        // COMMENTCOUNT and ISCOMMENT are likewise bound unconditionally, at parameters 23 and 24.
        stmt.bindLong(23, entity.getCommentcount());
        stmt.bindLong(24, entity.getIscomment());
 
        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(25, sendtime);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(26, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(27, mark);
        }
 
        String tagid = entity.getTagid();
        if (tagid != null) {
            stmt.bindString(28, tagid);
        }
 
        String audiourl = entity.getAudiourl();
        if (audiourl != null) {
            stmt.bindString(29, audiourl);
        }
 
        String audiotime = entity.getAudiotime();
        if (audiotime != null) {
            stmt.bindString(30, audiotime);
        }
 
        String tagcolor = entity.getTagcolor();
        if (tagcolor != null) {
            stmt.bindString(31, tagcolor);
        }
 
        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(32, tagname);
        }
 
        // SITEID is parameter 33 and SUMMARY parameter 34, matching their order in createTable.
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(33, siteid);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(34, summary);
        }
    }

    /**
     * Same binding for a plain Android SQLiteStatement; both overloads must bind the same getters
     * to the same parameters in the same order, or rows would differ depending on which statement
     * type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        // Cleared for the same reason as in the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }
 
        String infotitle = entity.getInfotitle();
        if (infotitle != null) {
            stmt.bindString(5, infotitle);
        }
 
        String titleSubtext = entity.getTitleSubtext();
        if (titleSubtext != null) {
            stmt.bindString(6, titleSubtext);
        }
 
        String subTilte = entity.getSubTilte();
        if (subTilte != null) {
            stmt.bindString(7, subTilte);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(8, imageurl);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(12, contentUrl);
        }
 
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(13, downUrl);
        }
        // The int columns are bound unconditionally here too.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());
 
        String poitype = entity.getPoitype();
        if (poitype != null) {
            stmt.bindString(16, poitype);
        }
 
        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(17, poiLocation);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(19, infoType);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(20, listType);
        }
 
        String ztid = entity.getZtid();
        if (ztid != null) {
            stmt.bindString(21, ztid);
        }
 
        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(22, zname);
        }
        stmt.bindLong(23, entity.getCommentcount());
        stmt.bindLong(24, entity.getIscomment());
 
        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(25, sendtime);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(26, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(27, mark);
        }
 
        String tagid = entity.getTagid();
        if (tagid != null) {
            stmt.bindString(28, tagid);
        }
 
        String audiourl = entity.getAudiourl();
        if (audiourl != null) {
            stmt.bindString(29, audiourl);
        }
 
        String audiotime = entity.getAudiotime();
        if (audiotime != null) {
            stmt.bindString(30, audiotime);
        }
 
        String tagcolor = entity.getTagcolor();
        if (tagcolor != null) {
            stmt.bindString(31, tagcolor);
        }
 
        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(32, tagname);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(33, siteid);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(34, summary);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new InfoBean from the 34 columns starting at offset, passed in column order,
        // and each NULL TEXT column becomes null. For example, with offset 0 TOP_ID is cursor
        // column 13, while with offset 5 (five columns of another table first) it moves to column
        // 18. The four NOT NULL int columns are read with getInt without an isNull check.
        InfoBean entity = new InfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // infoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // infotitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // titleSubtext
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subTilte
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageurl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // source
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // contentUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // downUrl
            cursor.getInt(offset + 13), // topId
            cursor.getInt(offset + 14), // orderId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // poitype
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // poiLocation
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // address
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // infoType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // listType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ztid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // zname
            cursor.getInt(offset + 22), // commentcount
            cursor.getInt(offset + 23), // iscomment
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sendtime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // collectionTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mark
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // tagid
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // audiourl
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // audiotime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // tagcolor
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // tagname
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // siteid
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // summary
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        // Refills an existing InfoBean in place from the same columns and offsets as the
        // constructor call above, so both read paths must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfotitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleSubtext(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubTilte(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContentUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDownUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The NOT NULL TOP_ID and ORDER_ID columns go straight into the int setters.
        entity.setTopId(cursor.getInt(offset + 13));
        entity.setOrderId(cursor.getInt(offset + 14));
        entity.setPoitype(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPoiLocation(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInfoType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setListType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setZtid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setZname(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The same holds for COMMENTCOUNT and ISCOMMENT at relative columns 22 and 23.
        entity.setCommentcount(cursor.getInt(offset + 22));
        entity.setIscomment(cursor.getInt(offset + 23));
        entity.setSendtime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCollectionTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMark(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTagid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAudiourl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAudiotime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTagcolor(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTagname(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSiteid(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // SUMMARY is the last column at relative position 33, after SITEID at 32.
        entity.setSummary(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InfoBean entity, long rowId) {
        // greenDAO passes SQLite's new row id after an insert, and it becomes the entity's id so
        // later updates and deletes find the row; e.g. the first row in an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InfoBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfoBean entity) {
        // Needs a non-null entity; greenDAO's save inserts entities for which this is false and
        // updates the others.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for this entity.
        return true;
    }
    
}
