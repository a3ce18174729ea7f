/*
 * Supplies the data for a service-hall screen. One method reads a channel's cached resources from
 * the local database as an Observable. The others build GET requests that the caller executes
 * itself. queryChancates loads the ResourceBean rows of a channel, then attaches cached infos to
 * type "2" resources and cached apps to type "3" resources, reading only child rows with mark "c".
 * requestFirst and requestBanshi sign their query with a timestamp and an MD5 token derived from
 * it; the remaining methods wrap URLs that BaseConfig builds.
 */
package com.eldero.android.product.sdzw.sdbanshi;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class SdBanshiModel {

    /**
     * The database reads run inside subscribe, so nothing is queried until someone subscribes. The
     * result is composed with RxSchedulers.applySchedulers, which sets where the work runs and
     * where it is delivered.
     */
    public Observable<List<ResourceBean>> queryChancates(String channelid) {
        return  Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> e) throws Exception {
                // Rows come back sorted by Orderid ascending, so the emitted list keeps the
                // display order that was cached with the page.
                List<ResourceBean> resourceBeans = DbUtils.getInstance().resource().queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                        .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
                for (ResourceBean resourceBean : resourceBeans) {
                    // Only resource types "2" and "3" get a child lookup; any other type is
                    // emitted without one.
                    if ("2".equals(resourceBean.getResourceType())) {
                        // Infos with a higher TopId come first, and ties fall back to OrderId
                        // ascending.
                        resourceBean.setInfos(DbUtils.getInstance().info().queryBuilder()
                                .where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()),
                                        InfoBeanDao.Properties.Mark.eq("c"))
                                .orderDesc(InfoBeanDao.Properties.TopId)
                                .orderAsc(InfoBeanDao.Properties.OrderId).build().list());
                    } else if ("3".equals(resourceBean.getResourceType())) {
                        resourceBean.setApps(DbUtils.getInstance().app().queryBuilder()
                                .where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()),
                                        LightAppBeanDao.Properties.Mark.eq("c")).build().list());
                    }
                }
                // The whole list goes out as a single emission, possibly empty, followed by
                // completion.
                e.onNext(resourceBeans);
                e.onComplete();
            }
        }).observeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers());
    }

    public GetRequest requestFirst(String channelid) {
        // The same Date feeds both uniquecode and the token, so the server can recompute the hash:
        // for time t and uuid u the token is the MD5 string of t, then the fixed salt text, then
        // u.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get( "interfaces/getcomppage.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.4.9")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime()+"")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "" +"TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("channelid", channelid);
    }

    //硬编码
    public GetRequest requestBanshi() {
        // Signed the same way as requestFirst, but against a fixed absolute URL with siteid "1"
        // instead of BaseConfig.SITEID.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("http://gov-portal.example/appcs/interfaces/first.do?")
                .addParam("siteid", "1")
                .addParam("version", "2.4.9")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime()+"")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "" +"TOKEN_SALT_PLACEHOLDER" + uuid));
    }

    /**
     * These wrappers only build the request from a BaseConfig URL; nothing is sent until the
     * caller executes it with a lifecycle and a callback.
     */
    public GetRequest requestServiceContent(String treeguid, String smartguide, String useraccount, String itemguid) {
        return HttpUtils.get(BaseConfig.getServiceContentUrl(treeguid,smartguide,useraccount,itemguid));
    }

    public GetRequest requestServiceList(String resourceid, String treeguid, int pagenum) {
        return HttpUtils.get(BaseConfig.getServiceListUrl(resourceid,treeguid,pagenum));
    }

    public GetRequest requestMoreServicJGUrl() {
        return HttpUtils.get(BaseConfig.getMoreServicJGUrl());
    }

    public GetRequest requestZxSubmit(String bjbh, String cxmm) {
        return HttpUtils.get(BaseConfig.requestZxSubmit(bjbh,cxmm));
    }

  public GetRequest requestBlsx(String type) {
        return HttpUtils.get(BaseConfig.requestBlsx(type));
    }
}
