/*
 * Builds the HTTP GET requests for categories, apps, card columns, per-user cards and card
 * subscriptions, and reads cached categories from the local database. The request methods only
 * prepare a GetRequest with its parameters, and callers run it through execute. Every request
 * sends siteid 1 except requestFavourite, which takes siteid from its caller.
 */
package com.eldero.android.product.card.model;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.ResourceBeanDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

public class CardModel {

    public GetRequest requestCates() {
        return HttpUtils.get("interfaces/cates.do")
                .addParam("siteid", "1")
                .addParam("cateid", "1139");
    }

    public GetRequest requestCards() {
        // The cateid depends on whether this fixed base string contains jmportalnewcs: 1213 if it
        // does, otherwise 1550; with the string as written, 1550 is sent.
        if ("http://app.example/jmportalnew/".contains("jmportalnewcs")){
            //测试环境
            return HttpUtils.get("interfaces/cates.do")
                    .addParam("siteid", "1")
                    .addParam("cateid", "1213");
        }else {
            //生产环境
            return HttpUtils.get("interfaces/cates.do")
                    .addParam("siteid", "1")
                    .addParam("cateid", "1550");
        }
    }

    public GetRequest requestApps(String colId) {
        return HttpUtils.get("interfaces/getapplist.do")
                .addParam("siteid", "1")
                .addParam("colId", colId);
    }

    /**
     * Reads cached rows whose parid matches, sorted by orderid ascending, then emits the whole
     * list once and completes; when nothing matches, an empty list is emitted.
     */
    public Observable<List<ResourceBean>> queryCates(String parid) {
        return Observable.create((ObservableEmitter<List<ResourceBean>> emitter) -> {
            List<ResourceBean> list = DbUtils.getInstance().resource().queryBuilder()
                    .where(ResourceBeanDao.Properties.Parid.eq(parid))
                    .orderAsc(ResourceBeanDao.Properties.Orderid)
                    .build()
                    .list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    public GetRequest requestAllCols(String id) {
        return HttpUtils.get("interfaces/chancates.do")
                .addParam("siteid", "1")
                .addParam("cateid", id);
    }

    public GetRequest requestCardByType(String userid, String spec){
        // Unlike the relative paths above, this method and requestFavourite use a full URL.
        return HttpUtils.get("http://app.example/jmportalnew/interfaces/findCardList.do")
                .addParam("userid",userid)
                .addParam("siteid","1")
                .addParam("spec",spec);
    }

    public GetRequest requestFavourite (String userid, String username,String colid, String siteid,String spec) {
        return HttpUtils.get("http://app.example/jmportalnew/interfaces/subscribeCard.do")
                .addParam("userid",userid)
                .addParam("username",username)
                .addParam("colid",colid)
                .addParam("siteid",siteid)
                .addParam("spec",spec);

    }
}
