/*
 * Maps AppDetailsBean objects to rows of the SQLite table "appdetails" for greenDAO's AbstractDao,
 * which calls these hooks when it inserts, loads, refreshes and updates entities. createTable and
 * dropTable manage the schema. Columns are matched by position, not by name, so four orders must
 * agree: the Properties ordinals, the column order in the CREATE statement, the bind positions in
 * bindValues and the cursor offsets in readEntity. On insert, greenDAO fills a statement through
 * bindValues and then passes the new row id to updateKeyAfterInsert. On load, readKey and
 * readEntity read one row from a cursor, starting at a given column offset. Every field except the
 * Long id is stored as TEXT.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.appproject.sdzwfw.lightapp.bean.AppDetailsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "appdetails".
*/
public class AppDetailsBeanDao extends AbstractDao<AppDetailsBean, Long> {

    /**
     * The same table name is also written literally inside the SQL strings of createTable and
     * dropTable, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "appdetails";

    /**
     * Properties of entity AppDetailsBean.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the bean field name, a primary-key flag and
         * the SQL column name. Ordinal n maps to bind position n + 1 and to cursor column offset +
         * n. For example, Appid has ordinal 1, is bound with bindString(2, ...) and is read from
         * offset + 1. Only Id is flagged as the key, and it uses column "_id" instead of an
         * upper-cased field name.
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
         * From here on, camelCase field names become upper snake-case columns, so query conditions
         * built from these Property objects use "SERVER_DEPARTMENT", not "serverDepartment".
         */
        public final static Property ServerDepartment = new Property(10, String.class, "serverDepartment", false, "SERVER_DEPARTMENT");
        public final static Property RecommendLevel = new Property(11, String.class, "recommendLevel", false, "RECOMMEND_LEVEL");
        public final static Property Applevel = new Property(12, String.class, "applevel", false, "APPLEVEL");
        public final static Property CollectionTime = new Property(13, String.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property Mark = new Property(14, String.class, "mark", false, "MARK");
        public final static Property IsCollect = new Property(15, String.class, "isCollect", false, "IS_COLLECT");
        /**
         * Count is declared as a String and stored as TEXT, like the other fields that look
         * numeric. SQLite therefore compares and sorts these columns as text, so "10" orders
         * before "9".
         */
        public final static Property Count = new Property(16, String.class, "count", false, "COUNT");
        public final static Property Site = new Property(17, String.class, "site", false, "SITE");
        public final static Property AppTypeName = new Property(18, String.class, "appTypeName", false, "APP_TYPE_NAME");
        public final static Property IsNew = new Property(19, String.class, "isNew", false, "IS_NEW");
        public final static Property IsHot = new Property(20, String.class, "isHot", false, "IS_HOT");
        public final static Property Version = new Property(21, String.class, "version", false, "VERSION");
        public final static Property ServiceIntroduction = new Property(22, String.class, "serviceIntroduction", false, "SERVICE_INTRODUCTION");
        public final static Property Ename = new Property(23, String.class, "ename", false, "ENAME");
        public final static Property ApplicableRegion = new Property(24, String.class, "applicableRegion", false, "APPLICABLE_REGION");
        public final static Property UpdateDescription = new Property(25, String.class, "updateDescription", false, "UPDATE_DESCRIPTION");
        public final static Property Usernum = new Property(26, String.class, "usernum", false, "USERNUM");
        /**
         * Five through One are consecutive ordinals 27 to 31. Inserting a new property between
         * existing ones would shift every later ordinal, bind position and cursor offset.
         */
        public final static Property Five = new Property(27, String.class, "five", false, "FIVE");
        public final static Property Four = new Property(28, String.class, "four", false, "FOUR");
        public final static Property Three = new Property(29, String.class, "three", false, "THREE");
        public final static Property Two = new Property(30, String.class, "two", false, "TWO");
        public final static Property One = new Property(31, String.class, "one", false, "ONE");
        /**
         * Countnum is the highest ordinal, 32, which gives 33 columns in total. That count must
         * match the 33 columns in createTable, the 33 bind positions and the 33 constructor
         * arguments in readEntity.
         */
        public final static Property Countnum = new Property(32, String.class, "countnum", false, "COUNTNUM");
    }


