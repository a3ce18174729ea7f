/*
 * Serves the SdBanshiContract view with data fetched through SdBanshiModel, executing each request
 * against the presenter's lifecycle with DESTROY as its end event. requestBanshi turns the
 * resources of the second and third entries of "channels" into HomeGridEntity lists tagged with
 * service types "1" and "2", replaces the stored rows of each type with them, then passes both
 * lists to the view. requestServiceContent maps its reply with Gson, and requestServiceList builds
 * ServiceListEntity records from the first resource's "resourcetitle" array. The private parser
 * helpers map single JSON objects to ResourceBean, InfoBean and LightAppBean, filling defaults for
 * missing keys.
 */
package com.eldero.android.product.component.banshiold;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.HomeGridEntityDao;
import com.eldero.android.product.component.banshiold.content.ServiceContentEntity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.sdzw.sdbanshi.HomeGridEntity;
import com.eldero.android.product.sdzw.sdbanshi.SdBanshiContract;
import com.eldero.android.product.sdzw.sdbanshi.SdBanshiModel;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdBanshioldPresenter extends BasePresenter<SdBanshiContract.View, ActivityEvent> implements SdBanshiContract.Presenter {


    /**
     * Builds the requests; each public method here executes one and parses its reply in the
     * callback.
     */
    private SdBanshiModel mHomeModel = new SdBanshiModel();

    /**
     * 首页事务办理
     */
    @Override
    public void requestBanshi() {
        mHomeModel.requestBanshi().execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // List 1 collects the second channel's items and list 2 the third's; both start
                // empty, so a skipped channel still passes an empty list to the view.
                ArrayList<HomeGridEntity> banshiList1 = new ArrayList<>();
                ArrayList<HomeGridEntity> banshiList2 = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray channelArray = jsonObject.optJSONArray("channels");           //事务办理频道列表
                    // When "channels" is missing or empty, neither showBanshi nor showEmptyView is
                    // called, so the view keeps its current state.
                    if (channelArray != null && channelArray.length() > 0) {
                        //事务办理首页
                        for (int i = 0; i < channelArray.length(); i++) {
                            // Only indexes 1 and 2 are acted on. With four channels the loop
                            // visits 0 to 3 but skips 0 and 3. With only two channels, banshiList2
                            // stays empty and reaches the view that way.
                            if (i == 1) {
                                //解析第二频道的数据
                                JSONObject secondObject = channelArray.optJSONObject(1);
                                JSONArray secondResource = secondObject.optJSONArray("resource");
                                secondObject.optString("id");
                                if (secondResource != null && secondResource.length() > 0) {
                                    int length = secondResource.length();
                                    for (int j = 0; j < length; j++) {
                                        HomeGridEntity homeGridEntity = new HomeGridEntity();
                                        // optJSONObject returns null for an element that is not an
                                        // object; the next line then throws, and the catch below
                                        // handles it.
                                        JSONObject resourceObject = secondResource.optJSONObject(j);
                                        homeGridEntity.setResourcename(resourceObject.optString("resourcename"));
                                        homeGridEntity.setResourceid(resourceObject.optString("resourceid"));
                                        homeGridEntity.setCateimgurl(resourceObject.optString("cateimgurl"));
                                        // The type tag "1" marks rows from the second channel, so
                                        // the delete below removes only those and leaves type "2"
                                        // rows alone.
                                        homeGridEntity.setServicetype("1");
                                        banshiList1.add(homeGridEntity);
                                    }
                                    // Deleting before inserting makes the stored type "1" rows
                                    // exactly this reply's items. The swap only happens when the
                                    // array has items, so an empty channel keeps the earlier rows.
                                    DbUtils.getInstance().banshi().queryBuilder().where(HomeGridEntityDao.Properties.Servicetype.eq("1")).buildDelete().executeDeleteWithoutDetachingEntities();
                                    // insertInTx writes the whole list in one transaction.
                                    DbUtils.getInstance().banshi().insertInTx(banshiList1);
                                }
                            } else if (i == 2) {
                                //解析第三频道的数据
                                JSONObject thirdObject = channelArray.optJSONObject(2);
                                JSONArray thirdResource = thirdObject.optJSONArray("resource");
                                thirdObject.optString("id");
                                if (thirdResource != null && thirdResource.length() > 0) {
                                    int length = thirdResource.length();
                                    for (int j = 0; j < length; j++) {
                                        HomeGridEntity homeGridEntity = new HomeGridEntity();
                                        JSONObject resourceObject = thirdResource.optJSONObject(j);
                                        homeGridEntity.setResourcename(resourceObject.optString("resourcename"));
                                        homeGridEntity.setResourceid(resourceObject.optString("resourceid"));
                                        homeGridEntity.setCateimgurl(resourceObject.optString("cateimgurl"));
                                        // Same scheme as the second channel, with type "2" for the
                                        // third channel's rows.
                                        homeGridEntity.setServicetype("2");
                                        banshiList2.add(homeGridEntity);
                                    }
                                    // Replaces only the stored type "2" rows, under the same
                                    // non-empty condition as above.
                                    DbUtils.getInstance().banshi().queryBuilder().where(HomeGridEntityDao.Properties.Servicetype.eq("2")).buildDelete().executeDeleteWithoutDetachingEntities();
                                    DbUtils.getInstance().banshi().insertInTx(banshiList2);
                                }
                            }
                        }
                        // Called once after the loop with both lists, either of which may be
                        // empty.
                        getView().showBanshi(banshiList1, banshiList2);
                    }
                } catch (Exception e) {
                    // Catches parse errors and also failures from the database calls above, so a
                    // failed write after parsing still ends in the empty view and a toast.
                    e.printStackTrace();
                    getView().showEmptyView();
                    getView().toastMessage("数据解析出现异常");
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // The view is checked for null before it is touched here.
                if (getView() != null) {
                    getView().showEmptyView();
                    // The message text from the callback is shown as given.
                    getView().toastMessage(message);
                }
            }
        });
    }


    @Override
    public void queryComppage(String resid) {

    }


    /**
     * 事务办理_办事指南
     */
    @Override
    public void requestServiceContent(String menuId, String categoryId, String menuGuid, String resid) {
        mHomeModel.requestServiceContent(menuId, categoryId, menuGuid, resid).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                ServiceContentEntity serviceContentEntity;
                // Gson fills the fields of ServiceContentEntity whose names match keys in the
                // reply; the anonymous TypeToken subclass supplies the target type.
                serviceContentEntity = gson.fromJson(response, new TypeToken<ServiceContentEntity>() {
                }.getType());

                getView().showServiceContent(serviceContentEntity);
            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });

    }

    /**
     * 事务办理_服务清单
     */
    @Override
    public void requestServiceList(String categoryId, String categoryGuid, int perPageCount) {
        // perPageCount is handed to the model unchanged and is not used in parsing.
        mHomeModel.requestServiceList(categoryId, categoryGuid, perPageCount).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<ServiceListEntity> list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray channelArray = jsonObject.optJSONArray("resource");
                    // Assumes "resource" exists and has an element 0. Otherwise the resulting
                    // exception is caught below and the view shows its empty state.
                    JSONObject channelObject = channelArray.optJSONObject(0);
                    JSONArray resourceArray = channelObject.optJSONArray("resourcetitle");
                    // A missing or empty "resourcetitle" array returns without any view call.
                    if (resourceArray != null && resourceArray.length() > 0) {
                        int length = resourceArray.length();
                        for (int j = 0; j < length; j++) {
                            ServiceListEntity serviceListEntity = new ServiceListEntity();
                            JSONObject resourceObj = resourceArray.optJSONObject(j);
                            serviceListEntity.setIsbm(resourceObj.optString("isbm"));
                            serviceListEntity.setItemcode(resourceObj.optString("itemcode"));
                            serviceListEntity.setPublishtime(resourceObj.optString("publishtime"));
                            serviceListEntity.setRowguid(resourceObj.optString("rowguid"));
                            serviceListEntity.setTitleid(resourceObj.optString("titleid"));
                            serviceListEntity.setTitletext(resourceObj.optString("titletext"));
                            serviceListEntity.setTitletype(resourceObj.optString("titletype"));
                            serviceListEntity.setWebapplyurl(resourceObj.optString("webapplyurl"));
                            list.add(serviceListEntity);

                            // The view is called inside the loop with the same growing list, so
                            // three records give three calls that see sizes 1, 2 and 3.
                            getView().showServiceList(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Besides the case noted above, this also covers a reply that is not valid
                    // JSON.
                    getView().showEmptyView();
                }

            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }


    @Override
    public void requestZxSubmit(String resid, String siteid) {

    }

    @Override
    public void requestBumen() {

    }

    @Override
    public void requestBlsx(String resid) {

    }

    @Override
    public void requestComppage(String resids) {

    }


    /**
     * Maps one resource object to a ResourceBean. The orderId argument becomes the channel id,
     * while the bean's own orderid comes from the JSON. Missing string keys become "", orderid and
     * issearch default to 0, and iscomment defaults to 1, so {"resourceid":"7"} gives resourceId
     * "7", iscomment 1 and every other field empty or 0.
     */
    private ResourceBean parserResource(JSONObject obj, String orderId) {
        ResourceBean dbResourceBean = new ResourceBean();
        dbResourceBean.setChannelid(orderId);
        dbResourceBean.setResourceId(obj.optString("resourceid", ""));
        dbResourceBean.setParid(obj.optString("parid", ""));
        dbResourceBean.setResourceName(obj.optString("resourcename", ""));
        dbResourceBean.setInventtype(obj.optString("inventtype", ""));
        dbResourceBean.setCommonType(obj.optString("commontype", ""));
        dbResourceBean.setHudongType(obj.optString("hudongtype", ""));
        dbResourceBean.setHudongUrl(obj.optString("hudongurl", ""));
        dbResourceBean.setLightapptype(obj.optString("lightapptype", ""));
        dbResourceBean.setLightappurl(obj.optString("lightappurl", ""));
        dbResourceBean.setResourceType(obj.optString("resourcetype", ""));
        dbResourceBean.setCateimgUrl(obj.optString("cateimgurl", ""));
        dbResourceBean.setIslogin(obj.optString("islogin", ""));
        dbResourceBean.setBannerid(obj.optString("bannerid", ""));
        dbResourceBean.setOrderid(obj.optInt("orderid", 0));
        dbResourceBean.setIscomment(obj.optInt("iscomment", 1));
        dbResourceBean.setIssearch(obj.optInt("issearch", 0));
        dbResourceBean.setTime(obj.optString("time", ""));
        dbResourceBean.setApplayout(obj.optString("applayout", ""));
        return dbResourceBean;
    }

    /**
     * Maps one info object to an InfoBean tagged with mark "c" and the given resource id. Missing
     * strings become "", orderid, topid and commentcount default to 0, and iscomment defaults to
     * 1.
     */
    private InfoBean parserInfos(JSONObject obj, String resourceId) {
        InfoBean dbCache = new InfoBean();
        dbCache.setMark("c");
        dbCache.setResourceId(resourceId);
        dbCache.setInfoId(obj.optString("titleid", ""));
        dbCache.setInfotitle(obj.optString("titletext", ""));
        dbCache.setTitleSubtext(obj.optString("titlesubtext", ""));
        dbCache.setTime(obj.optString("time", ""));
        dbCache.setSource(obj.optString("source", ""));
        dbCache.setOrderId(obj.optInt("orderid", 0));
        // replaceAll treats "_source" as a pattern, but it holds no special characters, so every
        // occurrence is swapped literally: "a_source.jpg" becomes "a_middle.jpg".
        dbCache.setImageurl(obj.optString("imageurl", "").replaceAll("_source", "_middle"));
        dbCache.setUrl(obj.optString("url", ""));
        dbCache.setTopId(obj.optInt("topid", 0));
        dbCache.setPoiLocation(obj.optString("poilocation", ""));
        dbCache.setPoitype(obj.optString("poitype", ""));
        dbCache.setAddress(obj.optString("address", ""));
        dbCache.setInfoType(obj.optString("infotype", ""));
        dbCache.setListType(obj.optString("listtype", ""));
        dbCache.setZtid(obj.optString("ztid", ""));
        dbCache.setZname(obj.optString("zname", ""));
        dbCache.setCommentcount(obj.optInt("commentcount", 0));
        dbCache.setIscomment(obj.optInt("iscomment", 1));
        dbCache.setAudiotime(obj.optString("audiotime", ""));
        dbCache.setAudiourl(obj.optString("audiourl", ""));
        dbCache.setTagname(obj.optString("tagname", ""));
        dbCache.setTagcolor(obj.optString("tagcolor", ""));
        return dbCache;
    }

    /**
     * Maps one light-app object to a LightAppBean tagged with mark "c" and the given resource id;
     * optString without a default yields "" for any missing key.
     */
    private LightAppBean parserApps(JSONObject lightAppObject, String resId) {
        LightAppBean lightAppBean = new LightAppBean();
        lightAppBean.setResourceid(resId);
        lightAppBean.setMark("c");
        lightAppBean.setAppid(lightAppObject.optString("appid"));
        lightAppBean.setAppname(lightAppObject.optString("appname"));
        lightAppBean.setUrl(lightAppObject.optString("url"));
        lightAppBean.setIconpath(lightAppObject.optString("iconpath"));
        lightAppBean.setLightapptype(lightAppObject.optString("lightapptype"));
        lightAppBean.setHudongtype(lightAppObject.optString("hudongtype"));
        lightAppBean.setIsshowtopview(lightAppObject.optString("isshowtopview"));
        lightAppBean.setIsopen(lightAppObject.optString("isopen"));
        String lightNature = lightAppObject.optString("lightNature");
        // Normalises lightNature to two values: exactly "2" stays "2", and anything else,
        // including a missing key or "3", becomes "1".
        if ("2".equals(lightNature)) {
            lightAppBean.setLightNature("2");
        } else {
            lightAppBean.setLightNature("1");
        }
        return lightAppBean;
    }


}
