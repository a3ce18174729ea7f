/*
 * Loads the service home page for a channel and keeps a local database copy of what it fetched.
 * queryComppage passes a non-empty resource list from SdFuwuModel to the view. requestComppage and
 * requestThirdComppage fetch a JSON body and turn each entry of its resource array into a
 * ResourceBean, with nested InfoBean and LightAppBean lists built by the three parser methods.
 * They then replace the stored rows before showing the result. Every stream is bound to the
 * fragment lifecycle until DESTROY, and every view call is guarded by a null check on getView().
 */
package com.eldero.android.product.component.sdfuwu;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.database.DBManager;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.sdzixun.SdZixunModel;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务首页Presenter
 */
public class SdFuwuPresenter extends BasePresenter<SdFuwuContract.View, FragmentEvent> implements SdFuwuContract.Presenter {

    /**
     * Serves queryComppage and requestComppage; it is created once in the constructor and never
     * reassigned.
     */
    private SdFuwuModel mHomeModel;
    /**
     * Used only by requestThirdComppage, whose response is filtered by parent id before it is
     * stored.
     */
    private SdZixunModel mzixunModel;

    public SdFuwuPresenter() {
        this.mHomeModel = new SdFuwuModel();
        this.mzixunModel = new SdZixunModel();
    }

