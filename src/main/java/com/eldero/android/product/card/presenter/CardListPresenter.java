/*
 * Drives the card list screen: each public method runs one CardModel request or query, parses the
 * JSON answer into beans and hands them to the view. The HTTP calls and the database query are
 * given FragmentEvent.DESTROY as their lifecycle limit. requestFavourite is the exception: it uses
 * the execute overload without an event and reports only through toasts. Other results reach the
 * view only through the CardListContract.View callbacks.
 */
package com.eldero.android.product.card.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.card.contract.CardListContract;
import com.eldero.android.product.card.model.CardBean;
import com.eldero.android.product.card.model.CardModel;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListPresenter extends BasePresenter<CardListContract.View, FragmentEvent> implements CardListContract.Presenter {

    /**
     * One model instance serves all requests; it has no fields and only builds requests.
     */
    private CardModel mCardModel = new CardModel();

    @Override
    public void requestAllCols(String id) {
        mCardModel.requestAllCols(id).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<CardBean> list = new ArrayList<>();
                    // resource may arrive either as a JSON array or as a string holding one; any
                    // other type leaves resouceArray null, so the loop is skipped and the view
                    // gets an empty list.
                    Object opt = new JSONObject(result).opt("resource");
                    JSONArray resouceArray = null;
                    if (opt instanceof JSONArray) {
                        resouceArray = (JSONArray) opt;
                    } else if (opt instanceof String) {
                        resouceArray = new JSONArray(opt.toString());
                    }
                    Gson gson = new Gson();
                    for (int i = 0; resouceArray != null && i < resouceArray.length(); i++) {
                        // Gson maps the keys of each array element onto CardBean fields by name.
                        CardBean bean = gson.fromJson(resouceArray.optJSONObject(i).toString(), CardBean.class);
                        list.add(bean);
                    }
                    // The null check skips the update when getView returns null by the time the
                    // response arrives.
                    if (getView() != null) getView().showCardList(list);
                } catch (JSONException e) {
                    // A malformed body is only logged, and the view is not updated.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void requestCates(String id, String spec, String ImageUrl, int position) {
        mCardModel.requestApps(id).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only an exact result of "true" counts; a missing or different result shows
                    // the empty view.
                    if ("true".equals(jsonObject.optString("result", ""))) {
                        JSONArray appsArray = jsonObject.optJSONArray("apps");
                        // A true result with no apps key or an empty apps array leaves the view
                        // untouched, with neither a list nor the empty view.
                        if (appsArray != null && appsArray.length() > 0) {
                            List<LightAppBean> list = new ArrayList<>();
                            for (int i = 0; i < appsArray.length(); i++) {
                                JSONObject optJsonObject = appsArray.optJSONObject(i);
                                list.add(parserApps(optJsonObject, id, spec, ImageUrl));
                            }
                            getView().showCates(list, position);
                        }
                    } else {
                        getView().showEmptyView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void queryCates(String parid) {
        // bindUntilEvent ends the query stream at DESTROY, so a late result is dropped; failures
        // are ignored.
        mCardModel.queryCates(parid).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> list) {
                        if (getView() != null) getView().showFirst(list);
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    /**
     * Builds one LightAppBean from an app object plus the caller's column id, spec and image URL,
     * tagging it with mark c. Missing string keys become empty strings through optString. count,
     * isHot and isNew are read with optInt, so a missing or non-numeric value turns into "0".
     */
    private LightAppBean parserApps(JSONObject jsonObject, String id, String spec, String ImageUrl) {
        LightAppBean lightAppBean = new LightAppBean();
        lightAppBean.setResourceid(id);
        lightAppBean.setSpec(spec);
        lightAppBean.setIconpath2(ImageUrl);
        lightAppBean.setMark("c");
        lightAppBean.setAppid(jsonObject.optString("appid"));
        lightAppBean.setAppname(jsonObject.optString("appname"));
        lightAppBean.setUrl(jsonObject.optString("url"));
        lightAppBean.setIconpath(jsonObject.optString("iconpath"));
        lightAppBean.setLightapptype(jsonObject.optString("lightapptype"));
        lightAppBean.setHudongtype(jsonObject.optString("hudongtype"));
        lightAppBean.setIsshowtopview(jsonObject.optString("isshowtopview"));
        lightAppBean.setIsopen(jsonObject.optString("isopen"));
        // serverDepartment is filled from the serviceIntroduction key.
        lightAppBean.setServerDepartment(jsonObject.optString("serviceIntroduction"));
        lightAppBean.setApplevel(jsonObject.optString("appLevel"));
        lightAppBean.setRecommendLevel(jsonObject.optString("recommendLevel"));
        lightAppBean.setCount(String.valueOf(jsonObject.optInt("count")));
        lightAppBean.setApplicableRegion(jsonObject.optString("applicableRegion"));
        lightAppBean.setIsHot(String.valueOf(jsonObject.optInt("isHot")));
        lightAppBean.setIsNew(String.valueOf(jsonObject.optInt("isNew")));
        return lightAppBean;
    }

    public void requestFavourite(String userid, String username, String colid, String siteid, String spec){
        mCardModel.requestFavourite(userid,username,colid,siteid,spec).execute(getLifecycle(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // contains means any result text that includes true counts as success, for
                    // example "true" or "istrue"; a missing result defaults to false.
                    if (jsonObject.optString("result","false").contains("true")){
                        ToastUtils.showShort("订阅成功");
                    }else {
                        // Shows the server's msg when present, otherwise the default failure text.
                        ToastUtils.showShort(jsonObject.optString("msg","订阅失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that fails to parse gets the same failure toast as a failed request.
                    ToastUtils.showShort("订阅失败");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                ToastUtils.showShort("订阅失败");
            }
        });
    }
}
