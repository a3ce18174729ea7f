/*
 * Drives the search screen's three remote calls: hot or recommended words, online apps, and a
 * keyword search that returns light apps and information items. Each method builds its parameters
 * through FootprintModel or FavoriteModel and passes them to ApiClient with an anonymous
 * Callback2. The callback parses the JSON reply with org.json and pushes the resulting lists to
 * the FootprintView. Every view call is guarded by a null check on getView(), so a reply that
 * arrives with no view attached is dropped. JSONExceptions and network failures are turned into
 * error or empty-list view calls instead of being thrown to the caller.
 */
package com.eldero.android.product.appproject.sdzwfw.search.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FootprintPresenter extends BasePresenter<FootprintView, com.trello.rxlifecycle2.android.ActivityEvent> implements FootprintContract {
    private FootprintModel model;//数据层
    private ApiClient apiClient;//网络请求
    private FavoriteModel favoriteModel;//热词请求参数
    //搜索上报
    private EventTracker eventTracker;

    /**
     * Creates its collaborators directly instead of receiving them, so each presenter instance has
     * its own ApiClient, models and tracker.
     */
    public FootprintPresenter() {
        this.model = new FootprintModel();
        apiClient = new ApiClient();
        favoriteModel = new FavoriteModel();
        eventTracker = new EventTracker();
    }

    /**
     * Type "1" yields the hot-word list passed to showHotWords; any other value, null included,
     * yields the recommendation list passed to showRecommendWords.
     */
    public void loadHotWords(String type) {
        apiClient.request("jmportalnzjk", "findHotWord", favoriteModel.buildHwTypeParams(type), new Callback2<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                // The two branches differ only in the array key (hwSearchList or hwRecommentList),
                // the name key (hname or rname) and the view method called.
                if ("1".equals(type)) {//热词搜索列表
                    try {
                        // Parsing the body is the only step here that throws JSONException; every
                        // later lookup uses opt methods, which return defaults instead.
                        JSONObject json = new JSONObject(jsonStr);
                        List<String> list = new ArrayList<>();
                        // A false or missing result flag shows the server's msg as an error; a
                        // true flag with no array still calls showHotWords, with an empty list.
                        if(json.optBoolean("result")) {
                            JSONArray hotWordArray = json.optJSONArray("hwSearchList");
                            for (int i = 0; hotWordArray != null && i < hotWordArray.length(); i++) {
                                JSONObject jsonObject = hotWordArray.optJSONObject(i);
                                // Entries whose hname is empty or absent are skipped, so
                                // [{hname:"a"},{hname:""}] gives the list ["a"].
                                if (StringUtils.isEmpty((jsonObject.optString("hname")))) continue;
                                list.add((jsonObject.optString("hname")));
                            }
                            if (getView() != null) {
                                getView().showHotWords(list);
                            }
                        }else{
                            if (getView() != null) {
                                getView().showError(json.optString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showError("获取失败");
                        }
                    }
                } else {//热词搜索提示列表
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        List<String> list = new ArrayList<>();
                        if(json.optBoolean("result")) {
                            JSONArray hotWordArray = json.optJSONArray("hwRecommentList");
                            for (int i = 0; hotWordArray != null && i < hotWordArray.length(); i++) {
                                JSONObject jsonObject = hotWordArray.optJSONObject(i);
                                // Same filtering as the hot-word branch, keyed on rname.
                                if (StringUtils.isEmpty((jsonObject.optString("rname")))) continue;
                                list.add((jsonObject.optString("rname")));
                            }
                            if (getView() != null) {
                                getView().showRecommendWords(list);
                            }
                        }else{
                            if (getView() != null) {
                                getView().showError(json.optString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showError("获取失败");
                        }
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                // A network failure calls showHotWordsFailed for either type, unlike a false
                // result flag, which goes through showError.
                if (getView() != null) {
                    getView().showHotWordsFailed();
                }
            }
        });
    }
    //载入在线应用
    public void loadOnlineApps(String inputText, int page, int num) {
        // Every outcome ends in exactly one showOnlineApps call: the parsed list on success, an
        // empty list on a parse or network failure.
        apiClient.request("jmopennzjk", "getOnlineAppForAppType", model.buildOnlineAppParams(inputText,  page, num), new Callback2<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                List<LightAppBean> appList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Unlike the other parsers this uses get methods, so a missing data object or
                    // appIssue array throws into the catch, and a bad element discards the entries
                    // already parsed.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray issueArray = data.getJSONArray("appIssue");
                    for (int i = 0; i < issueArray.length(); i++) {
                        JSONObject json = issueArray.getJSONObject(i);
                        appList.add(parseOnlineApp(json, ""));
                    }
                    if(getView()!=null){
                        getView().showOnlineApps(appList);
                    }

                } catch (JSONException e) {
                    if(getView()!=null){
                        getView().showOnlineApps(new ArrayList<>());
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(getView()!=null){
                    getView().showOnlineApps(new ArrayList<>());
                }
            }
        });

    }
    //搜索轻应用和信息
    public void searchResources(String inputText,  int page, int num) {
        //上报搜索信息
        eventTracker.reportSearch(inputText);
        // The search is reported before the request is sent, so it is counted even when the
        // request fails. On every outcome the view gets showSearchApps and then showSearchInfos,
        // with empty lists for missing sections or failures.
        apiClient.request("jmportalnzjk", "searchinfolist", model.buildSearchParams(inputText, page, num), new Callback2<String>() {
            @Override
            public void onSuccess(String searchStr) {
                try {
                    List<LightAppBean> searchAppList = new ArrayList<>();
                    List<InfoBean> searchInfoList = new ArrayList<>();
                    // A missing resource array, or an empty one where get(0) throws, is a
                    // JSONException, which sends empty lists to both sections.
                    JSONArray jsonArray = new JSONObject(searchStr).getJSONArray("resource");
                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);  //不需要遍历，直接取第一个子资源
                    // 轻应用{"appId":"3490","name":"政策支持","url"：，"iconurl",'code':'inter-155'}
                    // 新版的{'appId':,'name':,'iconurl':,'itemType':2,'appKey':}
                    if (jsonObject.optJSONArray("applist")!=null&&jsonObject.optJSONArray("applist").length()>0) {
                        // Both the if and the else call showSearchApps, so the view is refreshed
                        // even when applist is absent or empty; the else passes the still-empty
                        // list.
                        JSONArray jsonLightAppArray = jsonObject.optJSONArray("applist");//轻应用列表
                        for(int i = 0; jsonLightAppArray != null && i < jsonLightAppArray.length(); i++) {
                            JSONObject json = jsonLightAppArray.optJSONObject(i);
                            searchAppList.add(parseApp(json, ""));
                        }
                        if(getView()!=null){
                            getView().showSearchApps(searchAppList);
                        }
                    }else{
                        if(getView()!=null){
                            getView().showSearchApps(searchAppList);
                        }
                    }

                    //服务资源显示判断
                    if (jsonObject.optJSONArray("resourcetitle")!= null&&jsonObject.optJSONArray("resourcetitle").length() > 0) {
                        JSONArray resourcetitle = jsonObject.optJSONArray("resourcetitle");//信息列表
                        for(int i = 0; resourcetitle != null && i < resourcetitle.length(); i++) {
                            JSONObject infoObj = resourcetitle.optJSONObject(i);
                            // Each info takes its own resourceid as key, and AppConfig.siteId is
                            // used as its site only when the entry carries no siteId.
                            searchInfoList.add(parseInfo(infoObj,infoObj.optString("resourceid"),AppConfig.siteId));
                        }
                        if(getView()!=null){
                            getView().showSearchInfos(searchInfoList);
                        }
                    }else {
                        if(getView()!=null){
                            getView().showSearchInfos(searchInfoList);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Both sections receive empty lists so the view gets the same pair of calls as
                    // on success.
                    if(getView()!=null){
                        getView().showSearchApps(new ArrayList<>());
                        getView().showSearchInfos(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(getView()!=null){
                    getView().showSearchApps(new ArrayList<>());
                    getView().showSearchInfos(new ArrayList<>());
                }
            }
        });
    }
    //解析在线应用
    private LightAppBean parseOnlineApp(JSONObject jsonObject, String key){
        // Online-app entries use their own field names (iid, appIssueUrl, iconUrl, groupName,
        // appTypeName); itemType defaults to 1 when absent and is stored as text, so 2 becomes
        // "2".
        int itemType = jsonObject.optInt("itemType", 1);
        LightAppBean appBean = new LightAppBean();
        appBean.setResourceid(key);
        appBean.setMark("c");
        appBean.setItemType(itemType + "");
        appBean.setAppid(jsonObject.optString("iid", ""));
        appBean.setAppname(jsonObject.optString("name", ""));
        appBean.setUrl(jsonObject.optString("appIssueUrl", ""));
        appBean.setIconpath(jsonObject.optString("iconUrl", ""));
        appBean.setIsopen(jsonObject.optString("isopen", ""));
        appBean.setServerDepartment(jsonObject.optString("groupName", ""));
        appBean.setApplicableRegion(jsonObject.optString("appTypeName", ""));
        appBean.setCount(String.valueOf(jsonObject.optInt("count", 0)));
        appBean.setIsHot(String.valueOf(jsonObject.optInt("isHot", 0)));
        appBean.setIsNew(String.valueOf(jsonObject.optInt("isNew", 0)));
        // optInt with no fallback yields 0 for a missing appUserLever, giving the level "0";
        // parseApp does the same.
        appBean.setApplevel(jsonObject.optInt("appUserLever") + "");
        appBean.setLightNature(jsonObject.optInt("fwusertype", 0) + "");
        return appBean;
    }
    //解析搜索到的轻应用
    private LightAppBean parseApp(JSONObject jsonObject, String key) {
        // The entry's itemType only chooses the region field, 2 reading lightTypeName and anything
        // else, the default 1 included, reading applicableRegion; the bean always gets item type
        // "1".
        int itemType = jsonObject.optInt("itemType", 1);
        LightAppBean appBean = new LightAppBean();
        appBean.setResourceid(key);
        appBean.setMark("c");
        appBean.setItemType("1");
        appBean.setAppid(jsonObject.optString("appId", ""));
        appBean.setAppname(jsonObject.optString("name", ""));
        // This has no explicit fallback, but optString still returns an empty string when url is
        // absent, matching the other fields.
        appBean.setUrl(jsonObject.optString("url"));
        appBean.setIconpath(jsonObject.optString("iconurl", ""));
        appBean.setIsopen(jsonObject.optString("isopen", ""));
        appBean.setServerDepartment(jsonObject.optString("serviceDepartment", ""));
        appBean.setCount(String.valueOf(jsonObject.optInt("count", 0)));
        appBean.setApplicableRegion(jsonObject.optString(itemType == 2 ? "lightTypeName" : "applicableRegion", ""));
        appBean.setIsHot(String.valueOf(jsonObject.optInt("isHot", 0)));
        appBean.setIsNew(String.valueOf(jsonObject.optInt("isNew", 0)));
        appBean.setApplevel(jsonObject.optInt("appUserLever") + "");
        appBean.setLightNature(jsonObject.optInt("fwusertype", 0) + "");
        return appBean;
    }
    //解析服务资源信息
    private InfoBean parseInfo(JSONObject jsonObj, String key
            , String siteid) {
        // Missing strings default to empty and most numbers to 0, except iscomment, which defaults
        // to 1.
        InfoBean fb = new InfoBean();
        fb.setMark("c");
        fb.setResourceId(key);
        fb.setInfoId(jsonObj.optString("titleid", ""));
        fb.setInfotitle(jsonObj.optString("titletext", ""));
        fb.setTitleSubtext(jsonObj.optString("titlesubtext", ""));
        String time = jsonObj.optString("time", "");
        // A 13-character time is taken as epoch milliseconds and formatted by
        // TimeUtils.millisToString; any other length, such as an already formatted string, is
        // stored unchanged.
        if(!StringUtils.isEmpty(time)&&time.length()==13){//时间字符串判断是否需要格式化
            time = TimeUtils.millisToString(Long.parseLong(time));
        }
        fb.setTime(time);
        fb.setSource(jsonObj.optString("source", ""));
        fb.setOrderId(jsonObj.optInt("orderid", 0));
        // replaceAll rewrites every "_source" in the URL, so pic_source.jpg becomes
        // pic_middle.jpg; URLs without it are kept as they are.
        fb.setImageurl(jsonObj.optString("imageurl", "").replaceAll("_source","_middle"));
        fb.setUrl(jsonObj.optString("url", ""));
        fb.setTopId(jsonObj.optInt("topid", 0));
        fb.setPoiLocation(jsonObj.optString("poilocation", ""));
        fb.setPoitype(jsonObj.optString("poitype", ""));
        fb.setAddress(jsonObj.optString("address", ""));
        fb.setInfoType(jsonObj.optString("infotype", ""));
        fb.setListType(jsonObj.optString("listtype", ""));
        fb.setZtid(jsonObj.optString("ztid", ""));
        fb.setZname(jsonObj.optString("zname", ""));
        fb.setCommentcount(jsonObj.optInt("commentcount", 0));
        fb.setIscomment(jsonObj.optInt("iscomment", 1));
        fb.setAudiotime(jsonObj.optString("audiotime", ""));
        fb.setAudiourl(jsonObj.optString("audiourl", ""));
        fb.setTagname(jsonObj.optString("tagname", ""));
        fb.setTagcolor(jsonObj.optString("tagcolor", ""));
        // The entry's own siteId wins; the caller's siteid is used only when that key is missing
        // or null.
        fb.setSiteid(jsonObj.optString("siteId", siteid));
        return fb;
    }

}
