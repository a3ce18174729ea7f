/*
 * Reads the locally stored subscription data through greenDAO and builds the form requests that
 * sync it with the server. Each local read is an Observable that emits one list and completes,
 * then passes through the shared RxTransformers transformer. Each request builder returns an
 * unsent FormRequest for the presenter to execute. Two requests send a change flag kept in SPUtils
 * under keys that SubscribePresenter rewrites after a download, so the key strings in both classes
 * must match. The pin order of the user's subscriptions lives in the topid column, written by
 * updateSubscribe and read back by the sort in getMySubscribeInfos.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.complat.http.request.FormRequest;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import org.greenrobot.greendao.query.QueryBuilder;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：Subscribe Model
 * 用途：Subscribe 数据 CRUD、接口封装
 */

public class SubscribeModel {

    /**
     * Joins the user's subscription rows with the catalogue table. Rows sort by topid descending,
     * so pinned entries come first with the most recently pinned on top; ties, including every
     * unpinned row at 0, fall back to oprtime ascending.
     */
    public Observable<List<SubscribeInfoBean>> getMySubscribeInfos() {
        return Observable.<List<MySubscribeBean>>create(emitter -> {
            QueryBuilder<MySubscribeBean> subscribeBeanQueryBuilder = DaoManager.getInstance().getMySubscribeDao().queryBuilder();
            List<MySubscribeBean> mySubscribeBeans = subscribeBeanQueryBuilder
                    .orderDesc(MySubscribeBeanDao.Properties.Topid)
                    .orderAsc(MySubscribeBeanDao.Properties.Oprtime)
                    .build()
                    .list();
            emitter.onNext(mySubscribeBeans);
            emitter.onComplete();
        }).map(mySubscribeBeans -> {
            List<SubscribeInfoBean> subscribeInfos = new ArrayList<>();
            for (int i = 0; i < mySubscribeBeans.size(); i++) {

                QueryBuilder<SubscribeInfoBean> infoQueryBuilder = DaoManager.getInstance().getSubscribeInfoDao().queryBuilder();
                // unique() expects at most one catalogue row per resource id and gives null when
                // none matches.
                SubscribeInfoBean infoBean = infoQueryBuilder
                        .where(SubscribeInfoBeanDao.Properties.Resourceid.eq(mySubscribeBeans.get(i).getResourceid()))
                        .build()
                        .unique();
                if (infoBean != null) {
                    // The topid is copied onto the catalogue bean so the returned list carries the
                    // pin order.
                    infoBean.setTopid(mySubscribeBeans.get(i).getTopid());
                    subscribeInfos.add(infoBean);
                }
            }
            return subscribeInfos;
        }).observeOn(Schedulers.io()).compose(RxTransformers.getTransformer());
    }

    public Observable<List<SubscribeClassifyBean>> getSubscribeClassifies() {
        return Observable.<List<SubscribeClassifyBean>>create(emitter -> {
            // Categories come back sorted by orderid, highest first; an empty table emits an empty
            // list.
            List<SubscribeClassifyBean> subscribeClassifies = DaoManager.getInstance().getSubscribeClassifyDao().queryBuilder().orderDesc(SubscribeClassifyBeanDao.Properties.Orderid).build().list();
            emitter.onNext(subscribeClassifies);
            emitter.onComplete();
        }).compose(RxTransformers.getTransformer());

    }

    /**
     * Builds the catalogue-list request. The stored "bookcates" flag, "-1" before the first
     * successful download, is sent as flag; SubscribePresenter.syncBookCates compares the returned
     * flag with it and rewrites the table only when they differ.
     */
    public FormRequest fetchBookCates() {
        //请求参数
        String oldFlag = SPUtils.getInstance().getString("bookcates", "-1");
        Date date = new Date();
        String time = date.getTime() + "";
        String deviceID = AppConstants.getDeviceId();
        FormRequest request = ApiFactory.form("interfaces/bookcateslist.do");
        request.addParam("siteid", AppConfig.siteId);
        request.addParam("version", "2.5.2");
        request.addParam("clienttype", "3");
        request.addParam("uuid", deviceID);
        request.addParam("uniquecode", time);
        // tokenuuid is CryptoUtil.encrypt over the millisecond timestamp, a fixed string and the
        // device id, in that order. The same timestamp goes out as uniquecode, so both must come
        // from the one time value.
        request.addParam("tokenuuid", CryptoUtil.encrypt(time + "YOUR_TOKEN_SALT" + deviceID));
        request.addParam("flag", oldFlag);

        return request;

    }

