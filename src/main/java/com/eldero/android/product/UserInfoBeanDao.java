/*
 * Persists UserInfoBean objects in a 39-column SQLite table through greenDAO's AbstractDao, keyed
 * by a Long stored in the column _id. Because _id is declared INTEGER PRIMARY KEY AUTOINCREMENT,
 * SQLite assigns the key when a bean without an id is inserted, and updateKeyAfterInsert copies
 * that key back into the bean. Every other column is nullable TEXT: bindValues leaves a null field
 * unbound, which stores NULL, and readEntity turns a NULL column back into a null field. The
 * Property ordinals, the CREATE TABLE column order, the cursor indexes in readEntity and the
 * statement parameters (ordinal plus one) must stay in step for a bean to round-trip intact.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.component.user.UserInfoBean;

/** 
 * DAO for table "userinfo".
*/
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    /**
     * Must equal the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "userinfo";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named _id, not ID. The boxed Long type lets a bean that was never inserted
         * carry a null key and receive one on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * userid is a text column separate from the numeric _id key; the schema puts no uniqueness
         * constraint on it.
         */
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Loginname = new Property(2, String.class, "loginname", false, "LOGINNAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Realname = new Property(4, String.class, "realname", false, "REALNAME");
        public final static Property Uuid = new Property(5, String.class, "uuid", false, "UUID");
        public final static Property Cardid = new Property(6, String.class, "cardid", false, "CARDID");
        public final static Property Authlevel = new Property(7, String.class, "authlevel", false, "AUTHLEVEL");
        public final static Property Usertype = new Property(8, String.class, "usertype", false, "USERTYPE");
        public final static Property Isauth = new Property(9, String.class, "isauth", false, "ISAUTH");
        public final static Property Mobile = new Property(10, String.class, "mobile", false, "MOBILE");
        public final static Property Phone = new Property(11, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(12, String.class, "email", false, "EMAIL");
        public final static Property Address = new Property(13, String.class, "address", false, "ADDRESS");
        public final static Property Token = new Property(14, String.class, "token", false, "TOKEN");
        public final static Property Refreshtoken = new Property(15, String.class, "refreshtoken", false, "REFRESHTOKEN");
        public final static Property Ticket = new Property(16, String.class, "ticket", false, "TICKET");
        public final static Property Sessionid = new Property(17, String.class, "sessionid", false, "SESSIONID");
        public final static Property Sundata = new Property(18, String.class, "sundata", false, "SUNDATA");
        public final static Property Type = new Property(19, String.class, "type", false, "TYPE");
        /**
         * Field loginType maps to column LOGIN_TYPE, with an underscore the upper-cased field name
         * lacks, so raw SQL must use the column name from this Property.
         */
        public final static Property LoginType = new Property(20, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property Loginid = new Property(21, String.class, "loginid", false, "LOGINID");
        public final static Property Newname = new Property(22, String.class, "newname", false, "NEWNAME");
        public final static Property Result = new Property(23, String.class, "result", false, "RESULT");
        public final static Property Corname = new Property(24, String.class, "corname", false, "CORNAME");
        public final static Property Corrole = new Property(25, String.class, "corrole", false, "CORROLE");
        public final static Property Cortype = new Property(26, String.class, "cortype", false, "CORTYPE");
        public final static Property Corusername = new Property(27, String.class, "corusername", false, "CORUSERNAME");
        public final static Property Corusermobile = new Property(28, String.class, "corusermobile", false, "CORUSERMOBILE");
        public final static Property Corusercardid = new Property(29, String.class, "corusercardid", false, "CORUSERCARDID");
        public final static Property Paperstype = new Property(30, String.class, "paperstype", false, "PAPERSTYPE");
        public final static Property Code = new Property(31, String.class, "code", false, "CODE");
        public final static Property Nation = new Property(32, String.class, "nation", false, "NATION");
        public final static Property Post = new Property(33, String.class, "post", false, "POST");
        public final static Property Regtime = new Property(34, String.class, "regtime", false, "REGTIME");
        public final static Property Sex = new Property(35, String.class, "sex", false, "SEX");
        public final static Property Estdate = new Property(36, String.class, "estdate", false, "ESTDATE");
        public final static Property Opscope = new Property(37, String.class, "opscope", false, "OPSCOPE");
        /**
         * Themes, ordinal 38, is the last of 39 properties; a new field would take ordinal 39,
         * cursor index 39 and parameter 40.
         */
        public final static Property Themes = new Property(38, String.class, "themes", false, "THEMES");
    }


    /**
     * Takes only the table configuration, with no owning session.
     */
    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session to AbstractDao along with the config.
     */
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false the result is a plain CREATE TABLE, which fails when the table already
        // exists; true makes repeat calls harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps freed ids from being handed out again: if 7 is the largest _id ever
        // used, the next insert gets 8 even after row 7 has been deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"userinfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT ," + // 1: userid
                "\"LOGINNAME\" TEXT ," + // 2: loginname
                "\"NAME\" TEXT ," + // 3: name
                "\"REALNAME\" TEXT ," + // 4: realname
                "\"UUID\" TEXT ," + // 5: uuid
                "\"CARDID\" TEXT ," + // 6: cardid
                "\"AUTHLEVEL\" TEXT ," + // 7: authlevel
                "\"USERTYPE\" TEXT ," + // 8: usertype
                "\"ISAUTH\" TEXT ," + // 9: isauth
                "\"MOBILE\" TEXT ," + // 10: mobile
                "\"PHONE\" TEXT ," + // 11: phone
                "\"EMAIL\" TEXT ," + // 12: email
                "\"ADDRESS\" TEXT ," + // 13: address
                "\"TOKEN\" TEXT ," + // 14: token
                "\"REFRESHTOKEN\" TEXT ," + // 15: refreshtoken
                "\"TICKET\" TEXT ," + // 16: ticket
                "\"SESSIONID\" TEXT ," + // 17: sessionid
                "\"SUNDATA\" TEXT ," + // 18: sundata
                "\"TYPE\" TEXT ," + // 19: type
                "\"LOGIN_TYPE\" TEXT ," + // 20: loginType
                "\"LOGINID\" TEXT ," + // 21: loginid
                "\"NEWNAME\" TEXT ," + // 22: newname
                "\"RESULT\" TEXT ," + // 23: result
                "\"CORNAME\" TEXT ," + // 24: corname
                "\"CORROLE\" TEXT ," + // 25: corrole
                "\"CORTYPE\" TEXT ," + // 26: cortype
                "\"CORUSERNAME\" TEXT ," + // 27: corusername
                "\"CORUSERMOBILE\" TEXT ," + // 28: corusermobile
                "\"CORUSERCARDID\" TEXT ," + // 29: corusercardid
                "\"PAPERSTYPE\" TEXT ," + // 30: paperstype
                "\"CODE\" TEXT ," + // 31: code
                "\"NATION\" TEXT ," + // 32: nation
                "\"POST\" TEXT ," + // 33: post
                "\"REGTIME\" TEXT ," + // 34: regtime
                "\"SEX\" TEXT ," + // 35: sex
                "\"ESTDATE\" TEXT ," + // 36: estdate
                "\"OPSCOPE\" TEXT ," + // 37: opscope
                "\"THEMES\" TEXT);"); // 38: themes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"userinfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // The statement is reused between beans, and null fields below are skipped rather than
        // bound, so clearing first stops a null field from inheriting the previous bean's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite sees NULL for _id and assigns a fresh row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            // bindLong takes a primitive long, so the Long is unboxed here, inside the null check.
            stmt.bindLong(1, id);
        }
 
        // Each text field from here follows one rule: ordinal n goes to parameter n + 1, so
        // userid, ordinal 1, fills parameter 2.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(3, loginname);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(5, realname);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(6, uuid);
        }
 
        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(7, cardid);
        }
 
        String authlevel = entity.getAuthlevel();
        if (authlevel != null) {
            stmt.bindString(8, authlevel);
        }
 
        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(9, usertype);
        }
 
        String isauth = entity.getIsauth();
        if (isauth != null) {
            stmt.bindString(10, isauth);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(11, mobile);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(12, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(13, email);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(14, address);
        }
 
        // By the same rule token, ordinal 14, fills parameter 15.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(15, token);
        }
 
        String refreshtoken = entity.getRefreshtoken();
        if (refreshtoken != null) {
            stmt.bindString(16, refreshtoken);
        }
 
        String ticket = entity.getTicket();
        if (ticket != null) {
            stmt.bindString(17, ticket);
        }
 
        String sessionid = entity.getSessionid();
        if (sessionid != null) {
            stmt.bindString(18, sessionid);
        }
 
        String sundata = entity.getSundata();
        if (sundata != null) {
            stmt.bindString(19, sundata);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(20, type);
        }
 
        // loginType is ordinal 20, so it fills parameter 21 for column LOGIN_TYPE.
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(21, loginType);
        }
 
        String loginid = entity.getLoginid();
        if (loginid != null) {
            stmt.bindString(22, loginid);
        }
 
        String newname = entity.getNewname();
        if (newname != null) {
            stmt.bindString(23, newname);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(24, result);
        }
 
        String corname = entity.getCorname();
        if (corname != null) {
            stmt.bindString(25, corname);
        }
 
        String corrole = entity.getCorrole();
        if (corrole != null) {
            stmt.bindString(26, corrole);
        }
 
        String cortype = entity.getCortype();
        if (cortype != null) {
            stmt.bindString(27, cortype);
        }
 
        String corusername = entity.getCorusername();
        if (corusername != null) {
            stmt.bindString(28, corusername);
        }
 
        String corusermobile = entity.getCorusermobile();
        if (corusermobile != null) {
            stmt.bindString(29, corusermobile);
        }
 
        String corusercardid = entity.getCorusercardid();
        if (corusercardid != null) {
            stmt.bindString(30, corusercardid);
        }
 
        String paperstype = entity.getPaperstype();
        if (paperstype != null) {
            stmt.bindString(31, paperstype);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(32, code);
        }
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(33, nation);
        }
 
        String post = entity.getPost();
        if (post != null) {
            stmt.bindString(34, post);
        }
 
        String regtime = entity.getRegtime();
        if (regtime != null) {
            stmt.bindString(35, regtime);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(36, sex);
        }
 
        String estdate = entity.getEstdate();
        if (estdate != null) {
            stmt.bindString(37, estdate);
        }
 
        String opscope = entity.getOpscope();
        if (opscope != null) {
            stmt.bindString(38, opscope);
        }
 
        // themes fills parameter 39, the last. There is no primitive field in this entity, so
        // every one of the 39 parameters is bound only when its value is non-null.
        String themes = entity.getThemes();
        if (themes != null) {
            stmt.bindString(39, themes);
        }
    }

    /**
     * Android-native twin of the overload above, bound in the same order. A change to one must be
     * made to the other, since AbstractDao may be handed either statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Same reason as in the other overload: once cleared, every skipped field binds as NULL.
        stmt.clearBindings();
 
        // As above, leaving id unbound lets SQLite choose the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(3, loginname);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(5, realname);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(6, uuid);
        }
 
        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(7, cardid);
        }
 
        String authlevel = entity.getAuthlevel();
        if (authlevel != null) {
            stmt.bindString(8, authlevel);
        }
 
        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(9, usertype);
        }
 
        String isauth = entity.getIsauth();
        if (isauth != null) {
            stmt.bindString(10, isauth);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(11, mobile);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(12, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(13, email);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(14, address);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(15, token);
        }
 
        String refreshtoken = entity.getRefreshtoken();
        if (refreshtoken != null) {
            stmt.bindString(16, refreshtoken);
        }
 
        String ticket = entity.getTicket();
        if (ticket != null) {
            stmt.bindString(17, ticket);
        }
 
        String sessionid = entity.getSessionid();
        if (sessionid != null) {
            stmt.bindString(18, sessionid);
        }
 
        String sundata = entity.getSundata();
        if (sundata != null) {
            stmt.bindString(19, sundata);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(20, type);
        }
 
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(21, loginType);
        }
 
        String loginid = entity.getLoginid();
        if (loginid != null) {
            stmt.bindString(22, loginid);
        }
 
        String newname = entity.getNewname();
        if (newname != null) {
            stmt.bindString(23, newname);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(24, result);
        }
 
        String corname = entity.getCorname();
        if (corname != null) {
            stmt.bindString(25, corname);
        }
 
        String corrole = entity.getCorrole();
        if (corrole != null) {
            stmt.bindString(26, corrole);
        }
 
        String cortype = entity.getCortype();
        if (cortype != null) {
            stmt.bindString(27, cortype);
        }
 
        String corusername = entity.getCorusername();
        if (corusername != null) {
            stmt.bindString(28, corusername);
        }
 
        String corusermobile = entity.getCorusermobile();
        if (corusermobile != null) {
            stmt.bindString(29, corusermobile);
        }
 
        String corusercardid = entity.getCorusercardid();
        if (corusercardid != null) {
            stmt.bindString(30, corusercardid);
        }
 
        String paperstype = entity.getPaperstype();
        if (paperstype != null) {
            stmt.bindString(31, paperstype);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(32, code);
        }
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(33, nation);
        }
 
        String post = entity.getPost();
        if (post != null) {
            stmt.bindString(34, post);
        }
 
        String regtime = entity.getRegtime();
        if (regtime != null) {
            stmt.bindString(35, regtime);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(36, sex);
        }
 
        String estdate = entity.getEstdate();
        if (estdate != null) {
            stmt.bindString(37, estdate);
        }
 
        String opscope = entity.getOpscope();
        if (opscope != null) {
            stmt.bindString(38, opscope);
        }
 
        String themes = entity.getThemes();
        if (themes != null) {
            stmt.bindString(39, themes);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id, the first of this entity's columns; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and delegates to the filling overload, so both read paths share one
        // column mapping.
        UserInfoBean entity = new UserInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // offset shifts every index. With offset 0, _id is column 0 and themes column 38; with a
        // nonzero offset the same code reads an entity whose columns start later in the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each text column is checked with isNull first, so a NULL column becomes a null field and
        // the bean mirrors exactly what bindValues stored.
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUuid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCardid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAuthlevel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUsertype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsauth(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMobile(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEmail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setToken(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRefreshtoken(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTicket(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSessionid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSundata(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Cursor index 20 is LOGIN_TYPE, matching the Property ordinal for loginType.
        entity.setLoginType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLoginid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNewname(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setResult(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCorname(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCorrole(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCortype(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCorusername(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCorusermobile(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCorusercardid(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPaperstype(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCode(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setNation(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPost(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setRegtime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setSex(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setEstdate(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setOpscope(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // Index 38 is the last column, so a cursor read at a given offset must have at least
        // offset + 39 columns.
        entity.setThemes(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id and _id are the same value, so rowId is the
        // new key. Writing it into the bean lets later updates and deletes by key find this row.
        entity.setId(rowId);
        // The returned key is what AbstractDao then associates with this entity, for example 8
        // after the insert traced at createTable.
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfoBean entity) {
        if(entity != null) {
            // Null for a bean whose id was never set, so a null here can mean either a null bean
            // or a bean not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // Needs a non-null bean, unlike getKey; false means the bean has no id yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // A constant answer to AbstractDao that does not depend on the entity.
        return true;
    }
    
}
