/*
 * Maps ChannelBean objects to rows of a SQLite table named channels through greenDAO. The table
 * has twenty-three text columns and is keyed by a text id. createTable and dropTable manage the
 * schema, the two bindValues methods copy an entity's fields into a prepared statement's
 * parameters, and readEntity and readKey copy a cursor row back out. All of these share one column
 * order, fixed by the ordinals in Properties: field n goes to statement parameter n + 1 and is
 * read from cursor column offset + n. The key is whatever id the entity already carries, so an
 * insert never assigns one.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.channel.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO whose key type is String, matching the TEXT primary key column ID. The base class
 * AbstractDao runs inserts, queries and updates and calls back into the overrides below for each
 * entity and row.
 */
public class ChannelBeanDao extends AbstractDao<ChannelBean, String> {

    /**
     * createTable and dropTable spell the table name out literally in their SQL and do not read
     * this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "channels";

    /**
     * Properties of entity ChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the field name, whether it is the
         * primary key, and the column name. Id is the only primary key, at ordinal 0, so it is
         * bound as parameter 1 and read from cursor column offset + 0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Havenew = new Property(1, String.class, "havenew", false, "HAVENEW");
        public final static Property Channeltype = new Property(2, String.class, "channeltype", false, "CHANNELTYPE");
        public final static Property Firstpic = new Property(3, String.class, "firstpic", false, "FIRSTPIC");
        /**
         * The column name COMPOUND_PIC differs from the field name compoundPic, and WeexOffline
         * below maps the same way to WEEX_OFFLINE. Conditions built from these Property objects
         * use the column names.
         */
        public final static Property CompoundPic = new Property(4, String.class, "compoundPic", false, "COMPOUND_PIC");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Orderid = new Property(6, String.class, "orderid", false, "ORDERID");
        public final static Property Coltype = new Property(7, String.class, "coltype", false, "COLTYPE");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Islogin = new Property(9, String.class, "islogin", false, "ISLOGIN");
        public final static Property Hudongtype = new Property(10, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Hudongurl = new Property(11, String.class, "hudongurl", false, "HUDONGURL");
        public final static Property Inventtype = new Property(12, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property Hudongname = new Property(13, String.class, "hudongname", false, "HUDONGNAME");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
        public final static Property Cateimgurl = new Property(15, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property Lightappurl = new Property(16, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Issearch = new Property(17, String.class, "issearch", false, "ISSEARCH");
        public final static Property Bannerid = new Property(18, String.class, "bannerid", false, "BANNERID");
        public final static Property Weibotype = new Property(19, String.class, "weibotype", false, "WEIBOTYPE");
        public final static Property Commontype = new Property(20, String.class, "commontype", false, "COMMONTYPE");
        public final static Property WeexOffline = new Property(21, String.class, "weexOffline", false, "WEEX_OFFLINE");
        /**
         * Ordinal 22 is the last, which makes 23 columns: both bindValues methods stop at
         * parameter 23 and both readEntity methods stop at offset + 22. A new property needs
         * matching entries in createTable, in both bindValues methods and in both readEntity
         * methods.
         */
        public final static Property Weexurl = new Property(22, String.class, "weexurl", false, "WEEXURL");
    }


    /**
     * Passes only the config to the base class, so this DAO is built without a DaoSession.
     */
    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor that takes the session owning this DAO and passes it unchanged to AbstractDao.
     */
    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix is "IF NOT EXISTS ", so the statement becomes CREATE
        // TABLE IF NOT EXISTS "channels" (...) and does nothing when the table already exists.
        // With false, SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here matches the Properties ordinals shown in the trailing comments. ID
        // is TEXT PRIMARY KEY NOT NULL, so SQLite refuses a row whose id is null. Every other
        // column is nullable TEXT, so any of those fields may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"channels\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"HAVENEW\" TEXT," + // 1: havenew
                "\"CHANNELTYPE\" TEXT," + // 2: channeltype
                "\"FIRSTPIC\" TEXT," + // 3: firstpic
                "\"COMPOUND_PIC\" TEXT," + // 4: compoundPic
                "\"NAME\" TEXT," + // 5: name
                "\"ORDERID\" TEXT," + // 6: orderid
                "\"COLTYPE\" TEXT," + // 7: coltype
                "\"TYPE\" TEXT," + // 8: type
                "\"ISLOGIN\" TEXT," + // 9: islogin
                "\"HUDONGTYPE\" TEXT," + // 10: hudongtype
                "\"HUDONGURL\" TEXT," + // 11: hudongurl
                "\"INVENTTYPE\" TEXT," + // 12: inventtype
                "\"HUDONGNAME\" TEXT," + // 13: hudongname
                "\"REMARK\" TEXT," + // 14: remark
                "\"CATEIMGURL\" TEXT," + // 15: cateimgurl
                "\"LIGHTAPPURL\" TEXT," + // 16: lightappurl
                "\"ISSEARCH\" TEXT," + // 17: issearch
                "\"BANNERID\" TEXT," + // 18: bannerid
                "\"WEIBOTYPE\" TEXT," + // 19: weibotype
                "\"COMMONTYPE\" TEXT," + // 20: commontype
                "\"WEEX_OFFLINE\" TEXT," + // 21: weexOffline
                "\"WEEXURL\" TEXT);"); // 22: weexurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error;
        // with true it does nothing. A drop discards every stored channel row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"channels\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity, using greenDAO's own
     * DatabaseStatement wrapper. The SQLiteStatement overload below does the same for the Android
     * statement type, and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Statements are reused, so clearing matters. Without it, a field that is null now would
        // keep the value bound for the previous entity. After clearing, any parameter the code
        // skips is bound as SQL NULL.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, so each one is the Property ordinal plus one; name, for
        // example, has ordinal 5 and is bound at 6. A null field is not bound and stays NULL, and
        // a null id therefore fails the NOT NULL primary key on insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String havenew = entity.getHavenew();
        if (havenew != null) {
            stmt.bindString(2, havenew);
        }
 
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }
 
        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(4, firstpic);
        }
 
