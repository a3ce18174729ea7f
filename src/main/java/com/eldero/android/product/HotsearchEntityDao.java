/*
 * Maps SearchHistoryBean2 objects to rows of the SQLite table "hotsearch" through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, loads or updates rows. The Properties
 * ordinals and the column order in createTable fix the layout; bindValues writes an entity into
 * 1-based statement parameters in that order, and the readEntity methods read it back from a
 * cursor. Columns and bean accessors do not pair up by name: NAME holds getDepartment, MACK
 * getName, HISTORYID getTheme and COLLECTIONTIME getCode, so every bind and read method must
 * change together. The nullable Long _id is the key that SQLite assigns on insert.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eldero.android.product.appproject.sdzwfw.search.bean.SearchHistoryBean2;

/** 
 * DAO for table "hotsearch".
*/
public class HotsearchEntityDao extends AbstractDao<SearchHistoryBean2, Long> {

    /**
     * Name greenDAO uses for this entity's table; it has to equal the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "hotsearch";

    /**
     * Properties of entity SearchHistoryBean2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the column's position relative to a cursor offset and one less than its
         * bind parameter, so Id is cursor column 0 and parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property names follow the columns, not the bean: a query on Name filters on the value
         * stored from getDepartment, and one on Mack on the value from getName.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Mack = new Property(2, String.class, "mack", false, "MACK");
        public final static Property Historyid = new Property(3, String.class, "historyid", false, "HISTORYID");
        public final static Property Collectiontime = new Property(4, String.class, "collectiontime", false, "COLLECTIONTIME");
    }


    public HotsearchEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HotsearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the statement succeed when the table is already there instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite assign a new, never reused row id when none is bound;
        // the four data columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"hotsearch\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"MACK\" TEXT ," + // 2: mack
                "\"HISTORYID\" TEXT ," + // 3: historyid
                "\"COLLECTIONTIME\" TEXT);"); // 4: collectiontime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"hotsearch\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n holds column n-1: id goes to 1 and NAME through COLLECTIONTIME to 2 through 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean2 entity) {
        // greenDAO reuses compiled statements across entities, so clearing first makes a skipped
        // null field insert NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getDepartment();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String mack = entity.getName();
        if (mack != null) {
            stmt.bindString(3, mack);
        }
 
        String historyid = entity.getTheme();
        if (historyid != null) {
            stmt.bindString(4, historyid);
        }
 
        String collectiontime = entity.getCode();
        if (collectiontime != null) {
            stmt.bindString(5, collectiontime);
        }
    }

    /**
     * Same binding for a plain Android SQLiteStatement; both overloads must bind the same getters
     * to the same parameters.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean2 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getDepartment();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String mack = entity.getName();
        if (mack != null) {
            stmt.bindString(3, mack);
        }
 
        String historyid = entity.getTheme();
        if (historyid != null) {
            stmt.bindString(4, historyid);
        }
 
        String collectiontime = entity.getCode();
        if (collectiontime != null) {
            stmt.bindString(5, collectiontime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; column 0 relative to it
        // is _id, and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchHistoryBean2 readEntity(Cursor cursor, int offset) {
        // Values are passed in column order (id, NAME, MACK, HISTORYID, COLLECTIONTIME), each NULL
        // column becoming null; with offset 3, NAME would be read from cursor column 4.
        SearchHistoryBean2 entity = new SearchHistoryBean2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mack
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // historyid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // collectiontime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean2 entity, int offset) {
        // Refills an existing object in place; each setter matches the getter bindValues reads for
        // the same column, so a write followed by a read restores all five fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDepartment(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTheme(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryBean2 entity, long rowId) {
        // greenDAO passes SQLite's new row id after an insert, and it becomes the entity's id so
        // later updates find the row; e.g. the first row in an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHistoryBean2 entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryBean2 entity) {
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