    /**
     * Same shape as fetchBookCates, for the category list, using the "subclassify" flag that
     * SubscribePresenter.fetchClassifies updates.
     */
    public FormRequest fetchSubClassify() {
        //请求参数
        String oldFlag = SPUtils.getInstance().getString("subclassify", "-1");
        Date date = new Date();
        String time = date.getTime() + "";
        String deviceID = AppConstants.getDeviceId();
        FormRequest request = ApiFactory.form("interfaces/bookcatesdimension.do");
        request.addParam("siteid", AppConfig.siteId);
        request.addParam("version", "2.5.2");
        request.addParam("clienttype", "3");
        request.addParam("uuid", deviceID);
        request.addParam("uniquecode", time);
        request.addParam("tokenuuid", CryptoUtil.encrypt(time + "YOUR_TOKEN_SALT" + deviceID));
        request.addParam("flag", oldFlag);

        return request;
    }

    /**
     * Requests the subscriptions of the user whose login id is uid. Unlike the catalogue requests
     * it sends no stored flag.
     */
    public FormRequest fetchMySubscribes(String uid) {
        //请求参数
        Date date = new Date();
        String time = date.getTime() + "";
        String deviceID = AppConstants.getDeviceId();
        FormRequest request = ApiFactory.form("interfaces/mybookcateslist.do");
        request.addParam("siteid", AppConfig.siteId);
        request.addParam("version", "2.5.2");
        request.addParam("clienttype", "3");
        request.addParam("uuid", deviceID);
        request.addParam("uniquecode", time);
        request.addParam("tokenuuid", CryptoUtil.encrypt(time + "YOUR_TOKEN_SALT" + deviceID));
        request.addParam("loginid", uid);

        return request;
    }

    public Observable<List<SubscribeInfoBean>> getSubscribeInfosByClass(String classify) {
        return Observable.<List<SubscribeInfoBean>>create(emitter -> {
            // Filters the catalogue to rows whose classid equals classify, highest orderid first.
            List<SubscribeInfoBean> sublist = DaoManager.getInstance().getSubscribeInfoDao().queryBuilder().where(SubscribeInfoBeanDao.Properties.Classid.eq(classify)).orderDesc(SubscribeInfoBeanDao.Properties.Orderid).build().list();
            emitter.onNext(sublist);
            emitter.onComplete();
        }).compose(RxTransformers.getTransformer());
    }

    /**
     * True when a subscription row exists for rid; like the other unique() lookups, it assumes at
     * most one row per resource id.
     */
    public boolean contains(String rid) {
        MySubscribeBean unique = DaoManager.getInstance().getMySubscribeDao().queryBuilder().where(MySubscribeBeanDao.Properties.Resourceid.eq(rid)).build().unique();
        if (unique != null) {
            return true;
        }
        return false;
    }

    /**
     * Finds the highest topid with a descending sort limited to one row, or 0 when there are no
     * rows. For example, rows with topid 0, 2 and 5 give 5.
     */
    public int getMaxTopid() {
        MySubscribeBean mySubscribeBean = DaoManager.getInstance().getMySubscribeDao().queryBuilder().orderDesc(MySubscribeBeanDao.Properties.Topid).limit(1).build().unique();
        if (mySubscribeBean != null) {
            return mySubscribeBean.getTopid();
        }
        return 0;
    }

    /**
     * Pins or unpins a subscription whose row must already exist for rid. Pinning sets topid to
     * the current maximum plus one, so with a maximum of 5 it becomes 6 and sorts first in
     * getMySubscribeInfos. Unpinning sets 0, which puts the row back among the unpinned rows
     * ordered by oprtime.
     */
    public void updateSubscribe(String rid, boolean isAdd) {
        MySubscribeBean unique = DaoManager.getInstance().getMySubscribeDao().queryBuilder().where(MySubscribeBeanDao.Properties.Resourceid.eq(rid)).build().unique();
        int topId = getMaxTopid();
        unique.setResourceid(rid);
        if (isAdd) {
            unique.setTopid(topId + 1);
        } else {
            unique.setTopid(0);
        }

        DaoManager.getInstance().getMySubscribeDao().update(unique);
    }

    /**
     * Removes every local subscription row; the catalogue and category tables are untouched.
     */
    public void clearMySubscribes() {
        DaoManager.getInstance().getMySubscribeDao().deleteAll();
    }

    /**
     * Builds the subscribe or unsubscribe request. state is the type code from
     * SubscribePresenter.changeSubscribe, where on server success 1 adds the local row and 2
     * removes it.
     */
    public FormRequest changeSupbscribe(String id, String uid, String state) {
        //请求参数
        Date date = new Date();
        String time = date.getTime() + "";
        String deviceID = AppConstants.getDeviceId();
        FormRequest request = ApiFactory.form("interfaces/mybookcates.do");
        request.addParam("siteid", AppConfig.siteId);
        request.addParam("version", "2.5.2");
        request.addParam("clienttype", "3");
        request.addParam("uuid", deviceID);
        request.addParam("uniquecode", time);
        request.addParam("tokenuuid", CryptoUtil.encrypt(time + "YOUR_TOKEN_SALT" + deviceID));
        request.addParam("loginid", uid);
        request.addParam("resourceid", id);
        request.addParam("type", state);

        return request;
    }
}
