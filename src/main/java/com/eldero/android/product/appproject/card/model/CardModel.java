/*
 * Supplies the card screens with data. One group of methods builds HTTP GET requests with fixed
 * site and category parameters and returns them unsent as GetRequest for the caller to execute.
 * The other group reads and writes the local ResourceBean and LightAppBean tables through DbUtils;
 * methods returning Observable run their query only when subscribed, emit one list, then complete,
 * with threading set by RxSchedulers.applySchedulers. Subscribed cards are ResourceBean rows of
 * resourceType mine_subscribe_card grouped by spec, each with its apps stored as LightAppBean rows
 * sharing its resourceId; updateOrInsert writes that set, and queryBySpec or queryMyCards read it
 * back in orderid order.
 */
package com.eldero.android.product.appproject.card.model;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CardModel {

    public CardModel() {
    }

    /***
     *  用户定制后的资源
     */
    public GetRequest requestAllCardsByUserId(String userID) {
        // Uses a full URL, unlike the bare paths passed by requestCates and requestAllCols.
        return HttpUtils.get("http://app.example/sdappcs/interfaces/querycates.do")
                .addParam("userid", userID);
    }

    /***
     * 请求资源.
     * 用户不定制
     */
    public GetRequest requestCates() {
        // Same query as requestCatesWithUserid, minus the userid parameter.
        return HttpUtils.get("interfaces/cates.do")
                .addParam("siteid", "1")
                .addParam("cateid", "1139");
    }

    /***
     * 请求带有用户Id的资源
     * 用户定制
     */
    public GetRequest requestCatesWithUserid(String userid) {
        return HttpUtils.get("interfaces/cates.do")
                .addParam("siteid", "1")
                .addParam("cateid", "1139")
                .addParam("userid",userid);
    }

    public GetRequest requestCards() {
        // Both branches call catesnew.do with siteid 1 and differ only in cateid.
        if("http://app.example/sdappcs/".contains("jmportalnewcs")) {
            return HttpUtils.get("interfaces/catesnew.do")
                    .addParam("siteid", "1")
                    .addParam("cateid", "1213");

        }
        return HttpUtils.get("interfaces/catesnew.do")
                .addParam("siteid", "1")
                .addParam("cateid", "1550");

    }

    public GetRequest requestCardsUrl() {
        // Same endpoint as requestApps, with colId fixed to 58297.
        return HttpUtils.get("http://app.example/sdappcs/interfaces/getapplist.do")
                .addParam("siteid", "1")
                .addParam("colId", "58297");
    }

    public GetRequest requestApps(String colId) {
        return HttpUtils.get("http://app.example/sdappcs/interfaces/getapplist.do")
                .addParam("siteid", "1")
                .addParam("colId", colId);
    }



    public Observable<List<ResourceBean>> queryCates(String parid) {
        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) throws Exception {
                // greenDAO ANDs the conditions: rows whose parid equals the argument and whose
                // channelid is 888, sorted by orderid ascending.
                List<ResourceBean> queryCates = DbUtils.getInstance().resource().queryBuilder()
                        .where(ResourceBeanDao.Properties.Parid.eq(parid), ResourceBeanDao.Properties.Channelid.eq("888"))
                        .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
                emitter.onNext(queryCates);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    public Observable<List<ResourceBean>> queryCatesBySort(String parentid, String keyword, String pResId) {
        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) throws Exception {
                // Filters on pResId as the parent, channel 888, and a name containing keyword
                // through LIKE %keyword%, so keyword bus matches city bus line. An empty keyword
                // matches every non-null name, any % or _ in it acts as a wildcard, and a null
                // keyword becomes the literal text null.
                List<ResourceBean> queryCates = DbUtils.getInstance().resource().queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq("888"), ResourceBeanDao.Properties.Parid.eq(pResId)
                                , ResourceBeanDao.Properties.ResourceName.like("%" + keyword + "%"))
                        .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();


                emitter.onNext(queryCates);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers());
    }


    /***
     * 在订阅页获取所有栏目
     */
    public GetRequest requestAllCols(String cateId) {

        return HttpUtils.get("interfaces/chancates.do")
                .addParam("siteid", "1")
                .addParam("cateid", cateId);
    }




    /***
     * 获取卡片列表
     * 这里需要传入两个参数
     * 1.userid:用户id
     * 2.spec
     */
    public GetRequest requestCardByType(String userId, String spec) {
        return HttpUtils.get("http://app.example/sdappcs/interfaces/findCardList.do")
                .addParam("userid", userId)
                .addParam("siteid", "1")
                .addParam("spec", spec);
    }

    /***
     * 卡包订阅，收藏
     * 参数含义
     * userid: 用户id
     * username: 用户名
     * colid: 轻应用的id
     */
    public GetRequest requestFavourite(String userId, String userName, String colId, String siteId, String spec) {
        return HttpUtils.get("http://app.example/sdappcs/interfaces/subscribeCard.do")
                .addParam("userid", userId)
                .addParam("username", userName)
                .addParam("colid", colId)
                .addParam("siteid", siteId)
                .addParam("spec", spec);

    }

    /***
     * 卡包订阅，收藏
     * 参数含义
     * userid: 用户id
     * username: 用户名
     * colid: 轻应用的id
     * colname:轻应用的名字
     */
    public GetRequest requestFavourite(String userId, String userName, String colId, String siteId, String spec, LightAppBean bean) {
        // Adds colname from bean.getAppname(), so bean must be non-null; the other parameters
        // match the five-argument overload.
        return HttpUtils.get("http://app.example/sdappcs/interfaces/subscribeCard.do")
                .addParam("userid", userId)
                .addParam("username", userName)
                .addParam("colid", colId)
                .addParam("siteid", siteId)
                .addParam("spec", spec)
                .addParam("colname",bean.getAppname());

    }


    /***
     * 卡包订阅，取消收藏
     * cardid:轻应用的id
     */
    public GetRequest requestCancel(String userId, String cardid) {
        return HttpUtils.get("http://app.example/sdappcs/interfaces/cancelCard.do")
                .addParam("userid", userId)
                .addParam("cardid", cardid);

    }

    /***
     * 更新本地的栏目的orderId
     */
    public void updateOrderId(List<ResourceBean> cardBeanList) {
        // Each orderid becomes the item's list index, so the list's current order is what
        // persists: [C, A, B] stores C=0, A=1, B=2. updateInTx then writes all rows in one
        // transaction.
        for (int i = 0; i < cardBeanList.size(); i++) {
            cardBeanList.get(i).setOrderid(i);
        }
        DbUtils.getInstance().resource().updateInTx(cardBeanList);
    }



    /**
     * Replaces the stored subscribed-card set for spec with the server's list. Cards already known
     * keep their local order and new ones are appended, and the merged list is returned with fresh
     * orderids. A null or empty input deletes the spec's cards and is returned as is.
     */
    public List<ResourceBean> updateOrInsert(List<ResourceBean> allcolsRB, String spec) {

        if (allcolsRB != null && allcolsRB.size() > 0) {

            List<ResourceBean> localCols = DbUtils.getInstance().resource().queryBuilder()
                    .where(ResourceBeanDao.Properties.Spec.eq(spec), ResourceBeanDao.Properties.ResourceType.eq("mine_subscribe_card"))
                    .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            List<ResourceBean> activeCols = new ArrayList<>();
            if (localCols != null && localCols.size() > 0) {
                // 按本地已有顺序排列，新的栏目追加在后
                for (ResourceBean localCol : localCols) {
                    // Example: local A, B and server B, C, A give A, B from this loop, then C
                    // appended after, ordered 0, 1, 2. Local cards missing from the server list
                    // are dropped.
                    for (ResourceBean col : allcolsRB) {
                        if (localCol.getResourceId().equals(col.getResourceId())) {
                            activeCols.add(col);
                            // Removing from allcolsRB changes the caller's list, leaving only the
                            // unmatched cards in it; the break right after keeps the for-each from
                            // advancing its iterator past the removal.
                            allcolsRB.remove(col);
                            break;
                        }
                    }
                }
                if (allcolsRB != null && allcolsRB.size() > 0) {
                    activeCols.addAll(allcolsRB);
                }
            } else {
                activeCols.addAll(allcolsRB);
            }

            // Orderids are rewritten as 0 to n-1 so later orderAsc queries reproduce this merged
            // order.
            for (int i = 0; i < activeCols.size(); i++) {
                activeCols.get(i).setOrderid(i);
            }

            // Deleting every stored card of this spec before insertOrReplaceInTx makes the write a
            // full replacement, so cards the server no longer lists disappear as well.
            DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Spec.eq(spec)
                    , ResourceBeanDao.Properties.ResourceType.eq("mine_subscribe_card")).buildDelete().executeDeleteWithoutDetachingEntities();

            DbUtils.getInstance().resource().insertOrReplaceInTx(activeCols);
            for (ResourceBean activeCol : activeCols) {
                // Each card's apps are deleted by resourceId and then reinserted from getApps(),
                // which replaces that card's app rows rather than merging them.
                DbUtils.getInstance().app().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(activeCol.getResourceId())).buildDelete().executeDeleteWithoutDetachingEntities();
                DbUtils.getInstance().app().insertOrReplaceInTx(activeCol.getApps());
            }
            return activeCols;
        } else {
            DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Spec.eq(spec)
                    , ResourceBeanDao.Properties.ResourceType.eq("mine_subscribe_card")).buildDelete().executeDeleteWithoutDetachingEntities();
            return allcolsRB;
        }
    }

    public void deleteAll(List<ResourceBean> deleteCards) {
        // A null or empty list is a no-op; otherwise the rows are deleted by key in one
        // transaction.
        if(deleteCards!=null&&deleteCards.size()>0) {
            DbUtils.getInstance().resource().deleteInTx(deleteCards);
        }else{return;}
    }

    /**
     * Returns the spec's subscribed cards in orderid order, each with its apps loaded by a
     * separate query on resourceId; an empty result skips the app queries.
     */
    public List<ResourceBean> queryBySpec(String spec) {
        List<ResourceBean> resourceBeans = DbUtils.getInstance().resource().queryBuilder()
                .where(ResourceBeanDao.Properties.Spec.eq(spec)
                        , ResourceBeanDao.Properties.ResourceType.eq("mine_subscribe_card"))
                .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();

        if (resourceBeans != null && resourceBeans.size() > 0) {

            for (ResourceBean resource : resourceBeans) {
                List<LightAppBean> tmpresource = DbUtils.getInstance().app().queryBuilder()
                        .where(LightAppBeanDao.Properties.Resourceid.eq(resource.getResourceId())).build().list();

                resource.setApps(tmpresource);
            }

        }

        return resourceBeans;
    }

    public List<LightAppBean> queryCardsByParentId(String parentid) {
        // Returns the apps marked card under the given parent; unlike queryCatesByKeyWord, there
        // is no name filter.
        List<LightAppBean> lightAppBeans = DbUtils.getInstance().app().queryBuilder()
                .where(LightAppBeanDao.Properties.Mark.eq("card"), LightAppBeanDao.Properties.Parentid.eq(parentid)).build().list();
        return lightAppBeans;
    }


    public Observable<List<LightAppBean>> queryCatesByKeyWord(String keyword,String parentId) {
        return Observable.create(new ObservableOnSubscribe<List<LightAppBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LightAppBean>> emitter) throws Exception {
                // Matches apps by parent and by a LIKE %keyword% name, without the card-mark
                // filter used by queryCardsByParentId; keyword edge cases are as in
                // queryCatesBySort.
                List<LightAppBean> lightAppBeans = DbUtils.getInstance().app().queryBuilder()
                        .where(LightAppBeanDao.Properties.Parentid.eq(parentId), LightAppBeanDao.Properties.Appname.like("%" + keyword + "%"))
                        .build().list();
                emitter.onNext(lightAppBeans);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers());
    }




    public List<LightAppBean> updateCards(LightAppBean lightApp) {
        // insertOrReplace runs first, so the returned list of card-marked apps under the same
        // parent already includes this write.
        DbUtils.getInstance().app().insertOrReplace(lightApp);
        return DbUtils.getInstance().app().queryBuilder().
                where(LightAppBeanDao.Properties.Mark.eq("card"),
                        LightAppBeanDao.Properties.Parentid.eq(lightApp.getParentid())).build().list();


    }

    public List<LightAppBean> updateCardsOfKeyWord(LightAppBean lightApp, String keyword) {
        // Same write as updateCards, but the returned list holds the parent's apps filtered by
        // keyword instead of by the card mark.
        DbUtils.getInstance().app().insertOrReplace(lightApp);
        return DbUtils.getInstance().app().queryBuilder()
                .where(LightAppBeanDao.Properties.Parentid.eq(lightApp.getParentid())
                        , LightAppBeanDao.Properties.Appname.like("%" + keyword + "%"))
                .build().list();

    }


    public Observable<List<LightAppBean>> queryCardsByParentIds(String parentid) {

        // Subscribing version of queryCardsByParentId, with the same filter.
        return Observable.create(new ObservableOnSubscribe<List<LightAppBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LightAppBean>> emitter) throws Exception {
                List<LightAppBean> lightAppBeans = DbUtils.getInstance().app().queryBuilder()
                        .where(LightAppBeanDao.Properties.Mark.eq("card"), LightAppBeanDao.Properties.Parentid.eq(parentid)).build().list();
                emitter.onNext(lightAppBeans);
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers());
    }


    public List<ResourceBean> queryAll() {
        // Returns all subscribed cards across every spec, ordered by orderid; unlike queryBySpec,
        // apps are not attached.
        List<ResourceBean> resourceBeans = DbUtils.getInstance().resource().queryBuilder().
                where(ResourceBeanDao.Properties.ResourceType.eq("mine_subscribe_card"))
                .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
        return resourceBeans;
    }


    public Observable<List<ResourceBean>> queryMyCards(String type) {
        // Subscribing version of queryBySpec: type is matched against spec, and each card gets its
        // apps attached before the list is emitted.
        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) throws Exception {
                List<ResourceBean> resourceBeans = DbUtils.getInstance().resource().queryBuilder()
                        .where(ResourceBeanDao.Properties.Spec.eq(type)
                                , ResourceBeanDao.Properties.ResourceType.eq("mine_subscribe_card"))
                        .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();

                if (resourceBeans != null && resourceBeans.size() > 0) {

                    for (ResourceBean resource : resourceBeans) {
                        List<LightAppBean> tmpList = DbUtils.getInstance().app().queryBuilder()
                                .where(LightAppBeanDao.Properties.Resourceid.eq(resource.getResourceId())).build().list();

                        resource.setApps(tmpList);
                    }

                }
                emitter.onNext(resourceBeans);
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers());
    }
}