        String compoundPic = entity.getCompoundPic();
        if (compoundPic != null) {
            stmt.bindString(5, compoundPic);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(7, orderid);
        }
 
        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(8, coltype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(10, islogin);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(11, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(12, hudongurl);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(13, inventtype);
        }
 
        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(14, hudongname);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(16, cateimgurl);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(17, lightappurl);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(18, issearch);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(19, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(20, weibotype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(21, commontype);
        }
 
        String weexOffline = entity.getWeexOffline();
        if (weexOffline != null) {
            stmt.bindString(22, weexOffline);
        }
 
        String weexurl = entity.getWeexurl();
        if (weexurl != null) {
            // weexurl, ordinal 22, is the last parameter, 23.
            stmt.bindString(23, weexurl);
        }
    }

    /**
     * Same field-to-parameter mapping as the DatabaseStatement overload above, for a raw Android
     * SQLiteStatement. A change to either method has to be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // As above, clearing stops values from the previous entity from filling parameters for
        // fields that are null now.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String havenew = entity.getHavenew();
        if (havenew != null) {
            stmt.bindString(2, havenew);
        }
 
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }
 
        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(4, firstpic);
        }
 
        String compoundPic = entity.getCompoundPic();
        if (compoundPic != null) {
            stmt.bindString(5, compoundPic);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(7, orderid);
        }
 
        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(8, coltype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(10, islogin);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(11, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(12, hudongurl);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(13, inventtype);
        }
 
        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(14, hudongname);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(16, cateimgurl);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(17, lightappurl);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(18, issearch);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(19, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(20, weibotype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(21, commontype);
        }
 
        String weexOffline = entity.getWeexOffline();
        if (weexOffline != null) {
            stmt.bindString(22, weexOffline);
        }
 
        String weexurl = entity.getWeexurl();
        if (weexurl != null) {
            stmt.bindString(23, weexurl);
        }
    }

    /**
     * Reads only the key column, at offset + 0, without building an entity. Offset is where this
     * entity's columns begin in the cursor, which is nonzero when other columns come before them.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * True once an id is set; an entity with a null id has no key that identifies its row.
     */
    @Override
    public boolean hasKey(ChannelBean entity) {
        return entity.getId() != null;
    }

    /**
     * Builds a new ChannelBean from one cursor row through its 23-argument constructor, passing
     * columns in ordinal order, and any NULL column becomes a null field. With offset 0, column 5
     * becomes name; with offset 4, name comes from column 9.
     */
    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        ChannelBean entity = new ChannelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // havenew
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channeltype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstpic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // compoundPic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coltype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // islogin
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hudongtype
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hudongurl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // inventtype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hudongname
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cateimgurl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // lightappurl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // issearch
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bannerid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // weibotype
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // commontype
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // weexOffline
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // weexurl
        );
        return entity;
    }
     
    /**
     * Refills an existing ChannelBean through its setters instead of constructing a new one. Every
     * field is overwritten, with null wherever the column is NULL, using the same positions as the
     * constructing readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHavenew(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChanneltype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstpic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompoundPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setColtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIslogin(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHudongtype(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHudongurl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInventtype(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHudongname(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCateimgurl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLightappurl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIssearch(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBannerid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeibotype(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCommontype(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWeexOffline(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWeexurl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /**
     * The key is the text id the caller set, so rowId, SQLite's internal row number, is ignored,
     * and the entity is left unchanged after an insert.
     */
    @Override
    protected final String updateKeyAfterInsert(ChannelBean entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Returns null for a null entity instead of throwing. Otherwise it returns the entity's id,
     * which may itself be null.
     */
    @Override
    public String getKey(ChannelBean entity) {
        if(entity != null) {
            return entity.getId(); 
        } else {
            return null;
        }
    }

    /**
     * Marks ChannelBean as an entity whose fields may be changed in place, which the setter-based
     * readEntity above relies on.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
