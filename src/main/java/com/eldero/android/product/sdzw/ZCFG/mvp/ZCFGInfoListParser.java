/*
 * Turns a JSON response into InfoBean items for the policy-and-regulation list, or returns null
 * when the response cannot be used. Each element of the data array becomes one bean. Missing
 * fields fall back to empty strings or fixed numbers, and mark, resource id and resource name are
 * set to constants rather than read from the response.
 */
package com.eldero.android.product.sdzw.ZCFG.mvp;

import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 政策法规数据解析类
 */

public class ZCFGInfoListParser {

    public static List<InfoBean> parse(String response) {

        List<InfoBean> arraylist = new ArrayList<>();
        try {
            JSONObject resJson = new JSONObject(response);
            String result = resJson.optString("result");
            JSONArray listArray = resJson.optJSONArray("data");
            // A list is built only when result reads as "true" and the data array is present and
            // non-empty. Any other result, or a JSON error, returns null rather than an empty
            // list, so callers must check for null.
            if ("true".equals(result) && listArray != null && listArray.length() > 0) {
                for (int i = 0; i < listArray.length(); i++) {
                    InfoBean infoBean = new InfoBean();
                    // Each element is reparsed from its text form, so an element that is not a
                    // JSON object throws and discards the whole list.
                    JSONObject titleJson = new JSONObject(listArray.get(i).toString());
                    // Items are tagged with mark "c", the same mark the refresh path filters on
                    // when deleting cached rows.
                    infoBean.setMark("c");
                    infoBean.setResourceId("RESOURCE_ID");
                    infoBean.setResName("政策法规");
                    infoBean.setInfoId(titleJson.optString("titleid", ""));
                    infoBean.setInfotitle(titleJson.optString("titletext", ""));
                    // Removes every ASCII space, so "a b c" becomes "abc".
                    infoBean.setTitleSubtext(titleJson.optString("titlesubtext", "").replaceAll(" ", ""));
                    infoBean.setTime(titleJson.optString("time", ""));
                    infoBean.setSource(titleJson.optString("source", ""));
                    infoBean.setOrderId(titleJson.optInt("orderid", 0));
                    // Every "_source" is replaced with "_middle", so "p_source.jpg" becomes
                    // "p_middle.jpg".
                    infoBean.setImageurl(titleJson.optString("imageurl", "").replaceAll("_source","_middle"));
                    infoBean.setUrl(titleJson.optString("url", ""));
                    infoBean.setTopId(titleJson.optInt("topid", 0));
                    infoBean.setPoiLocation(titleJson.optString("poilocation", ""));
                    infoBean.setPoitype(titleJson.optString("poitype", ""));
                    infoBean.setAddress(titleJson.optString("address", ""));
                    infoBean.setInfoType(titleJson.optString("infotype", ""));
                    infoBean.setListType(titleJson.optString("listtype", ""));
                    infoBean.setZtid(titleJson.optString("ztid", ""));
                    infoBean.setZname(titleJson.optString("zname", ""));
                    infoBean.setCommentcount(titleJson.optInt("commentcount", 0));
                    // The comment flag defaults to 1 when absent, while the other numeric fields
                    // default to 0.
                    infoBean.setIscomment(titleJson.optInt("iscomment", 1));
                    infoBean.setAudiotime(titleJson.optString("audiotime", ""));
                    infoBean.setAudiourl(titleJson.optString("audiourl", ""));
                    infoBean.setTagname(titleJson.optString("tagname",""));
                    infoBean.setTagcolor(titleJson.optString("tagcolor",""));
                    arraylist.add(infoBean);
                }
            } else {
                arraylist = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            arraylist = null;
        }

        return arraylist;
    }

}
