/*
 * Saves PicsBean records, with three optional text fields (pic, text and link), to the
 * "splashpics" table through greenDAO's AbstractDao, keyed by an auto-incremented Long in "_id".
 * Writes run through bindValues, which leaves each null field as SQL NULL; reads run through
 * readEntity, which maps NULL back to null. After an insert, updateKeyAfterInsert stores the row
 * id assigned by SQLite on the entity. The column order in createTable fixes the ordinals, bind
 * indexes and cursor offsets used throughout.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.component.splash.PicsBean;

/** 
 * DAO for table "splashpics".
*/
public class PicsBeanDao extends AbstractDao<PicsBean, Long> {

    public static final String TABLENAME = "splashpics";

    /**
     * Properties of entity PicsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pic = new Property(1, String.class, "pic", false, "PIC");
        /**
         * The column name TEXT is quoted in createTable, which lets it serve as a column name even
         * though it matches an SQL type name.
         */
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
    }


    public PicsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PicsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All three data columns are nullable TEXT with no defaults.
        db.execSQL("CREATE TABLE " + constraint + "\"splashpics\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PIC\" TEXT ," + // 1: pic
                "\"TEXT\" TEXT ," + // 2: text
                "\"LINK\" TEXT);"); // 3: link
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"splashpics\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicsBean entity) {
        // Prevents a reused statement from carrying pic, text or link over from the entity bound
        // before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Binding an explicit id makes the insert use that key; leaving it null lets
            // AUTOINCREMENT assign one.
            stmt.bindLong(1, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String link = entity.getLink();
        if (link != null) {
            // link has ordinal 3, so it fills the fourth and last parameter.
            stmt.bindString(4, link);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicsBean entity) {
        // Mirror of the overload above for Android's SQLiteStatement; the indexes must stay
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PicsBean readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and fills it through the overload below, which reads four columns
        // starting at offset.
        PicsBean entity = new PicsBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PicsBean entity, int offset) {
        // With offset 0, id, pic, text and link come from columns 0 to 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PicsBean entity, long rowId) {
        // Copies the id SQLite assigned so the same PicsBean object can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PicsBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicsBean entity) {
        // Requires a non-null entity; a null id is reported as having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
