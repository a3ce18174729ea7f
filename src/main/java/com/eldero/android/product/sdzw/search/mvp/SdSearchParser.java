/*
 * Turns a search response in JSON into one flat list of InfoBean. The response holds a "resource"
 * array; each resource has a "resourcetitle" array, and each title becomes one bean that also
 * carries its parent resource's id and name. A response that carries both modecode and message is
 * treated as an error: its message is shown as a toast and no beans are produced. Parse failures
 * are caught, so the caller always gets a list, which may be empty or hold only the beans built
 * before the failure.
 */
package com.eldero.android.product.sdzw.search.mvp;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdSearchParser {
    public ArrayList<InfoBean> parserInfo(String infoList){
        ArrayList<InfoBean> infobeanList = new ArrayList<>();
        JSONObject datajson;
        try {
            datajson = new JSONObject(infoList);
            // Both keys must be present and non-null for the error path; a response with only one
            // of them is parsed as data.
            if(!datajson.isNull("modecode") && !datajson.isNull("message")){
                ToastUtils.showShort(datajson.getString("message"));
            }else{
                if (!datajson.isNull("resource")) {
                    JSONArray responseArray = datajson.optJSONArray("resource");
                    // An empty or non-array "resource" yields an empty list.
                    if (responseArray == null || responseArray.length() <= 0){

                    }else {
                        for (int i = 0; i < responseArray.length(); i++) {
                            // Each element is re-parsed from its text; an element that is not a
                            // JSON object throws, which ends the whole parse at the catch with the
                            // beans gathered so far.
                            JSONObject eachObject = new JSONObject(responseArray.get(i).toString());
                            String resourceId = eachObject.optString("resourceid", "");
                            String resName = eachObject.optString("resname", "");
                            JSONArray resouretitleArray = eachObject.optJSONArray("resourcetitle");
                            // A resource with no titles adds nothing, so resources without titles
                            // leave no trace in the result.
                            if (resouretitleArray == null || resouretitleArray.length() <= 0) {
                            } else {
                                for (int j = 0; j < resouretitleArray.length(); j++) {
                                    InfoBean infoBean = new InfoBean();
                                    JSONObject eachTitleObject = new JSONObject(resouretitleArray.get(j).toString());
                                    // Every bean from this parser is marked "c".
                                    infoBean.setMark("c");
                                    infoBean.setResourceId(resourceId);
                                    infoBean.setResName(resName);
                                    infoBean.setInfoId(eachTitleObject.optString("titleid", ""));
                                    infoBean.setInfotitle(eachTitleObject.optString("titletext", ""));
                                    // All spaces are removed, so "a b c" becomes "abc"; other
                                    // whitespace is kept.
                                    infoBean.setTitleSubtext(eachTitleObject.optString("titlesubtext", "").replaceAll(" ", ""));
                                    infoBean.setTime(eachTitleObject.optString("time", ""));
                                    infoBean.setSource(eachTitleObject.optString("source", ""));
                                    infoBean.setOrderId(eachTitleObject.optInt("orderid", 0));
                                    // Switches the image to its middle-sized variant, for example
                                    // "pic_source.jpg" becoming "pic_middle.jpg"; URLs without
                                    // "_source" are unchanged.
                                    infoBean.setImageurl(eachTitleObject.optString("imageurl", "").replaceAll("_source", "_middle"));
                                    infoBean.setUrl(eachTitleObject.optString("url", ""));
                                    infoBean.setTopId(eachTitleObject.optInt("topid", 0));
                                    infoBean.setPoiLocation(eachTitleObject.optString("poilocation", ""));
                                    infoBean.setPoitype(eachTitleObject.optString("poitype", ""));
                                    infoBean.setAddress(eachTitleObject.optString("address", ""));
                                    infoBean.setInfoType(eachTitleObject.optString("infotype", ""));
                                    infoBean.setListType(eachTitleObject.optString("listtype", ""));
                                    infoBean.setZtid(eachTitleObject.optString("ztid", ""));
                                    infoBean.setZname(eachTitleObject.optString("zname", ""));
                                    infoBean.setCommentcount(eachTitleObject.optInt("commentcount", 0));
                                    // Unlike the other numeric fields, iscomment defaults to 1
                                    // when absent, not 0.
                                    infoBean.setIscomment(eachTitleObject.optInt("iscomment", 1));
                                    infoBean.setAudiotime(eachTitleObject.optString("audiotime",""));
                                    infoBean.setAudiourl(eachTitleObject.optString("audiourl",""));
                                    infoBean.setTagname(eachTitleObject.optString("tagname",""));
                                    infoBean.setTagcolor(eachTitleObject.optString("tagcolor",""));
                                    infobeanList.add(infoBean);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the caller cannot tell a failed parse from an empty result.
            e.printStackTrace();
        }
        return infobeanList;
    }
}
