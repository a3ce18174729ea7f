/*
 * Loads the stored user's favorited information items and picks the view state from the outcome.
 * If UserModel has no user, the view gets showEmptyState and no request is sent. Otherwise an
 * "inquireCollect" request of type "2" is keyed by the user's uuid, and each "resources" entry is
 * parsed through FavoriteModel.parseInfoBean. A non-empty list goes to showFavorites and an empty
 * one to showNoData. The private parseLightApp and LightAppCallback turn a light-app reply into a
 * showAppList or showNoData call.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏Presenter
 *
 */
public class FavoritePresenter extends BasePresenter<FavoriteContract.View, ActivityEvent> implements FavoriteContract.Presenter {

    private final FavoriteModel mFavoriteModel = new FavoriteModel();

    private final UserModel userModel = new UserModel();

    public void loadFavorites() {
        UserInfoBean userInfoBean = userModel.getUser();
        // With no stored user there is nothing to query. FavoriteActivity answers showEmptyState
        // by opening the login screen once.
        if (userInfoBean == null) {
            //没有登录情况
            if (getView() != null) getView().showEmptyState();
            return;
        }

        //有登陆情况
        ApiClient.request("YOUR_APP_ID", "inquireCollect", mFavoriteModel.buildUserTypeParams(
                userInfoBean.getUuid(), "2"), new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    List<InfoBean> infoBeans = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray resources = jsonObject.optJSONArray("resources");

                    // A reply without "resources" gives zero items, which falls through to
                    // showNoData below.
                    for (int i = 0; i < (resources != null ? resources.length() : 0); i++) {
                        JSONObject jsonObj = resources.optJSONObject(i);
                        InfoBean infoBean = mFavoriteModel.parseInfoBean(jsonObj);
                        infoBeans.add(infoBean);
                    }

                    // An empty list goes to showNoData, so the view shows its placeholder instead
                    // of an empty list.
                    if (infoBeans.size() > 0) {
                        if (getView() != null) getView().showFavorites(infoBeans);
                    } else {
                        if (getView() != null) getView().showNoData();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON reaches the view as showError, which in FavoriteActivity only
                    // closes the loading dialog.
                    if (getView() != null) getView().showError(e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) getView().showError(message);
            }
        });
    }

    /**
     * 转换收藏轻应用
     *
     * @param jsonObject 收藏轻应用json对象
     */
    private LightAppBean parseLightApp(JSONObject jsonObject) {
        LightAppBean lightAppBean = new LightAppBean();
        // Returns null for a missing entry even though a bean was already built. The caller adds
        // that null to its list as it is.
        if (jsonObject == null) return null;
        lightAppBean.setAppid(jsonObject.optString("lightappId", ""));
        lightAppBean.setAppname(jsonObject.optString("lightappName", ""));
        lightAppBean.setUrl(jsonObject.optString("lightappUrl", ""));
        lightAppBean.setIconpath(jsonObject.optString("lightappIcon", ""));
        // optInt gives 0 for a missing or non-numeric field, so such an entry stores the string
        // "0".
        lightAppBean.setApplevel(jsonObject.optInt("appUserLever") + "");
        lightAppBean.setLightNature(jsonObject.optInt("fwusertype") + "");
        lightAppBean.setServerDepartment(jsonObject.optString("development", ""));
        lightAppBean.setApplicableRegion(jsonObject.optString("theme", ""));
        return lightAppBean;
    }

    /**
     * 收藏轻应用列表回调
     */
    class LightAppCallback extends Callback2<String> {

        @Override
        public void onSuccess(String data) {
            try {
                List<LightAppBean> lightAppBeans = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(data);
                JSONArray resources = jsonObject.optJSONArray("resources");
                for (int i = 0; i < (resources != null ? resources.length() : 0); i++) {
                    LightAppBean lightAppBean = parseLightApp(resources.getJSONObject(i));
                    lightAppBeans.add(lightAppBean);
                }
                // A non-empty list goes to showAppList; an empty one goes to showNoData, as in
                // loadFavorites.
                if (lightAppBeans.size() > 0) {
                    if (getView() != null) getView().showAppList(lightAppBeans);
                } else {
                    if (getView() != null) getView().showNoData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String message) {
            if (getView() != null) getView().showError(message);
        }
    }
}
