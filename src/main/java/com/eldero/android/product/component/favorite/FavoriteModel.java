/*
 * Builds request parameter maps for favorites, light apps and search, turns server JSON into
 * InfoBean and LightAppBean, and wraps the calls as request objects that run later. Favorite
 * requests go through gateway, which turns ApiClient's Callback2 into an Observable inside a
 * FormRequest. Hot-search calls use plain HttpUtils GETs, and queryInfoList reads favorites saved
 * in the local database. The signed builders share one header pattern: site ids, a fixed version
 * and client type, the device id, a millisecond timestamp and a tokenuuid made from that same
 * timestamp. The class has no fields, and each call builds a fresh map or bean.
 */
package com.eldero.android.product.component.favorite;

import com.eldero.android.complat.api.ApiConfig;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.request.FormRequest;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.utils.DbUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import org.json.JSONObject;

public class FavoriteModel {

    /**
     * Returns null for a null bean, so callers must check before sending.
     */
    public Map<String, String> buildLightAppParams(LightAppBean lightAppBean, String userId, String userName) {
        if (lightAppBean == null) {
            return null;
        }
        // Each value is taken from the bean's getters as is; a null getter result is stored as a
        // null value, which HashMap accepts.
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("userId", userId);
        map.put("lightappId", lightAppBean.getAppid());
        map.put("lightappName", lightAppBean.getAppname());
        map.put("lightappIcon", lightAppBean.getIconpath());
        map.put("lightappUrl", lightAppBean.getUrl());
        map.put("development", lightAppBean.getDevelopment());
        map.put("theme", lightAppBean.getTheme());
        return map;
    }

