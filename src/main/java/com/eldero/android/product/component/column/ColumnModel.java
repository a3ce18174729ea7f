/*
 * Builds request parameters for the column sync calls and reads or writes ResourceBean rows
 * through the shared DAO. Each load method wraps one query in an Observable that, on subscription,
 * emits the whole result list once and then completes, after passing through the shared
 * transformer. The save methods write on a new thread and return at once, so callers get no signal
 * of when the write lands.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.config.AppConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnModel {
    /**
     * Category sync parameters: unlike the channel set, these carry the flag last stored under
     * "cates_" plus the category id, or "-1" if none was stored, which the presenter rewrites
     * after each changed sync.
     */
    public Map<String, String> buildCateParams(String cateId) {
        String siteId = AppConfig.SITE_ID;
        Date date = new Date();
        // Epoch milliseconds as text; the same value is sent as uniquecode and also starts the
        // string fed to the token, so the two always match within one request.
        String time = date.getTime()+"";
        String uuid = AppConstants.getDeviceId();
        String flag = SPUtils.getInstance().getString("cates_"+cateId, "-1");
        // Token input is time, then the fixed middle string, then the device id, joined with no
        // separators before CryptoUtil.encrypt.
        String key = time + "YOUR_TOKEN_SALT" + uuid;
        Map<String, String> params = new HashMap<>();
        params.put("siteid", siteId);
        params.put("version", "2.5.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", time);
        params.put("tokenuuid", CryptoUtil.encrypt(key));
        params.put("cateid", cateId);
        params.put("flag", flag);
        params.put("type", "1");
        return params;
    }

    /**
     * Same fields as the category set, but keyed by channelid and with no flag or type entry.
     */
    public Map<String, String> buildChannelParams(String channelId) {
        String siteId = AppConfig.SITE_ID;
        Date date = new Date();
        String time = date.getTime()+"";
        String uuid = AppConstants.getDeviceId();
        String key = time + "YOUR_TOKEN_SALT" + uuid;
        Map<String, String> params = new HashMap<>();
        params.put("siteid", siteId);
        params.put("channelid", channelId);
        params.put("version", "2.5.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", time);
        params.put("tokenuuid", CryptoUtil.encrypt(key));
        return params;
    }

    /**
     * An empty isShow drops the visibility filter and returns every row of the channel; otherwise
     * only rows whose isShow equals it, such as "1" or "0". Rows come in ascending orderid, so the
     * order saved by saveResources is the order returned.
     */
    public Observable<List<ResourceBean>> loadChannelResources(String channelId, String isShow) {
        return Observable.create((ObservableOnSubscribe<List<ResourceBean>>) emitter -> {
            List<ResourceBean> list;
            if (StringUtils.isEmpty(isShow)) {
                list = DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId))
                        .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            } else {
                list = DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId), ResourceBeanDao.Properties.IsShow.eq(isShow))
                        .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxTransformers.getTransformer());
    }

    /**
     * Matches both cateid and parid; the presenter passes the category id for both, so only rows
     * whose parid equals their own category id come back.
     */
    public Observable<List<ResourceBean>> loadCateResources(String cateId, String parid) {
        return Observable.create((ObservableOnSubscribe<List<ResourceBean>>) emitter -> {
            List<ResourceBean> list = DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateId), ResourceBeanDao.Properties.Parid.eq(parid))
                    .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxTransformers.getTransformer());
    }

    /**
     * Same filter rules as loadChannelResources, but with the highest orderid first.
     */
    public Observable<List<ResourceBean>> loadChannelResourcesDesc(String channelId, String isShow) {
        return Observable.create((ObservableOnSubscribe<List<ResourceBean>>) emitter -> {
            List<ResourceBean> list;
            if (StringUtils.isEmpty(isShow)) {
                list = DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId))
                        .orderDesc(ResourceBeanDao.Properties.Orderid).build().list();
            } else {
                list = DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId), ResourceBeanDao.Properties.IsShow.eq(isShow))
                        .orderDesc(ResourceBeanDao.Properties.Orderid).build().list();
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxTransformers.getTransformer());
    }

    /**
     * The insert runs on a fresh thread and is not awaited, so a read issued right after may not
     * see the row.
     */
    public void saveResource(ResourceBean resourceBean, String mine) {
        new Thread(() -> DaoManager.getInstance().getResourceDao().insert(resourceBean)).start();
    }

    public void saveResources(List<ResourceBean> tempBeans, String mine) {
        // Rewrites each bean's orderid to its list index before the update, so a list of three
        // beans gets 0, 1 and 2 and an ascending load returns them in that order. The beans passed
        // in are changed in place on the background thread.
        new Thread(() -> {
            for (int i = 0; i < tempBeans.size(); i++) {
                tempBeans.get(i).setOrderid(i);
            }
            DaoManager.getInstance().getResourceDao().updateAll(tempBeans);
        }).start();
    }
}
