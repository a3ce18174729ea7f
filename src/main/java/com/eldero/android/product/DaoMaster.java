/*
 * Defines schema version 22 of a greenDAO database with twenty entity tables and is the entry
 * point for opening it. The constructor registers the twenty DAO classes so the base class builds
 * one DaoConfig per table, and newSession passes those configs to a DaoSession. The static create
 * and drop helpers run each DAO's table statement, and the nested open helpers call them from
 * Android's create and upgrade callbacks.
 */
package com.eldero.android.product;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 22): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both the master and the open helper. When the version stored in an existing file is
     * lower, onUpgrade runs: for example 21 on disk and 22 here gives onUpgrade(db, 21, 22).
     */
    public static final int SCHEMA_VERSION = 22;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its statement fail. Keep this
        // list in step with dropAllTables and the constructor's registrations.
        AppDetailsBeanDao.createTable(db, ifNotExists);
        InfoBeanReadDao.createTable(db, ifNotExists);
        LightAppBeanReadDao.createTable(db, ifNotExists);
        PrivacyPolicyDao.createTable(db, ifNotExists);
        HomeGridEntityDao.createTable(db, ifNotExists);
        HotsearchEntityDao.createTable(db, ifNotExists);
        ChannelBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        InfoBeanDao.createTable(db, ifNotExists);
        LightAppBeanDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        MsgSettingDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        SiteDao.createTable(db, ifNotExists);
        SiteSortDao.createTable(db, ifNotExists);
        PicsBeanDao.createTable(db, ifNotExists);
        MySubscribeBeanDao.createTable(db, ifNotExists);
        SubscribeClassifyBeanDao.createTable(db, ifNotExists);
        SubscribeInfoBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped instead of raising an error, so a database
        // whose tables only partly exist can still be cleared.
        AppDetailsBeanDao.dropTable(db, ifExists);
        InfoBeanReadDao.dropTable(db, ifExists);
        LightAppBeanReadDao.dropTable(db, ifExists);
        PrivacyPolicyDao.dropTable(db, ifExists);
        HomeGridEntityDao.dropTable(db, ifExists);
        HotsearchEntityDao.dropTable(db, ifExists);
        ChannelBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
        InfoBeanDao.dropTable(db, ifExists);
        LightAppBeanDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        MsgSettingDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        SiteDao.dropTable(db, ifExists);
        SiteSortDao.dropTable(db, ifExists);
        PicsBeanDao.dropTable(db, ifExists);
        MySubscribeBeanDao.dropTable(db, ifExists);
        SubscribeClassifyBeanDao.dropTable(db, ifExists);
        SubscribeInfoBeanDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the platform database so both constructors share one registration path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration makes the base class build a DaoConfig keyed by the DAO class in
        // daoConfigMap. DaoSession looks up all twenty keys, so omitting one here breaks session
        // construction.
        registerDaoClass(AppDetailsBeanDao.class);
        registerDaoClass(InfoBeanReadDao.class);
        registerDaoClass(LightAppBeanReadDao.class);
        registerDaoClass(PrivacyPolicyDao.class);
        registerDaoClass(HomeGridEntityDao.class);
        registerDaoClass(HotsearchEntityDao.class);
        registerDaoClass(ChannelBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(InfoBeanDao.class);
        registerDaoClass(LightAppBeanDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(MsgSettingDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(SiteDao.class);
        registerDaoClass(SiteSortDao.class);
        registerDaoClass(PicsBeanDao.class);
        registerDaoClass(MySubscribeBeanDao.class);
        registerDaoClass(SubscribeClassifyBeanDao.class);
        registerDaoClass(SubscribeInfoBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session scope, loading the same key twice within one session returns the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to skip entity
        // caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Called for a newly created database, so the tables cannot exist yet.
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
            // All rows in every table are lost.
            dropAllTables(db, true);
            // Recreates the tables so the emptied database matches SCHEMA_VERSION. Running this
            // before the drop would fail, because onCreate passes ifNotExists false.
            onCreate(db);
        }
    }

}
