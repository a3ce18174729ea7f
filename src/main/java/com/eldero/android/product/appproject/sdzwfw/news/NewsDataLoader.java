/*
 * Fetches news column components and paged column items from a portal API, turns the returned JSON
 * arrays into ResourceBean and InfoBean lists, and builds a one-line weather text. The two request
 * methods add the site and device identifiers from AppConfig to the caller's parameters and pass
 * the raw response string to the caller's callback. Parsing is done separately by methods that
 * take an already extracted JSONArray. No state is kept between calls. The static weather method
 * chains two bundled asset lookups around one remote form request.
 */
package com.eldero.android.product.appproject.sdzwfw.news;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.request.FormRequest;
import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.AssetReader;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDataLoader {


    /**
     * Sends siteId and mobileId from AppConfig, plus the three arguments, to the "showcomponent"
     * method. A success result is forwarded unchanged and an error keeps its code and message. The
     * callback is used without a null check, so it must not be null.
     */
    public void showNewsComponents(String channelID, String colId, String flag, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", AppConfig.siteId);
        params.put("channelId", channelID);
        params.put("colId", colId);
        params.put("flag", flag);
        params.put("mobileId", AppConfig.mobileId);
        ApiClient.request("jmportalnzjk", "showcomponent", params, new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.print("showNewsComponents", "success==" + result);
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
                LogUtils.print("showNewsComponents==", "fail==" + message);
            }
        });
    }

    /**
     * 解析栏目信息
     */
    public List<ResourceBean> parseColumns(JSONArray result) {
        List<ResourceBean> beanList = new ArrayList<>();
        // A null array gives an empty list, never null.
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                // Each element has its own try, so one malformed element is skipped and the later
                // ones still parse.
                try {
                    JSONObject componentBean = result.getJSONObject(i);
                    JSONObject colBean = componentBean.optJSONObject("col");
                    JSONArray listArr = componentBean.optJSONArray("list");
                    // Elements without a "col" object produce no bean, so the result can be
                    // shorter than the input.
                    if (colBean != null) {
                        ResourceBean bean = new ResourceBean();
                        // firstInfoId is the "iid" of the first list entry. It is "-1" when "list"
                        // is missing or empty, and "" when that entry has no "iid".
                        if (listArr != null && listArr.length() > 0) {
                            JSONObject firstinfoBean = listArr.getJSONObject(0);
                            bean.setFirstInfoId(firstinfoBean.optString("iid", ""));
                        } else {
                            bean.setFirstInfoId("-1");
                        }
                        // optString without a default yields "" for a missing key, so these fields
                        // are never null.
                        bean.setResourceId(colBean.optString("id"));
                        bean.setResourceName(colBean.optString("name"));
                        bean.setSiteId(colBean.optString("siteId"));
                        beanList.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return beanList;
    }


    /**
     * Same pattern as showNewsComponents, against "componentInfos" with a string page number. The
     * callback must likewise be non-null.
     */
    public void requestNewsInfos(String colId, String pageNo, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", AppConfig.siteId);
        params.put("colId", colId);
        params.put("pageNo", pageNo);
        params.put("mobileId", AppConfig.mobileId);
        ApiClient.request("jmportalnzjk", "componentInfos", params, new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.print("requestNewsInfos", "success==" + result);
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
                LogUtils.print("requestNewsInfos==", "fail==" + message);
            }
        });
    }

    /**
     * 重新解析为InfoBean
     */
    public List<InfoBean> parseInfoList(JSONArray result) {
        List<InfoBean> listNews = new ArrayList<>();
        // A null input gives an empty list, and a malformed element is skipped without stopping
        // the loop.
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                try {
                    JSONObject json = result.getJSONObject(i);
                    InfoBean infoBean = new InfoBean();
                    // Missing string fields become "" and a missing topId becomes 0. The JSON
                    // "title" fills both infoTitle and title.
                    infoBean.setInfoId(json.optString("iid", ""));
                    infoBean.setInfoTitle(json.optString("title", ""));
                    infoBean.setTopId(json.optInt("topId", 0));
                    infoBean.setFirstPicPath(json.optString("firstPicPath", ""));
                    infoBean.setTime(json.optString("time", ""));
                    infoBean.setSource(json.optString("source", ""));
                    infoBean.setSummary(json.optString("summary", ""));
                    infoBean.setSubTitle(json.optString("subTitle", ""));
                    infoBean.setTitle(json.optString("title", ""));
                    infoBean.setInfoListType(json.optString("infoListType", ""));
                    infoBean.setInfoContentType(json.optString("infoContentType"));
                    infoBean.setPointType(json.optString("pointType", ""));
                    infoBean.setUrl(json.optString("url", ""));
                    // The JSON key "colId" is stored as the bean's columnId.
                    infoBean.setColumnId(json.optString("colId", ""));
                    listNews.add(infoBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return listNews;
    }


    /**
     * Looks up station ids for AppConfig.cityName in a bundled asset and requests observations for
     * the last two hours. It then maps the weather code to a name through a second asset and
     * reports "name + temperature + ℃". Every failure goes to onError(-1, ...). The callback may
     * be null, because each use of it is checked.
     */
    public static void requestWeather(Callback2 callback){
        try {
            JSONArray json = new JSONArray(AssetReader.readAssetText(AppHolder.getApplication(), "weatherStationCode.json"));
            String site = "";
            // The first entry wins. An entry whose name contains 省 matches whenever cityName also
            // contains 省; otherwise only an exact name match counts. With no match, site stays ""
            // and the request is still sent.
            for(int i=0;i<json.length();i++){
                JSONObject item = json.getJSONObject(i);

                if (item.optString("name").contains("省") && AppConfig.cityName.contains("省")) {
                    site = item.optString("stationids", "");
                    break;
                }
                if(item.optString("name").equals(AppConfig.cityName)){
                    site = item.optString("stationids", "");
                    break;
                }
            }
            // The start is now minus 2×3600×1000 = 7,200,000 ms. For example, a call at 14:30
            // gives a range from 12:30 to 14:30, both formatted as yyyyMMddHHmm and joined by a
            // comma.
            long now = new Date().getTime();
            String start = TimeUtils.formatTime(now - 2 * 3600 * 1000, "yyyyMMddHHmm");
            String end = TimeUtils.formatTime(now, "yyyyMMddHHmm");
            String timeRange = start + "," + end;
            FormRequest post = ApiFactory.form("https://app-gateway.example/api-gateway/asd-asdhddz-server/interface/weather/showWeather");
            post.addParam("stationids",site);
            post.addParam("timeRange",timeRange);
            post.execute(new Callback2<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.print("weather", "data=" + result);
                    try {
                        // A missing "data" or "info" object makes the next line throw. The catch
                        // below turns that into onError.
                        JSONObject weatherinfo = new JSONObject(result).optJSONObject("data").optJSONObject("info");
                        String tem = weatherinfo.optString("tem","");
                        String wep = weatherinfo.optString("wep_12h","");
                        // Values are cut at the first dot, not rounded: "23.6" becomes "23", and a
                        // code of "7.0" becomes "7".
                        if(!StringUtils.isEmpty(wep)&&wep.contains(".")){
                            wep = wep.split("\\.")[0];
                        }
                        if(!StringUtils.isEmpty(tem)&&tem.contains(".")){
                            tem = tem.split("\\.")[0];
                        }
                        // If either value is empty, the fixed placeholder text is reported as a
                        // success, not an error.
                        if(StringUtils.isEmpty(tem)||StringUtils.isEmpty(wep)){
                            if(callback!=null){
                                callback.onSuccess("一 一");
                            }
                        }else {
                            if(callback!=null){
                                String weather= "";
                                // The status table is read from assets on each successful
                                // response. If the code is not found, weather stays "" and the
                                // result is only the temperature, e.g. "23℃".
                                JSONArray wjson = new JSONArray(AssetReader.readAssetText(AppHolder.getApplication(), "weatherStatusCode.json"));
                                for(int i=0;i<wjson.length();i++){
                                    JSONObject item = wjson.getJSONObject(i);
                                    if(item.optString("code").equals(wep)){
                                        weather = item.optString("name","");
                                        break;
                                    }
                                }
                                callback.onSuccess(weather+tem+"℃");
                            }
                        }
                    }catch (Exception e){
                        if(callback!=null){
                            callback.onError(-1, "解析错误");
                        }
                        e.printStackTrace();
                    }
                }

                // The transport's own code and message are replaced by -1 and the same text used
                // for parse failures.
                @Override
                public void onError(int code, String message) {
                    if(callback!=null){
                        callback.onError(-1, "解析错误");
                    }
                }
            });
        }catch (Exception e){
            if(callback!=null){
                callback.onError(-1, "解析错误");
            }
            e.printStackTrace();
        }
    }

}
