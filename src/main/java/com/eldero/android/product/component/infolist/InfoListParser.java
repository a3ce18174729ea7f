/*
 * Turns info-list server JSON into InfoListEntity groups, one per column, each holding InfoBeans,
 * and turns a single item's JSON into one InfoBean. A non-null top-level "modecode" makes
 * parseInfoList return one entity whose only field set is the message. Missing string keys become
 * empty strings and missing numbers become 0, except "iscomment", which defaults to 1. Exceptions
 * are printed and caught, so callers get a list or a bean back, possibly partly filled, rather
 * than an exception.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoListParser {
    public List<InfoListEntity> parseInfoList(String infoListJson) {
        List<InfoListEntity> infoListEntities = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(infoListJson);
            // isNull is true both for an absent key and for JSON null, so only a real value takes
            // this early return.
            if(!jsonObject.isNull("modecode")) {
                InfoListEntity infoListEntity = new InfoListEntity();
                infoListEntity.setMessage(jsonObject.optString("message", ""));
                infoListEntities.add(infoListEntity);
                return infoListEntities;
            }
            // optJSONArray gives null when "resource" is absent or not an array. The length call
            // then throws into the catch below, and an empty list is returned.
            JSONArray respJsonArray = jsonObject.optJSONArray("resource");
            for (int i = 0; i < respJsonArray.length(); i++) {
                InfoListEntity infoListEntity = new InfoListEntity();
                List<InfoBean> infoBeans = new ArrayList<>();
                JSONObject object = new JSONObject(respJsonArray.get(i).toString());
                String resourceId = object.optString("resourceid", "");
                String resName = object.optString("resname", "");
                object.optString("createtime", "");
                // The flag is read from the top-level object, so every entity in one response
                // carries the same flag. The presenter keeps the first one.
                infoListEntity.setFlag(jsonObject.optString("flag",""));
                // infonum stays a string here, and the presenter parses it to an int to count new
                // items.
                infoListEntity.setInfonum(object.optString("infonum", ""));
                JSONArray resourceArray = object.optJSONArray("resourcetitle");
                // An item that fails to parse ends the whole call. Entities already added stay in
                // the returned list, and the current one is dropped.
                for (int j = 0; j < resourceArray.length(); j++) {
                    InfoBean infoBean = new InfoBean();
                    JSONObject itemObject = new JSONObject(resourceArray.get(j).toString());
                    // The cache queries and the presenter's delete match this mark, so beans
                    // parsed here are the ones replaced on refresh.
                    infoBean.setMark("c");//接口返回的数据为缓存数据
                    infoBean.setResourceId(resourceId);
                    infoBean.setResName(resName);
                    infoBean.setInfoId(itemObject.optString("titleid", ""));
                    infoBean.setInfotitle(itemObject.optString("titletext", ""));
                    // Removes every plain space, so "a b c" becomes "abc". Other whitespace is
                    // kept.
                    infoBean.setTitleSubtext(itemObject.optString("titlesubtext", "").replaceAll(" ", ""));
                    infoBean.setTime(itemObject.optString("time", ""));
                    infoBean.setSource(itemObject.optString("source", ""));
                    infoBean.setOrderId(itemObject.optInt("orderid", 0));
                    infoBean.setImageurl(itemObject.optString("imageurl", ""));
                    infoBean.setUrl(itemObject.optString("url", ""));
                    infoBean.setTopId(itemObject.optInt("topid", 0));
                    infoBean.setPoiLocation(itemObject.optString("poilocation", ""));
                    infoBean.setPoitype(itemObject.optString("poitype", ""));
                    infoBean.setAddress(itemObject.optString("address", ""));
                    infoBean.setInfoType(itemObject.optString("infotype", ""));
                    infoBean.setListType(itemObject.optString("listtype", ""));
                    infoBean.setZtid(itemObject.optString("ztid", ""));
                    infoBean.setZname(itemObject.optString("zname", ""));
                    infoBean.setCommentcount(itemObject.optInt("commentcount", 0));
                    infoBean.setIscomment(itemObject.optInt("iscomment", 1));
                    infoBean.setAudiotime(itemObject.optString("audiotime", ""));
                    infoBean.setAudiourl(itemObject.optString("audiourl", ""));
                    infoBean.setTagname(itemObject.optString("tagname", ""));
                    infoBean.setTagcolor(itemObject.optString("tagcolor", ""));
                    // Read from the top-level object for every item, defaulting to
                    // AppConfig.SITE_ID when that object has no "siteId".
                    infoBean.setSiteid(jsonObject.optString("siteId", AppConfig.SITE_ID));
                    infoBeans.add(infoBean);
                }

                infoListEntity.setInfo(infoBeans);
                infoListEntities.add(infoListEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infoListEntities;
    }

    /**
     * 解析单条新闻数据
     */
    public InfoBean parseInfoBean(String infoListJson) {
        // The bean is returned even when parsing fails. Fields set before the failure keep their
        // values, and the rest stay null or 0.
        InfoBean infoBean = new InfoBean();
        try {
            // Unlike parseInfoList, this reads resourceid, resname, subtitle and siteId from the
            // item itself and sets no mark, so the "c"-mark cache queries do not match a bean
            // built here.
            JSONObject itemObject = new JSONObject(infoListJson);
            infoBean.setResourceId(itemObject.optString("resourceid",""));
            infoBean.setResName(itemObject.optString("resname", ""));
            infoBean.setInfoId(itemObject.optString("titleid", ""));
            infoBean.setResourceId(itemObject.optString("resourceid", ""));
            infoBean.setInfotitle(itemObject.optString("titletext", ""));
            infoBean.setTitleSubtext(itemObject.optString("titlesubtext", "").replaceAll(" ", ""));
            infoBean.setSubTilte(itemObject.optString("subtitle", ""));
            infoBean.setTime(itemObject.optString("time", ""));
            infoBean.setSource(itemObject.optString("source", ""));
            infoBean.setOrderId(itemObject.optInt("orderid", 0));
            infoBean.setImageurl(itemObject.optString("imageurl", ""));
            infoBean.setUrl(itemObject.optString("url", ""));
            infoBean.setTopId(itemObject.optInt("topid", 0));
            infoBean.setPoiLocation(itemObject.optString("poilocation", ""));
            infoBean.setPoitype(itemObject.optString("poitype", ""));
            infoBean.setAddress(itemObject.optString("address", ""));
            infoBean.setInfoType(itemObject.optString("infotype", ""));
            infoBean.setListType(itemObject.optString("listtype", ""));
            infoBean.setZtid(itemObject.optString("ztid", ""));
            infoBean.setZname(itemObject.optString("zname", ""));
            infoBean.setSiteid(itemObject.optString("siteId", AppConfig.SITE_ID));
            infoBean.setCommentcount(itemObject.optInt("commentcount", 0));
            // Defaults to 1 when absent, the same as in parseInfoList.
            infoBean.setIscomment(itemObject.optInt("iscomment", 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoBean;
    }
}
