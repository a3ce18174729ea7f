/*
 * Maps Site objects to and from the rows of the "site" SQLite table through the greenDAO
 * AbstractDao base class. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's 30 fields into 1-based statement parameters. The two readEntity
 * overloads read the same fields back from a cursor starting at a 0-based column offset. The key
 * is the entity's own iid string, stored as the TEXT primary key. The Properties ordinals, the
 * CREATE TABLE column order, the bind indexes (ordinal + 1) and the cursor offsets (offset +
 * ordinal) must all stay aligned, so adding or moving a column means editing all of them together.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.site.bean.Site;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "site".
*/
public class SiteDao extends AbstractDao<Site, String> {

    /**
     * createTable and dropTable write the quoted name "site" into their SQL directly instead of
     * using this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "site";

    /**
     * Properties of entity Site.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, whether it is the primary key
         * and its column name. Ordinal n is the cursor column offset + n and the bind index n + 1.
         * Only Iid is flagged as the primary key.
         */
        public final static Property Iid = new Property(0, String.class, "iid", true, "IID");
        public final static Property DelFlag = new Property(1, String.class, "delFlag", false, "DEL_FLAG");
        /**
         * Every long, int and boolean property maps to a NOT NULL INTEGER column. Every String
         * property maps to a nullable TEXT column, apart from the IID key.
         */
        public final static Property Ctime = new Property(2, long.class, "ctime", false, "CTIME");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Utime = new Property(4, long.class, "utime", false, "UTIME");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Ordernum = new Property(6, int.class, "ordernum", false, "ORDERNUM");
        public final static Property CreatorId = new Property(7, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property UpdateUserId = new Property(8, String.class, "updateUserId", false, "UPDATE_USER_ID");
        public final static Property OverrideDefaulTime = new Property(9, boolean.class, "overrideDefaulTime", false, "OVERRIDE_DEFAUL_TIME");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property Syntype = new Property(11, int.class, "syntype", false, "SYNTYPE");
        public final static Property Color = new Property(12, String.class, "color", false, "COLOR");
        public final static Property BgPicture = new Property(13, String.class, "bgPicture", false, "BG_PICTURE");
        public final static Property Type = new Property(14, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
        public final static Property SiteSortId = new Property(16, String.class, "siteSortId", false, "SITE_SORT_ID");
        public final static Property MobileId = new Property(17, String.class, "mobileId", false, "MOBILE_ID");
        public final static Property DistinctId = new Property(18, String.class, "distinctId", false, "DISTINCT_ID");
        public final static Property ChanFlag = new Property(19, int.class, "chanFlag", false, "CHAN_FLAG");
        public final static Property ColFlag = new Property(20, int.class, "colFlag", false, "COL_FLAG");
        public final static Property BookColFlag = new Property(21, int.class, "bookColFlag", false, "BOOK_COL_FLAG");
        public final static Property PushFlag = new Property(22, int.class, "pushFlag", false, "PUSH_FLAG");
        public final static Property CardDimensionFlag = new Property(23, int.class, "cardDimensionFlag", false, "CARD_DIMENSION_FLAG");
        public final static Property UserName = new Property(24, String.class, "userName", false, "USER_NAME");
        public final static Property DistinctName = new Property(25, String.class, "distinctName", false, "DISTINCT_NAME");
        public final static Property Parameter = new Property(26, String.class, "parameter", false, "PARAMETER");
        public final static Property SiteSplash = new Property(27, String.class, "siteSplash", false, "SITE_SPLASH");
        public final static Property Deleted = new Property(28, boolean.class, "deleted", false, "DELETED");
        public final static Property Selected = new Property(29, boolean.class, "selected", false, "SELECTED");
    }


    /**
     * The DaoConfig and the session are passed unchanged to AbstractDao, which uses them to run
     * the statements whose parameters and results this class fills and reads.
     */
    public SiteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, SQLite skips creation when the table already exists instead of
        // failing. The trailing space in the prefix keeps it apart from the quoted table name that
        // follows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the positional order that bindValues and readEntity depend on.
        // Primitive fields are always bound, so their columns can be NOT NULL. A String field that
        // is null is simply left unbound, so its column stays NULL. IID is NOT NULL as well, so a
        // Site must have a non-null iid before it is inserted, or SQLite rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"site\" (" +
                "\"IID\" TEXT PRIMARY KEY NOT NULL ," + // 0: iid
                "\"DEL_FLAG\" TEXT," + // 1: delFlag
                "\"CTIME\" INTEGER NOT NULL ," + // 2: ctime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"UTIME\" INTEGER NOT NULL ," + // 4: utime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 5: updateTime
                "\"ORDERNUM\" INTEGER NOT NULL ," + // 6: ordernum
                "\"CREATOR_ID\" TEXT," + // 7: creatorId
                "\"UPDATE_USER_ID\" TEXT," + // 8: updateUserId
                "\"OVERRIDE_DEFAUL_TIME\" INTEGER NOT NULL ," + // 9: overrideDefaulTime
                "\"NAME\" TEXT," + // 10: name
                "\"SYNTYPE\" INTEGER NOT NULL ," + // 11: syntype
                "\"COLOR\" TEXT," + // 12: color
                "\"BG_PICTURE\" TEXT," + // 13: bgPicture
                "\"TYPE\" INTEGER NOT NULL ," + // 14: type
                "\"USER_ID\" TEXT," + // 15: userId
                "\"SITE_SORT_ID\" TEXT," + // 16: siteSortId
                "\"MOBILE_ID\" TEXT," + // 17: mobileId
                "\"DISTINCT_ID\" TEXT," + // 18: distinctId
                "\"CHAN_FLAG\" INTEGER NOT NULL ," + // 19: chanFlag
                "\"COL_FLAG\" INTEGER NOT NULL ," + // 20: colFlag
                "\"BOOK_COL_FLAG\" INTEGER NOT NULL ," + // 21: bookColFlag
                "\"PUSH_FLAG\" INTEGER NOT NULL ," + // 22: pushFlag
                "\"CARD_DIMENSION_FLAG\" INTEGER NOT NULL ," + // 23: cardDimensionFlag
                "\"USER_NAME\" TEXT," + // 24: userName
                "\"DISTINCT_NAME\" TEXT," + // 25: distinctName
                "\"PARAMETER\" TEXT," + // 26: parameter
                "\"SITE_SPLASH\" TEXT," + // 27: siteSplash
                "\"DELETED\" INTEGER NOT NULL ," + // 28: deleted
                "\"SELECTED\" INTEGER NOT NULL );"); // 29: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does nothing instead of raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"site\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of the greenDAO DatabaseStatement wrapper. The SQLiteStatement overload
     * below performs the identical binding on a plain Android statement, so every change here must
     * be made there too.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Site entity) {
        // Clearing first resets every parameter to NULL. A null String field is skipped rather
        // than bound, so a statement reused for several entities would otherwise keep the previous
        // entity's value in that column.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based. The iid column is ordinal 0, so it goes to index 1.
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }
 
        String delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindString(2, delFlag);
        }
        // Long and int fields are bound without a null check because they are primitives. Int
        // values widen to long for bindLong.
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
        // Booleans are stored as 1 or 0. readEntity turns them back with getShort(...) != 0, so
        // any nonzero stored value reads as true.
        stmt.bindLong(10, entity.isOverrideDefaulTime() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
        // The int fields at indexes 12, 15 and 20 through 24 follow the same rule as the earlier
        // primitives: they are always bound, matching their NOT NULL columns.
        stmt.bindLong(12, entity.getSyntype());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(13, color);
        }
 
        String bgPicture = entity.getBgPicture();
        if (bgPicture != null) {
            stmt.bindString(14, bgPicture);
        }
        stmt.bindLong(15, entity.getType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        String siteSortId = entity.getSiteSortId();
        if (siteSortId != null) {
            stmt.bindString(17, siteSortId);
        }
 
        String mobileId = entity.getMobileId();
        if (mobileId != null) {
            stmt.bindString(18, mobileId);
        }
 
        String distinctId = entity.getDistinctId();
        if (distinctId != null) {
            stmt.bindString(19, distinctId);
        }
        stmt.bindLong(20, entity.getChanFlag());
        stmt.bindLong(21, entity.getColFlag());
        stmt.bindLong(22, entity.getBookColFlag());
        stmt.bindLong(23, entity.getPushFlag());
        stmt.bindLong(24, entity.getCardDimensionFlag());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(25, userName);
        }
 
        String distinctName = entity.getDistinctName();
        if (distinctName != null) {
            stmt.bindString(26, distinctName);
        }
 
        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(27, parameter);
        }
 
        String siteSplash = entity.getSiteSplash();
        if (siteSplash != null) {
            stmt.bindString(28, siteSplash);
        }
        // Indexes 29 and 30 are the last two parameters, matching the 30 columns, the ordinals 28
        // and 29, and the last two cursor offsets read in readEntity.
        stmt.bindLong(29, entity.isDeleted() ? 1L: 0L);
        stmt.bindLong(30, entity.isSelected() ? 1L: 0L);
    }

    /**
     * This is the same binding as the DatabaseStatement overload, written against
     * android.database.sqlite.SQLiteStatement. The indexes and the null checks must match it
     * exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Site entity) {
        // The reset to NULL is needed here for the same reason as above: a skipped null String
        // must not inherit an earlier binding.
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
        // Boolean encoding is the same as in the other overload: 1L for true, 0L for false.
        stmt.bindLong(10, entity.isOverrideDefaulTime() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
        stmt.bindLong(12, entity.getSyntype());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(13, color);
        }
 
        String bgPicture = entity.getBgPicture();
        if (bgPicture != null) {
            stmt.bindString(14, bgPicture);
        }
        stmt.bindLong(15, entity.getType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        String siteSortId = entity.getSiteSortId();
        if (siteSortId != null) {
            stmt.bindString(17, siteSortId);
        }
 
        String mobileId = entity.getMobileId();
        if (mobileId != null) {
            stmt.bindString(18, mobileId);
        }
 
        String distinctId = entity.getDistinctId();
        if (distinctId != null) {
            stmt.bindString(19, distinctId);
        }
        stmt.bindLong(20, entity.getChanFlag());
        stmt.bindLong(21, entity.getColFlag());
        stmt.bindLong(22, entity.getBookColFlag());
        stmt.bindLong(23, entity.getPushFlag());
        stmt.bindLong(24, entity.getCardDimensionFlag());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(25, userName);
        }
 
        String distinctName = entity.getDistinctName();
        if (distinctName != null) {
            stmt.bindString(26, distinctName);
        }
 
        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(27, parameter);
        }
 
        String siteSplash = entity.getSiteSplash();
        if (siteSplash != null) {
            stmt.bindString(28, siteSplash);
        }
        stmt.bindLong(29, entity.isDeleted() ? 1L: 0L);
        stmt.bindLong(30, entity.isSelected() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0. A NULL in that column
        // returns null instead of calling getString. offset lets this entity's columns start
        // partway through a row: with offset 5, iid is read from column 5 and the last field from
        // column 34.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public boolean hasKey(Site entity) {
        // A Site counts as having a key exactly when iid is non-null. No key is derived from
        // SQLite's row id.
        return entity.getIid() != null;
    }

    /** @inheritdoc */
    @Override
    public Site readEntity(Cursor cursor, int offset) {
        // Builds a new Site through its constructor, with arguments in column order. TEXT columns
        // are checked with isNull so that a NULL becomes a Java null. Integer columns are read
        // directly with getLong or getInt according to the Java type. Boolean columns go through
        // getShort and a comparison with zero.
        Site entity = new Site(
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
            cursor.getInt(offset + 11), // syntype
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // color
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bgPicture
            cursor.getInt(offset + 14), // type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // siteSortId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mobileId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // distinctId
            cursor.getInt(offset + 19), // chanFlag
            cursor.getInt(offset + 20), // colFlag
            cursor.getInt(offset + 21), // bookColFlag
            cursor.getInt(offset + 22), // pushFlag
            cursor.getInt(offset + 23), // cardDimensionFlag
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // userName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // distinctName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // parameter
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // siteSplash
            cursor.getShort(offset + 28) != 0, // deleted
            cursor.getShort(offset + 29) != 0 // selected
        );
        // The returned object is newly created on each call. The three-argument overload below
        // fills an existing instance instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Site entity, int offset) {
        // Overwrites every field of the given Site, including its iid, from the row at the given
        // offset. The setters mirror the constructor arguments of the two-argument overload, and
        // the two must stay in the same column order.
        entity.setIid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDelFlag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCtime(cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setUtime(cursor.getLong(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
        entity.setOrdernum(cursor.getInt(offset + 6));
        entity.setCreatorId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A stored 0 gives false and any other value gives true, matching the 1L/0L written by
        // bindValues.
        entity.setOverrideDefaulTime(cursor.getShort(offset + 9) != 0);
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSyntype(cursor.getInt(offset + 11));
        entity.setColor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBgPicture(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setType(cursor.getInt(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSiteSortId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMobileId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDistinctId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The int flag columns at offsets 19 through 23 are read in the order that bindValues
        // writes them at indexes 20 through 24.
        entity.setChanFlag(cursor.getInt(offset + 19));
        entity.setColFlag(cursor.getInt(offset + 20));
        entity.setBookColFlag(cursor.getInt(offset + 21));
        entity.setPushFlag(cursor.getInt(offset + 22));
        entity.setCardDimensionFlag(cursor.getInt(offset + 23));
        entity.setUserName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDistinctName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setParameter(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSiteSplash(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // The last two columns, offsets 28 and 29, are decoded the same way as overrideDefaulTime.
        entity.setDeleted(cursor.getShort(offset + 28) != 0);
        entity.setSelected(cursor.getShort(offset + 29) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Site entity, long rowId) {
        // The rowId from the insert is ignored and the entity is not modified. The key is the iid
        // the entity already carried, because the table's primary key is the TEXT IID column
        // rather than an integer row id.
        return entity.getIid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Site entity) {
        // A null entity yields a null key instead of a NullPointerException. Otherwise the key is
        // iid, which may itself be null, as hasKey reflects.
        if(entity != null) {
            return entity.getIid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, so the base class is told that Site instances can be
        // changed in place. This matches the three-argument readEntity, which rewrites an existing
        // entity through its setters.
        return true;
    }
    
}
