/*
 * Defines the greenDAO database schema at version 22. Static helpers create or drop the sixteen
 * entity tables, and the constructor registers the same sixteen DAO classes so that sessions can
 * reach them. The nested open helpers call table creation when a database is first created. An app
 * opens the database through an OpenHelper subclass, wraps it in a DaoMaster, and then calls
 * newSession to get DAOs that share this master's database and config map. The table lists in
 * createAllTables, dropAllTables and the constructor have to stay in step.
 */
package com.eldero.android.sdzwfw.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.eldero.android.product.ChannelBeanDao;
import com.eldero.android.product.CityBeanDao;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.LightAppDetailsBeanDao;
import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.PicsBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.UserInfoBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 22): knows all DAOs of this package's DaoSession.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The master and the open helper both receive this value; raising it makes Android call
     * onUpgrade on an existing database, passing the stored old number, and DevOpenHelper then
     * wipes every table.
     */
    public static final int SCHEMA_VERSION = 22;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE TABLE fails if its table already exists, so the
        // false flag suits only a brand-new database.
        LightAppDetailsBeanDao.createTable(db, ifNotExists);
        ChannelBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        InfoBeanDao.createTable(db, ifNotExists);
        InfoBeanReadDao.createTable(db, ifNotExists);
        LightAppBeanDao.createTable(db, ifNotExists);
        LightAppBeanReadDao.createTable(db, ifNotExists);
        HomeGridEntityDao.createTable(db, ifNotExists);
        HotsearchEntityDao.createTable(db, ifNotExists);
        PicsBeanDao.createTable(db, ifNotExists);
        MySubscribeBeanDao.createTable(db, ifNotExists);
        SubscribeClassifyBeanDao.createTable(db, ifNotExists);
        SubscribeInfoBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
        CityBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as onUpgrade passes, a drop skips any table the old schema never had
        // instead of failing.
        LightAppDetailsBeanDao.dropTable(db, ifExists);
        ChannelBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
        InfoBeanDao.dropTable(db, ifExists);
        InfoBeanReadDao.dropTable(db, ifExists);
        LightAppBeanDao.dropTable(db, ifExists);
        LightAppBeanReadDao.dropTable(db, ifExists);
        HomeGridEntityDao.dropTable(db, ifExists);
        HotsearchEntityDao.dropTable(db, ifExists);
        PicsBeanDao.dropTable(db, ifExists);
        MySubscribeBeanDao.dropTable(db, ifExists);
        SubscribeClassifyBeanDao.dropTable(db, ifExists);
        SubscribeInfoBeanDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
        CityBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database adapter so that both constructors
        // share one setup path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class stores the schema version and owns daoConfigMap, which the registrations
        // below fill; a session cannot hand out a DAO class that is not registered here.
        super(db, SCHEMA_VERSION);
        registerDaoClass(LightAppDetailsBeanDao.class);
        registerDaoClass(ChannelBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(InfoBeanDao.class);
        registerDaoClass(InfoBeanReadDao.class);
        registerDaoClass(LightAppBeanDao.class);
        registerDaoClass(LightAppBeanReadDao.class);
        registerDaoClass(HomeGridEntityDao.class);
        registerDaoClass(HotsearchEntityDao.class);
        registerDaoClass(PicsBeanDao.class);
        registerDaoClass(MySubscribeBeanDao.class);
        registerDaoClass(SubscribeClassifyBeanDao.class);
        registerDaoClass(SubscribeInfoBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
        registerDaoClass(CityBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same key twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope; IdentityScopeType.None turns off the cache,
        // so each load builds a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Android compares SCHEMA_VERSION with the version stored in the file and calls
            // onCreate for a new database or onUpgrade when the stored version is lower.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because no tables exist yet when onCreate runs on a new database.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every table is lost, because the tables are dropped rather than
            // migrated; for example, an upgrade from 21 to 22 leaves all sixteen tables empty.
            dropAllTables(db, true);
            // Rebuilds the tables through the same onCreate path that a new database uses, so the
            // schema matches the new version.
            onCreate(db);
        }
    }

}