    /**
     * Has the same two keys as buildLightAppQueryParams: the first argument goes to userId and the
     * second to lightappId.
     */
    public Map<String, String> buildUserLightAppParams(String mID, String lightappId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mID);
        map.put("lightappId", lightappId);
        return map;
    }

    public Map<String, String> buildLightAppQueryParams(String mID, String appID) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mID);
        map.put("lightappId", appID);
        return map;
    }

    //搜藏列表
    public Map<String, String> buildFavoriteListParams(String loginId, String resourceId, String orderType, String mobile, String account) {
        // Always asks for page 1 with 10 items, and there is no offset argument.
        Map<String, String> params = new HashMap<>();
        params.put("siteid", ApiConfig.SITE_ID);
        params.put("resourceid", resourceId);
        params.put("loginid", loginId);
        params.put("ordertype", orderType);
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        params.put("mobile", mobile);
        params.put("account", account);
        return params;
    }

    /**
     * Same keys as buildFavoriteListParams, minus the paging and contact fields.
     */
    public Map<String, String> buildFavoriteOrderParams(String loginId, String resourceId, String orderType) {
        Map<String, String> params = new HashMap<>();
        params.put("siteid", ApiConfig.SITE_ID);
        params.put("resourceid", resourceId);
        params.put("loginid", loginId);
        params.put("ordertype", orderType);
        return params;
    }


    public Map<String, String> buildFavoriteParams(String userId, String infoId, String type, String siteId) {
        Map<String, String> params = new HashMap<>();
        // A single Date feeds both uniquecode and tokenuuid, so the token matches the exact
        // timestamp sent; two separate readings could differ by a millisecond.
        Date date = new Date();
        String deviceId = AppConstants.getDeviceId();

        // An empty siteId falls back to ApiConfig.SITE_ID for both site keys.
        params.put("siteid", StringUtils.isEmpty(siteId) ? ApiConfig.SITE_ID : siteId);
        // version and clienttype are fixed strings, the same in every signed builder here.
        params.put("version", "2.5.2");
        params.put("clienttype", "3");
        params.put("uuid", deviceId);
        params.put("uniquecode", date.getTime() + "");


        // tokenuuid is EncryptUtils.encrypt applied to the timestamp, a fixed string and the
        // device id, joined in that order.
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId));

        params.put("siteId", StringUtils.isEmpty(siteId) ? ApiConfig.SITE_ID : siteId);
        params.put("userId", userId);
        params.put("collectId", infoId);
        params.put("type", type);
        return params;
    }

    //搜藏列表
    public Map<String, String> buildFavoriteListPageParams(String loginId, String resourceId, String orderType, String mobile, String account) {
        // Builds exactly the same map as buildFavoriteListParams, with page 1 and size 10.
        Map<String, String> params = new HashMap<>();
        params.put("siteid", ApiConfig.SITE_ID);
        params.put("resourceid", resourceId);
        params.put("loginid", loginId);
        params.put("ordertype", orderType);
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        params.put("mobile", mobile);
        params.put("account", account);
        return params;
    }

    /**
     * siteId picks the site, with ApiConfig.SITE_ID when it is empty.
     */
    public Map<String, String> buildFavoriteInfoParams(String userId, String userName, String account, String mobile,
                                                       String collectId, String infoName, String type, String siteId) {
        Map<String, String> param = new HashMap<>();
        Date date = new Date();
        String deviceId = AppConstants.getDeviceId();

        param.put("siteid", StringUtils.isEmpty(siteId) ? ApiConfig.SITE_ID : siteId);
        param.put("version", "2.5.2");
        param.put("clienttype", "3");
        param.put("uuid", deviceId);
        param.put("uniquecode", date.getTime() + "");
        param.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId));

        param.put("siteId", StringUtils.isEmpty(siteId) ? ApiConfig.SITE_ID : siteId);
        param.put("userId", userId);
        param.put("userName", userName);
        param.put("account", account);
        param.put("mobile", mobile);
        param.put("type", type);
        // collectId and infoName describe the favorited item, while userName, account and mobile
        // describe the user; requestCollect passes empty account and mobile.
        param.put("collectId", collectId);
        param.put("infoName", infoName);
        return param;
    }

    public InfoBean parseInfoBean(JSONObject jsonObject) {
        InfoBean info = new InfoBean();
        info.setTitleText(jsonObject.optString("titletext", ""));
        info.setTitleId(jsonObject.optString("titleid", ""));
        info.setResourceId(jsonObject.optString("resourceid", ""));
        info.setTime(jsonObject.optString("time", ""));
        // Removes every plain space from the subtitle, so "a b c" becomes "abc". Other whitespace,
        // such as tabs, stays.
        info.setTitleSubtext(jsonObject.optString("titlesubtext", "").replaceAll(" ", ""));
        info.setSource(jsonObject.optString("source", ""));
        // Missing numeric fields default to 0, except iscomment below, which defaults to 1.
        info.setOrderId(jsonObject.optInt("orderid", 0));
        info.setImageUrl(jsonObject.optString("imageurl", ""));
        info.setUrl(jsonObject.optString("url", ""));
        info.setTopId(jsonObject.optInt("topid", 0));
        info.setPoiLocation(jsonObject.optString("poilocation", ""));
        info.setPoiType(jsonObject.optString("poitype", ""));
        info.setAddress(jsonObject.optString("address", ""));
        info.setInfoType(jsonObject.optString("infotype", ""));
        info.setListType(jsonObject.optString("listtype", ""));
        info.setZtId(jsonObject.optString("ztid", ""));
        info.setZname(jsonObject.optString("zname", ""));
        info.setCommentCount(jsonObject.optInt("commentcount", 0));
        info.setIsComment(jsonObject.optInt("iscomment", 1));
        info.setAudioTime(jsonObject.optString("audiotime", ""));
        info.setAudioUrl(jsonObject.optString("audiourl", ""));
        info.setTagName(jsonObject.optString("tagname", ""));
        info.setTagColor(jsonObject.optString("tagcolor", ""));
        // A missing siteid falls back to the default site instead of "".
        info.setSiteId(jsonObject.optString("siteid", ApiConfig.SITE_ID));
        return info;
    }

    /**
     * An empty siteId falls back to the default site.
     */
    public Map<String, String> buildCancelFavoriteParams(String userId, String collectId, String type, String siteId) {
        Map<String, String> params = new HashMap<>();
        Date date = new Date();
        String deviceId = AppConstants.getDeviceId();

        params.put("siteid", StringUtils.isEmpty(siteId) ? ApiConfig.SITE_ID : siteId);
        params.put("version", "2.5.2");
        params.put("clienttype", "3");
        params.put("uuid", deviceId);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId));

        params.put("siteId", StringUtils.isEmpty(siteId) ? ApiConfig.SITE_ID : siteId);
        params.put("userId", userId);
        params.put("collectId", collectId);
        params.put("type", type);


        return params;
    }

    /**
     * Always signs for ApiConfig.SITE_ID because there is no site argument; requestCollectionList
     * uses it.
     */
    public Map<String, String> buildUserTypeParams(String userId, String type) {
        Map<String, String> params = new HashMap<>();
        Date date = new Date();
        String deviceId = AppConstants.getDeviceId();

        String siteId = ApiConfig.SITE_ID;
        params.put("siteid", siteId);
        params.put("version", "2.5.2");
        params.put("clienttype", "3");
        params.put("uuid", deviceId);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId));

        params.put("siteId", siteId);
        params.put("userId", userId);
        params.put("type", type);
        return params;
    }

    public Map<String, String> buildHwTypeParams(String hwType) {
        Map<String, String> params = new HashMap<>();
        // type is always "1"; only hwType varies.
        params.put("type", "1");
        params.put("hwType", hwType);
        return params;
    }

    public LightAppBean parseLightAppBean(JSONObject app) {
        LightAppBean lightApp = new LightAppBean();
        // origin is always "f" for beans parsed here.
        lightApp.setOrigin("f");
        // optString without a default gives "" for a missing key.
        lightApp.setAppid(app.optString("appid"));
        lightApp.setAppname(app.optString("appname"));
        lightApp.setUrl(app.optString("url"));
        lightApp.setIconpath(app.optString("iconpath"));
        lightApp.setLightapptype(app.optString("lightapptype"));
        lightApp.setHudongtype(app.optString("hudongtype"));
        lightApp.setIsshowtopview(app.optString("isshowtopview"));
        lightApp.setIsopen(app.optString("isopen"));
        lightApp.setRecommendLevel(app.optString("recommendLevel"));
        // Numeric fields are read with optInt and turned into strings, so a missing or non-numeric
        // value becomes "0"; for example, {"isHot":1} gives "1".
        lightApp.setAppUserLevel(app.optInt("appUserLever", 0) + "");
        lightApp.setServerDepartment(app.optString("serverDepartment"));
        lightApp.setCount(String.valueOf(app.optInt("count")));
        lightApp.setApplicableRegion(String.valueOf(app.optInt("applicableRegion")));
        lightApp.setIsHot(String.valueOf(app.optInt("isHot")));
        lightApp.setIsNew(String.valueOf(app.optInt("isNew")));
        lightApp.setFwusertype(app.optInt("fwusertype", 0) + "");
        return lightApp;
    }

    /** 经网关（jmportalnzjk）的请求，像 HttpUtils 的请求一样 execute，回调收到网关应答的 data */
    private FormRequest gateway(final String interfaceId, final Map<String, String> fields) {
        // buildCall is overridden, so the request runs through ApiClient.request with interfaceId
        // and fields.
        return new FormRequest("") {
            @Override
            protected <T> Observable<String> buildCall() {
                // Observable.create waits for subscription before calling, so each subscriber
                // triggers its own gateway request with the fields map built when gateway was
                // called.
                return Observable.create(emitter -> ApiClient.request("jmportalnzjk", interfaceId, fields, new Callback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // One reply gives one onNext followed by onComplete.
                        emitter.onNext(data);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // tryOnError drops the error if the subscriber has already disposed,
                        // instead of passing it to the global RxJava error handler.
                        emitter.tryOnError(new ApiException(code, msg));
                    }
                }));
            }
        };
    }

    /** 收藏列表：type 1 轻应用，2 资讯；应答 {"result","resources":[...]} */
    public FormRequest requestCollectionList(String userId, String type) {
        // Uses buildUserTypeParams, so this request always carries ApiConfig.SITE_ID.
        return gateway("inquireCollect", buildUserTypeParams(userId, type));
    }

    /**
     * Only passes through to parseLightAppBean; parserInfo below does the same for parseInfoBean.
     */
    public LightAppBean parserApps(JSONObject app) {
        return parseLightAppBean(app);
    }

    public InfoBean parserInfo(JSONObject info) {
        return parseInfoBean(info);
    }

    /** 收藏（type 1 轻应用，2 资讯），带收藏人与收藏对象的名字 */
    public FormRequest requestCollect(String userId, String userName, String collectId, String collectName, String type) {
        // account and mobile go out empty, and the empty siteId makes buildFavoriteInfoParams use
        // ApiConfig.SITE_ID.
        return gateway("collect", buildFavoriteInfoParams(userId, userName, "", "", collectId, collectName, type, ""));
    }

    public FormRequest requestCollect(String userId, String collectId, String type) {
        // A shorter form without names. It sends the same parameters as requestIsCollect; only the
        // interface id differs.
        return gateway("collect", buildFavoriteParams(userId, collectId, type, ""));
    }

    public FormRequest requestCancelCollect(String userId, String collectId, String type) {
        // The empty siteId sends the cancel request for the default site.
        return gateway("cancelCollect", buildCancelFavoriteParams(userId, collectId, type, ""));
    }

    /** 应答 {"result":"true"} 即已收藏 */
    public FormRequest requestIsCollect(String userId, String collectId, String type) {
        return gateway("isCollected", buildFavoriteParams(userId, collectId, type, ""));
    }

    /** 本机收藏的资讯（有收藏时间的），新收藏的在前 */
    public Observable<List<InfoBean>> queryInfoList() {
        // fromCallable runs the query at subscription, not when this method returns, and runs it
        // again for every subscriber; an empty table gives an empty list.
        return Observable.fromCallable(() -> DbUtils.getInstance().info().queryBuilder()
                .where(InfoBeanDao.Properties.CollectionTime.isNotNull())
                .orderDesc(InfoBeanDao.Properties.CollectionTime).build().list())
                .compose(RxSchedulers.<List<InfoBean>>applySchedulers());
    }

    /** 热搜词（flag 1）或推荐词（其他）：应答 {"result","data":[{"searchname"}]} */
    public GetRequest requestHotSearch(String flag) {
        // A direct GET on HttpUtils instead of the gateway. flag goes out as the type parameter,
        // always with the default site.
        return HttpUtils.get("interfaces/hotsearch.do")
                .addParam("siteid", ApiConfig.SITE_ID)
                .addParam("type", flag);
    }

    /** 热词编号换成关键词：应答 {"result","keyword"} 或 {"result":"false","msg"} */
    public GetRequest exchangeKeyword(String nodeid) {
        // Also a plain GET, carrying the default site and the given nodeid.
        return HttpUtils.get("interfaces/exchangekeyword.do")
                .addParam("siteid", ApiConfig.SITE_ID)
                .addParam("nodeid", nodeid);
    }
}
