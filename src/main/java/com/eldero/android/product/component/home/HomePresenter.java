/*
 * Loads lists of light apps for the home pages on top of the column loading it inherits from
 * SdFuwuPresenter. requestApp and requestShiApp both go through requestApps, which runs a GET,
 * reads its "apps" array and calls showApp. requestCollectionList reads a "resources" array and
 * calls showCollectionList. Every request is bound to the fragment lifecycle until its DESTROY
 * event. Results reach the view only when it implements HomeContract.View. A failure toasts the
 * server message on any attached view.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.sdfuwu.SdFuwuPresenter;
import com.eldero.android.product.sdzixun.SdZixunModel;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the older home pages: the column pages come from the service page's presenter;
 * this adds the app lists of a column or city (showApp) and the user's collected apps
 * (showCollectionList).
 */
public class HomePresenter extends SdFuwuPresenter {

    /** Apps of column resourceid on site siteid. */
    public void requestApp(String siteid, String resourceid) {
        // The column bean carries only the resource id and is passed to ZUtils.parserApps with
        // each app.
        ResourceBean column = new ResourceBean();
        column.setResourceId(resourceid);
        // Sends siteid, and resourceid as colId, as request parameters.
        requestApps(HttpUtils.get("interfaces/getapplist.do").addParam("siteid", siteid).addParam("colId", resourceid), column);
    }

    /** Apps of the city and type chosen last (JmportalApplication.city / type). */
    public void requestShiApp() {
        // An empty ResourceBean stands for "no column", since this request is not tied to one.
        requestApps(new SdZixunModel().requestShiApp(), new ResourceBean());
    }

    /** The light apps user uuid has collected (type "1"), shown through showCollectionList. */
    public void requestCollectionList(String uuid, String type) {
        final FavoriteModel favoriteModel = new FavoriteModel();
        favoriteModel.requestCollectionList(uuid, type).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<LightAppBean> apps = new ArrayList<>();
                try {
                    JSONArray array = new JSONObject(s).optJSONArray("resources");
                    // A missing "resources" key gives a null array, which ends the loop at once,
                    // so an empty list is shown.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        apps.add(favoriteModel.parserApps(array.optJSONObject(i)));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the apps parsed before the error are still
                    // delivered, which is an empty list if the outer object failed to parse.
                    e.printStackTrace();
                }
                // instanceof is false for a null view too, so nothing is shown after detach or to
                // a view of another contract.
                if (getView() instanceof HomeContract.View) {
                    ((HomeContract.View) getView()).showCollectionList(apps);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures need only the base view's toast, so any attached view gets them.
                if (getView() != null) {
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    /**
     * Shared by requestApp and requestShiApp: both answers carry an "apps" array, and each entry
     * is parsed together with the given column.
     */
    private void requestApps(GetRequest request, final ResourceBean column) {
        request.execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<LightAppBean> apps = new ArrayList<>();
                try {
                    JSONArray array = new JSONObject(s).optJSONArray("apps");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        apps.add(ZUtils.parserApps(array.optJSONObject(i), column));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A view that does not implement HomeContract.View silently gets no result.
                if (getView() instanceof HomeContract.View) {
                    ((HomeContract.View) getView()).showApp(apps);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().toastMessage(errMsg);
                }
            }
        });
    }
}
