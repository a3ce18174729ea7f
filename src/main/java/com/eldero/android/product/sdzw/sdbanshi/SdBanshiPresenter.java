/*
 * Drives the service-hall screen. Each presenter method asks SdBanshiModel for a request or an
 * Observable and runs it bound to the fragment's DESTROY event, then parses the JSON reply and
 * hands the result to the view. requestComppage is the network side of queryComppage: it replaces
 * a channel's cached resources, infos and apps in the database and shows them, while queryComppage
 * reads back that same cache. requestBanshi caches two grid lists under service types "1" and "2".
 * requestBlsx replaces a global string map on the application, and the other methods only parse
 * and display.
 */
package com.eldero.android.product.sdzw.sdbanshi;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.sdzwfw.activity.HomeGridEntityDao;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.banshiold.content.ServiceContentEntity;
import com.eldero.android.product.component.banshiold.content.entity.BJAccountEntity;
import com.eldero.android.product.component.banshiold.content.entity.MoreServiceJGEntity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdBanshiPresenter extends BasePresenter<SdBanshiContract.View, FragmentEvent> implements SdBanshiContract.Presenter {
    /**
     * Created once in the constructor and used by every request method; the model keeps no state
     * of its own between calls.
     */
    private SdBanshiModel mHomeModel;

    public SdBanshiPresenter() {
        mHomeModel = new SdBanshiModel();
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryComppage(String channelid) {
        // Binding to DESTROY ends the subscription when the fragment is destroyed, so a late
        // database result does not reach a view that is gone.
        mHomeModel.queryChancates(channelid).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onSuccess(List<ResourceBean> resourceBeans) {
                // An empty cache shows nothing here; the screen stays as it was until the network
                // reply from requestComppage arrives.
                if (resourceBeans != null && resourceBeans.size() > 0) {
                    if (getView() != null) {
                        getView().showHomePage(resourceBeans);
                    }
                }
            }

            // A failed cache read is ignored and leaves the view unchanged.
            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    @Override
    public void requestComppage(final String channelid) {
        // channelid is final because the callback uses it to tag the parsed resources and to pick
        // which cached rows to replace.
        mHomeModel.requestFirst(channelid).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String resourceStr = "resource";
                    String infosStr = "infos";
                    String appsStr = "apps";
                    // A missing or empty "resource" array counts as no content. It shows the empty
                    // view and leaves the cache untouched.
                    JSONArray comppages = jsonObject.optJSONArray(resourceStr);
                    if (comppages != null && comppages.length() > 0) {
                        List<ResourceBean> comppageList = new ArrayList<>();
                        for (int i = 0; i < comppages.length(); i++) {
                            JSONObject comppageJson = comppages.optJSONObject(i);
                            // Each resource is parsed first, so its resource id can tag the infos
                            // and apps nested under it.
                            ResourceBean comppage = parserResource(comppageJson, channelid);
                            JSONArray infos = comppageJson.optJSONArray(infosStr);
                            JSONArray apps = comppageJson.optJSONArray(appsStr);
                            // Only when a resource brings infos are its cached infos with mark "c"
                            // deleted and replaced by the new list. A resource with no infos keeps
                            // its old cached rows, which queryComppage will still attach.
                            if (infos != null && infos.length() > 0) {
                                List<InfoBean> infoBeanList = new ArrayList<>();
                                for (int j = 0; j < infos.length(); j++) {
                                    InfoBean infoBean = parserInfos(infos.optJSONObject(j), comppage.getResourceId());
                                    infoBeanList.add(infoBean);
                                }
                                //清除数据库
                                DbUtils.getInstance().info().queryBuilder()
                                        .where(InfoBeanDao.Properties.ResourceId.eq(comppage.getResourceId()),
                                                InfoBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                //从新添加到数据库
                                DbUtils.getInstance().info().insertInTx(infoBeanList);
                                comppage.setInfos(infoBeanList);
                            }
                            // Apps follow the same rule as infos: they are replaced only when the
                            // reply has at least one, and are otherwise left as cached.
                            if (apps != null && apps.length() > 0) {
                                List<LightAppBean> appBeanList = new ArrayList<>();
                                for (int j = 0; j < apps.length(); j++) {
                                    LightAppBean appBean = parserApps(apps.optJSONObject(j), comppage.getResourceId());
                                    appBeanList.add(appBean);
                                }
                                //清除数据库
                                DbUtils.getInstance().app().queryBuilder()
                                        .where(LightAppBeanDao.Properties.Resourceid.eq(comppage.getResourceId()),
                                                LightAppBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                //从新添加到数据库
                                DbUtils.getInstance().app().insertInTx(appBeanList);
                                comppage.setApps(appBeanList);
                            }
                            // Resources are kept in reply order here; sorting by orderid happens
                            // only when queryComppage reads them back from the database.
                            comppageList.add(comppage);
                        }
                        //清除数据库
                        DbUtils.getInstance().resource().queryBuilder()
                                .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        //从新添加到数据库
                        DbUtils.getInstance().resource().insertInTx(comppageList);
                        // The channel's resource rows are deleted and reinserted only after every
                        // resource has been parsed. For example, a reply with three resources
                        // replaces however many rows the channel had with exactly those three.
                        if (getView() != null) {
                            getView().showHomePage(comppageList);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the view gets neither
                    // content nor the empty view.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A transport or server failure shows the empty view together with the error text.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    @Override
    public void requestBanshi() {
        mHomeModel.requestBanshi().execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // Channel index 1 of "channels" fills banshiEntities with service type "1", and
                // index 2 fills zxEntities with type "2". Channel 0 and any channel after index 2
                // are skipped.
                ArrayList<HomeGridEntity> banshiEntities = new ArrayList<>();
                ArrayList<HomeGridEntity> zxEntities = new ArrayList<>();
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray comppages = jsonObject.optJSONArray("channels");
                    JSONArray resource;
                    if (comppages != null && comppages.length() > 0) {
                        for (int i = 0; i < comppages.length(); i++) {
                            if (i == 0) {
                            } else if (i == 1) {
                                JSONObject jsonObject1 = comppages.optJSONObject(1);

                                resource = jsonObject1.optJSONArray("resource");
                                String bstime = jsonObject1.optString("id");
                                if (resource != null && resource.length() > 0) {
                                    // Each resource entry becomes a grid entity holding only its
                                    // name, id and image URL.
                                    for (int j = 0, length = resource.length(); j < length; j++) {
                                        HomeGridEntity banshiEntity = new HomeGridEntity();
                                        JSONObject jsonChild = resource.optJSONObject(j);
                                        banshiEntity.setResourcename(jsonChild.optString("resourcename"));
                                        banshiEntity.setResourceid(jsonChild.optString("resourceid"));
                                        banshiEntity.setCateimgurl(jsonChild.optString("cateimgurl"));
                                        banshiEntity.setServicetype("1");
                                        banshiEntities.add(banshiEntity);
                                    }
                                    // Cached grid rows of type "1" are swapped for the new ones
                                    // only when that channel has resources, so an empty channel
                                    // keeps the previous cache.
                                    DbUtils.getInstance().banshi().queryBuilder().where(HomeGridEntityDao.Properties.Servicetype.eq("1"))
                                            .buildDelete().executeDeleteWithoutDetachingEntities();
                                    DbUtils.getInstance().banshi().insertInTx(banshiEntities);
                                }
                            } else if (i == 2) {
                                JSONObject jsonObject1 = comppages.optJSONObject(2);
                                resource = jsonObject1.optJSONArray("resource");
                                String bstime = jsonObject1.optString("id");
                                if (resource != null && resource.length() > 0) {
                                    for (int j = 0, length = resource.length(); j < length; j++) {
                                        HomeGridEntity banshiEntity = new HomeGridEntity();
                                        JSONObject jsonChild = resource.optJSONObject(j);
                                        banshiEntity.setResourcename(jsonChild.optString("resourcename"));
                                        banshiEntity.setResourceid(jsonChild.optString("resourceid"));
                                        banshiEntity.setCateimgurl(jsonChild.optString("cateimgurl"));
                                        banshiEntity.setServicetype("2");
                                        zxEntities.add(banshiEntity);
                                    }
                                    // The same replace-by-type step for type "2", which leaves the
                                    // type "1" rows written above untouched.
                                    DbUtils.getInstance().banshi().queryBuilder().where(HomeGridEntityDao.Properties.Servicetype.eq("2"))
                                            .buildDelete().executeDeleteWithoutDetachingEntities();
                                    DbUtils.getInstance().banshi().insertInTx(zxEntities);
                                }
                            }
                        }
                        // Both lists are shown even when one is empty. For example, a reply with
                        // only two channels runs the loop for indexes 0 and 1, so zxEntities
                        // reaches the view empty.
                        getView().showBanshi(banshiEntities, zxEntities);
                    }
                } catch (Exception e) {
                    // Any exception here, from parsing or from the database, falls back to the
                    // empty view.
                    e.printStackTrace();
                    getView().showEmptyView();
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

    @Override
    public void requestBumen() {
        mHomeModel.requestMoreServicJGUrl().execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // Each entry of "resource" becomes an entity with its name, code, id and short
                // name. The view is called only when the array has at least one entry.
                ArrayList<MoreServiceJGEntity> moreServiceJGEntities = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String resultflag = jsonObject.optString("flag");

                    JSONArray resource = jsonObject.optJSONArray("resource");
                    if (resource != null && resource.length() > 0) {

                        for (int j = 0, length = resource.length(); j < length; j++) {
                            MoreServiceJGEntity moreServiceJGEntity = new MoreServiceJGEntity();
                            JSONObject jsonChild = resource.optJSONObject(j);
                            moreServiceJGEntity.setResourcename(jsonChild.optString("resourcename"));
                            moreServiceJGEntity.setResourcecode(jsonChild.optString("resourcecode"));
                            moreServiceJGEntity.setResourceid(jsonChild.optString("resourceid"));
                            moreServiceJGEntity.setShortname(jsonChild.optString("shortname"));
                            moreServiceJGEntities.add(moreServiceJGEntity);
                        }
                        getView().showJG(moreServiceJGEntities);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the view untouched.
            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void requestServiceContent(String treeguid, String smartguide, String useraccount, String itemguid) {
        mHomeModel.requestServiceContent(treeguid,smartguide,useraccount,itemguid).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // Gson maps the whole body onto a ServiceContentEntity in one call, with the
                // target type given through a TypeToken.
                Gson gson = new Gson();
                ServiceContentEntity sc = new ServiceContentEntity();
                Type type = new TypeToken<ServiceContentEntity>() {
                }.getType();
                sc = gson.fromJson(s, type);
                getView().showServiceContent(sc);
            }

            // Failures are not reported to the view.
            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void requestServiceList(String resourcedid, String treeguid, int pagenum) {
        mHomeModel.requestServiceList(resourcedid,treeguid,pagenum).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                ArrayList<ServiceListEntity> sles = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // Only the first element of "resource" is read, and its "resourcetitle" array
                    // holds the list entries.
                    JSONArray resource = jsonObject.optJSONArray("resource");
                    JSONObject jsonChild;
                    jsonChild = resource.optJSONObject(0);
                    JSONArray resourcetitle = jsonChild.optJSONArray("resourcetitle");

                    if (resourcetitle != null && resourcetitle.length() > 0) {

                        for (int j = 0, length = resourcetitle.length(); j < length; j++) {
                            ServiceListEntity sle = new ServiceListEntity();
                            JSONObject rt = resourcetitle.optJSONObject(j);

                            sle.setIsbm(rt.optString("isbm"));
                            sle.setItemcode(rt.optString("itemcode"));
                            sle.setPublishtime(rt.optString("publishtime"));
                            sle.setRowguid(rt.optString("rowguid"));
                            sle.setTitleid(rt.optString("titleid"));
                            sle.setTitletext(rt.optString("titletext"));
                            sle.setTitletype(rt.optString("titletype"));
                            sle.setWebapplyurl(rt.optString("webapplyurl"));
                            sles.add(sle);

                            // showServiceList gets the same list object after every added entry.
                            // With three titles it is called three times, the last time with all
                            // three.
                            getView().showServiceList(sles);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void requestZxSubmit(final String bjbh,final String cxmm) {
        mHomeModel.requestZxSubmit(bjbh, cxmm).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String users = jsonObject.optString("result");

                    // optString turns a boolean true into the text "true", so either form passes
                    // the number and password on to banjianchaxun. Any other result shows the
                    // reply's "message" field.
                    if ("true".equals(users)) {
                        BJAccountEntity bje = new BJAccountEntity();
                        bje.setBjbh(bjbh);
                        bje.setCxpassword(cxmm);
                        getView().banjianchaxun(bjbh,cxmm);
                    } else {
                        getView().showMessage(jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void requestBlsx(String type) {
        mHomeModel.requestBlsx(type).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Every top-level key is copied into a fresh map, which then replaces
                    // JmportalApplication.map as a whole. Keys missing from this reply are
                    // therefore no longer present afterwards.
                    HashMap<String,String> map = new HashMap<>();
                    Iterator<String> keys = jsonObject.keys();
                    while(keys.hasNext()){
                        String key = String.valueOf(keys.next());
                        String value = null;
                        try {
                            // Each value is stored in its string form, so a number or boolean
                            // keeps its text.
                            value = jsonObject.getString(key);
                        } catch (JSONException e) {
                            // A key whose value cannot be read as a string is still stored, mapped
                            // to null.
                            e.printStackTrace();
                        }
                        map.put(key,value);
                    }
                    JmportalApplication.map = map;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Failures keep the previous map in place.
            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Builds a ResourceBean tagged with the channel. Missing text fields become "", orderid and
     * issearch default to 0, and iscomment defaults to 1.
     */
    private ResourceBean parserResource(JSONObject comppageJson, String channelid) {
        ResourceBean comppage = new ResourceBean();
        comppage.setChannelid(channelid);
        comppage.setResourceId(comppageJson.optString("resourceid", ""));
        comppage.setParid(comppageJson.optString("parid", ""));
        comppage.setResourceName(comppageJson.optString("resourcename", ""));
        comppage.setInventtype(comppageJson.optString("inventtype", ""));
        comppage.setCommonType(comppageJson.optString("commontype", ""));
        comppage.setHudongType(comppageJson.optString("hudongtype", ""));
        comppage.setHudongUrl(comppageJson.optString("hudongurl", ""));
        comppage.setLightapptype(comppageJson.optString("lightapptype", ""));
        comppage.setLightappurl(comppageJson.optString("lightappurl", ""));
        comppage.setResourceType(comppageJson.optString("resourcetype", ""));
        comppage.setCateimgUrl(comppageJson.optString("cateimgurl", ""));
        comppage.setIslogin(comppageJson.optString("islogin", ""));
        comppage.setBannerid(comppageJson.optString("bannerid", ""));
        // optInt also accepts numeric strings, so "orderid":"5" gives 5, and a value it cannot
        // read as a number falls back to the default.
        comppage.setOrderid(comppageJson.optInt("orderid", 0));
        comppage.setIscomment(comppageJson.optInt("iscomment", 1));
        comppage.setIssearch(comppageJson.optInt("issearch", 0));
        comppage.setTime(comppageJson.optString("time", ""));
        comppage.setApplayout(comppageJson.optString("applayout", ""));
        return comppage;
    }

    /**
     * Every info gets mark "c", the same mark that the cache delete and queryChancates filter on,
     * so these rows are the ones replaced on the next refresh.
     */
    private InfoBean parserInfos(JSONObject infoJson, String resourceid) {
        InfoBean info = new InfoBean();
        info.setMark("c");
        info.setResourceId(resourceid);
        info.setInfoId(infoJson.optString("titleid", ""));
        info.setInfotitle(infoJson.optString("titletext", ""));
        info.setTitleSubtext(infoJson.optString("titlesubtext", ""));
        info.setTime(infoJson.optString("time", ""));
        info.setSource(infoJson.optString("source", ""));
        info.setOrderId(infoJson.optInt("orderid", 0));
        info.setImageurl(infoJson.optString("imageurl", ""));
        info.setUrl(infoJson.optString("url", ""));
        info.setTopId(infoJson.optInt("topid", 0));
        info.setPoiLocation(infoJson.optString("poilocation", ""));
        info.setPoitype(infoJson.optString("poitype", ""));
        info.setAddress(infoJson.optString("address", ""));
        info.setInfoType(infoJson.optString("infotype", ""));
        info.setListType(infoJson.optString("listtype", ""));
        info.setZtid(infoJson.optString("ztid", ""));
        info.setZname(infoJson.optString("zname", ""));
        info.setCommentcount(infoJson.optInt("commentcount", 0));
        info.setIscomment(infoJson.optInt("iscomment", 1));
        info.setAudiotime(infoJson.optString("audiotime", ""));
        info.setAudiourl(infoJson.optString("audiourl", ""));
        info.setTagname(infoJson.optString("tagname", ""));
        info.setTagcolor(infoJson.optString("tagcolor", ""));
        return info;
    }

    /**
     * Uses optString without an explicit default, which still yields "" for missing fields. The
     * numeric fields are read as int and stored as text.
     */
    private LightAppBean parserApps(JSONObject appJson, String resourceid) {
        LightAppBean app = new LightAppBean();
        app.setResourceid(resourceid);
        app.setMark("c");
        app.setAppid(appJson.optString("appid"));
        app.setAppname(appJson.optString("appname"));
        app.setUrl(appJson.optString("url"));
        app.setIconpath(appJson.optString("iconpath"));
        app.setLightapptype(appJson.optString("lightapptype"));
        app.setHudongtype(appJson.optString("hudongtype"));
        app.setIsshowtopview(appJson.optString("isshowtopview"));
        app.setIsopen(appJson.optString("isopen"));
        app.setRecommendLevel(appJson.optString("recommendLevel"));
        app.setApplevel(appJson.optString("appLevel"));
        app.setServerDepartment(appJson.optString("serverDepartment"));
        // A missing or non-numeric value becomes "0", so "count":"12" is stored as "12" and
        // "count":"abc" as "0".
        app.setCount(String.valueOf(appJson.optInt("count")));
        app.setApplicableRegion(String.valueOf(appJson.optInt("applicableRegion")));
        app.setIsHot(String.valueOf(appJson.optInt("isHot")));
        app.setIsNew(String.valueOf(appJson.optInt("isNew")));
        // lightNature is "2" only when the reply says exactly "2"; anything else, including a
        // missing field, is stored as "1".
        app.setLightNature("2".equals(appJson.optString("lightNature")) ? "2" : "1");
        return app;
    }
}