    /**
     * subscribe returns a Disposable that is dropped here, hence the lint suppression; the
     * bindUntilEvent transformer is what ends the stream when the fragment reaches DESTROY.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryComppage(String channelid) {
        // Unlike the two request methods, this path does no JSON parsing and writes nothing to the
        // database; it only forwards the model's list to the view.
        mHomeModel.queryChancates(channelid)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> value) {
                        // A null or empty list is ignored, so the view keeps whatever it already
                        // shows.
                        if (value == null || value.size() <= 0) return;
                        if (getView() != null) {
                            getView().showHomePage(value);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    /**
     * Fetches the first-level page for channelid, rewrites the stored resource, info and app rows
     * for it, then shows the parsed list. An absent or empty resource array shows the empty view
     * without touching the database.
     */
    @Override
    public void requestComppage(final String channelid) {
        // execute ties the callback to the fragment lifecycle until DESTROY; getView() is still
        // checked before each view call because the view may be detached when the response
        // arrives.
        mHomeModel.requestFirst(channelid)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            // optJSONArray returns null rather than throwing when resource is
                            // missing or is not an array, and the check below handles that
                            // together with an empty array.
                            JSONArray resource = obj.optJSONArray("resource");
                            if (resource == null || resource.length() <= 0) {
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                                return;
                            }
                            List<ResourceBean> resourceBeans = new ArrayList<>();
                            // Entries keep their response order, so the list given to the view and
                            // the rows inserted into the database follow the server's order.
                            for (int i = 0; i < resource.length(); i++) {
                                JSONObject sObj = resource.optJSONObject(i);
                                ResourceBean resourceBean = parserResource(sObj, channelid);
                                JSONArray infos = sObj.optJSONArray("infos");
                                JSONArray apps = sObj.optJSONArray("apps");
                                if (infos != null && infos.length() > 0) {
                                    List<InfoBean> infoLists = new ArrayList<>();
                                    for (int k = 0; k < infos.length(); k++) {
                                        JSONObject infoObj = infos.optJSONObject(k);
                                        // Each info is tagged with the resourceid that
                                        // parserResource read for its parent, so its row can be
                                        // deleted by that id on the next refresh.
                                        InfoBean info = parserInfos(infoObj, resourceBean.getResourceId());
                                        infoLists.add(info);
                                    }
                                    DBManager<InfoBean, Long> infoBeanDao = DbUtils.getInstance().info();
                                    // Only rows with this resource id and mark "c" are removed;
                                    // parserInfos sets mark "c" on every bean, so this clears rows
                                    // written by an earlier refresh and leaves rows with other
                                    // marks alone. When infos is missing or empty this whole block
                                    // is skipped, and rows stored earlier for the resource stay in
                                    // place.
                                    infoBeanDao.queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()),InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                    // insertInTx writes the whole list in one transaction after
                                    // the delete, so a re-fetch replaces the earlier rows instead
                                    // of adding duplicates.
                                    infoBeanDao.insertInTx(infoLists);
                                    resourceBean.setInfos(infoLists);
                                }
                                if (apps != null && apps.length() > 0) {
                                    List<LightAppBean> appList = new ArrayList<>();
                                    for (int p = 0; p < apps.length(); p++) {
                                        JSONObject appObj = apps.optJSONObject(p);
                                        LightAppBean lightAppBean = parserApps(appObj, resourceBean.getResourceId());
                                        appList.add(lightAppBean);
                                    }
                                    DBManager<LightAppBean, Long> appBeanDao = DbUtils.getInstance().app();
                                    // Same replace step as for infos, keyed on Resourceid and mark
                                    // "c", which parserApps sets on each app.
                                    appBeanDao.queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()),LightAppBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                    appBeanDao.insertInTx(appList);
                                    resourceBean.setApps(appList);
                                }
                                resourceBeans.add(resourceBean);
                            }
                            DBManager<ResourceBean, Long> resourceBeanDao = DbUtils.getInstance().resource();
                            // Resource rows are cleared by channel alone, with no mark filter, so
                            // every stored resource of this channel is replaced by the new list.
                            // This runs after the loop, so the nested info and app rows are
                            // already written.
                            resourceBeanDao.queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).buildDelete().executeDeleteWithoutDetachingEntities();
                            resourceBeanDao.insertInTx(resourceBeans);
                            if (getView() != null) {
                                // The view receives the same bean instances that were just
                                // inserted, with their infos and apps lists attached.
                                getView().showHomePage(resourceBeans);
                            }
                        } catch (JSONException e) {
                            // Every other read in the handler uses opt*, so only the JSONObject
                            // constructor can throw here. A malformed body therefore fails before
                            // any cache row is touched, and the view shows the empty state.
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    }

                    // A failed request both switches to the empty view and toasts the message
                    // supplied by the request layer.
                    @Override
                    public void onFail(int errorCode, String message) {
                        if (getView() != null) {
                            getView().showEmptyView();
                            getView().toastMessage(message);
                        }
                    }
                });
    }

    /**
     * Second-level variant: it fetches through SdZixunModel's requestSecond, keeps only entries
     * whose parid equals channelid, and passes type unchanged to showThirdHomePage. channelid must
     * not be null, since it is the receiver of equals for every entry.
     */
    public void requestThirdComppage(final String channelid, final String type) {
        mzixunModel.requestSecond(channelid)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            JSONArray resource = obj.optJSONArray("resource");
                            if (resource == null || resource.length() <= 0) {
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                                return;
                            }
                            // If the array is non-empty but no entry matches, this list stays
                            // empty. The channel's stored resources are still deleted, nothing is
                            // inserted, and showThirdHomePage receives an empty list;
                            // showEmptyView is not called.
                            List<ResourceBean> resourceBeans = new ArrayList<>();
                            for (int i = 0; i < resource.length(); i++) {
                                // For channelid "12", an entry with parid "12" is kept and one
                                // with parid "7" is skipped, together with its infos and apps.
                                JSONObject sObj = resource.optJSONObject(i);
                                // only keep the direct children of this channel
                                if (channelid.equals(sObj.optString("parid"))) {
                                    ResourceBean resourceBean = parserResource(sObj, channelid);
                                    JSONArray infos = sObj.optJSONArray("infos");
                                    JSONArray apps = sObj.optJSONArray("apps");
                                    if (infos != null && infos.length() > 0) {
                                        List<InfoBean> infoLists = new ArrayList<>();
                                        for (int k = 0; k < infos.length(); k++) {
                                            JSONObject infoObj = infos.optJSONObject(k);
                                            InfoBean info = parserInfos(infoObj, resourceBean.getResourceId());
                                            infoLists.add(info);
                                        }
                                        DBManager<InfoBean, Long> infoBeanDao = DbUtils.getInstance().info();
                                        infoBeanDao.queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId())
                                                ,InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                        infoBeanDao.insertInTx(infoLists);
                                        resourceBean.setInfos(infoLists);
                                    }
                                    if (apps != null && apps.length() > 0) {
                                        List<LightAppBean> appList = new ArrayList<>();
                                        for (int p = 0; p < apps.length(); p++) {
                                            JSONObject appObj = apps.optJSONObject(p);
                                            LightAppBean lightAppBean = parserApps(appObj, resourceBean.getResourceId());
                                            appList.add(lightAppBean);
                                        }
                                        DBManager<LightAppBean, Long> appBeanDao = DbUtils.getInstance().app();
                                        appBeanDao.queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId())
                                                ,LightAppBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                        appBeanDao.insertInTx(appList);
                                        resourceBean.setApps(appList);
                                    }
                                    resourceBeans.add(resourceBean);
                                }
                            }
                            DBManager<ResourceBean, Long> resourceBeanDao = DbUtils.getInstance().resource();
                            // Cleared by channelid as in requestComppage, so entries filtered out
                            // above are not stored under this channel.
                            resourceBeanDao.queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).buildDelete().executeDeleteWithoutDetachingEntities();
                            resourceBeanDao.insertInTx(resourceBeans);
                            if (getView() != null) {
                                // Unlike requestComppage, the result goes to showThirdHomePage
                                // along with the caller's type.
                                getView().showThirdHomePage(resourceBeans, type);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (getView() != null) {
                            getView().showEmptyView();
                            getView().toastMessage(message);
                        }
                    }
                });
    }

    /**
     * Copies the resource fields onto a new bean and stamps it with the requesting channelid
     * rather than any channel value from the JSON. Missing string keys become empty strings, and
     * missing integers fall back to the defaults given.
     */
    private ResourceBean parserResource(JSONObject obj, String channelid) {
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setChannelid(channelid);
        resourceBean.setResourceId(obj.optString("resourceid", ""));
        resourceBean.setParid(obj.optString("parid", ""));
        resourceBean.setResourceName(obj.optString("resourcename", ""));
        resourceBean.setInventtype(obj.optString("inventtype", ""));
        resourceBean.setCommonType(obj.optString("commontype", ""));
        resourceBean.setHudongType(obj.optString("hudongtype", ""));
        resourceBean.setHudongUrl(obj.optString("hudongurl", ""));
        resourceBean.setLightapptype(obj.optString("lightapptype", ""));
        // The light app URL is read from the colurl key, not from a key named after the setter.
        resourceBean.setLightappurl(obj.optString("colurl", ""));
        resourceBean.setResourceType(obj.optString("resourcetype", ""));
        resourceBean.setCateimgUrl(obj.optString("cateimgurl", ""));
        resourceBean.setIslogin(obj.optString("islogin", ""));
        resourceBean.setBannerid(obj.optString("bannerid", ""));
        resourceBean.setOrderid(obj.optInt("orderid", 0));
        // iscomment defaults to 1, unlike orderid and issearch, which default to 0.
        resourceBean.setIscomment(obj.optInt("iscomment", 1));
        resourceBean.setIssearch(obj.optInt("issearch", 0));
        resourceBean.setTime(obj.optString("time", ""));
        resourceBean.setApplayout(obj.optString("applayout", ""));
        // spec uses the one-argument optString, which also yields an empty string when the key is
        // missing.
        resourceBean.setSpec(obj.optString("spec"));

        return resourceBean;
    }

    /**
     * Builds an InfoBean tied to the given resource id and marked "c", the mark that the delete in
     * both request methods filters on.
     */
    private InfoBean parserInfos(JSONObject infoObj, String resourceid) {
        InfoBean info = new InfoBean();
        info.setMark("c");
        info.setResourceId(resourceid);
        info.setInfoId(infoObj.optString("titleid", ""));
        info.setInfotitle(infoObj.optString("titletext", ""));
        info.setTitleSubtext(infoObj.optString("titlesubtext", ""));
        info.setTime(infoObj.optString("time", ""));
        info.setSource(infoObj.optString("source", ""));
        info.setOrderId(infoObj.optInt("orderid", 0));
        // Every "_source" in the image URL becomes "_middle", so "a_source.jpg" is stored as
        // "a_middle.jpg"; a missing key gives an empty string with nothing to replace.
        info.setImageurl(infoObj.optString("imageurl", "").replaceAll("_source", "_middle"));
        info.setUrl(infoObj.optString("url", ""));
        info.setTopId(infoObj.optInt("topid", 0));
        info.setPoiLocation(infoObj.optString("poilocation", ""));
        info.setPoitype(infoObj.optString("poitype", ""));
        info.setAddress(infoObj.optString("address", ""));
        info.setInfoType(infoObj.optString("infotype", ""));
        info.setListType(infoObj.optString("listtype", ""));
        info.setZtid(infoObj.optString("ztid", ""));
        info.setZname(infoObj.optString("zname", ""));
        info.setCommentcount(infoObj.optInt("commentcount", 0));
        info.setIscomment(infoObj.optInt("iscomment", 1));
        info.setAudiotime(infoObj.optString("audiotime", ""));
        info.setAudiourl(infoObj.optString("audiourl", ""));
        info.setTagname(infoObj.optString("tagname", ""));
        info.setTagcolor(infoObj.optString("tagcolor", ""));
        return info;
    }

    /**
     * Builds a LightAppBean for the given resource with mark "c"; its string fields use optString
     * without explicit defaults.
     */
    private LightAppBean parserApps(JSONObject appObj, String resourceid) {
        LightAppBean appBean = new LightAppBean();
        appBean.setResourceid(resourceid);
        appBean.setMark("c");
        appBean.setAppid(appObj.optString("appid"));
        appBean.setAppname(appObj.optString("appname"));
        appBean.setUrl(appObj.optString("url"));
        appBean.setIconpath(appObj.optString("iconpath"));
        appBean.setLightapptype(appObj.optString("lightapptype"));
        appBean.setHudongtype(appObj.optString("hudongtype"));
        appBean.setIsshowtopview(appObj.optString("isshowtopview"));
        appBean.setIsopen(appObj.optString("isopen"));
        // These keys are camelCase (recommendLevel, appLevel, serverDepartment), unlike the
        // lowercase keys read by the other parsers, and must match the response exactly.
        appBean.setRecommendLevel(appObj.optString("recommendLevel"));
        appBean.setApplevel(appObj.optString("appLevel"));
        appBean.setServerDepartment(appObj.optString("serverDepartment"));
        // count, isHot and isNew are read as ints and stored as strings. A missing or non-numeric
        // value becomes "0", and both "count":"12" and "count":12 become "12".
        appBean.setCount(String.valueOf(appObj.optInt("count")));
        appBean.setApplicableRegion(appObj.optString("applicableRegion"));
        appBean.setIsHot(String.valueOf(appObj.optInt("isHot")));
        appBean.setIsNew(String.valueOf(appObj.optInt("isNew")));
        return appBean;
    }
}