    /**
     * Both arguments go unchanged to AbstractDao, which takes the table metadata and prepared
     * statements from the config and the owning session from daoSession.
     */
    public AppDetailsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running the statement against a database that already has the
        // table does nothing instead of failing. This lets the call be repeated safely at startup.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. Because "_id" is INTEGER PRIMARY KEY AUTOINCREMENT,
        // SQLite assigns a fresh row id whenever NULL is inserted into it, and with AUTOINCREMENT
        // the ids of deleted rows are not reused. For example, if the largest id ever used was 7
        // and that row was deleted, the next insert still gets 8.
        db.execSQL("CREATE TABLE " + constraint + "\"appdetails\" (" +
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
                "\"APPLEVEL\" TEXT," + // 12: applevel
                "\"COLLECTION_TIME\" TEXT," + // 13: collectionTime
                "\"MARK\" TEXT," + // 14: mark
                "\"IS_COLLECT\" TEXT," + // 15: isCollect
                "\"COUNT\" TEXT," + // 16: count
                "\"SITE\" TEXT," + // 17: site
                "\"APP_TYPE_NAME\" TEXT," + // 18: appTypeName
                "\"IS_NEW\" TEXT," + // 19: isNew
                "\"IS_HOT\" TEXT," + // 20: isHot
                "\"VERSION\" TEXT," + // 21: version
                "\"SERVICE_INTRODUCTION\" TEXT," + // 22: serviceIntroduction
                "\"ENAME\" TEXT," + // 23: ename
                "\"APPLICABLE_REGION\" TEXT," + // 24: applicableRegion
                "\"UPDATE_DESCRIPTION\" TEXT," + // 25: updateDescription
                "\"USERNUM\" TEXT," + // 26: usernum
                "\"FIVE\" TEXT," + // 27: five
                "\"FOUR\" TEXT," + // 28: four
                "\"THREE\" TEXT," + // 29: three
                "\"TWO\" TEXT," + // 30: two
                "\"ONE\" TEXT," + // 31: one
                "\"COUNTNUM\" TEXT);"); // 32: countnum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, a missing table is not an error. Either way, every stored row is
        // lost, so a later createTable starts from an empty table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"appdetails\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity, using greenDAO's Database statement wrapper. The
     * SQLiteStatement overload below does the same steps for the raw Android statement, so any
     * change to the columns must be made in both overloads identically.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppDetailsBean entity) {
        // Null fields are skipped below instead of being bound. Clearing first resets every
        // parameter to NULL, so a statement used again does not keep a value bound for an earlier
        // entity.
        stmt.clearBindings();
 
        // When the id is null, position 1 stays NULL, so an insert lets SQLite generate the key.
        // When the id is set, the row is written with exactly that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameter positions are 1-based, so each field is bound one position above its Property
        // ordinal. Here appid, ordinal 1, goes to position 2.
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
 
        // serverDepartment has ordinal 10 and is bound at position 11. Keep this off-by-one
        // pattern when adding fields.
        String serverDepartment = entity.getServerDepartment();
        if (serverDepartment != null) {
            stmt.bindString(11, serverDepartment);
        }
 
        String recommendLevel = entity.getRecommendLevel();
        if (recommendLevel != null) {
            stmt.bindString(12, recommendLevel);
        }
 
        String applevel = entity.getApplevel();
        if (applevel != null) {
            stmt.bindString(13, applevel);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(14, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(15, mark);
        }
 
        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(16, isCollect);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(17, count);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(18, site);
        }
 
        String appTypeName = entity.getAppTypeName();
        if (appTypeName != null) {
            stmt.bindString(19, appTypeName);
        }
 
        String isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindString(20, isNew);
        }
 
        String isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindString(21, isHot);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(22, version);
        }
 
        String serviceIntroduction = entity.getServiceIntroduction();
        if (serviceIntroduction != null) {
            stmt.bindString(23, serviceIntroduction);
        }
 
        String ename = entity.getEname();
        if (ename != null) {
            stmt.bindString(24, ename);
        }
 
        String applicableRegion = entity.getApplicableRegion();
        if (applicableRegion != null) {
            stmt.bindString(25, applicableRegion);
        }
 
        String updateDescription = entity.getUpdateDescription();
        if (updateDescription != null) {
            stmt.bindString(26, updateDescription);
        }
 
        // From usernum to countnum, positions 27 to 33 follow ordinals 26 to 32 without gaps.
        String usernum = entity.getUsernum();
        if (usernum != null) {
            stmt.bindString(27, usernum);
        }
 
        String five = entity.getFive();
        if (five != null) {
            stmt.bindString(28, five);
        }
 
        String four = entity.getFour();
        if (four != null) {
            stmt.bindString(29, four);
        }
 
        String three = entity.getThree();
        if (three != null) {
            stmt.bindString(30, three);
        }
 
        String two = entity.getTwo();
        if (two != null) {
            stmt.bindString(31, two);
        }
 
        String one = entity.getOne();
        if (one != null) {
            stmt.bindString(32, one);
        }
 
        // Position 33 is the last parameter, so the prepared statement must contain exactly 33
        // placeholders, with "_id" first.
        String countnum = entity.getCountnum();
        if (countnum != null) {
            stmt.bindString(33, countnum);
        }
    }

    /**
     * This overload works on a plain Android SQLiteStatement. greenDAO picks it or the wrapper
     * version depending on how the database was opened. The field order, null handling and
     * positions must match the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppDetailsBean entity) {
        // As above, bindings are cleared first because null fields are left unbound.
        stmt.clearBindings();
 
        // A null id leaves position 1 as NULL so SQLite assigns the key on insert.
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
 
        String applevel = entity.getApplevel();
        if (applevel != null) {
            stmt.bindString(13, applevel);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(14, collectionTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(15, mark);
        }
 
        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(16, isCollect);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(17, count);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(18, site);
        }
 
        String appTypeName = entity.getAppTypeName();
        if (appTypeName != null) {
            stmt.bindString(19, appTypeName);
        }
 
        String isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindString(20, isNew);
        }
 
        String isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindString(21, isHot);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(22, version);
        }
 
        String serviceIntroduction = entity.getServiceIntroduction();
        if (serviceIntroduction != null) {
            stmt.bindString(23, serviceIntroduction);
        }
 
        String ename = entity.getEname();
        if (ename != null) {
            stmt.bindString(24, ename);
        }
 
        String applicableRegion = entity.getApplicableRegion();
        if (applicableRegion != null) {
            stmt.bindString(25, applicableRegion);
        }
 
        String updateDescription = entity.getUpdateDescription();
        if (updateDescription != null) {
            stmt.bindString(26, updateDescription);
        }
 
        String usernum = entity.getUsernum();
        if (usernum != null) {
            stmt.bindString(27, usernum);
        }
 
        String five = entity.getFive();
        if (five != null) {
            stmt.bindString(28, five);
        }
 
        String four = entity.getFour();
        if (four != null) {
            stmt.bindString(29, four);
        }
 
        String three = entity.getThree();
        if (three != null) {
            stmt.bindString(30, three);
        }
 
        String two = entity.getTwo();
        if (two != null) {
            stmt.bindString(31, two);
        }
 
        String one = entity.getOne();
        if (one != null) {
            stmt.bindString(32, one);
        }
 
        // countnum is last, at position 33, matching the final column of the table.
        String countnum = entity.getCountnum();
        if (countnum != null) {
            stmt.bindString(33, countnum);
        }
    }

    /**
     * Reads only the primary key, without building an entity. greenDAO can use it to look up an
     * entity already loaded under that key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns start. It is 0 for a plain
        // query and larger when these columns follow other columns in the result. isNull is
        // checked first so that a NULL "_id" gives a null key instead of whatever getLong returns
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new bean from one cursor row. The 33 values are passed by position, so their order
     * must match the AppDetailsBean constructor's parameter order as well as the Properties
     * ordinals.
     */
    @Override
    public AppDetailsBean readEntity(Cursor cursor, int offset) {
        // Each value comes from column offset + ordinal. With offset 0, id is read from column 0
        // and countnum from column 32. With offset 5, the same fields come from columns 5 and 37.
        // A NULL column becomes a null field instead of an empty string.
        AppDetailsBean entity = new AppDetailsBean(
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
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // applevel
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // collectionTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // mark
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isCollect
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // count
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // site
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // appTypeName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isNew
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isHot
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // version
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // serviceIntroduction
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ename
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // applicableRegion
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // updateDescription
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // usernum
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // five
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // four
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // three
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // two
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // one
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // countnum
        );
        // The returned instance is new. The overload below fills an existing instance in place
        // instead.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at the given offset. A NULL column
     * clears any value the entity held, so nothing from its earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, AppDetailsBean entity, int offset) {
        // The key is overwritten too, so the entity takes the row's id even if it held a different
        // one before.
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
        entity.setApplevel(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCollectionTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsCollect(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCount(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSite(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAppTypeName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsNew(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsHot(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVersion(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setServiceIntroduction(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEname(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setApplicableRegion(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUpdateDescription(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUsernum(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFive(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFour(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setThree(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTwo(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOne(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // The setters run in ordinal order, but each reads its own fixed offset, so their order
        // does not change the result.
        entity.setCountnum(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. Storing it in the entity lets later
     * update or delete calls find the row by key. For example, the first insert into an empty
     * table returns 1, and the entity's id becomes 1. If the caller had set the id, rowId equals
     * that value.
     */
    @Override
    protected final Long updateKeyAfterInsert(AppDetailsBean entity, long rowId) {
        // This sets the id even if the entity already had one, because the stored row's id wins.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Gives the primary key used for update, delete and cache lookups. A null entity yields null
     * instead of throwing.
     */
    @Override
    public Long getKey(AppDetailsBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
     * greenDAO's save uses this to choose between update and insert.
     */
    @Override
    public boolean hasKey(AppDetailsBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks the entity as mutable. greenDAO may then write generated keys back into
     * it through updateKeyAfterInsert and refresh it in place with the readEntity overload that
     * fills an existing instance.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
