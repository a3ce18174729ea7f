/*
 * Stores PrivacyPolicy records in the "privacypolicy" table through greenDAO's AbstractDao: ten
 * columns, made up of an auto-incremented Long key and nine optional text fields. Unlike the other
 * entity types here, a new object is built in readEntity by passing every column value to the
 * entity's all-arguments constructor, while reloading an existing object uses the setters; both
 * paths read the same column order. bindValues writes the fields to parameters 1 through 10 in
 * that order, skipping nulls. After an insert, updateKeyAfterInsert copies the new _id back into
 * the entity.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;

/** 
 * DAO for table "privacypolicy".
*/
public class PrivacyPolicyDao extends AbstractDao<PrivacyPolicy, Long> {

    /**
     * Same quoted name as createTable and dropTable use.
     */
    public static final String TABLENAME = "privacypolicy";

    /**
     * Properties of entity PrivacyPolicy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 give each column's position in the table, its bind index (ordinal plus
         * one) and the cursor offset added to the start offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PopupContent = new Property(1, String.class, "popupContent", false, "POPUP_CONTENT");
        public final static Property UserAgreementContent = new Property(2, String.class, "userAgreementContent", false, "USER_AGREEMENT_CONTENT");
        public final static Property ClientPopupTitle = new Property(3, String.class, "clientPopupTitle", false, "CLIENT_POPUP_TITLE");
        public final static Property UserAgreementName = new Property(4, String.class, "userAgreementName", false, "USER_AGREEMENT_NAME");
        public final static Property SecretConfig = new Property(5, String.class, "secretConfig", false, "SECRET_CONFIG");
        public final static Property AppAgreementContent = new Property(6, String.class, "appAgreementContent", false, "APP_AGREEMENT_CONTENT");
        public final static Property SecretAgreementName = new Property(7, String.class, "secretAgreementName", false, "SECRET_AGREEMENT_NAME");
        public final static Property Secretflag = new Property(8, String.class, "secretflag", false, "SECRETFLAG");
        public final static Property AppAgreementTips = new Property(9, String.class, "appAgreementTips", false, "APP_AGREEMENT_TIPS");
    }


    public PrivacyPolicyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao together with the config; the one-argument constructor
     * omits it.
     */
    public PrivacyPolicyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; the nine other columns are nullable TEXT, so a row may hold
        // nothing but a key.
        db.execSQL("CREATE TABLE " + constraint + "\"privacypolicy\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POPUP_CONTENT\" TEXT ," + // 1: popupContent
                "\"USER_AGREEMENT_CONTENT\" TEXT ," + // 2: userAgreementContent
                "\"CLIENT_POPUP_TITLE\" TEXT ," + // 3: clientPopupTitle
                "\"USER_AGREEMENT_NAME\" TEXT ," + // 4: userAgreementName
                "\"SECRET_CONFIG\" TEXT ," + // 5: secretConfig
                "\"APP_AGREEMENT_CONTENT\" TEXT ," + // 6: appAgreementContent
                "\"SECRET_AGREEMENT_NAME\" TEXT ," + // 7: secretAgreementName
                "\"SECRETFLAG\" TEXT ," + // 8: secretflag
                "\"APP_AGREEMENT_TIPS\" TEXT);"); // 9: appAgreementTips
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"privacypolicy\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrivacyPolicy entity) {
        // All ten parameters are cleared so that any field left null on this entity is written as
        // NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null the AUTOINCREMENT column supplies the key.
            stmt.bindLong(1, id);
        }
 
        // popupContent is the first data column, ordinal 1, bound to parameter 2.
        String popupContent = entity.getPopupContent();
        if (popupContent != null) {
            stmt.bindString(2, popupContent);
        }
 
        String userAgreementContent = entity.getUserAgreementContent();
        if (userAgreementContent != null) {
            stmt.bindString(3, userAgreementContent);
        }
 
        String clientPopupTitle = entity.getClientPopupTitle();
        if (clientPopupTitle != null) {
            stmt.bindString(4, clientPopupTitle);
        }
 
        String userAgreementName = entity.getUserAgreementName();
        if (userAgreementName != null) {
            stmt.bindString(5, userAgreementName);
        }
 
        String secretConfig = entity.getSecretConfig();
        if (secretConfig != null) {
            // secretConfig has ordinal 5 and therefore binds to parameter 6.
            stmt.bindString(6, secretConfig);
        }
 
        String appAgreementContent = entity.getAppAgreementContent();
        if (appAgreementContent != null) {
            stmt.bindString(7, appAgreementContent);
        }
 
        String secretAgreementName = entity.getSecretAgreementName();
        if (secretAgreementName != null) {
            stmt.bindString(8, secretAgreementName);
        }
 
        String secretflag = entity.getSecretflag();
        if (secretflag != null) {
            stmt.bindString(9, secretflag);
        }
 
        String appAgreementTips = entity.getAppAgreementTips();
        if (appAgreementTips != null) {
            // appAgreementTips is ordinal 9, the last column, bound to parameter 10.
            stmt.bindString(10, appAgreementTips);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrivacyPolicy entity) {
        // Same ten bindings for Android's SQLiteStatement; any change in one overload must be made
        // in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String popupContent = entity.getPopupContent();
        if (popupContent != null) {
            stmt.bindString(2, popupContent);
        }
 
        String userAgreementContent = entity.getUserAgreementContent();
        if (userAgreementContent != null) {
            stmt.bindString(3, userAgreementContent);
        }
 
        String clientPopupTitle = entity.getClientPopupTitle();
        if (clientPopupTitle != null) {
            stmt.bindString(4, clientPopupTitle);
        }
 
        String userAgreementName = entity.getUserAgreementName();
        if (userAgreementName != null) {
            stmt.bindString(5, userAgreementName);
        }
 
        String secretConfig = entity.getSecretConfig();
        if (secretConfig != null) {
            stmt.bindString(6, secretConfig);
        }
 
        String appAgreementContent = entity.getAppAgreementContent();
        if (appAgreementContent != null) {
            stmt.bindString(7, appAgreementContent);
        }
 
        String secretAgreementName = entity.getSecretAgreementName();
        if (secretAgreementName != null) {
            stmt.bindString(8, secretAgreementName);
        }
 
        String secretflag = entity.getSecretflag();
        if (secretflag != null) {
            stmt.bindString(9, secretflag);
        }
 
        String appAgreementTips = entity.getAppAgreementTips();
        if (appAgreementTips != null) {
            stmt.bindString(10, appAgreementTips);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrivacyPolicy readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, which matches the column order;
        // swapping two string columns here would still compile but would put values into the wrong
        // fields.
        PrivacyPolicy entity = new PrivacyPolicy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // popupContent
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userAgreementContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // clientPopupTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userAgreementName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // secretConfig
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // appAgreementContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // secretAgreementName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // secretflag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // appAgreementTips
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrivacyPolicy entity, int offset) {
        // Overwrites every field of an existing entity, setting null where the column is NULL, so
        // no stale values survive a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPopupContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserAgreementContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClientPopupTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserAgreementName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSecretConfig(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppAgreementContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSecretAgreementName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSecretflag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // With offset 2, appAgreementTips is read from column 11.
        entity.setAppAgreementTips(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PrivacyPolicy entity, long rowId) {
        // Keeps the object's id equal to the row id SQLite just assigned, so later updates and
        // deletes by key reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrivacyPolicy entity) {
        // Null-tolerant: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrivacyPolicy entity) {
        // Dereferences the entity, so it must be non-null; a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows UPDATE statements on existing PrivacyPolicy rows by key.
        return true;
    }
    
}
