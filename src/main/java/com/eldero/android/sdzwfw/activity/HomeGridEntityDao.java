/*
 * Maps HomeGridEntity objects to rows of the "homegrid" SQLite table for greenDAO, using a
 * primitive long id and four nullable text columns. createTable and dropTable manage the schema.
 * The two bindValues overloads write an entity into a prepared statement in column order, and
 * readEntity and readKey turn a cursor row back into an entity or a key. updateKeyAfterInsert
 * stores the id that SQLite assigned to a new row. All of these share column positions with the
 * Properties ordinals, so moving a column means changing every one of them together.
 */
package com.eldero.android.sdzwfw.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.sdzw.sdbanshi.HomeGridEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HomeGridEntityDao extends AbstractDao<HomeGridEntity, Long> {

    /**
     * The SQL in createTable and dropTable writes the table name out instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "homegrid";

    public HomeGridEntityDao(DaoConfig config) {
        super(config);
    }

    public HomeGridEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "homegrid" (...)
        // and does nothing when the table already exists. With false, it fails on an existing
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared NOT NULL here, which matches the primitive long id that bindValues
        // always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"homegrid\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"RESOURCEID\" TEXT," + // 1: resourceid
                "\"CATEIMGURL\" TEXT," + // 2: cateimgurl
                "\"RESOURCENAME\" TEXT," + // 3: resourcename
                "\"SERVICETYPE\" TEXT);"); // 4: servicetype
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"homegrid\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeGridEntity entity) {
        // Statements are reused from one entity to the next. Clearing first makes every null field
        // below go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Bind positions are one-based: each one is the Properties ordinal plus one, so id goes to
        // 1 and servicetype to 5. The id is bound unconditionally, while each text field is bound
        // only when it is non-null.
        stmt.bindLong(1, entity.getId());

        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(2, resourceid);
        }

        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(3, cateimgurl);
        }

        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(4, resourcename);
        }

        String servicetype = entity.getServicetype();
        if (servicetype != null) {
            stmt.bindString(5, servicetype);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for a raw Android statement. The
     * two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeGridEntity entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(2, resourceid);
        }

        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(3, cateimgurl);
        }

        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(4, resourcename);
        }

        String servicetype = entity.getServicetype();
        if (servicetype != null) {
            stmt.bindString(5, servicetype);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, which allows other columns
        // to come before it. With offset 2, the id is read from column 2 and servicetype from
        // column 6.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HomeGridEntity readEntity(Cursor cursor, int offset) {
        // Each text column is checked for NULL and becomes a null field if so. The id is read
        // directly because the table does not allow NULL in that column.
        HomeGridEntity entity = new HomeGridEntity( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cateimgurl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourcename
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
                // servicetype
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomeGridEntity entity, int offset) {
        // Fills an existing instance in place, using the same column offsets as the constructing
        // overload.
        entity.setId(cursor.getLong(offset + 0));
        entity.setResourceid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCateimgurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourcename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServicetype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HomeGridEntity entity, long rowId) {
        // Copies the row id from the insert into the entity and returns it as the key. For
        // example, an insert that gets row id 42 leaves the entity with id 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(HomeGridEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeGridEntity entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities of this type as updatable in place through the three-argument readEntity.
        return true;
    }

    /**
     * Properties of entity HomeGridEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as a primary key, and its column name _id differs from
         * its property name id. The other columns use upper-case names that must match createTable
         * exactly.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Resourceid = new Property(1, String.class, "resourceid", false,
                "RESOURCEID");
        public final static Property Cateimgurl = new Property(2, String.class, "cateimgurl", false,
                "CATEIMGURL");
        public final static Property Resourcename = new Property(3, String.class, "resourcename",
                false, "RESOURCENAME");
        public final static Property Servicetype = new Property(4, String.class, "servicetype",
                false, "SERVICETYPE");
    }
}
