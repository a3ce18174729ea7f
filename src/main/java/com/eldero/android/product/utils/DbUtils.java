/*
 * Process-wide holder for a greenDAO database. init opens or creates the named SQLite file, wraps
 * it in a DaoMaster and starts one DaoSession, and each accessor returns a cached DBManager bound
 * to one entity's DAO. init must run before any manager is used, because every manager fetches its
 * DAO from mDaoSession when it needs it, not when it is created. close clears the session and
 * closes the helper, so the managers need a fresh init before further use. Calling init again
 * replaces the session, and the cached managers follow the new one without being rebuilt.
 */
package com.eldero.android.product.utils;

import android.content.Context;

import com.eldero.android.complat.database.DBManager;
import com.eldero.android.sdzwfw.activity.DaoMaster;
import com.eldero.android.sdzwfw.activity.DaoSession;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoBeanRead;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.lightapp.LightAppBeanRead;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.product.sdzw.sdbanshi.HomeGridEntity;
import com.eldero.android.product.sdzw.search.entity.HotsearchEntity;

import org.greenrobot.greendao.AbstractDao;

public class DbUtils {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DbUtils singleton;
    /**
     * File name used by the one-argument init; the two-argument init accepts any other name.
     */
    private static final String DB_NAME = "jmportal.db";

    /**
     * Managers are static and created lazily on first request. They are anonymous inner classes of
     * the singleton, so each reads the singleton's current mDaoSession whenever it needs its DAO.
     * The second type argument is the entity key type: String for channels and the three
     * subscription tables, Long for the rest.
     */
    private static DBManager<ChannelBean, String> channels;
    private static DBManager<PicsBean, Long> splashPics;
    private static DBManager<ResourceBean, Long> resource;
    private static DBManager<InfoBean, Long> info;
    private static DBManager<InfoBeanRead, Long> inforead;
    private static DBManager<LightAppBean, Long> app;
    private static DBManager<LightAppBeanRead, Long> appread;
    private static DBManager<UserInfoBean, Long> user;
    private static DBManager<HomeGridEntity, Long> homeGridEntityLongDBManager;
    private static DBManager<HotsearchEntity, Long> hotsearchEntityLongDBManager;
    private static DBManager<MySubscribeBean, String> mySubscribe;
    private static DBManager<SubscribeInfoBean, String> subscribe_info;
    private static DBManager<SubscribeClassifyBean, String> subscribe_classify;
    private static DBManager<CityBean, Long> city;
    private static DBManager<SearchHistoryBean, Long> searchHistory;

    /**
     * All three are set together by init; close nulls mDaoSession and mHelper but leaves
     * mDaoMaster in place, so getDaoSession returns null after close.
     */
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;

    /**
     * Private so getInstance is the only way to obtain the instance.
     */
    private DbUtils() {
    }

