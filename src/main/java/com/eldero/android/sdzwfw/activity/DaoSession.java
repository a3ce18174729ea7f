/*
 * Builds and holds one data access object for each of sixteen stored entity types over a single
 * greenDAO database, all of them sharing one session. The constructor takes configurations
 * prepared elsewhere and copies each one. It gives every copy an identity scope of the requested
 * type, then builds the DAOs from those copies. Last, it registers each DAO under its entity
 * class, so the base session's generic operations can find it. clear() empties all sixteen
 * identity scopes at once, and the getters hand out the same DAO instances for the whole life of
 * the session.
 */
package com.eldero.android.sdzwfw.activity;

import com.eldero.android.product.component.lightapp.bean.LightAppDetailsBean;
import com.eldero.android.product.ChannelBeanDao;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.LightAppDetailsBeanDao;
import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.PicsBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.UserInfoBeanDao;
import com.eldero.android.product.CityBeanDao;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoBeanRead;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.lightapp.LightAppBeanRead;
import com.eldero.android.product.sdzw.sdbanshi.HomeGridEntity;
import com.eldero.android.product.sdzw.search.entity.HotsearchEntity;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Private copies of the shared configurations, one per entity type. Each copy holds this
     * session's identity scope, so two sessions built from the same map keep separate entity
     * caches.
     */
    private final DaoConfig lightAppDetailsBeanDaoConfig;
    private final DaoConfig channelBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;
    private final DaoConfig infoBeanDaoConfig;
    private final DaoConfig infoBeanReadDaoConfig;
    private final DaoConfig lightAppBeanDaoConfig;
    private final DaoConfig lightAppBeanReadDaoConfig;
    private final DaoConfig homeGridEntityDaoConfig;
    private final DaoConfig hotsearchEntityDaoConfig;
    private final DaoConfig picsBeanDaoConfig;
    private final DaoConfig mySubscribeBeanDaoConfig;
    private final DaoConfig subscribeClassifyBeanDaoConfig;
    private final DaoConfig subscribeInfoBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig cityBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;

    /**
     * Each DAO is assigned once in the constructor and never replaced. Four of them also keep a
     * reference back to this session.
     */
    private final LightAppDetailsBeanDao lightAppDetailsBeanDao;
    private final ChannelBeanDao channelBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final InfoBeanDao infoBeanDao;
    private final InfoBeanReadDao infoBeanReadDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final LightAppBeanReadDao lightAppBeanReadDao;
    private final HomeGridEntityDao homeGridEntityDao;
    private final HotsearchEntityDao hotsearchEntityDao;
    private final PicsBeanDao picsBeanDao;
    private final MySubscribeBeanDao mySubscribeBeanDao;
    private final SubscribeClassifyBeanDao subscribeClassifyBeanDao;
    private final SubscribeInfoBeanDao subscribeInfoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final CityBeanDao cityBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;

    /**
     * daoConfigMap must hold an entry for every one of the sixteen DAO classes. A missing entry
     * makes get return null, and the clone call on it throws NullPointerException, so the session
     * is never built. The same identity scope type is applied to every entity type.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
                    daoConfigMap) {
        // Hands the database to the base session; Java requires this call before any field below
        // is assigned.
        super(db);

        // Cloning comes before initIdentityScope so that the scope is set on this session's own
        // copy, not on the map's entry. The map can then seed further sessions without sharing
        // caches.
        lightAppDetailsBeanDaoConfig = daoConfigMap.get(LightAppDetailsBeanDao.class).clone();
        lightAppDetailsBeanDaoConfig.initIdentityScope(type);

        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        infoBeanDaoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanDaoConfig.initIdentityScope(type);

        infoBeanReadDaoConfig = daoConfigMap.get(InfoBeanReadDao.class).clone();
        infoBeanReadDaoConfig.initIdentityScope(type);

        lightAppBeanDaoConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppBeanDaoConfig.initIdentityScope(type);

        lightAppBeanReadDaoConfig = daoConfigMap.get(LightAppBeanReadDao.class).clone();
        lightAppBeanReadDaoConfig.initIdentityScope(type);

        homeGridEntityDaoConfig = daoConfigMap.get(HomeGridEntityDao.class).clone();
        homeGridEntityDaoConfig.initIdentityScope(type);

        hotsearchEntityDaoConfig = daoConfigMap.get(HotsearchEntityDao.class).clone();
        hotsearchEntityDaoConfig.initIdentityScope(type);

        picsBeanDaoConfig = daoConfigMap.get(PicsBeanDao.class).clone();
        picsBeanDaoConfig.initIdentityScope(type);

        mySubscribeBeanDaoConfig = daoConfigMap.get(MySubscribeBeanDao.class).clone();
        mySubscribeBeanDaoConfig.initIdentityScope(type);

        subscribeClassifyBeanDaoConfig = daoConfigMap.get(SubscribeClassifyBeanDao.class).clone();
        subscribeClassifyBeanDaoConfig.initIdentityScope(type);

        subscribeInfoBeanDaoConfig = daoConfigMap.get(SubscribeInfoBeanDao.class).clone();
        subscribeInfoBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        cityBeanDaoConfig = daoConfigMap.get(CityBeanDao.class).clone();
        cityBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all sixteen configurations have their scopes, because each
        // DAO takes its configuration, scope included, when it is constructed.
        lightAppDetailsBeanDao = new LightAppDetailsBeanDao(lightAppDetailsBeanDaoConfig);
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig);
        infoBeanDao = new InfoBeanDao(infoBeanDaoConfig);
        // InfoBeanReadDao, LightAppBeanReadDao, HomeGridEntityDao and HotsearchEntityDao are the
        // four DAOs built with a reference back to this session. The other twelve get only their
        // configuration.
        infoBeanReadDao = new InfoBeanReadDao(infoBeanReadDaoConfig, this);
        lightAppBeanDao = new LightAppBeanDao(lightAppBeanDaoConfig);
        lightAppBeanReadDao = new LightAppBeanReadDao(lightAppBeanReadDaoConfig, this);
        homeGridEntityDao = new HomeGridEntityDao(homeGridEntityDaoConfig, this);
        hotsearchEntityDao = new HotsearchEntityDao(hotsearchEntityDaoConfig, this);
        picsBeanDao = new PicsBeanDao(picsBeanDaoConfig);
        mySubscribeBeanDao = new MySubscribeBeanDao(mySubscribeBeanDaoConfig);
        subscribeClassifyBeanDao = new SubscribeClassifyBeanDao(subscribeClassifyBeanDaoConfig);
        subscribeInfoBeanDao = new SubscribeInfoBeanDao(subscribeInfoBeanDaoConfig);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig);
        cityBeanDao = new CityBeanDao(cityBeanDaoConfig);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig);

        // Registration maps each entity class to its DAO. The base session's generic insert, load,
        // update and delete calls then pick the DAO from the class of the object passed in. An
        // entity class not registered here has no DAO to route to in this session.
        registerDao(LightAppDetailsBean.class, lightAppDetailsBeanDao);
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(InfoBean.class, infoBeanDao);
        registerDao(InfoBeanRead.class, infoBeanReadDao);
        registerDao(LightAppBean.class, lightAppBeanDao);
        registerDao(LightAppBeanRead.class, lightAppBeanReadDao);
        registerDao(HomeGridEntity.class, homeGridEntityDao);
        registerDao(HotsearchEntity.class, hotsearchEntityDao);
        registerDao(PicsBean.class, picsBeanDao);
        registerDao(MySubscribeBean.class, mySubscribeBeanDao);
        registerDao(SubscribeClassifyBean.class, subscribeClassifyBeanDao);
        registerDao(SubscribeInfoBean.class, subscribeInfoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(CityBean.class, cityBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
    }

    /**
     * Empties the cached entities in all sixteen identity scopes. Later loads read rows from the
     * database again and return new instances instead of the ones handed out before. The stored
     * rows themselves are not touched.
     */
    public void clear() {
        lightAppDetailsBeanDaoConfig.clearIdentityScope();
        channelBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
        infoBeanDaoConfig.clearIdentityScope();
        infoBeanReadDaoConfig.clearIdentityScope();
        lightAppBeanDaoConfig.clearIdentityScope();
        lightAppBeanReadDaoConfig.clearIdentityScope();
        homeGridEntityDaoConfig.clearIdentityScope();
        hotsearchEntityDaoConfig.clearIdentityScope();
        picsBeanDaoConfig.clearIdentityScope();
        mySubscribeBeanDaoConfig.clearIdentityScope();
        subscribeClassifyBeanDaoConfig.clearIdentityScope();
        subscribeInfoBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        cityBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls share one
     * instance and one identity scope.
     */
    public LightAppDetailsBeanDao getLightAppDetailsBeanDao() {
        return lightAppDetailsBeanDao;
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

    public InfoBeanReadDao getInfoBeanReadDao() {
        return infoBeanReadDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public LightAppBeanReadDao getLightAppBeanReadDao() {
        return lightAppBeanReadDao;
    }

    public HomeGridEntityDao getHomeGridEntityDao() {
        return homeGridEntityDao;
    }

    public HotsearchEntityDao getHotsearchEntityDao() {
        return hotsearchEntityDao;
    }

    public PicsBeanDao getPicsBeanDao() {
        return picsBeanDao;
    }

    public MySubscribeBeanDao getMySubscribeBeanDao() {
        return mySubscribeBeanDao;
    }

    public SubscribeClassifyBeanDao getSubscribeClassifyBeanDao() {
        return subscribeClassifyBeanDao;
    }

    public SubscribeInfoBeanDao getSubscribeInfoBeanDao() {
        return subscribeInfoBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public CityBeanDao getCityBeanDao() {
        return cityBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

}
