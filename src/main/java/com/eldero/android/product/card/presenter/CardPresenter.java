/*
 * Loads card categories for an activity screen. requestCates fetches them, replaces the cached
 * copy in the local database and shows them. requestCardByType fetches a user's cards of one spec,
 * each with its apps built by formApps, and shows them as ResourceBeans. Both requests end up in
 * the view's single showCates callback.
 */
package com.eldero.android.product.card.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.card.contract.CardContract;
import com.eldero.android.product.card.model.CardModel;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardPresenter extends BasePresenter<CardContract.View, ActivityEvent> implements CardContract.Presenter {

    private CardModel mCardModel = new CardModel();

    @Override
    public void requestCates() {
        mCardModel.requestCates().execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray resouceArray = new JSONObject(result).optJSONArray("resource");
                    List<ResourceBean> list = new ArrayList<>();
                    for (int i = 0; resouceArray != null && i < resouceArray.length(); i++) {
                        ResourceBean bean = new ResourceBean();
                        JSONObject jsonObject = resouceArray.optJSONObject(i);
                        bean.setResourceId(jsonObject.optString("resourceid", ""));
                        bean.setResourceName(jsonObject.optString("resourcename", ""));
                        bean.setCateimgUrl(jsonObject.optString("cateimgurl", ""));
                        bean.setResourceType(jsonObject.optString("resourcetype", ""));
                        bean.setResourceType(jsonObject.optString("resourcetype", ""));
                        bean.setParid(jsonObject.optString("parid", ""));
                        bean.setSpec(jsonObject.optString("spec", ""));
                        // Channel id 888 tags every row saved here, so the delete below can find
                        // the rows saved by earlier calls.
                        bean.setChannelid("888");
                        list.add(bean);
                    }
                    // Deleting before inserting replaces the cached set instead of adding
                    // duplicates on each refresh; an empty response still clears it.
                    DbUtils.getInstance().resource().queryBuilder()
                            .where(ResourceBeanDao.Properties.Channelid.eq("888"))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    // insertInTx writes all beans in one transaction, and the view then gets the
                    // same list that was stored.
                    DbUtils.getInstance().resource().insertInTx(list);
                    if (getView() != null) getView().showCates(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    public void requestCardByType(String userid,String spec){
        mCardModel.requestCardByType(userid,spec).execute(getLifecycle(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<ResourceBean> list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);

                    // Any result containing true counts as success; otherwise the view still gets
                    // an empty list.
                    if (jsonObject.optString("result","false").contains("true")){
                        // data is read as a string and then parsed; when the key is missing, the
                        // empty string fails to parse, the JSONException is caught below and the
                        // view receives nothing.
                        JSONArray array = new JSONArray(jsonObject.optString("data",""));
                        for (int i=0;i<array.length();i++){
                            ResourceBean bean = new ResourceBean();

                            // getJSONObject throws if an element is not an object, which also ends
                            // parsing with no view update.
                            JSONObject object = array.getJSONObject(i);
                            bean.setResourceName(object.optString("resourcename",""));
                            bean.setResourceId(object.optString("resourceid",""));
                            bean.setParid(object.optString("parid",""));
                            bean.setSpec(object.optString("spec",""));

                            // apps is likewise a JSON string, so a missing key aborts the whole
                            // response the same way.
                            JSONArray appsArray = new JSONArray(object.optString("apps",""));

                            bean.setApps(formApps(appsArray));

                            list.add(bean);
                        }

                        if (getView() != null) getView().showCates(list);
                    }else {
                        if (getView() != null) getView().showCates(list);
                    }


                } catch (JSONException e) {
                    // Any parse failure is only logged, and no callback reaches the view.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // A failed request is reported to the view, which still gets an empty list.
                if (getView() != null) getView().toastMessage(errorMessage);
                List<ResourceBean> list = new ArrayList<>();
                if (getView() != null) getView().showCates(list);
            }
        });
    }


    /**
     * Copies appid, iconpath, url and appname from each app object, using empty strings for
     * missing keys; an element that is not an object throws JSONException to the caller.
     */
    public List<LightAppBean> formApps(JSONArray appsArray) throws JSONException {
        ArrayList<LightAppBean> list = new ArrayList<>();
        LightAppBean bean;
        for (int j=0;j<appsArray.length();j++){
            bean = new LightAppBean();
            JSONObject object1 = appsArray.getJSONObject(j);
            bean.setAppid( object1.optString("appid",""));
            bean.setIconpath( object1.optString("iconpath",""));
            bean.setUrl(object1.optString("url",""));
            bean.setAppname(object1.optString("appname",""));
            list.add(bean);
        }
        return list;
    }
}
