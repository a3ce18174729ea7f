/*
 * Turns a search response in JSON into a flat list of InfoBean items for the search screen. If the
 * top-level object carries both a non-null "modecode" and a non-null "message", the message is
 * toasted and an empty list comes back. Otherwise each entry of the "resource" array is walked,
 * and every entry in its "resourcetitle" array becomes one bean that carries the parent resource's
 * id and name. Parse errors are caught, and the method returns whatever beans were built before
 * the failure, so callers never get null.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析数据
 */
public class SearchParser {

    /**
     * The result is never null. For example, a "resource" array holding two resources with three
     * and zero titles yields three beans, in array order. If the second title of the first
     * resource fails to parse, only one bean comes back.
     */
    public ArrayList<InfoBean> parseSearchResult(String json) {
        ArrayList<InfoBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // isNull is true for a missing key as well as a JSON null. Both keys must be present
            // and non-null to take the message branch. A response with only one of them falls
            // through to the resource parsing.
            if (!jsonObject.isNull("modecode")
                    && !jsonObject.isNull("message")) {

                String msg = jsonObject.getString("message");
                ToastUtils.show(msg);
                // Because the list is empty here, SearchPresenter shows this case the same way as
                // a search with no hits.
                return list;
            } else {
                if (!jsonObject.isNull("resource")) {
                    JSONArray resourceJsonArray = jsonObject
                            .optJSONArray("resource");
                    if (resourceJsonArray != null && resourceJsonArray.length() > 0) {

                        for (int i = 0; i < resourceJsonArray.length(); i++) {
                            // Each element is rebuilt from its string form. An element that is not
                            // a JSON object throws, which skips to the catch and stops the whole
                            // parse, not just this entry.
                            JSONObject resourceJsonObject = new JSONObject(
                                    resourceJsonArray.get(i).toString());
                            String resourceId = resourceJsonObject.optString("resourceid", "");
                            String resName = resourceJsonObject.optString("resname", "");

                            // A resource with no "resourcetitle" array, or an empty one, adds
                            // nothing to the list.
                            JSONArray resourcetitleJsonArray = resourceJsonObject
                                    .optJSONArray("resourcetitle");
                            if (resourcetitleJsonArray != null
                                    && resourcetitleJsonArray.length() > 0) {

                                for (int j = 0; j < resourcetitleJsonArray
                                        .length(); j++) {
                                    InfoBean info = new InfoBean();
                                    JSONObject resourcetitleJsonObject = new JSONObject(
                                            resourcetitleJsonArray.get(j)
                                                    .toString());
                                    // Every bean from this parser is marked "c", whatever the
                                    // response holds.
                                    info.setMark("c");
                                    info.setResourceId(resourceId);//栏目id
                                    info.setResName(resName);//栏目名称
                                    info.setInfoId(resourcetitleJsonObject.optString("titleid", ""));
                                    info.setResourceId(resourceJsonObject.optString("resourceid", ""));
                                    info.setInfotitle(resourcetitleJsonObject.optString("titletext", ""));
                                    // Strips every ASCII space from the subtext, including spaces
                                    // between words: "a b c" becomes "abc". Other whitespace such
                                    // as tabs is kept.
                                    info.setTitleSubtext(resourcetitleJsonObject.optString("titlesubtext", "").replaceAll(" ", ""));
                                    info.setTime(resourcetitleJsonObject.optString("time", ""));
                                    info.setSource(resourcetitleJsonObject.optString("source", ""));
                                    info.setOrderId(resourcetitleJsonObject.optInt("orderid", 0));
                                    info.setImageurl(resourcetitleJsonObject.optString("imageurl", ""));
                                    info.setUrl(resourcetitleJsonObject.optString("url", ""));

                                    info.setTopId(resourcetitleJsonObject.optInt("topid", 0));
                                    info.setPoiLocation(resourcetitleJsonObject.optString("poilocation", ""));
                                    info.setPoitype(resourcetitleJsonObject.optString("poitype", ""));
                                    info.setAddress(resourcetitleJsonObject.optString("address", ""));
                                    info.setInfoType(resourcetitleJsonObject.optString("infotype", ""));
                                    info.setListType(resourcetitleJsonObject.optString("listtype", ""));
                                    info.setZtid(resourcetitleJsonObject.optString("ztid", ""));
                                    info.setZname(resourcetitleJsonObject.optString("zname", ""));
                                    info.setCommentcount(resourcetitleJsonObject.optInt("commentcount", 0));
                                    // Unlike the other integer fields, which default to 0, a
                                    // missing "iscomment" defaults to 1.
                                    info.setIscomment(resourcetitleJsonObject.optInt("iscomment", 1));
                                    info.setAudiotime(resourcetitleJsonObject.optString("audiotime", ""));
                                    info.setAudiourl(resourcetitleJsonObject.optString("audiourl", ""));
                                    info.setTagname(resourcetitleJsonObject.optString("tagname", ""));
                                    info.setTagcolor(resourcetitleJsonObject.optString("tagcolor", ""));
                                    list.add(info);
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
