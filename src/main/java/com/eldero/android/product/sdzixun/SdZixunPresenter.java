/*
 * Loads a channel's resource layout for a fragment view, either through the model's observable
 * query or by fetching a raw JSON document and parsing it. The three request methods share one
 * pipeline: each entry under "resource" becomes a ResourceBean, and its "infos" and "apps" arrays
 * become child beans tagged with mark "c" and the parent resource id. The stored rows for each
 * resource or channel are then replaced with the new ones, and the list goes to a view method
 * chosen per request. Every callback is bound to the fragment lifecycle until DESTROY and checks
 * that a view is still attached before touching it. The parser helpers fill missing keys with
 * fixed defaults rather than failing.
 */
package com.eldero.android.product.sdzixun;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to a fragment lifecycle; the FragmentEvent type parameter lets each request be
 * cut off once the fragment reaches DESTROY.
 */
public class SdZixunPresenter extends BasePresenter<SdZixunContract.View, FragmentEvent> implements SdZixunContract.Presenter {

    /**
     * A single model instance, created with the presenter and used for every request; it supplies
     * both the observable query and the raw string requests.
     */
    private SdZixunModel mHomeModel;

    public SdZixunPresenter() {
        mHomeModel = new SdZixunModel();
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept; ending
     * the stream is left to the lifecycle binding instead.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryComppage(String channelid) {
        // bindUntilEvent(DESTROY) ends the stream when the fragment is destroyed, so onSuccess
        // does not reach the view after that point.
        mHomeModel.queryChancates(channelid).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onSuccess(List<ResourceBean> dlist) {
                // A null or empty list and a detached view both leave the screen as it is; unlike
                // the request methods, nothing shows the empty view here.
                if (dlist != null && dlist.size() > 0 && getView() != null) {
                    getView().showHomePage(dlist);
                }
            }

            // A failure here shows neither the empty view nor a toast, so whatever is already on
            // screen stays.
            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    /**
     * Fetches the first-page document for a channel, rebuilds the stored resources, infos and apps
     * for that channel from it, and shows the result with showHomePage. A missing or empty
     * "resource" array, an unparseable body or a failed request all end in showEmptyView.
     */
    @Override
    public void requestComppage(final String channelid) {
        // execute ties the callback to the fragment lifecycle, so the callback is dropped once the
        // fragment reaches DESTROY.
        mHomeModel.requestFirst(channelid).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String doc) {
                try {
                    JSONObject object = new JSONObject(doc);
                    // optJSONArray returns null when the key is absent or is not an array, and the
                    // next check treats that the same as an empty array.
                    JSONArray jsonArray = object.optJSONArray("resource");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<ResourceBean> res = new ArrayList<>();
                        // Entries are processed in server order, so res keeps that order both when
                        // it is stored and when it is shown.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // channelid comes from the request rather than the body, so every bean
                            // is stamped with the channel that was asked for.
                            ResourceBean bean = parserResource(jsonObject, channelid);
                            JSONArray infoArr = jsonObject.optJSONArray("infos");
                            JSONArray appArr = jsonObject.optJSONArray("apps");
                            // Only a non-empty infos array replaces stored infos. When it is
                            // missing or empty, rows already stored for this resource stay in
                            // place, and the bean gets no infos list.
                            if (infoArr != null && infoArr.length() > 0) {
                                List<InfoBean> infolist = new ArrayList<>();
                                for (int j = 0; j < infoArr.length(); j++) {
                                    // Each info is linked to its parent through the resource id
                                    // parsed just above; an entry without "resourceid" links its
                                    // children under the empty string.
                                    infolist.add(parserInfos(infoArr.optJSONObject(j), bean.getResourceId()));
                                }
                                // Only this resource's rows whose mark is "c" are deleted, which
                                // is the mark parserInfos sets, so infos stored under other marks
                                // survive the refresh. The delete runs before the insert so the
                                // same items are not stored twice.
                                DbUtils.getInstance()
                                        .info()
                                        .queryBuilder()
                                        .where(InfoBeanDao.Properties.ResourceId.eq(bean.getResourceId()),
                                                InfoBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                // insertInTx writes the whole list in one transaction rather than
                                // one insert per row.
                                DbUtils.getInstance().info().insertInTx(infolist);
                                bean.setInfos(infolist);
                            }
                            // Apps follow the same rule as infos: a missing or empty array keeps
                            // the apps already stored for this resource.
                            if (appArr != null && appArr.length() > 0) {
                                List<LightAppBean> applist = new ArrayList<>();
                                for (int j = 0; j < appArr.length(); j++) {
                                    applist.add(parserApps(appArr.optJSONObject(j), bean.getResourceId()));
                                }
                                // This is the same delete-then-insert as for infos, keyed on
                                // resource id and the mark "c" that parserApps sets.
                                DbUtils.getInstance()
                                        .app()
                                        .queryBuilder()
                                        .where(LightAppBeanDao.Properties.Resourceid.eq(bean.getResourceId()),
                                                LightAppBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                DbUtils.getInstance().app().insertInTx(applist);
                                bean.setApps(applist);
                            }
                            res.add(bean);
                        }
                        // Unlike the child tables, resources are replaced for the whole channel at
                        // once, after the loop, so any resource absent from this response is
                        // removed from storage. Its infos and apps rows are not deleted here.
                        DbUtils.getInstance()
                                .resource()
                                .queryBuilder()
                                .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        DbUtils.getInstance().resource().insertInTx(res);
                        // The view may have detached during the request; storage is still updated
                        // in that case.
                        if (getView() != null) {
                            getView().showHomePage(res);
                        }
                    } else {
                        // A body with no usable "resource" array removes nothing from storage and
                        // only shows the empty view.
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON prints the stack trace and shows the empty
                    // view.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }

            // A failed request leaves storage untouched, shows the empty view and toasts the
            // message supplied with the failure.
            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    /**
     * Runs the same pipeline as requestComppage through the model's second request, and delivers
     * the list to showSecondHomePage instead of showHomePage.
     */
    @Override
    public void requestSecondComppage(final String channelid) {
        mHomeModel.requestSecond(channelid).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String doc) {
                try {
                    JSONObject object = new JSONObject(doc);
                    JSONArray jsonArray = object.optJSONArray("resource");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<ResourceBean> res = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            ResourceBean bean = parserResource(jsonObject, channelid);
                            JSONArray infoArr = jsonObject.optJSONArray("infos");
                            JSONArray appArr = jsonObject.optJSONArray("apps");
                            if (infoArr != null && infoArr.length() > 0) {
                                List<InfoBean> infolist = new ArrayList<>();
                                for (int j = 0; j < infoArr.length(); j++) {
                                    infolist.add(parserInfos(infoArr.optJSONObject(j), bean.getResourceId()));
                                }
                                DbUtils.getInstance()
                                        .info()
                                        .queryBuilder()
                                        .where(InfoBeanDao.Properties.ResourceId.eq(bean.getResourceId()),
                                                InfoBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                DbUtils.getInstance().info().insertInTx(infolist);
                                bean.setInfos(infolist);
                            }
                            if (appArr != null && appArr.length() > 0) {
                                List<LightAppBean> applist = new ArrayList<>();
                                for (int j = 0; j < appArr.length(); j++) {
                                    applist.add(parserApps(appArr.optJSONObject(j), bean.getResourceId()));
                                }
                                DbUtils.getInstance()
                                        .app()
                                        .queryBuilder()
                                        .where(LightAppBeanDao.Properties.Resourceid.eq(bean.getResourceId()),
                                                LightAppBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                DbUtils.getInstance().app().insertInTx(applist);
                                bean.setApps(applist);
                            }
                            res.add(bean);
                        }
                        // As in requestComppage, the channel's resource rows are replaced only
                        // after all child rows for every entry have been written.
                        DbUtils.getInstance()
                                .resource()
                                .queryBuilder()
                                .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        DbUtils.getInstance().resource().insertInTx(res);
                        if (getView() != null) {
                            getView().showSecondHomePage(res);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    // Here a body that is not valid JSON only prints the stack trace. The view
                    // keeps what it had, and showEmptyView is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    /**
     * Runs the same pipeline again, with results going to showThirdHomePage.
     */
    @Override public void requestThirdComppage(final String channelid) {
        // This calls requestSecond, the same model request that requestSecondComppage uses, so the
        // two methods differ only in which view method receives the list.
        mHomeModel.requestSecond(channelid).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String doc) {
                try {
                    JSONObject object = new JSONObject(doc);
                    JSONArray jsonArray = object.optJSONArray("resource");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<ResourceBean> res = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            ResourceBean bean = parserResource(jsonObject, channelid);
                            JSONArray infoArr = jsonObject.optJSONArray("infos");
                            JSONArray appArr = jsonObject.optJSONArray("apps");
                            if (infoArr != null && infoArr.length() > 0) {
                                List<InfoBean> infolist = new ArrayList<>();
                                for (int j = 0; j < infoArr.length(); j++) {
                                    infolist.add(parserInfos(infoArr.optJSONObject(j), bean.getResourceId()));
                                }
                                DbUtils.getInstance()
                                        .info()
                                        .queryBuilder()
                                        .where(InfoBeanDao.Properties.ResourceId.eq(bean.getResourceId()),
                                                InfoBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                DbUtils.getInstance().info().insertInTx(infolist);
                                bean.setInfos(infolist);
                            }
                            if (appArr != null && appArr.length() > 0) {
                                List<LightAppBean> applist = new ArrayList<>();
                                for (int j = 0; j < appArr.length(); j++) {
                                    applist.add(parserApps(appArr.optJSONObject(j), bean.getResourceId()));
                                }
                                DbUtils.getInstance()
                                        .app()
                                        .queryBuilder()
                                        .where(LightAppBeanDao.Properties.Resourceid.eq(bean.getResourceId()),
                                                LightAppBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                DbUtils.getInstance().app().insertInTx(applist);
                                bean.setApps(applist);
                            }
                            res.add(bean);
                        }
                        DbUtils.getInstance()
                                .resource()
                                .queryBuilder()
                                .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        DbUtils.getInstance().resource().insertInTx(res);
                        if (getView() != null) {
                            getView().showThirdHomePage(res);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    // As in requestSecondComppage, invalid JSON is only logged, and the view is
                    // not updated.
                    e.printStackTrace();
                }
            }

            @Override public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    /**
     * fragment 数据
     */
    private ResourceBean parserResource(JSONObject jsonObject, String channelid) {
        // Builds one ResourceBean from a "resource" entry; the channel id is taken from the
        // caller, not from the entry.
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setChannelid(channelid);
        // Absent string keys become "", so string fields are not left null; for example, an entry
        // without "parid" yields parid "".
        resourceBean.setResourceId(jsonObject.optString("resourceid", ""));
        resourceBean.setParid(jsonObject.optString("parid", ""));
        resourceBean.setResourceName(jsonObject.optString("resourcename", ""));
        resourceBean.setInventtype(jsonObject.optString("inventtype", ""));
        resourceBean.setCommonType(jsonObject.optString("commontype", ""));
        resourceBean.setHudongType(jsonObject.optString("hudongtype", ""));
        resourceBean.setHudongUrl(jsonObject.optString("hudongurl", ""));
        resourceBean.setLightapptype(jsonObject.optString("lightapptype", ""));
        resourceBean.setLightappurl(jsonObject.optString("lightappurl", ""));
        resourceBean.setResourceType(jsonObject.optString("resourcetype", ""));
        resourceBean.setCateimgUrl(jsonObject.optString("cateimgurl", ""));
        resourceBean.setIslogin(jsonObject.optString("islogin", ""));
        resourceBean.setBannerid(jsonObject.optString("bannerid", ""));
        // Numeric defaults differ by key: a missing orderid or issearch gives 0, while a missing
        // iscomment gives 1.
        resourceBean.setOrderid(jsonObject.optInt("orderid", 0));
        resourceBean.setIscomment(jsonObject.optInt("iscomment", 1));
        resourceBean.setIssearch(jsonObject.optInt("issearch", 0));
        resourceBean.setTime(jsonObject.optString("time", ""));
        resourceBean.setApplayout(jsonObject.optString("applayout", ""));
        return resourceBean;
    }

    /**
     * fragment -> list 数据
     */
    private InfoBean parserInfos(JSONObject jsonObject, String resourceid) {
        // Builds one InfoBean from an "infos" element and tags it with mark "c" and the parent
        // resource id; the delete in the request methods matches on those same two values.
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resourceid);
        // The server's titleid and titletext keys are stored as the info id and the title.
        infoBean.setInfoId(jsonObject.optString("titleid", ""));
        infoBean.setInfotitle(jsonObject.optString("titletext", ""));
        infoBean.setTitleSubtext(jsonObject.optString("titlesubtext", ""));
        infoBean.setTime(jsonObject.optString("time", ""));
        infoBean.setSource(jsonObject.optString("source", ""));
        infoBean.setOrderId(jsonObject.optInt("orderid", 0));
        // Every "_source" in the image url is rewritten to "_middle", so "pic_source.jpg" becomes
        // "pic_middle.jpg". A url without it is kept as it is, and a missing url stays "".
        infoBean.setImageurl(jsonObject.optString("imageurl", "").replaceAll("_source", "_middle"));
        infoBean.setUrl(jsonObject.optString("url", ""));
        infoBean.setTopId(jsonObject.optInt("topid", 0));
        infoBean.setPoiLocation(jsonObject.optString("poilocation", ""));
        infoBean.setPoitype(jsonObject.optString("poitype", ""));
        infoBean.setAddress(jsonObject.optString("address", ""));
        infoBean.setInfoType(jsonObject.optString("infotype", ""));
        infoBean.setListType(jsonObject.optString("listtype", ""));
        infoBean.setZtid(jsonObject.optString("ztid", ""));
        infoBean.setZname(jsonObject.optString("zname", ""));
        infoBean.setCommentcount(jsonObject.optInt("commentcount", 0));
        // As for resources, iscomment defaults to 1, while the other int fields here default to 0.
        infoBean.setIscomment(jsonObject.optInt("iscomment", 1));
        infoBean.setAudiotime(jsonObject.optString("audiotime", ""));
        infoBean.setAudiourl(jsonObject.optString("audiourl", ""));
        infoBean.setTagname(jsonObject.optString("tagname", ""));
        infoBean.setTagcolor(jsonObject.optString("tagcolor", ""));
        infoBean.setSummary(jsonObject.optString("summary", ""));
        return infoBean;
    }

    /**
     * fragment -> list-> 轻应用 数据
     */
    private LightAppBean parserApps(JSONObject jsonObject, String resourceid) {
        // Builds one LightAppBean from an "apps" element with mark "c" and the parent resource id,
        // matching the delete in the request methods.
        LightAppBean appInfo = new LightAppBean();
        appInfo.setResourceid(resourceid);
        appInfo.setMark("c");
        // These optString calls have no explicit default; org.json returns "" for a missing key.
        appInfo.setAppid(jsonObject.optString("appid"));
        appInfo.setAppname(jsonObject.optString("appname"));
        appInfo.setUrl(jsonObject.optString("url"));
        appInfo.setIconpath(jsonObject.optString("iconpath"));
        appInfo.setLightapptype(jsonObject.optString("lightapptype"));
        appInfo.setHudongtype(jsonObject.optString("hudongtype"));
        appInfo.setIsshowtopview(jsonObject.optString("isshowtopview"));
        appInfo.setIsopen(jsonObject.optString("isopen"));
        appInfo.setServerDepartment(jsonObject.optString("serverDepartment"));
        appInfo.setRecommendLevel(jsonObject.optString("recommendLevel"));
        // count is read as an int and stored as text, so 12 or "12" gives "12", while a missing or
        // non-numeric count becomes "0".
        appInfo.setCount(String.valueOf(jsonObject.optInt("count")));
        // lightNature is reduced to two values: only "2" is kept, and anything else, including a
        // missing key, "1" or "3", becomes "1".
        String lightNature = jsonObject.optString("lightNature");
        appInfo.setLightNature("2".equals(lightNature) ? "2" : "1");
        return appInfo;
    }
}
