/*
 * Turns the JSON text of two server responses into beans. One method builds a LightAppDetailsBean
 * from the "app" object of a details response. The other builds a list of CommentAppListEntity
 * from the "infolist" array of a comment response. Both methods are static, keep no state, and
 * catch parse errors themselves instead of throwing them, so callers must handle a null or partly
 * filled bean and an empty or short list.
 */
package com.eldero.android.product.component.lightapp.bean;

import com.eldero.android.product.component.lightapp.CommentAppListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
    解析处理应用详情的工具类
*/
public class LightAppDetailsParserUtils {

    /**
     * Returns null when "result" is not exactly "true", or when "app" is absent or an empty
     * object. If the text is not valid JSON, the exception is caught and the fresh empty bean is
     * returned instead, so a null result and an empty bean mean different failures.
     */
    public static LightAppDetailsBean parser(String response){

        LightAppDetailsBean detailsBean = new LightAppDetailsBean();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);

            // optString gives an empty string, not null, when the key is missing, so a response
            // without "result" goes to the null branch.
            String result = jsonObject.optString("result");

            JSONObject appObject = jsonObject.optJSONObject("app");

            if(result != null && "true".equals(result) && appObject != null && appObject.length() > 0){

                // Every field here uses optString, so a missing key stores an empty string instead
                // of stopping the parse.
                detailsBean.setAppid(appObject.optString("appid"));
                detailsBean.setSite(appObject.optString("site"));
                detailsBean.setIsopen(appObject.optString("isopen"));
                detailsBean.setAppTypeName(appObject.optString("appTypeName"));
                detailsBean.setIsNew(appObject.optString("isNew"));
                detailsBean.setIsHot(appObject.optString("isHot"));
                detailsBean.setHudongtype(appObject.optString("hudongtype"));
                detailsBean.setLightapptype(appObject.optString("lightapptype"));
                detailsBean.setUrl(appObject.optString("url"));
                detailsBean.setVersion(appObject.optString("version"));
                detailsBean.setIconpath(appObject.optString("iconpath"));
                // The JSON key "serviceDepartment" feeds setServerDepartment; renaming either side
                // changes which value lands in the bean.
                detailsBean.setServerDepartment(appObject.optString("serviceDepartment"));
                detailsBean.setAppname(appObject.optString("appname"));
                detailsBean.setServiceIntroduction(appObject.optString("serviceIntroduction"));
                detailsBean.setEname(appObject.optString("ename"));
                detailsBean.setApplicableRegion(appObject.optString("applicableRegion"));
                detailsBean.setUpdateDescription(appObject.optString("updateDescription"));
                detailsBean.setIsshowtopview(appObject.optString("isshowtopview"));
                detailsBean.setUsernum(appObject.optString("usernum"));
                detailsBean.setCountnum(appObject.optString("commentCount"));//评论总数

                JSONObject scoreObject = appObject.optJSONObject("score");

                if (scoreObject != null) {
                    // Unlike the opt calls above, getString throws if a star key is missing, and
                    // the catch then returns the bean partly filled. For example, a score object
                    // without "3" leaves three, two, one and the recommend level unset, but keeps
                    // five, four and every field above.
                    detailsBean.setFive(scoreObject.getString("5"));
                    detailsBean.setFour(scoreObject.getString("4"));
                    detailsBean.setThree(scoreObject.getString("3"));
                    detailsBean.setTwo(scoreObject.getString("2"));
                    detailsBean.setOne(scoreObject.getString("1"));
                }

                // This is read after the score block, so it is skipped whenever a star key throws.
                detailsBean.setRecommendLevel(appObject.optString("commentLevel"));
            }else{
                detailsBean = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return detailsBean;
    }

    /**
     * Always returns a non-null list. It is empty when the text is not JSON or "infolist" is
     * missing or JSON null. If one element throws, the list holds only the comments before it,
     * because the catch sits outside the loop.
     */
    public static List<CommentAppListEntity> parserAppCommentList(String response) {


        List<CommentAppListEntity> mDatas = new ArrayList<>();
        JSONObject jo;
        // 对结果进行解析
        try {
            jo = new JSONObject(response);
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // skips the array.
            if (!jo.isNull("infolist")) {
                JSONArray jsonArray = jo.getJSONArray("infolist");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CommentAppListEntity bean = new CommentAppListEntity();
                    // getString would throw on a missing key, so each field is guarded; a missing
                    // or null key leaves the entity's own default value.
                    if (!jsonObject.isNull("createtime")) {
                        bean.setCreatetime(jsonObject.getString("createtime"));
                    }
                    if (!jsonObject.isNull("commentid")) {
                        bean.setCommentid(jsonObject.getString("commentid"));
                    }
                    if (!jsonObject.isNull("replydepartment")) {
                        bean.setReplydepartment(jsonObject.getString("replydepartment"));
                    }
                    if (!jsonObject.isNull("level")) {
                        bean.setLevel(jsonObject.getString("level"));
                    }
                    if (!jsonObject.isNull("clienttype")) {
                        bean.setClienttype(jsonObject.getString("clienttype"));
                    }
                    if (!jsonObject.isNull("replytime")) {
                        bean.setReplytime(jsonObject.getString("replytime"));
                    }
                    if (!jsonObject.isNull("officialReply")) {
                        bean.setOfficialreply(jsonObject.getString("officialReply"));
                    }
                    if (!jsonObject.isNull("context")) {
                        bean.setContext(jsonObject.getString("context"));
                    }
                    if (!jsonObject.isNull("officialreplytime")) {
                        bean.setOfficialreplytime(jsonObject.getString("officialreplytime"));
                    }
                    if (!jsonObject.isNull("lgname")) {
                        bean.setLgname(jsonObject.getString("lgname"));
                    }
                    if (!jsonObject.isNull("istop")) {
                        bean.setIstop(jsonObject.getString("istop"));
                    }
                    if (!jsonObject.isNull("servicedepartment")) {
                        bean.setServicedepartment(jsonObject.getString("servicedepartment"));
                    }
                    // Both "officialReply" and "officialreply" go to setOfficialreply. This
                    // lowercase key is read later, so its value wins when both are present.
                    if (!jsonObject.isNull("officialreply")) {
                        bean.setOfficialreply(jsonObject.getString("officialreply"));
                    }
                    if (!jsonObject.isNull("servicedepartmentreply")) {
                        bean.setServicedepartmentreply(jsonObject.getString("servicedepartmentreply"));
                    }

                    // The entity is added even when every guarded key was missing, so on success
                    // the list size equals the array length.
                    mDatas.add(bean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDatas;

    }

}
