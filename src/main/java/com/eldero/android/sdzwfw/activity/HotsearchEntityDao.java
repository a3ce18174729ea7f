/*
 * Maps HotsearchEntity objects to rows of the "hotsearch" SQLite table for greenDAO, using an
 * optional Long id and four nullable text columns named after their properties. createTable and
 * dropTable manage the schema. The two bindValues overloads write an entity into a prepared
 * statement in column order, and readEntity and readKey turn a cursor row back into an entity or a
 * key. The id may stay null until the row is inserted; updateKeyAfterInsert then fills it in, and
 * hasKey reports which state an entity is in.
 */
package com.eldero.android.sdzwfw.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.sdzw.search.entity.HotsearchEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HotsearchEntityDao extends AbstractDao<HotsearchEntity, Long> {

    /**
     * The SQL in createTable and dropTable writes the table name out instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "hotsearch";

    public HotsearchEntityDao(DaoConfig config) {
        super(config);
    }

    public HotsearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "hotsearch"
        // (...) and does nothing when the table already exists. With false, it fails on an
        // existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no NOT NULL, so inserting a row with a NULL id lets SQLite choose the id.
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"hotsearch\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"mack\" TEXT," + // 2: mack
                "\"historyid\" TEXT," + // 3: historyid
                "\"collectiontime\" TEXT);"); // 4: collectiontime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"hotsearch\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotsearchEntity entity) {
        // Statements are reused from one entity to the next. Clearing first makes every skipped
        // null field go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves position 1 unbound, so the insert supplies NULL and SQLite assigns the
        // next id. updateKeyAfterInsert then writes that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String mack = entity.getMack();
        if (mack != null) {
            stmt.bindString(3, mack);
        }

        String historyid = entity.getHistoryid();
        if (historyid != null) {
            stmt.bindString(4, historyid);
        }

        String collectiontime = entity.getCollectiontime();
        if (collectiontime != null) {
            stmt.bindString(5, collectiontime);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for a raw Android statement. The
     * two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HotsearchEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String mack = entity.getMack();
        if (mack != null) {
            stmt.bindString(3, mack);
        }

        String historyid = entity.getHistoryid();
        if (historyid != null) {
            stmt.bindString(4, historyid);
        }

        String collectiontime = entity.getCollectiontime();
        if (collectiontime != null) {
            stmt.bindString(5, collectiontime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than a number when the key column is NULL, which matches the
        // nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HotsearchEntity readEntity(Cursor cursor, int offset) {
        // The columns are read in the order id, name, mack, historyid, collectiontime, starting at
        // offset. With offset 0, the five values come from columns 0 to 4.
        HotsearchEntity entity = new HotsearchEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mack
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // historyid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
                // collectiontime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HotsearchEntity entity, int offset) {
        // Fills an existing instance in place, using the same column offsets as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMack(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHistoryid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCollectiontime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HotsearchEntity entity, long rowId) {
        // An entity inserted with a null id gets the SQLite row id here. For example, with row id
        // 7, its later updates and deletes address row 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(HotsearchEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HotsearchEntity entity) {
        // A null id means the entity has not been stored yet. greenDAO's save uses this result to
        // choose between insert and update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities of this type as updatable in place through the three-argument readEntity.
        return true;
    }

    /**
     * Properties of entity HotsearchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id uses the boxed Long type, which is what allows it to be null. Each column name equals
         * its property name and must match createTable exactly.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Mack = new Property(2, String.class, "mack", false, "mack");
        public final static Property Historyid = new Property(3, String.class, "historyid", false,
                "historyid");
        public final static Property Collectiontime = new Property(4, String.class,
                "collectiontime", false, "collectiontime");
    }
}
