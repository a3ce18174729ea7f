/*
 * Fetches one light app's detail record through LightAppInfoDetailsModel and hands the result to
 * the attached AppDetailView. loadDetail sends the request. On success, parseDetail copies the raw
 * app object, renames its server keys to the keys AppDetailsBean reads, and adds a count for each
 * star level plus their total; Gson then builds the bean from that JSON. A failure goes to the
 * view's showMessage instead. Both callbacks skip the view when getView() returns null, so a late
 * response after the page has detached does nothing.
 */
package com.eldero.android.product.appproject.sdzwfw.lightapp.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.sdzwfw.lightapp.bean.AppDetailsBean;
import com.eldero.android.product.component.lightapp.mvp.LightAppInfoDetailsModel;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用详情：请求轻应用详情接口，把应用信息与各星级评分人数整理为详情页展示的字段
 */
public class DetailPresenter extends BasePresenter<AppDetailView, ActivityEvent> {

    /**
     * Created once per presenter and reused by every loadDetail call on it.
     */
    private final LightAppInfoDetailsModel model = new LightAppInfoDetailsModel();

    /**
     * Fires the request and returns at once; the outcome reaches the view only through the
     * callback below.
     */
    public void loadDetail(String appId) {
        model.requestAppInfoDetails(appId).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsing runs even when no view is attached; a null bean here means the response
                // was rejected or unreadable.
                AppDetailsBean bean = parseDetail(result);
                if (getView() != null) {
                    getView().onDetailLoaded(bean);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showMessage(errorMsg);
                }
            }
        });
    }

    /**
     * result 不为 "true" 或没有 app 时返回 null；评分人数为 score 中 "1"～"5" 星的人数之和
     */
    static AppDetailsBean parseDetail(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject app = json.optJSONObject("app");
            // The flag must be exactly the string "true"; a missing, null or empty app object is
            // treated the same as a failed result.
            if (!"true".equals(json.optString("result")) || app == null || app.length() == 0) {
                return null;
            }
            // Works on a copy made from app's JSON text, so the puts below leave app itself
            // unchanged and can still read its original keys.
            JSONObject detail = new JSONObject(app.toString());
            // The nested score object is dropped so that "score" can be reused below as a plain
            // string holding commentLevel.
            detail.remove("score");
            detail.put("icon", app.optString("iconpath"));
            detail.put("title", app.optString("appname"));
            detail.put("source", app.optString("serviceDepartment"));
            detail.put("classify", app.optString("appTypeName"));
            detail.put("area", app.optString("applicableRegion"));
            detail.put("useCount", app.optString("usernum"));
            detail.put("serviceContent", app.optString("serviceIntroduction"));
            detail.put("updateContent", app.optString("updateDescription"));
            detail.put("status", app.optString("isopen"));
            detail.put("authen", app.optString("appLevel"));
            detail.put("score", app.optString("commentLevel", "0"));
            // When commentKey is absent, the value of ename is used instead, and an empty string
            // if that is missing too.
            detail.put("commentKey", app.optString("commentKey", app.optString("ename")));
            JSONObject score = app.optJSONObject("score");
            int count = 0;
            for (int star = 1; star <= 5; star++) {
                // Each star level defaults to "0" when the score object or that key is missing.
                // Example: score {"1":"2","5":"3"} gives rating1=2, rating2 to rating4=0,
                // rating5=3 and ratingCount=5.
                String num = score == null ? "0" : score.optString(String.valueOf(star), "0");
                detail.put("rating" + star, num);
                // A count that is not a whole number throws NumberFormatException, and the whole
                // parse then returns null rather than a partial bean.
                count += Integer.parseInt(num);
            }
            detail.put("ratingCount", String.valueOf(count));
            // Any other keys copied from app stay in the JSON as well; Gson fills only the bean
            // fields whose names match.
            return new Gson().fromJson(detail.toString(), AppDetailsBean.class);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }
}
