/*
 * Presenter that feeds the information-list view from a local cache read through InfoListModel and
 * from network requests through ApiClient. A refresh parses the response into per-source entities
 * and records the first entity's flag and item count in SPUtils. It then replaces each source's
 * cached rows in the database and shows either banner data or a plain list. Load-more shows the
 * next page without caching it, and the policy search path uses ZCFGInfoListParser instead. Every
 * view call first checks getView() for null.
 */
package com.eldero.android.product.sdzw.ZCFG.mvp;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.InfoBeanDao;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息列表MVP模式P层
 */
public class ZCFGInfoListPresenter extends BasePresenter<ZCFGInfoListContract.View, FragmentEvent> implements ZCFGInfoListContract.Presenter {

    /**
     * Builds request parameters and runs both cached and remote queries; it is created once per
     * presenter.
     */
    private InfoListModel mInfoListModel;

    public ZCFGInfoListPresenter() {
        mInfoListModel = new InfoListModel();
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryInfoList(String resourceid, int page, boolean isBanner) {
        // The cached query is bound to the fragment lifecycle, so its result is dropped once the
        // fragment reaches DESTROY.
        mInfoListModel.queryCachedInfos(resourceid, page)
                .compose(this.<List<InfoBean>>getLifecycle().<List<InfoBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(list -> {
                    // A null or empty cache result shows nothing and leaves the view as it was.
                    if (list != null && list.size() > 0) {
                        if (getView() != null) {
                            if (isBanner) {
                                List<String> bannerList = new ArrayList<>();
                                List<String> bannerTitleList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    InfoBean infoBean = list.get(i);
                                    String bannerurl = infoBean.getImageurl();
                                    // A banner image uses the first of several comma-separated
                                    // URLs at big size: "a_middle.jpg,b_middle.jpg" becomes
                                    // "a_big.jpg", and a single "a_middle.jpg" also becomes
                                    // "a_big.jpg".
                                    if(bannerurl.contains(",")){
                                        bannerurl = bannerurl.split(",")[0].replaceAll("_middle","_big");
                                    }else{
                                        bannerurl = bannerurl.replaceAll("_middle","_big");
                                    }
                                    bannerList.add(bannerurl);
                                    bannerTitleList.add(infoBean.getInfotitle());
                                }
                                getView().showLocalBanner(list,bannerList,bannerTitleList);
                            } else {
                                getView().showLocalList(list);
                            }
                        }
                    }
                });
    }


    @Override
    public void requestRefresh(final String resourceid,int pageSize,boolean isBanner) {
        // Refresh sends empty topid, orderid and time, and puts "1" in the slot where requestMore
        // sends "2"; pageSize is passed as text.
        ApiClient.request("jmportalnzjk", "infolist", mInfoListModel.buildRequestParams(resourceid, "", "", "", "1", pageSize+""),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String resultStr) {
                        InfoListParser parser = new InfoListParser();
                        List<InfoListEntity> resultList = parser.parseInfoList(resultStr);
                        // A null or empty parse result is ignored silently: nothing is cached, and
                        // neither a list nor an error is shown.
                        if(resultList != null && resultList.size() > 0){
                            //存储flag
                            SPUtils.init().put("infolist_"+resourceid,resultList.get(0).getFlag());
                            // The update count is computed only when the response holds a single
                            // entity.
                            if(resultList.size() == 1){
                                //获取新闻更新数量
                                InfoListEntity infoListEntity = resultList.get(0);
                                int oldnum = SPUtils.init().getInt("infolist_num_"+resourceid,0);
                                String newnumStr = infoListEntity.getInfonum();
                                if(newnumStr != null && !"".equals(newnumStr)){
                                    int newnum = Integer.parseInt(newnumStr);
                                    // The new count is always stored, so the next refresh compares
                                    // against it; on a first refresh the old value is 0 and no
                                    // message appears.
                                    SPUtils.init().put("infolist_num_"+resourceid,newnum);
                                    // The difference picks the message: old 20 and new 23 shows
                                    // "有3条数据更新", old 20 and new 35 shows "有10+条数据更新", and no
                                    // increase shows nothing.
                                    if(oldnum != 0 && newnum - oldnum > 0 && newnum - oldnum <= 10){
                                        if(getView() != null) getView().showTopMessage("有"+(newnum - oldnum)+"条数据更新");
                                    }else if(oldnum != 0 && newnum - oldnum > 10){
                                        if(getView() != null) getView().showTopMessage("有10+条数据更新");
                                    }
                                }
                            }
                            //存储并显示各数据源的数据
                            List<InfoBean> bannerInfoBeanList = new ArrayList<>();
                            for(int i = 0;i < resultList.size();i++){
                                InfoListEntity infoListEntity = resultList.get(i);
                                List<InfoBean> infoBeanList = infoListEntity.getInfo();
                                // A source with items replaces its cached rows. Rows with the
                                // first item's resource id and mark "c" are deleted, then the new
                                // items are inserted in one transaction, so repeated refreshes do
                                // not pile up duplicates. An empty source keeps its old cache.
                                if(infoBeanList.size() > 0){
                                    //删掉原来的缓存数据
                                    DbUtils.getInstance().info()
                                            .queryBuilder()
                                            .where(InfoBeanDao.Properties.ResourceId.eq(infoBeanList.get(0).getResourceId()),
                                                    InfoBeanDao.Properties.Mark.eq("c"))
                                            .buildDelete()
                                            .executeDeleteWithoutDetachingEntities();
                                    DbUtils.getInstance().info().insertInTx(infoBeanList);
                                }
                                // Items from all entities are concatenated in response order,
                                // whether or not they were cached.
                                bannerInfoBeanList.addAll(infoBeanList);
                            }
                            //展示数据
                            if(getView() != null){
                                //刷新列表
                                if(isBanner){
                                    List<String> bannerArrayList = new ArrayList<>();
                                    List<String> bannerTitleList = new ArrayList<>();
                                    for (int i = 0; i < bannerInfoBeanList.size(); i++) {

                                        InfoBean infoBean = bannerInfoBeanList.get(i);
                                        String bannerurl = infoBean.getImageurl();
                                        if(bannerurl.contains(",")){
                                            bannerurl = bannerurl.split(",")[0].replaceAll("_middle","_big");
                                        }else{
                                            bannerurl = bannerurl.replaceAll("_middle","_big");
                                        }
                                        bannerArrayList.add(bannerurl);
                                        bannerTitleList.add(infoBean.getInfotitle());
                                    }
                                    // Banner mode gets the items plus URL and title lists, built
                                    // with the same first-URL and _middle-to-_big rule as the
                                    // cached path.
                                    getView().showBannerList(bannerInfoBeanList,bannerArrayList,bannerTitleList);
                                }else{
                                    getView().showRefreshList(bannerInfoBeanList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        if (getView() != null) {
                            // A network failure only signals the view; the cache and the stored
                            // flag are left untouched.
                            getView().showRefreshError();
                        }
                    }

                });
    }

    @Override
    public void requestMore(final String resourceid, String topid,String orderid,String time, int page,int pageSize) {
        ApiClient.request("jmportalnzjk", "infolist", mInfoListModel.buildRequestParams(resourceid, topid, orderid, time, "2", pageSize+""),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String resultStr) {
                        InfoListParser parser = new InfoListParser();
                        List<InfoListEntity> resultList = parser.parseInfoList(resultStr);
                        // The flag is saved only when present, whereas refresh stores it without
                        // this check.
                        if(resultList.size() > 0 && resultList.get(0).getFlag()!=null){
                            SPUtils.init().put("infolist_"+resourceid,resultList.get(0).getFlag());
                        }
                        List<InfoBean> bannerInfoBeanList = new ArrayList<>();
                        for(int i = 0;i <  resultList.size();i++){
                            InfoListEntity infoListEntity = resultList.get(i);
                            List<InfoBean> infoBeanList = infoListEntity.getInfo();
                            // Load-more results are flattened across entities and are never
                            // written to the database.
                            bannerInfoBeanList.addAll(infoBeanList);
                        }
                        if (getView() != null) {
                            // The view receives the list even when it is empty.
                            getView().showMoreInfoList(bannerInfoBeanList);
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        if (getView() != null) {
                            getView().showMoreError();
                        }
                    }

                });
    }

    @Override
    public void requestZCFGInfoList(String keyword, int page, final boolean isLoadMore) {
        // The model builds the search request from keyword and page; execute ties the callback to
        // the fragment lifecycle up to DESTROY.
        mInfoListModel.requestZCFGInfoList(keyword,page,isLoadMore)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String resultStr) {
                        // The parser returns null on a false result, empty data or malformed JSON,
                        // and that null is passed straight to the view.
                        List<InfoBean> arraylist = ZCFGInfoListParser.parse(resultStr);
                        if(getView() != null){
                            getView().showZCFGInfoList(arraylist,isLoadMore);
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        if (getView() != null) {
                            // Every failure shows the same fixed message; errorNo and strMsg are
                            // not used.
                            getView().showZCFGInfoError("服务器异常");
                        }
                    }

                });
    }

}
