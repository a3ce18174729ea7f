/*
 * Backs the personal ("mine") screen: it fetches card resources, configured card apps and the
 * user's favorites through model request objects, turns each JSON response into bean lists, and
 * hands them to the attached view. Every request is executed against the fragment lifecycle with
 * FragmentEvent.DESTROY, so a callback is tied to that fragment's life. The two model fields are
 * created once in the constructor and shared by the user-info read and logout. The private parser
 * methods map one JSON object to one bean with fixed defaults, and the request callbacks call them
 * for every array element.
 */
package com.eldero.android.product.appproject.user;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.subscribe.SubscribeModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter half of SdMineContract, typed to a fragment view so its requests can be bound to
 * fragment lifecycle events.
 */
public class SdMinePresenter extends BasePresenter<SdMineContract.View, FragmentEvent> implements SdMineContract.Presenter {

    private UserModel mUserModel;
    private SubscribeModel mSubscribeModel;

    public SdMinePresenter() {
        mUserModel = new UserModel();
        mSubscribeModel = new SubscribeModel();
    }


    @Override
    public void queryHotCard() {
        // Declared outside the callback so that success, a JSON error and a request failure all
        // deliver this same list; after a JSONException, the view gets whatever resources were
        // added before the error.
        final List<ResourceBean> hotList = new ArrayList<>();
        new CardModel().requestCards().execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonobj = new JSONObject(s);
                    // optJSONArray returns null when "resource" is missing or is not an array, and
                    // the null check below handles that case.
                    JSONArray resourceArray = jsonobj.optJSONArray("resource");

                    if (resourceArray != null && resourceArray.length() > 0) {
                        for (int i = 0; i < resourceArray.length(); i++) {
                            JSONObject resourceItem = resourceArray.optJSONObject(i);
                            // Every resource is tagged with the fixed channel id "1550", whatever
                            // the response contains.
                            ResourceBean resourceBean = parserResource(resourceItem, "1550");
                            JSONArray infoArray = resourceItem.optJSONArray("infos");
                            JSONArray appArray = resourceItem.optJSONArray("apps");
                            if (infoArray != null && infoArray.length() > 0) {
                                List<InfoBean> infoBeanList = new ArrayList<>();
                                for (int j = 0; j < infoArray.length(); j++) {
                                    JSONObject infoItem = infoArray.optJSONObject(j);
                                    // Each info carries its parent resource's id, so it can be
                                    // traced back to the card it came from.
                                    InfoBean infoBean = parserInfos(infoItem, resourceBean.getResourceId());
                                    infoBeanList.add(infoBean);
                                }
                                resourceBean.setInfos(infoBeanList);
                            }

                            if (appArray != null && appArray.length() > 0) {
                                List<LightAppBean> appBeanList = new ArrayList<>();
                                for (int j = 0; j < appArray.length(); j++) {
                                    JSONObject appItem = appArray.optJSONObject(j);
                                    LightAppBean appBean = parserApps(appItem, resourceBean.getResourceId());
                                    // "meeting" apps are only shown to users listed in the app's region text
                                    if ("meeting".equals(appBean.getServerDepartment())) {
                                        // The visibility check needs user info, a non-empty cardid
                                        // and mobile, and one of them appearing as a substring of
                                        // the region text; for example, cardid "B7" matches the
                                        // region "A1,B7,C3".
                                        UserInfoBean userInfoBean = new UserModel().getUserInfo();
                                        if (userInfoBean != null && !"".equals(userInfoBean.getCardid()) && !"".equals(userInfoBean.getMobile()) &&
                                                (appBean.getApplicableRegion().contains(userInfoBean.getCardid()) || appBean.getApplicableRegion().contains(userInfoBean.getMobile()))) {
                                            appBeanList.add(appBean);
                                        }
                                    } else {
                                        appBeanList.add(appBean);
                                    }
                                }
                                // Set only when the apps array is non-empty; if every app is
                                // filtered out above, the resource still gets an empty list rather
                                // than none.
                                resourceBean.setApps(appBeanList);
                            }
                            // A resource is kept even when it has neither infos nor apps.
                            hotList.add(resourceBean);
                        }
                        if (getView() != null) {
                            getView().getHotCardResource(hotList);
                        }
                    } else {
                        if (getView() != null) {
                            getView().getHotCardResource(hotList);
                        }
                    }

                } catch (JSONException e) {
                    if (getView() != null) {
                        getView().getHotCardResource(hotList);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                getView().getHotCardResource(hotList);
            }
        });
    }
    @Override
    public void requestConfigCardsUrl() {
        // Collects the configured apps; on a JSON error the view gets the apps parsed up to that
        // point.
        final List<LightAppBean> appBeans = new ArrayList<>();
        CardModel cardModel = new CardModel();
        cardModel.requestCardsUrl().execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                JSONArray appArray;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    appArray = jsonObject.optJSONArray("apps");
                    // The null check is folded into the loop condition, so a response without
                    // "apps" produces an empty list instead of an exception.
                    for (int i = 0; appArray != null && i < appArray.length(); i++) {
                        JSONObject appItem = appArray.optJSONObject(i);
                        // These apps have no parent resource, so each is tagged with the fixed
                        // resource id "-1".
                        LightAppBean appBean = parserApps(appItem, "-1");
                        appBeans.add(appBean);
                    }
                    if (getView() != null) {
                        getView().getConfigCardsUrl(appBeans);
                    }
                } catch (JSONException e) {
                    if (getView() != null) {
                        getView().getConfigCardsUrl(appBeans);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    // A failed request delivers a fresh empty list, not the partially filled one.
                    getView().getConfigCardsUrl(new ArrayList<>());
                }
            }
        });
    }


    @Override
    public void queryUserInfo() {
        // Read synchronously from the model, with no network request; the view receives the result
        // even if it is null.
        UserInfoBean userInfoBean = mUserModel.getUserInfo();
        getView().setUserInfo(userInfoBean);
    }

    @Override
    public void loginout(String token, String uid) {
        // The model logs out first, and then the locally held subscriptions are cleared.
        mUserModel.loginout(token, uid);
        mSubscribeModel.clearMySubscribes();
    }

    @Override
    public void requestCollectionList(String currentNo) {
        final FavoriteModel favoriteModel = new FavoriteModel();
        // currentNo is passed through unchanged, while the second argument is always "1".
        favoriteModel.requestCollectionList(currentNo, "1").execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    List<LightAppBean> tempCollectionList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray resourceArray = jsonObject.optJSONArray("resources");
                    for (int i = 0; resourceArray != null && i < resourceArray.length(); i++) {
                        JSONObject resourceItem = resourceArray.optJSONObject(i);
                        // Favorites are parsed by FavoriteModel's own parser, not by this class's
                        // parserApps, so their fields can differ from the card apps.
                        LightAppBean bean = favoriteModel.parserApps(resourceItem);
                        tempCollectionList.add(bean);
                    }
                    jsonObject.optString("result", "false");

                    // The list is shown even when it is empty; only a JSON error or a request
                    // failure leads to showEmpty.
                    getView().showCollectionList(tempCollectionList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().showEmpty();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                getView().showEmpty();
            }
        });
    }

    /**
     * Every field uses optString or optInt with an explicit default, so missing keys never throw.
     * Text fields default to "", orderid and issearch to 0 and iscomment to 1. Cardid is always
     * set to "" whatever the JSON holds.
     */
    private ResourceBean parserResource(JSONObject object, String channelId) {
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setChannelid(channelId);
        resourceBean.setResourceId(object.optString("resourceid", ""));
        resourceBean.setParid(object.optString("parid", ""));
        resourceBean.setResourceName(object.optString("resourcename", ""));
        resourceBean.setInventtype(object.optString("inventtype", ""));
        resourceBean.setCommonType(object.optString("commontype", ""));
        resourceBean.setHudongType(object.optString("hudongtype", ""));
        resourceBean.setHudongUrl(object.optString("hudongurl", ""));
        resourceBean.setLightapptype(object.optString("lightapptype", ""));
        resourceBean.setLightappurl(object.optString("lightappurl", ""));
        resourceBean.setResourceType(object.optString("resourcetype", ""));
        resourceBean.setCateimgUrl(object.optString("cateimgurl", ""));
        resourceBean.setCardid("");
        resourceBean.setIslogin(object.optString("islogin", ""));
        resourceBean.setBannerid(object.optString("bannerid", ""));
        resourceBean.setOrderid(object.optInt("orderid", 0));
        resourceBean.setIscomment(object.optInt("iscomment", 1));
        resourceBean.setIssearch(object.optInt("issearch", 0));
        resourceBean.setTime(object.optString("time", ""));
        resourceBean.setApplayout(object.optString("applayout", ""));
        resourceBean.setSpec(object.optString("spec", ""));
        return resourceBean;
    }

    /**
     * Every info gets mark "c" and the passed resource id; the other fields come from the JSON
     * with "" or 0 defaults, except iscomment, which defaults to 1.
     */
    private InfoBean parserInfos(JSONObject object, String resourceId) {
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resourceId);
        infoBean.setInfoId(object.optString("titleid", ""));
        infoBean.setInfotitle(object.optString("titletext", ""));
        infoBean.setTitleSubtext(object.optString("titlesubtext", ""));
        infoBean.setTime(object.optString("time", ""));
        infoBean.setSource(object.optString("source", ""));
        infoBean.setOrderId(object.optInt("orderid", 0));
        // Every "_source" in the image URL becomes "_middle"; for example, "pic_source.jpg" turns
        // into "pic_middle.jpg", and a URL without it is unchanged.
        infoBean.setImageurl(object.optString("imageurl", "").replaceAll("_source", "_middle"));
        infoBean.setUrl(object.optString("url", ""));
        infoBean.setTopId(object.optInt("topid", 0));
        infoBean.setPoiLocation(object.optString("poilocation", ""));
        infoBean.setPoitype(object.optString("poitype", ""));
        infoBean.setAddress(object.optString("address", ""));
        infoBean.setInfoType(object.optString("infotype", ""));
        infoBean.setListType(object.optString("listtype", ""));
        infoBean.setZtid(object.optString("ztid", ""));
        infoBean.setZname(object.optString("zname", ""));
        infoBean.setCommentcount(object.optInt("commentcount", 0));
        infoBean.setIscomment(object.optInt("iscomment", 1));
        infoBean.setAudiotime(object.optString("audiotime", ""));
        infoBean.setAudiourl(object.optString("audiourl", ""));
        infoBean.setTagname(object.optString("tagname", ""));
        infoBean.setTagcolor(object.optString("tagcolor", ""));
        return infoBean;
    }

    /**
     * optString without a default yields "" for a missing key, and optInt yields 0, so count,
     * isHot and isNew become "0" when absent.
     */
    private LightAppBean parserApps(JSONObject jsonObject, String resourceId) {
        LightAppBean appBean = new LightAppBean();
        appBean.setResourceid(resourceId);
        appBean.setMark("c");
        appBean.setAppid(jsonObject.optString("appid"));
        appBean.setAppname(jsonObject.optString("appname"));
        appBean.setUrl(jsonObject.optString("url"));
        appBean.setIconpath(jsonObject.optString("iconpath"));
        appBean.setLightapptype(jsonObject.optString("lightapptype"));
        appBean.setHudongtype(jsonObject.optString("hudongtype"));
        appBean.setIsshowtopview(jsonObject.optString("isshowtopview"));
        appBean.setIsopen(jsonObject.optString("isopen"));
        // The JSON key is "serviceDepartment", and the value it gives here is the one queryHotCard
        // tests for "meeting".
        appBean.setServerDepartment(jsonObject.optString("serviceDepartment"));
        appBean.setApplevel(jsonObject.optString("appLevel"));
        appBean.setRecommendLevel(jsonObject.optString("recommendLevel"));
        appBean.setCount(String.valueOf(jsonObject.optInt("count")));
        // The applicable-region text comes from "serviceIntroduction", and it is the string
        // searched for the user's cardid or mobile.
        appBean.setApplicableRegion(jsonObject.optString("serviceIntroduction"));
        appBean.setIsHot(String.valueOf(jsonObject.optInt("isHot")));
        appBean.setIsNew(String.valueOf(jsonObject.optInt("isNew")));
        // Normalized to two values: "2" stays "2", and anything else, including a missing key,
        // becomes "1".
        appBean.setLightNature("2".equals(jsonObject.optString("lightNature")) ? "2" : "1");
        return appBean;
    }

}
