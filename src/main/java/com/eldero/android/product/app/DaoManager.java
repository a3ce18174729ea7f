/*
 * Holds one greenDAO session for the database file jmportal.db and hands out one BaseDao wrapper
 * per entity table. init opens the database and creates the DaoMaster and DaoSession. Each BaseDao
 * getter lazily builds an anonymous wrapper whose getDao() looks up the matching generated DAO on
 * the current session at call time. Getters may run before init, but database work through a
 * wrapper, and getSchemaVersion, need init to have run, or daoSession and daoMaster are null. The
 * wrappers live in static fields shared through the single instance.
 */
package com.eldero.android.product.app;

import android.content.Context;

import com.eldero.android.complat.db.BaseDao;
import com.eldero.android.product.DaoMaster;
import com.eldero.android.product.DaoSession;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ItemDetail;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ProjectItem;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;
import com.eldero.android.product.appproject.sdzwfw.search.bean.SearchHistoryBean2;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.setting.MsgSetting;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteSort;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;

public class DaoManager {

    /**
     * volatile so that the double-checked locking in getInstance does not hand another thread a
     * partly built instance.
     */
    private volatile static DaoManager instance;

    //数据库操作工具
    private DaoMaster daoMaster;
    /**
     * Replaced by each init call. Wrappers read it on every getDao() call, so they follow a
     * re-init without being rebuilt.
     */
    private DaoSession daoSession;
    /**
     * Held after init; the database opened through it backs daoMaster and the session.
     */
    private DaoMaster.DevOpenHelper dbHelper;

    //各个表的DAO
    private static BaseDao<ChannelBean, String> channelDao;
    /**
     * All wrapper fields start null and are set only by their own getter, except siteDao, which
     * any class can also read or overwrite directly.
     */
    private static BaseDao<ResourceBean, Long> resourceDao;
    private static BaseDao<InfoBean, Long> infoDao;
    private static BaseDao<Message, Long> messageDao;
    private static BaseDao<MsgSetting, Long> msgSettingDao;
    private static BaseDao<LightAppBean, Long> lightAppDao;
    private static BaseDao<UserInfoBean,Long> userInfoDao;
    private static BaseDao<MySubscribeBean, String> mySubscribeDao;
    private static BaseDao<SubscribeInfoBean, String> subscribeInfoDao;
    private static BaseDao<SubscribeClassifyBean, String> subscribeClassifyDao;
    private static BaseDao<SearchHistoryBean, Long> searchHistoryDao;

    private static BaseDao<ItemDetail, Long> mineItemDao;
    private static BaseDao<ProjectItem, Long> mineInfoDao;

    private static BaseDao<SearchHistoryBean2,Long> searchDao;

    private static BaseDao<SiteSort, String> siteSortDao;
    /**
     * Public, so code reading it directly before getSiteDao has run gets null.
     */
    public static BaseDao<Site,String> siteDao;
    private static BaseDao<PrivacyPolicy,Long> privacyPolicyDao;


    private DaoManager() {
    }

    /**
     * The first, unsynchronized check avoids locking once the instance exists; the second check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public BaseDao<ItemDetail, Long> getMineItemDao(){
        // The lazy getters are not synchronized, so concurrent first calls can each build a
        // wrapper, and the last assignment wins.
        if(mineItemDao == null){
            mineItemDao = new BaseDao<ItemDetail, Long>() {
                @Override
                public AbstractDao<ItemDetail, Long> getDao() {
                    // Looked up on daoSession at each call, not when the wrapper is built, so this
                    // throws NullPointerException if init has not run yet.
                    return daoSession.getLightAppBeanReadDao();
                }
            };
        }
        return mineItemDao;
    }

    public BaseDao<ChannelBean, String> getChannelDao() {
        if (channelDao == null) {
            channelDao = new BaseDao<ChannelBean, String>() {
                @Override
                public AbstractDao<ChannelBean, String> getDao() {
                    return daoSession.getChannelBeanDao();
                }
            };
        }
        return channelDao;
    }


    /*
     * 获取 DAO 数据库版本
     */
    public int getSchemaVersion() {
        // Returns the schema version the generated DaoMaster carries; daoMaster is null until init
        // runs.
        return daoMaster.getSchemaVersion();
    }
    public BaseDao<SearchHistoryBean2, Long> getHotSearchDao() {
        // SearchHistoryBean2 rows go through searchDao, a different wrapper and session DAO from
        // searchHistoryDao, which serves SearchHistoryBean.
        if (searchDao == null) {
            searchDao = new BaseDao<SearchHistoryBean2, Long>() {
                @Override
                public AbstractDao<SearchHistoryBean2, Long> getDao() {
                    return daoSession.getHotsearchEntityDao();
                }
            };
        }
        return searchDao;
    }
    public BaseDao<InfoBean, Long> getInfoDao() {
        if (infoDao == null) {
            infoDao = new BaseDao<InfoBean, Long>() {
                @Override
                public AbstractDao<InfoBean, Long> getDao() {
                    return daoSession.getInfoBeanDao();
                }
            };
        }
        return infoDao;
    }
    public BaseDao<ProjectItem, Long>  getMineDao() {
        if (mineInfoDao == null) {
            mineInfoDao = new BaseDao<ProjectItem, Long>() {
                @Override
                public AbstractDao<ProjectItem, Long> getDao() {
                    return daoSession.getInfoBeanReadDao();
                }
            };
        }
        return mineInfoDao;
    }