    public static DbUtils getInstance() {
        // The outer check skips locking once the instance exists; the inner check, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (singleton == null) {
            synchronized (DbUtils.class) {
                if (singleton == null) {
                    singleton = new DbUtils();
                }
            }
        }
        return singleton;
    }

    public void init(Context context) {
        // getWritableDatabase opens the file, creating it if needed; DaoMaster wraps that database
        // and newSession starts the session every manager reads.
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Same steps as init(Context) but with a caller-chosen file name; the new session replaces the
     * old one for all cached managers.
     */
    public void init(Context context, String database) {
        mHelper = new DaoMaster.DevOpenHelper(context, database, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Reads the schema version from mDaoMaster, so init must have run first or this throws
     * NullPointerException.
     */
    public int getDBVersion() {
        return mDaoMaster.getSchemaVersion();
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Clears the session first, then closes the helper and its database; a second close does
     * nothing because each step checks for null.
     */
    public void close() {
        closeDaoSession();
        closeHelper();
    }

    public void closeDaoSession() {
        if (mDaoSession != null) {
            // clear empties the session's cached entities before the reference is dropped.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    /**
     * Splash picture manager keyed by Long; created once, then reused.
     */
    public DBManager<PicsBean, Long> splash() {
        if (splashPics == null) {
            splashPics = new DBManager<PicsBean, Long>() {
                @Override
                public AbstractDao<PicsBean, Long> getAbstractDao() {
                    // Looked up on every call, so the DAO always comes from whatever session is
                    // current at that moment.
                    return mDaoSession.getPicsBeanDao();
                }
            };
        }
        return splashPics;
    }

    /**
     * Channel manager, keyed by String.
     */
    public DBManager<ChannelBean, String> channels() {
        if (channels == null) {
            channels = new DBManager<ChannelBean, String>() {
                @Override
                public AbstractDao<ChannelBean, String> getAbstractDao() {
                    return mDaoSession.getChannelBeanDao();
                }
            };
        }
        return channels;
    }

    /**
     * Resource manager keyed by Long.
     */
    public DBManager<ResourceBean, Long> resource() {
        if (resource == null) {
            resource = new DBManager<ResourceBean, Long>() {
                @Override
                public AbstractDao<ResourceBean, Long> getAbstractDao() {
                    return mDaoSession.getResourceBeanDao();
                }
            };
        }
        return resource;
    }

    /**
     * Info item manager keyed by Long.
     */
    public DBManager<InfoBean, Long> info() {
        if (info == null) {
            info = new DBManager<InfoBean, Long>() {
                @Override
                public AbstractDao<InfoBean, Long> getAbstractDao() {
                    return mDaoSession.getInfoBeanDao();
                }
            };
        }
        return info;
    }

    /**
     * Manager for InfoBeanRead entities keyed by Long.
     */
    public DBManager<InfoBeanRead, Long> inforead() {
        if (inforead == null) {
            inforead = new DBManager<InfoBeanRead, Long>() {
                @Override
                public AbstractDao<InfoBeanRead, Long> getAbstractDao() {
                    return mDaoSession.getInfoBeanReadDao();
                }
            };
        }
        return inforead;
    }

    /**
     * Light app manager keyed by Long.
     */
    public DBManager<LightAppBean, Long> app() {
        if (app == null) {
            app = new DBManager<LightAppBean, Long>() {
                @Override
                public AbstractDao<LightAppBean, Long> getAbstractDao() {
                    return mDaoSession.getLightAppBeanDao();
                }
            };
        }
        return app;
    }

    /**
     * Manager for LightAppBeanRead entities keyed by Long.
     */
    public DBManager<LightAppBeanRead, Long> appread() {
        if (appread == null) {
            appread = new DBManager<LightAppBeanRead, Long>() {
                @Override
                public AbstractDao<LightAppBeanRead, Long> getAbstractDao() {
                    return mDaoSession.getLightAppBeanReadDao();
                }
            };
        }
        return appread;
    }

    /**
     * User info manager keyed by Long.
     */
    public DBManager<UserInfoBean, Long> user() {
        if (user == null) {
            user = new DBManager<UserInfoBean, Long>() {
                @Override
                public AbstractDao<UserInfoBean, Long> getAbstractDao() {
                    return mDaoSession.getUserInfoBeanDao();
                }
            };
        }
        return user;
    }

    /**
     * Returns the HomeGridEntity manager keyed by Long.
     */
    public DBManager<HomeGridEntity, Long> banshi() {
        if (homeGridEntityLongDBManager == null) {
            homeGridEntityLongDBManager = new DBManager<HomeGridEntity, Long>() {
                @Override
                public AbstractDao<HomeGridEntity, Long> getAbstractDao() {
                    return mDaoSession.getHomeGridEntityDao();
                }
            };
        }
        return homeGridEntityLongDBManager;
    }

    /**
     * Hot search manager keyed by Long.
     */
    public DBManager<HotsearchEntity, Long> hotsearch() {
        if (hotsearchEntityLongDBManager == null) {
            hotsearchEntityLongDBManager = new DBManager<HotsearchEntity, Long>() {
                @Override
                public AbstractDao<HotsearchEntity, Long> getAbstractDao() {
                    return mDaoSession.getHotsearchEntityDao();
                }
            };
        }
        return hotsearchEntityLongDBManager;
    }

    /**
     * My-subscription manager keyed by String.
     */
    public DBManager<MySubscribeBean, String> mySubscribe() {
        if (mySubscribe == null) {
            mySubscribe = new DBManager<MySubscribeBean, String>() {
                @Override
                public AbstractDao<MySubscribeBean, String> getAbstractDao() {
                    return mDaoSession.getMySubscribeBeanDao();
                }
            };
        }
        return mySubscribe;
    }

    /**
     * Subscription info manager keyed by String.
     */
    public DBManager<SubscribeInfoBean, String> subscribe_info() {
        if (subscribe_info == null) {
            subscribe_info = new DBManager<SubscribeInfoBean, String>() {
                @Override
                public AbstractDao<SubscribeInfoBean, String> getAbstractDao() {
                    return mDaoSession.getSubscribeInfoBeanDao();
                }
            };
        }
        return subscribe_info;
    }

    /**
     * Subscription classify manager keyed by String.
     */
    public DBManager<SubscribeClassifyBean, String> subscribe_classify() {
        if (subscribe_classify == null) {
            subscribe_classify = new DBManager<SubscribeClassifyBean, String>() {
                @Override
                public AbstractDao<SubscribeClassifyBean, String> getAbstractDao() {
                    return mDaoSession.getSubscribeClassifyBeanDao();
                }
            };
        }
        return subscribe_classify;
    }

    /**
     * City manager keyed by Long.
     */
    public DBManager<CityBean, Long> city() {
        if (city == null) {
            city = new DBManager<CityBean, Long>() {
                @Override
                public AbstractDao<CityBean, Long> getAbstractDao() {
                    return mDaoSession.getCityBeanDao();
                }
            };
        }
        return city;
    }

    /**
     * Search history manager keyed by Long.
     */
    public DBManager<SearchHistoryBean, Long> searchHistory() {
        if (searchHistory == null) {
            searchHistory = new DBManager<SearchHistoryBean, Long>() {
                @Override
                public AbstractDao<SearchHistoryBean, Long> getAbstractDao() {
                    return mDaoSession.getSearchHistoryBeanDao();
                }
            };
        }
        return searchHistory;
    }
}
