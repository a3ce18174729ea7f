/*
 * Turns the JSON returned by a column sync into a ColumnEntity holding the response flag and one
 * ResourceBean per item of the resource array, tagging each bean with the given channel or
 * category id and setting its visibility.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnParser {
    public ColumnEntity parseColumn(String json, String mfcod, boolean isChannel){
        ColumnEntity entity = new ColumnEntity();
        // Null, empty or "{}" input yields null rather than an empty entity; callers stop on null.
        if (null == json || "".equals(json) || "{}".equals(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            entity.setFlag(jsonObject.optString("flag", ""));
            JSONArray array = jsonObject.optJSONArray("resource");
            List<ResourceBean> resourceList = new ArrayList<>();
            // With no resource array the entity keeps its flag, but no list is set here.
            if (null == array) {
                return entity;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                ResourceBean bean = new ResourceBean();
                bean.setResourceId(obj.optString("resourceid", ""));
                bean.setInventtype(obj.optString("inventtype", ""));
                bean.setResourceName(obj.optString("resourcename", ""));
                bean.setCommonType(obj.optString("commontype", ""));
                bean.setHudongType(obj.optString("hudongtype", ""));
                bean.setParid(obj.optString("parid", ""));
                // The id goes to exactly one of channelid or cateid; the other keeps its empty
                // default.
                if (isChannel) {
                    bean.setChannelid(mfcod);
                } else {
                    bean.setCateid(mfcod);
                }
                bean.setHudongUrl(obj.optString("hudongurl", ""));
                bean.setLightapptype(obj.optString("lightapptype", ""));
                bean.setLightappurl(obj.optString("lightappurl", ""));
                bean.setResourceType(obj.optString("resourcetype", ""));
                bean.setCateimgUrl(obj.optString("cateimgurl", ""));
                bean.setIslogin(obj.optString("islogin", ""));
                bean.setBannerid(obj.optString("bannerid", ""));
                // Missing numeric fields default to 0 for orderid and issearch, but to 1 for
                // iscomment.
                bean.setOrderid(obj.optInt("orderid", 0));
                bean.setWeibotype(obj.optString("weibotype", ""));
                bean.setIscomment(obj.optInt("iscomment", 1));
                bean.setIssearch(obj.optInt("issearch", 0));
                bean.setTime(obj.optString("time", ""));
                bean.setIsshowtopview(obj.optString("isshowtopview", "0"));
                bean.setShowtype(obj.optString("showtype", "0"));
                // 频道栏目中前 defaultShownColumnCount 个默认显示
                if (isChannel) {
                    // With defaultShownColumnCount at 4, for example, items 0 to 3 get "1" and every later
                    // item gets "0".
                    if (i < AppConstants.defaultShownColumnCount) {
                        bean.setIsShow("1");
                    } else {
                        bean.setIsShow("0");
                    }
                }else {
                    // Every category bean is stored with isShow "0".
                    bean.setIsShow("0");
                }
                resourceList.add(bean);
            }
            entity.setResourceList(resourceList);
        }catch (Exception e){
            e.printStackTrace();
        }
        return entity;
    }
}