    public BaseDao<Message, Long> getMessageDao() {
        if (messageDao == null) {
            messageDao = new BaseDao<Message, Long>() {
                @Override
                public AbstractDao<Message, Long> getDao() {
                    return daoSession.getMessageDao();
                }
            };
        }
        return messageDao;
    }

    public BaseDao<MsgSetting, Long> getMsgSettingDao() {
        if (msgSettingDao == null) {
            msgSettingDao = new BaseDao<MsgSetting, Long>() {
                @Override
                public AbstractDao<MsgSetting, Long> getDao() {
                    return daoSession.getMsgSettingDao();
                }
            };
        }
        return msgSettingDao;
    }


    /**
     * Keyed by String, like the channel, site, site-sort and other subscribe wrappers; all other
     * wrappers here use Long keys.
     */
    public BaseDao<MySubscribeBean, String> getMySubscribeDao() {
        if (mySubscribeDao == null) {
            mySubscribeDao = new BaseDao<MySubscribeBean, String>() {
                @Override
                public AbstractDao<MySubscribeBean, String> getDao() {
                    return daoSession.getMySubscribeBeanDao();
                }
            };
        }
        return mySubscribeDao;
    }


    public BaseDao<PrivacyPolicy, Long> getPrivacyPolicyDao() {
        if (privacyPolicyDao == null) {
            privacyPolicyDao = new BaseDao<PrivacyPolicy, Long>() {
                @Override
                public AbstractDao<PrivacyPolicy, Long> getDao() {
                    return daoSession.getPrivacyPolicyDao();
                }
            };
        }
        return privacyPolicyDao;
    }

    public BaseDao<ResourceBean, Long> getResourceDao() {
        if (resourceDao == null) {
            resourceDao = new BaseDao<ResourceBean, Long>() {
                @Override
                public AbstractDao<ResourceBean, Long> getDao() {
                    return daoSession.getResourceBeanDao();
                }
            };
        }
        return resourceDao;
    }

    public BaseDao<SearchHistoryBean, Long> getSearchHistoryDao() {
        if (searchHistoryDao == null) {
            searchHistoryDao = new BaseDao<SearchHistoryBean, Long>() {
                @Override
                public AbstractDao<SearchHistoryBean, Long> getDao() {
                    return daoSession.getSearchHistoryBeanDao();
                }
            };
        }
        return searchHistoryDao;
    }

    public BaseDao<Site, String> getSiteDao() {
        if (siteDao == null) {
            siteDao = new BaseDao<Site, String>() {
                @Override
                public AbstractDao<Site, String> getDao() {
                    return daoSession.getSiteDao();
                }
            };
        }
        return siteDao;
    }

    public BaseDao<SiteSort, String> getSiteSortDao() {
        if (siteSortDao == null) {
            siteSortDao = new BaseDao<SiteSort, String>() {
                @Override
                public AbstractDao<SiteSort, String> getDao() {
                    return daoSession.getSiteSortDao();
                }
            };
        }
        return siteSortDao;
    }

    public BaseDao<SubscribeClassifyBean, String> getSubscribeClassifyDao() {
        if (subscribeClassifyDao == null) {
            subscribeClassifyDao = new BaseDao<SubscribeClassifyBean, String>() {
                @Override
                public AbstractDao<SubscribeClassifyBean, String> getDao() {
                    return daoSession.getSubscribeClassifyBeanDao();
                }
            };
        }
        return subscribeClassifyDao;
    }

    public BaseDao<SubscribeInfoBean, String> getSubscribeInfoDao() {
        if (subscribeInfoDao == null) {
            subscribeInfoDao = new BaseDao<SubscribeInfoBean, String>() {
                @Override
                public AbstractDao<SubscribeInfoBean, String> getDao() {
                    return daoSession.getSubscribeInfoBeanDao();
                }
            };
        }
        return subscribeInfoDao;
    }


    public BaseDao<UserInfoBean, Long> getUserInfoDao() {
        if (userInfoDao == null) {
            userInfoDao = new BaseDao<UserInfoBean, Long>() {
                @Override
                public AbstractDao<UserInfoBean, Long> getDao() {
                    return daoSession.getUserInfoBeanDao();
                }
            };
        }
        return userInfoDao;
    }


    /**
     * Must run, e.g. at app start, before any wrapper does database work. Calling it again opens a
     * new helper and session.
     */
    public void init(Context context) {
        //创建数据库jmportal.db并获取数据库对象
        dbHelper = new DaoMaster.DevOpenHelper(context, "jmportal.db", null);
        // getWritableDatabase opens or creates the file and runs any create or upgrade step
        // synchronously on the calling thread.
        daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
        // newSession starts a fresh identity scope, so entities cached by an earlier session are
        // not shared with this one.
        daoSession = daoMaster.newSession();
    }

    public BaseDao<LightAppBean, Long> getLightAppDao(){
        if(lightAppDao == null){
            lightAppDao = new BaseDao<LightAppBean, Long>() {
                @Override
                public AbstractDao<LightAppBean, Long> getDao() {
                    return daoSession.getLightAppBeanDao();
                }
            };
        }
        return lightAppDao;
    }

}
