/*
 * Fetches info lists for a column from the network or the local cache and hands them to the
 * attached InfoListContract.View, either as a plain list or as a banner. A first-page fetch
 * replaces the cached rows for each returned column and stores the server's flag and item count in
 * preferences. It then compares that count with the previous one to announce how many items are
 * new. Loading more only appends to the view and leaves the cache as it is. Each view call checks
 * getView() first, so results arriving after the view is gone are dropped.
 */
package com.eldero.android.product.component.infolist;

import android.annotation.SuppressLint;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.app.DaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class InfoListPresenter extends BasePresenter<InfoListContract.View,FragmentEvent> implements InfoListContract.Presenter {

    //用于调用model请求数据
    private InfoListModel mInfoListModel;

    public InfoListPresenter() {
        super();
        mInfoListModel = new InfoListModel();
    }

    /**
     * 加载本地缓存
     */
    @SuppressLint("CheckResult")
    public void loadCachedInfos(String resourceId, int num, final boolean isBanner){
        // The subscription ends when the fragment reaches DESTROY, so a late query result does not
        // reach a destroyed view.
        mInfoListModel.queryCachedInfos(resourceId,num).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(list->{
                    // Empty cache results are ignored, so the view keeps whatever it already
                    // shows.
                    if(list!=null&&list.size()>0&&getView()!=null){
                        if (isBanner){
                            List<String> imgList = new ArrayList<>();
                            List<String> titlesList = new ArrayList<>();
                            for (InfoBean item : list) {
                                String itemImg = item.getImageurl();
                                // Banner images use the first entry of a comma-separated list with
                                // "_middle" changed to "_big". For example,
                                // "a_middle.jpg,b_middle.jpg" becomes "a_big.jpg".
                                imgList.add(itemImg.contains(",") ? itemImg.split(",")[0].replaceAll("_middle", "_big") :
                                        itemImg.replaceAll("_middle", "_big"));
                                titlesList.add(item.getInfotitle());
                            }
                            getView().showRefreshBanner(list,imgList,titlesList);
                        }else {
                            getView().showRefreshInfoList(list);
                        }
                    }
                });
    }

    //请求列表信息（type=1）
    public void fetchInfoList(final String resourceId, int num, final boolean isBanner) {
        // Empty topId, orderId and time with type "1" ask for the first page, and num is sent in
        // the page field.
        ApiClient.request("jmportalnzjk","infolist",mInfoListModel.buildRequestParams(resourceId,"","","","1",num+""),
                new Callback2<String>() {
                    @Override
                    public void onSuccess(String infolistJson) {
                        List<InfoListEntity> listEntities = new InfoListParser().parseInfoList(infolistJson);
                        if (listEntities != null && listEntities.size() > 0) {
                            // Stored under the same "infolist_" key that buildRequestParams reads
                            // back as the flag for the next request.
                            if(listEntities.get(0).getFlag()!=null){
                                SPUtils.getInstance().put("infolist_"+resourceId,listEntities.get(0).getFlag());
                            }
                            // The count comparison only runs when the response holds a single
                            // column.
                            if(listEntities.size()==1) {
                                InfoListEntity entity = listEntities.get(0);
                                int oldNum = SPUtils.getInstance().getInt("infolist_num_"+resourceId,0);
                                String newNum = entity.getInfonum();
                                if(newNum!=null&&!"".equals(newNum)) {
                                    int newIntNum = Integer.parseInt(newNum);
                                    SPUtils.getInstance().put("infolist_num_"+resourceId,newIntNum);
                                    // With a stored count of 20, a new count of 25 shows
                                    // "有5条数据更新", 35 shows "有10+条数据更新", and 20 or fewer shows
                                    // nothing. A stored 0, as on the first fetch, never shows a
                                    // notice.
                                    if(oldNum!=0 && newIntNum-oldNum>0&&newIntNum-oldNum<=10) {
                                        if(getView()!=null) {
                                            getView().showUpdateNotice("有"+(newIntNum-oldNum)+"条数据更新");
                                        }
                                    }else if(oldNum!=0 && newIntNum-oldNum>10) {
                                        if(getView()!=null) {
                                            getView().showUpdateNotice("有10+条数据更新");
                                        }
                                    }
                                }
                            }
                            List<InfoBean> infoBeanList = new ArrayList<>();
                            for (InfoListEntity infoListEntity : listEntities) {
                                List<InfoBean> infoBeans = infoListEntity.getInfo();
                                if (null != infoBeans) {
                                    if (infoBeans.size() > 0) {
                                        // The parser gives all beans of one entity the same
                                        // resourceId, so the first bean's id names the whole
                                        // column. That column's old "c" rows are deleted before
                                        // the new ones are inserted, so the cache holds just the
                                        // latest response for it.
                                        DaoManager.getInstance().getInfoDao().queryBuilder()
                                                .where(InfoBeanDao.Properties.ResourceId.eq(infoBeans.get(0).getResourceId()),
                                                        InfoBeanDao.Properties.Mark.eq("c"))
                                                .buildDelete().executeDeleteWithoutDetachingEntities();
                                        DaoManager.getInstance().getInfoDao().insertAll(infoBeans);
                                    }
                                    // Entities without beans add nothing, and an empty combined
                                    // list still reaches the view below.
                                    infoBeanList.addAll(infoBeans);
                                }
                            }
                            if(getView()!=null) {
                                if (isBanner){
                                    List<String> imgList = new ArrayList<>();
                                    List<String> titlesList = new ArrayList<>();
                                    for (InfoBean item : infoBeanList) {
                                        String itemImg = item.getImageurl();
                                        imgList.add(itemImg.contains(",") ? itemImg.split(",")[0].replaceAll("_middle", "_big") :
                                                itemImg.replaceAll("_middle", "_big"));
                                        titlesList.add(item.getInfotitle());
                                    }
                                    getView().showBanner(infoBeanList,imgList,titlesList);
                                }else {
                                    getView().showInfoList(infoBeanList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode,String errorInfo) {
                        if(getView()!=null) {
                            getView().showError();
                        }
                    }
                });
    }

    //请求列表加载更多（type=2）
    public void loadMoreInfos(String resourceId, String topId, String orderId, String infoTime, int loadMore, int page){
        // Sends type "2" with the caller's topId, orderId and infoTime, and page in the page
        // field. Nothing here writes to the cache.
        ApiClient.request("jmportalnzjk","infolist",mInfoListModel.buildRequestParams(resourceId,topId,orderId,infoTime,"2",page+""),
                new Callback2<String>() {

                    @Override
                    public void onSuccess(String infolistJson) {
                        List<InfoListEntity> listEntities = new InfoListParser().parseInfoList(infolistJson);
                        // parseInfoList returns a list even on failure, so size() can be called
                        // here without a null check.
                        if (listEntities.size() > 0) {
                            if(listEntities.get(0).getFlag()!=null){
                                SPUtils.getInstance().put("infolist_"+resourceId,listEntities.get(0).getFlag());
                            }
                        }
                        List<InfoBean> infoBeanList = new ArrayList<>();
                        for (InfoListEntity infoListEntity : listEntities) {
                            List<InfoBean> infoBeans = infoListEntity.getInfo();
                            if (infoBeans != null) {
                                infoBeanList.addAll(infoBeans);
                            }
                        }
                        if(getView()!=null) {
                            // An empty result is still passed on to appendInfoList.
                            getView().appendInfoList(infoBeanList);
                        }
                    }

                    @Override
                    public void onError(int errorCode,String errorInfo) {
                        // Paging failures call showLoadMoreError, not showError.
                        if(getView()!=null) {
                            getView().showLoadMoreError();
                        }
                    }

                });
    }
}
