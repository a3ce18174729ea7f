/*
 * Builds one unit of work over the database. For each of the twenty tables it clones the master's
 * DaoConfig, gives the clone an identity scope of the requested type and constructs the matching
 * DAO on it. The DAOs are then registered against entity classes, so the base session's generic
 * calls can route an object to its DAO by class. Getters expose the DAOs, and clear empties this
 * session's caches without touching the database or other sessions.
 */
package com.eldero.android.product;

import com.eldero.android.product.appproject.sdzwfw.lightapp.bean.AppDetailsBean;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ItemDetail;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ProjectItem;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;
import com.eldero.android.product.component.sdbanshi.HomeGridEntity;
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
     * Per-session copies of the master's configs. Each holds this session's identity scope, which
     * clear empties.
     */
    private final DaoConfig appDetailsBeanConfig;
    private final DaoConfig infoBeanReadConfig;
    private final DaoConfig lightAppBeanReadConfig;
    private final DaoConfig privacyPolicyConfig;
    private final DaoConfig homeGridEntityConfig;
    private final DaoConfig hotsearchEntityConfig;
    private final DaoConfig channelBeanConfig;
    private final DaoConfig resourceBeanConfig;
    private final DaoConfig infoBeanConfig;
    private final DaoConfig lightAppBeanConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig msgSettingConfig;
    private final DaoConfig searchHistoryBeanConfig;
    private final DaoConfig siteConfig;
    private final DaoConfig siteSortConfig;
    private final DaoConfig picsBeanConfig;
    private final DaoConfig mySubscribeBeanConfig;
    private final DaoConfig subscribeClassifyBeanConfig;
    private final DaoConfig subscribeInfoBeanConfig;
    private final DaoConfig userInfoBeanConfig;

    /**
     * Each DAO is built once with its config and this session, and serves that session for its
     * whole lifetime.
     */
    private final AppDetailsBeanDao appDetailsBeanDao;
    private final InfoBeanReadDao infoBeanReadDao;
    private final LightAppBeanReadDao lightAppBeanReadDao;
    private final PrivacyPolicyDao privacyPolicyDao;
    private final HomeGridEntityDao homeGridEntityDao;
    private final HotsearchEntityDao hotsearchEntityDao;
    private final ChannelBeanDao channelBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final InfoBeanDao infoBeanDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final MessageDao messageDao;
    private final MsgSettingDao msgSettingDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final SiteDao siteDao;
    private final SiteSortDao siteSortDao;
    private final PicsBeanDao picsBeanDao;
    private final MySubscribeBeanDao mySubscribeBeanDao;
    private final SubscribeClassifyBeanDao subscribeClassifyBeanDao;
    private final SubscribeInfoBeanDao subscribeInfoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. DaoMaster registers all
     * twenty; a missing key returns null, and the clone call then throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // The clone keeps the identity scope per session. The master's config is shared by every
        // session it creates, so setting the scope on it directly would make sessions share cached
        // entities.
        appDetailsBeanConfig = daoConfigMap.get(AppDetailsBeanDao.class).clone();
        // With IdentityScopeType.Session, entities loaded by key are cached and reused; with None,
        // no cache is set up.
        appDetailsBeanConfig.initIdentityScope(type);

        infoBeanReadConfig = daoConfigMap.get(InfoBeanReadDao.class).clone();
        infoBeanReadConfig.initIdentityScope(type);

        lightAppBeanReadConfig = daoConfigMap.get(LightAppBeanReadDao.class).clone();
        lightAppBeanReadConfig.initIdentityScope(type);

        privacyPolicyConfig = daoConfigMap.get(PrivacyPolicyDao.class).clone();
        privacyPolicyConfig.initIdentityScope(type);

        homeGridEntityConfig = daoConfigMap.get(HomeGridEntityDao.class).clone();
        homeGridEntityConfig.initIdentityScope(type);

        hotsearchEntityConfig = daoConfigMap.get(HotsearchEntityDao.class).clone();
        hotsearchEntityConfig.initIdentityScope(type);

        channelBeanConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanConfig.initIdentityScope(type);

        resourceBeanConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanConfig.initIdentityScope(type);

        infoBeanConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanConfig.initIdentityScope(type);

        lightAppBeanConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppBeanConfig.initIdentityScope(type);

        messageConfig = daoConfigMap.get(MessageDao.class).clone();
        messageConfig.initIdentityScope(type);

        msgSettingConfig = daoConfigMap.get(MsgSettingDao.class).clone();
        msgSettingConfig.initIdentityScope(type);

        searchHistoryBeanConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanConfig.initIdentityScope(type);

        siteConfig = daoConfigMap.get(SiteDao.class).clone();
        siteConfig.initIdentityScope(type);

        siteSortConfig = daoConfigMap.get(SiteSortDao.class).clone();
        siteSortConfig.initIdentityScope(type);

        picsBeanConfig = daoConfigMap.get(PicsBeanDao.class).clone();
        picsBeanConfig.initIdentityScope(type);

        mySubscribeBeanConfig = daoConfigMap.get(MySubscribeBeanDao.class).clone();
        mySubscribeBeanConfig.initIdentityScope(type);

        subscribeClassifyBeanConfig = daoConfigMap.get(SubscribeClassifyBeanDao.class).clone();
        subscribeClassifyBeanConfig.initIdentityScope(type);

        subscribeInfoBeanConfig = daoConfigMap.get(SubscribeInfoBeanDao.class).clone();
        subscribeInfoBeanConfig.initIdentityScope(type);

        userInfoBeanConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanConfig.initIdentityScope(type);

        // Each DAO takes the identity scope from its config when it is constructed, so every scope
        // must be set before this point.
        appDetailsBeanDao = new AppDetailsBeanDao(appDetailsBeanConfig, this);
        infoBeanReadDao = new InfoBeanReadDao(infoBeanReadConfig, this);
        lightAppBeanReadDao = new LightAppBeanReadDao(lightAppBeanReadConfig, this);
        privacyPolicyDao = new PrivacyPolicyDao(privacyPolicyConfig, this);
        homeGridEntityDao = new HomeGridEntityDao(homeGridEntityConfig, this);
        hotsearchEntityDao = new HotsearchEntityDao(hotsearchEntityConfig, this);
        channelBeanDao = new ChannelBeanDao(channelBeanConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanConfig, this);
        infoBeanDao = new InfoBeanDao(infoBeanConfig, this);
        lightAppBeanDao = new LightAppBeanDao(lightAppBeanConfig, this);
        messageDao = new MessageDao(messageConfig, this);
        msgSettingDao = new MsgSettingDao(msgSettingConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanConfig, this);
        siteDao = new SiteDao(siteConfig, this);
        siteSortDao = new SiteSortDao(siteSortConfig, this);
        picsBeanDao = new PicsBeanDao(picsBeanConfig, this);
        mySubscribeBeanDao = new MySubscribeBeanDao(mySubscribeBeanConfig, this);
        subscribeClassifyBeanDao = new SubscribeClassifyBeanDao(subscribeClassifyBeanConfig, this);
        subscribeInfoBeanDao = new SubscribeInfoBeanDao(subscribeInfoBeanConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanConfig, this);

        // Maps an entity class to the DAO that stores it. The base session's insert, update,
        // delete and load look up the DAO by the object's class, so an entity class left out here
        // can only be handled through its DAO getter.
        registerDao(AppDetailsBean.class, appDetailsBeanDao);
        registerDao(ProjectItem.class, infoBeanReadDao);
        registerDao(ItemDetail.class, lightAppBeanReadDao);
        registerDao(PrivacyPolicy.class, privacyPolicyDao);
        registerDao(HomeGridEntity.class, homeGridEntityDao);
        registerDao(SearchHistoryBean2.class, hotsearchEntityDao);
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(InfoBean.class, infoBeanDao);
        registerDao(LightAppBean.class, lightAppBeanDao);
        registerDao(Message.class, messageDao);
        registerDao(MsgSetting.class, msgSettingDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(Site.class, siteDao);
        registerDao(SiteSort.class, siteSortDao);
        registerDao(PicsBean.class, picsBeanDao);
        registerDao(MySubscribeBean.class, mySubscribeBeanDao);
        registerDao(SubscribeClassifyBean.class, subscribeClassifyBeanDao);
        registerDao(SubscribeInfoBean.class, subscribeInfoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
    }

    /**
     * Empties every cached entity of this session, so later queries build fresh objects from the
     * database. Objects already handed out are no longer the instances returned for their keys,
     * and no rows are changed.
     */
    public void clear() {
        appDetailsBeanConfig.clearIdentityScope();
        infoBeanReadConfig.clearIdentityScope();
        lightAppBeanReadConfig.clearIdentityScope();
        privacyPolicyConfig.clearIdentityScope();
        homeGridEntityConfig.clearIdentityScope();
        hotsearchEntityConfig.clearIdentityScope();
        channelBeanConfig.clearIdentityScope();
        resourceBeanConfig.clearIdentityScope();
        infoBeanConfig.clearIdentityScope();
        lightAppBeanConfig.clearIdentityScope();
        messageConfig.clearIdentityScope();
        msgSettingConfig.clearIdentityScope();
        searchHistoryBeanConfig.clearIdentityScope();
        siteConfig.clearIdentityScope();
        siteSortConfig.clearIdentityScope();
        picsBeanConfig.clearIdentityScope();
        mySubscribeBeanConfig.clearIdentityScope();
        subscribeClassifyBeanConfig.clearIdentityScope();
        subscribeInfoBeanConfig.clearIdentityScope();
        userInfoBeanConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls on one session give
     * the same instance.
     */
    public AppDetailsBeanDao getAppDetailsBeanDao() {
        return appDetailsBeanDao;
    }

    public HomeGridEntityDao getHomeGridEntityDao() {
        return homeGridEntityDao;
    }

    public PicsBeanDao getPicsBeanDao() {
        return picsBeanDao;
    }

    public InfoBeanReadDao getInfoBeanReadDao() {
        return infoBeanReadDao;
    }

    public LightAppBeanReadDao getLightAppBeanReadDao() {
        return lightAppBeanReadDao;
    }

    public PrivacyPolicyDao getPrivacyPolicyDao() {
        return privacyPolicyDao;
    }

    public HotsearchEntityDao getHotsearchEntityDao() {
        return hotsearchEntityDao;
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

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MsgSettingDao getMsgSettingDao() {
        return msgSettingDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SiteDao getSiteDao() {
        return siteDao;
    }

    public SiteSortDao getSiteSortDao() {
        return siteSortDao;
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

}
