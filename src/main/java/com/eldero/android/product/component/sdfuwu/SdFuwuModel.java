/*
 * Supplies the service page's data in two ways: a signed GET request for a channel's component
 * page, built but not sent here, and an Observable that reads the channel's cached resources from
 * the local database with their articles or light apps attached.
 */
package com.eldero.android.product.component.sdfuwu;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class SdFuwuModel {

    public GetRequest requestFirst(String channelid) {
        Date date = new Date();
        long time = date.getTime();
        String uuid = BaseConfig.getUUID();
        // The token is the MD5 of the millisecond timestamp, a fixed string and the device uuid;
        // the same timestamp is sent as uniquecode so the server can check the pairing.
        String tokenuuid = EncryptUtils.encryptMD5ToString(time + "YOUR_TOKEN_SALT" + uuid);
        return HttpUtils.get("interfaces/getcomppage.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version","2.2.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + time)
                .addParam("tokenuuid", tokenuuid)
                .addParam("channelid",channelid);
    }
    /**
     * Resources for the channel are read in Orderid order; the query runs once per subscription,
     * and no database write happens here.
     */
    public Observable<List<ResourceBean>> queryChancates(String channelid) {
        return Observable.create((ObservableOnSubscribe<List<ResourceBean>>) emitter -> {
            List<ResourceBean> resourcelist = DbUtils.getInstance().resource().queryBuilder()
                    .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                    .orderAsc(ResourceBeanDao.Properties.Orderid)
                    .build().list();
            for (ResourceBean resourcebean : resourcelist) {
                // Articles are limited to mark "c", with higher TopId first and then ascending
                // OrderId; light apps are also limited to mark "c" but have no order.
                if ("2".equals(resourcebean.getResourceType())) {//获取栏目下文章
                    List<InfoBean> infobeanlist = DbUtils.getInstance().info().queryBuilder()
                            .where(InfoBeanDao.Properties.ResourceId.eq(resourcebean.getResourceId()), InfoBeanDao.Properties.Mark.eq("c"))
                            .orderDesc(InfoBeanDao.Properties.TopId)
                            .orderAsc(InfoBeanDao.Properties.OrderId)
                            .build().list();
                    resourcebean.setInfos(infobeanlist);
                } else if ("3".equals(resourcebean.getResourceType())) {//获取栏目下轻应用
                    List<LightAppBean> lightapplist = DbUtils.getInstance().app().queryBuilder()
                            .where(LightAppBeanDao.Properties.Resourceid.eq(resourcebean.getResourceId()), LightAppBeanDao.Properties.Mark.eq("c"))
                            .build().list();
                    resourcebean.setApps(lightapplist);
                }
            }
            // A single list is emitted and the stream completes; an empty channel emits an empty
            // list.
            emitter.onNext(resourcelist);
            emitter.onComplete();
        })
                .observeOn(Schedulers.io())
                .compose(RxSchedulers.applySchedulers());
    }
}
