/*
 * Fetches a user's favorited light apps with an "inquireCollect" request of type "1" and turns
 * each entry in the reply's "resources" array into a LightAppBean through FavoriteModel. Parse
 * failures and request errors both go to showError. Every view call is skipped when no view is
 * attached.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏轻应用Presenter
 */
public class FavoriteAppPresenter extends BasePresenter<FavoriteAppContract.View, ActivityEvent> implements FavoriteAppContract.Presenter {
    private FavoriteModel favoriteModel = new FavoriteModel();

    public void loadFavoriteApps(String userid) {
        // The user id passed in, which may be null, goes straight into the request parameters
        // together with type "1".
        ApiClient.request("YOUR_APP_ID", "inquireCollect", favoriteModel.buildUserTypeParams(userid, "1"), new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    List<LightAppBean> lightAppBeans = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray resources = jsonObject.optJSONArray("resources");
                    // When "resources" is absent, the loop runs zero times. Unlike
                    // FavoritePresenter, the empty list is still passed to showFavoriteApps, which
                    // clears the grid.
                    for (int i = 0; i < (resources != null ? resources.length() : 0); i++) {
                        JSONObject jsonObj = resources.optJSONObject(i);
                        LightAppBean lightAppBean = favoriteModel.parseLightAppBean(jsonObj);
                        lightAppBeans.add(lightAppBean);
                    }
                    if (getView() != null) {
                        getView().showFavoriteApps(lightAppBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON shows the parser's message to the user through showError.
                    if (getView() != null) getView().showError(e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) getView().showError(message);
            }
        });
    }

}
