/*
 * Drives the column screen: it syncs channel and category column lists from the server into the
 * local database, then pushes rows read back from the database to the view. A sync compares the
 * server's flag with the one kept in SPUtils, and only when they differ or no local rows exist
 * does it delete the id's rows, insert the parsed ones and store the new flag. Screen loads go
 * through ColumnModel, are cancelled when the fragment reaches DESTROY, and reach the view only
 * while getView() is not null; failures produce no view call.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.app.DaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;
import java.util.Map;

public class ColumnPresenter extends BasePresenter<ColumnContract.View, FragmentEvent> implements ColumnContract.Presenter {

    private ColumnModel mColumnModel;

    public ColumnPresenter() {
        mColumnModel = new ColumnModel();
    }

    /**
     * Null or empty results produce no view call. isShow null, empty or "1" routes to
     * showShownResources, any other value to showOtherResources; for example "0" loads only hidden
     * rows and delivers them as other resources. An empty isShow loads every row of the channel
     * yet still reports them as shown.
     */
    public void loadChannelColumns(String channelId, String isShow) {
        mColumnModel.loadChannelResources(channelId, isShow)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(final List<ResourceBean> tempBeans) {
                        if (tempBeans != null && tempBeans.size()>0) {
                            if (isShow == null || "".equals(isShow) || "1".equals(isShow)){
                                if (getView()!=null){
                                    getView().showShownResources(tempBeans);
                                }
                            }else {
                                if (getView()!=null){
                                    getView().showOtherResources(tempBeans);
                                }
                            }
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {

                    }
                });
    }

    //获取栏目列表
    public void loadChannelResourcesDesc(String channelId, String isShow) {
        // Same routing as loadChannelColumns, with rows in descending orderid.
        mColumnModel.loadChannelResourcesDesc(channelId, isShow)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(final List<ResourceBean> tempBeans) {
                        if (tempBeans != null && tempBeans.size()>0) {
                            if (isShow == null || "".equals(isShow) || "1".equals(isShow)){
                                if (getView()!=null){
                                    getView().showShownResources(tempBeans);
                                }
                            }else {
                                if (getView()!=null){
                                    getView().showOtherResources(tempBeans);
                                }
                            }
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {

                    }
                });
    }

    //获取栏目数据源
    public void loadCateResources(String cateId, String parid) {
        // Unlike the channel loads, this passes the list to the view even when it is empty.
        mColumnModel.loadCateResources(cateId, parid)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(final List<ResourceBean> searchBeans) {
                        if (getView()!=null){
                            getView().showShownResources(searchBeans);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {

                    }
                });
    }

    // 同步频道列表数据
    public void syncChannelColumns(String id, String isShow) {
        // The channel request sends no flag, so the flag comparison happens only here on the
        // client.
        Map<String, String> params = mColumnModel.buildChannelParams(id);
        ApiClient.request("YOUR_APP_ID", "chancatescol", params,
                new Callback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (StringUtils.isEmpty(data)) {
                            return;
                        }

                        ColumnParser parser = new ColumnParser();
                        // true makes the parser set channelid and mark the first
                        // defaultShownColumnCount items as shown.
                        ColumnEntity entity = parser.parseColumn(data, id, true);
                        if (entity == null) {
                            return;
                        }

                        String lastFlag = entity.getFlag();
                        List<ResourceBean> tempBeans =  DaoManager.getInstance().getResourceDao().queryBuilder()
                                .where(ResourceBeanDao.Properties.Channelid.eq(id)).build().list();
                        //获取本地的flag
                        String localFlag = SPUtils.getInstance().getString("chancates_"+id, "-1");
                        // Replace when the channel has no local rows or the server flag differs
                        // from the stored one, which defaults to "-1". For example, stored "-1"
                        // and server "5" replaces; stored "5" and server "5" with rows present
                        // does nothing, and no view update follows.
                        if (tempBeans == null || tempBeans.size() == 0 || (lastFlag != null && !lastFlag.equals(localFlag))) {
                            if (lastFlag!=null) {
                                 SPUtils.getInstance().put("chancates_"+id, lastFlag);
                            }

                            // Delete before insert so the id's old rows do not remain beside the
                            // new ones; deleting without detaching leaves already loaded entity
                            // objects in the DAO's session cache.
                            DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(id)).buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            if (entity.getResourceList() !=null ) {
                                DaoManager.getInstance().getResourceDao().insertAll(entity.getResourceList());
                            }
                            // The view refreshes only after a replacement, reading back from the
                            // database with the caller's isShow.
                            loadChannelColumns(id, isShow);
                        }
                    }

                    @Override
                    public void onError(int retCode, String errMsg) {

                    }
                });
    }

    //同步栏目列表数据
    public void syncCateColumns(String id) {
        // The category request carries the stored flag too, and the same "cates_" key is rewritten
        // below when the list changes.
        Map<String, String> params = mColumnModel.buildCateParams(id);
        ApiClient.request("YOUR_APP_ID", "catescol", params,
                new Callback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (StringUtils.isEmpty(data)) {
                            return;
                        }
                        ColumnParser parser = new ColumnParser();
                        ColumnEntity entity = parser.parseColumn(data, id, false);
                        if (entity == null) {
                            return;
                        }

                        String lastFlag = entity.getFlag();
                        List<ResourceBean> tempBeans =  DaoManager.getInstance().getResourceDao().queryBuilder()
                                .where(ResourceBeanDao.Properties.Cateid.eq(id)).build().list();
                        //获取本地的flag
                        String localFlag = SPUtils.getInstance().getString("cates_"+id, "-1");
                        if (tempBeans == null || tempBeans.size() == 0 || (lastFlag != null && !lastFlag.equals(localFlag))) {
                            // Stores the new flag before rewriting rows, so the next
                            // buildCateParams sends it.
                            SPUtils.getInstance().put("cates_"+id, lastFlag);

                            //先删除指定cid的栏目数据源
                            DaoManager.getInstance().getResourceDao().queryBuilder()
                                    .where(ResourceBeanDao.Properties.Cateid.eq(id)).buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            if (entity.getResourceList() != null) {
                                DaoManager.getInstance().getResourceDao().insertAll(entity.getResourceList());
                            }
                        }
                        // Runs after every non-empty response whether or not rows were replaced,
                        // passing the category id as both cateid and parid.
                        loadCateResources(id, id);
                    }

                    @Override
                    public void onError(int retCode, String errMsg) {

                    }
                });
    }

    /**
     * Both save methods hand straight to ColumnModel, which writes on its own thread.
     */
    public void saveResource(ResourceBean resourceBean, String mine) {
            mColumnModel.saveResource(resourceBean, mine);
    }

    public void saveResources(List<ResourceBean> tempBeans, String mine) {
            mColumnModel.saveResources(tempBeans, mine);
    }

}
