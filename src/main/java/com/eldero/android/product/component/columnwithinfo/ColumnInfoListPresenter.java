/*
 * Loads a category's resources and then the info items for each resource and for its banner,
 * feeding the results to the fragment's view. There are two paths. loadColumns reads through
 * ColumnModel/InfoListModel observables that are bound to the fragment's DESTROY event.
 * loadColumnsByCate calls the HTTP API, caches resources and infos with the DAOs, and records
 * version or flag values in SPUtils. Each path shows the columns first, then loads banner infos
 * keyed by the first resource's bannerid, then loads infos for all resources. Those infos are
 * merged into one list in which each resource header is followed by its own items.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;


public class ColumnInfoListPresenter extends BasePresenter<ColumnInfoListContract.View, FragmentEvent> implements ColumnInfoListContract.Presenter {

    /**
     * Both models are created once per presenter and reused by every load: the column model
     * supplies resource lists, and the info model builds request params and serves cached infos.
     */
    private ColumnModel mColumnModel;
    private InfoListModel mInfoListModel;

    public ColumnInfoListPresenter() {
        mColumnModel = new ColumnModel();
        mInfoListModel = new InfoListModel();
    }

    /**
     * Fetches up to AppConstants.columnInfoCount infos for all given resources in one request. It
     * replaces each resource's cached infos in the database, then shows the merged
     * header-plus-items list. Only loadColumnsByCate calls this.
     */
    private void fetchResourceInfoList(final List<ResourceBean> resourcelist) {
        StringBuilder resBuilder = new StringBuilder();

        // Joins the resource ids with commas and no trailing separator: ids A, B, C give "A,B,C",
        // a single id gives "A", and an empty list gives "".
        for (int i = 0; i < resourcelist.size(); i++) {
            ResourceBean resourceBean = resourcelist.get(i);
            if (i == resourcelist.size() - 1) {
                resBuilder.append(resourceBean.getResourceId());
            } else {
                resBuilder.append(resourceBean.getResourceId()).append(",");
            }
        }

        // The positional params pass the joined ids, three empty strings, "1" and the configured
        // info count, in the order buildRequestParams expects.
        ApiClient.request("YOUR_APP_CODE", "infolist",
                mInfoListModel.buildRequestParams(resBuilder.toString(), "", "",
                        "", "1", String.valueOf(AppConstants.columnInfoCount)), new Callback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        InfoListParser parser = new InfoListParser();
                        List<InfoListEntity> entityList = parser.parseInfoList(s);
                        if (entityList != null && entityList.size() > 0) {
                            // Only the first entity's flag is stored, under "infolist_" plus the
                            // same joined-id string that was sent in the request.
                            if (entityList.get(0).getFlag() != null) {
                                SPUtils.getInstance().put("infolist_" + resBuilder.toString(), entityList.get(0).getFlag());
                            }
                            final List<InfoBean> allInfos = new ArrayList<>();
                            for (InfoListEntity infoEntity : entityList) {
                                List<InfoBean> infoList = infoEntity.getInfo();
                                if (infoList != null && infoList.size() > 0) {
                                    // Before inserting, this deletes the rows whose ResourceId
                                    // equals the first info's resource id and whose Mark is "c".
                                    // The whole batch is then inserted, so a repeated fetch
                                    // replaces those rows instead of duplicating them.
                                    DaoManager.getInstance().getInfoDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq
                                            (infoList.get(0).getResourceId()), InfoBeanDao.Properties.Mark.eq("c")).buildDelete()
                                            .executeDeleteWithoutDetachingEntities();
                                    DaoManager.getInstance().getInfoDao().insertAll(infoList);
                                    allInfos.addAll(infoList);
                                }
                            }

                            // Each resource gets a header item followed by its own infos
                            List<InfoBean> resources = new ArrayList<>();
                            for (ResourceBean item : resourcelist) {
                                String resid = item.getResourceId();
                                InfoBean resInfo = new InfoBean();
                                resInfo.setResourceId(item.getResourceId());
                                resInfo.setResName(item.getResourceName());
                                resInfo.setTime(item.getTime());
                                resInfo.setInfoType(item.getShowtype());
                                resources.add(resInfo);
                                // An info is matched to a header by resource id, with the
                                // resources kept in list order and the infos in server order. For
                                // example, resources A and B with infos [a1, b1, a2] give [A, a1,
                                // a2, B, b1]. Infos whose id matches no resource are left out.
                                for (InfoBean infoBean : allInfos) {
                                    if (infoBean.getResourceId().equals(resid)) {
                                        resources.add(infoBean);
                                    }
                                }
                            }
                            // The callback arrives after the request finishes, so the view may
                            // already be detached; null means the result is dropped.
                            if (getView() != null) {
                                getView().showMergedInfos(resources);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A request error is reported only as a load error; the database and
                        // SPUtils are left untouched.
                        if (getView() != null) {
                            getView().showLoadError();
                        }
                    }
                });
    }

    /**
     * Reads cached banner infos, up to AppConstants.bannerInfoCount, using the bannerid of the
     * first resource. An empty list does nothing. A blank bannerid shows the empty state and skips
     * the query.
     */
    @SuppressLint("CheckResult")
    private void loadBannerInfoList(final List<ResourceBean> columns) {
        if (columns.size() > 0) {
            String bannerid = columns.get(0).getBannerid();
            if (StringUtils.isEmpty(bannerid)) {
                if (getView() != null) {
                    getView().showEmptyState();
                }
                return;
            }
            // Binding until DESTROY stops delivery once the fragment is destroyed, so the lambda
            // does not run against a dead view.
            mInfoListModel.queryCachedInfos(bannerid, AppConstants.bannerInfoCount).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(infoLists -> {
                if (getView() != null) {
                    getView().showBannerInfos(infoLists);
                }
            });
        }
    }

    /**
     * This is the cache-backed counterpart of fetchResourceInfoList. It joins the ids the same
     * way, queries stored infos by those ids, and builds the same header-plus-items list. It sends
     * the list through showResourceInfos instead of showMergedInfos.
     */
    @SuppressLint("CheckResult")
    private void fetchResourceInfoListRx(final List<ResourceBean> columns) {
        StringBuilder resBuilder = new StringBuilder();

        for (int i = 0; i < columns.size(); i++) {
            ResourceBean resourceBean = columns.get(i);
            if (i == columns.size() - 1) {
                resBuilder.append(resourceBean.getResourceId());
            } else {
                resBuilder.append(resourceBean.getResourceId()).append(",");
            }
        }

        mInfoListModel.queryCachedInfosByIds(resBuilder.toString()).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(infoList -> {
            // A null or empty cache result makes no view call, so whatever the view already shows
            // stays in place.
            if (infoList != null && infoList.size() > 0) {

                // Each resource gets a header item followed by its own infos
                List<InfoBean> resources = new ArrayList<>();
                for (ResourceBean item : columns) {
                    String resid = item.getResourceId();
                    InfoBean resInfo = new InfoBean();
                    resInfo.setResourceId(item.getResourceId());
                    resInfo.setResName(item.getResourceName());
                    resInfo.setTime(item.getTime());
                    resInfo.setInfoType(item.getShowtype());
                    resources.add(resInfo);
                    for (InfoBean infoBean : infoList) {
                        if (infoBean.getResourceId().equals(resid)) {
                            resources.add(infoBean);
                        }
                    }
                }
                if (getView() != null) {
                    getView().showResourceInfos(resources);
                }
            }
        });
    }

    /**
     * Network counterpart of loadBannerInfoList. It requests banner infos for the first resource's
     * bannerid, replaces their cached rows with the same delete-then-insert step, and appends them
     * to the view. A null or empty list does nothing, and a blank bannerid shows the empty state.
     */
    private void fetchBannerInfoList(List<ResourceBean> columns) {
        if (columns!=null&&columns.size() != 0) {
            String bannerid = columns.get(0).getBannerid();
            if (StringUtils.isEmpty(bannerid)) {
                if (getView() != null) {
                    getView().showEmptyState();
                }
                return;
            }
            ApiClient.request("YOUR_APP_CODE", "infolist", mInfoListModel.buildRequestParams(bannerid,
                    "", "", "", "1", String.valueOf(AppConstants.bannerInfoCount)), new Callback2<String>() {
                @Override
                public void onSuccess(String s) {
                    InfoListParser parser = new InfoListParser();
                    List<InfoListEntity> entityList = parser.parseInfoList(s);
                    if (entityList != null && entityList.size() > 0) {
                        // This uses the same "infolist_" key scheme as the resource fetch, but
                        // keyed by the bannerid.
                        SPUtils.getInstance().put("infolist_" + bannerid, entityList.get(0).getFlag());
                        List<InfoBean> bannerInfos = new ArrayList<>();
                        for (InfoListEntity infoEntity : entityList) {
                            List<InfoBean> infoList = infoEntity.getInfo();
                            if (infoList != null && infoList.size() > 0) {
                                DaoManager.getInstance().getInfoDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(infoList.get(0).getResourceId()),
                                        InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                DaoManager.getInstance().getInfoDao().insertAll(infoList);
                                bannerInfos.addAll(infoList);
                            }
                        }
                        if (getView() != null) {
                            // Banner infos are appended flat, without the resource headers that
                            // the resource lists get.
                            getView().appendBannerInfos(bannerInfos);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (getView() != null) {
                        getView().showLoadError();
                    }
                }
            });
        }
    }

    /**
     * Loads the resources for cateId through the column model, shows them as columns, then starts
     * the cached banner and resource-info loads. The same cateId is passed as both arguments.
     */
    public void loadColumns(final String cateId) {

        mColumnModel.loadCateResources(cateId, cateId).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {

            @Override
            public void onSuccess(List<ResourceBean> columns) {
                if (getView() != null) {
                    getView().showColumns(columns);
                }
                // Both follow-up loads use the same column list. Each subscribes on its own, so
                // their results can reach the view in either order.
                loadBannerInfoList(columns);
                fetchResourceInfoListRx(columns);

            }

            @Override
            public void onApiError(ApiException e) {
            }
        });
    }

    /**
     * Fetches the category's columns from the server. If the server version changed, it refreshes
     * the cached resources, then shows the columns and starts the banner and resource-info
     * requests. An empty response returns before anything is shown.
     */
    public void loadColumnsByCate(final String cateId) {
        ApiClient.request("YOUR_APP_CODE", "catescol", mColumnModel.buildCateParams(cateId), new Callback2<String>() {
            @Override
            public void onSuccess(String s) {
                if (StringUtils.isEmpty(s)) {
                    return;
                }
                ColumnParser parser = new ColumnParser();
                final ColumnEntity entity = parser.parseColumn(s, cateId, false);
                String newVersion = entity.getVersion();
                // A category never cached reads "-1", so any non-empty server version counts as
                // new. For example, stored "3" and server "4" delete that category's resources and
                // insert the new ones. An empty server version skips the refresh.
                String oldVersion = SPUtils.getInstance().get("cates_" + cateId, "-1");
                // Refresh the cached resources only when the server reports a new version
                if (!StringUtils.isEmpty(newVersion) && !newVersion.equals(oldVersion)) {
                    SPUtils.getInstance().put("cates_" + cateId, newVersion);
                    DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateId)).buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    DaoManager.getInstance().getResourceDao().insertAll(entity.getResources());
                }
                // The parsed resources are shown and used for the info requests whether or not the
                // cache was refreshed.
                if (getView() != null) {
                    getView().showColumns(entity.getResources());
                }
                fetchBannerInfoList(entity.getResources());
                fetchResourceInfoList(entity.getResources());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
