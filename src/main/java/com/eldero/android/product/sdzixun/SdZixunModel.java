/*
 * Supplies channel page data. queryChancates reads cached resources from the local database and
 * attaches their child items, and the request methods build GET requests for the server endpoints.
 * Every request carries the same site, version and client type fields, plus a uuid, a millisecond
 * timestamp and a token hashed from that timestamp, a salt and the uuid. The request methods only
 * build and return the request; sending it is left to the caller.
 */
package com.eldero.android.product.sdzixun;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

/**
 * 资讯业务层
 */
public class SdZixunModel {

    /**
     * Placed between the timestamp and the uuid before hashing in every request's tokenuuid.
     */
    private static final String TOKEN_SALT = "your-token-salt";

    /**
     * 查询本地数据库
     */
    public Observable<List<ResourceBean>> queryChancates(String channelid) {
        // Emits the whole resource list once and completes; the database work runs when the
        // observable is subscribed.
        return Observable.create((ObservableOnSubscribe<List<ResourceBean>>) e -> {
            // Resources of the channel in ascending Orderid order.
            List<ResourceBean> list = DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            for (ResourceBean resourceBean : list) {
                String resource_type = resourceBean.getResourceType();
                if ("2".equals(resource_type)) {
                    // Type 2 resources get their infos marked "c", pinned ones first by descending
                    // TopId and then by ascending OrderId.
                    List<InfoBean> infolist = DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()), InfoBeanDao.Properties.Mark.eq("c")).orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId).build().list();
                    resourceBean.setInfos(infolist);
                } else if ("3".equals(resource_type)) {
                    // Type 3 resources get their apps marked "c" in database order; other types
                    // get no children attached.
                    List<LightAppBean> applist = DbUtils.getInstance().app().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()), LightAppBeanDao.Properties.Mark.eq("c")).build().list();
                    resourceBean.setApps(applist);
                }
            }
            e.onNext(list);
            e.onComplete();
        }).observeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 资讯首页
     */
    public GetRequest requestFirst(String channelid) {
        // A single Date serves both uniquecode and the token, so the two always carry the same
        // millisecond value.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // Example: at time 1000 with uuid "u", uniquecode is "1000" and tokenuuid hashes "1000" +
        // salt + "u".
        return HttpUtils.get("interfaces/getcomppage.do").addParam("siteid", BaseConfig.SITEID).addParam("version", "2.4.9").addParam("clienttype", "3").addParam("uuid", uuid).addParam("uniquecode", "" + date.getTime()).addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + TOKEN_SALT + uuid)).addParam("channelid", channelid);
    }

    /**
     * 获取二级栏目
     */
    public GetRequest requestSecond(String cateid) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // Same common fields as requestFirst, plus type 1, an empty orderid and the category id.
        return HttpUtils.get("interfaces/cates.do").addParam("siteid", BaseConfig.SITEID).addParam("version", "2.4.9").addParam("clienttype", "3").addParam("type", "1").addParam("orderid", "").addParam("uuid", uuid).addParam("uniquecode", "" + date.getTime()).addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + TOKEN_SALT + uuid)).addParam("cateid", cateid);
    }

    /**
     * 获取首页应用 市级下应用
     */
    public GetRequest requestShiApp() {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // Adds the application's type name and city as query fields; unlike the others, this
        // request takes no id.
        return HttpUtils.get("interfaces/getAppByTypename.do").addParam("typename", JmportalApplication.type).addParam("sitename",JmportalApplication.city).addParam("siteid", BaseConfig.SITEID).addParam("version", "2.4.9").addParam("clienttype", "3").addParam("type", "1").addParam("orderid", "").addParam("uuid", uuid).addParam("uniquecode", "" + date.getTime()).addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + TOKEN_SALT + uuid));
    }

    /**
     * 获取四级
     */
    public GetRequest requestHomelocal(String cateid) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // Same fields as requestSecond but sent to the chancates endpoint.
        return HttpUtils.get("interfaces/chancates.do").addParam("siteid", BaseConfig.SITEID).addParam("version", "2.4.9").addParam("clienttype", "3").addParam("type", "1").addParam("orderid", "").addParam("uuid", uuid).addParam("uniquecode", "" + date.getTime()).addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + TOKEN_SALT + uuid)).addParam("cateid", cateid);
    }
}
