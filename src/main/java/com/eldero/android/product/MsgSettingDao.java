/*
 * Stores MsgSetting entries, a text type and an on/off flag, in the "msgsetting" table through
 * greenDAO's AbstractDao, keyed by an auto-incremented Long. The flag is kept in an INTEGER NOT
 * NULL column: bindValues writes 1 or 0, and readEntity turns any non-zero value back into true.
 * Column positions in createTable, Properties ordinals, bind indexes and cursor offsets must stay
 * aligned. After an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.component.message.setting.MsgSetting;

/** 
 * DAO for table "msgsetting".
*/
public class MsgSettingDao extends AbstractDao<MsgSetting, Long> {

    public static final String TABLENAME = "msgsetting";

    /**
     * Properties of entity MsgSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgType = new Property(1, String.class, "msgType", false, "MSG_TYPE");
        /**
         * Declared with primitive boolean, so the field can never be null, and the column is
         * created NOT NULL.
         */
        public final static Property Open = new Property(2, boolean.class, "open", false, "OPEN");
    }


    public MsgSettingDao(DaoConfig config) {
        super(config);
    }
    
    public MsgSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OPEN has no default, so each insert must supply it; the bind code does so for every
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"msgsetting\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_TYPE\" TEXT ," + // 1: msgType
                "\"OPEN\" INTEGER NOT NULL);"); // 2: open
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"msgsetting\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgSetting entity) {
        // Clearing matters for msgType: a null type skips binding and must not inherit the last
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(2, msgType);
        }
        // Bound unconditionally as a number: true becomes 1 and false becomes 0.
        stmt.bindLong(3, entity.getOpen() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgSetting entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(2, msgType);
        }
        // Kept identical to the DatabaseStatement overload so both statement types store the flag
        // the same way.
        stmt.bindLong(3, entity.getOpen() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MsgSetting readEntity(Cursor cursor, int offset) {
        MsgSetting entity = new MsgSetting();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MsgSetting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No isNull check is needed because the column is NOT NULL; a stored 1 reads as true, 0 as
        // false, and any other non-zero number also as true.
        entity.setOpen(cursor.getShort(offset + 2) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MsgSetting entity, long rowId) {
        // Sets the generated _id on the entity so that a following update targets the inserted
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MsgSetting entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgSetting entity) {
        // Needs a non-null entity; getKey above is the null-tolerant way to read the key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
