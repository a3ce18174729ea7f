/*
 * Fetches card categories, the light apps under a category, and a user's subscribed cards through
 * CardModel. It parses the JSON replies into ResourceBean and LightAppBean lists and passes them
 * to the CardContract view. Both category requests rebuild the local resource rows tagged with
 * channel "888" before the view sees them, so the database mirrors the latest reply.
 * requestCancelCard chains into requestCardByType, so a successful cancel reloads the list for the
 * same type. Most callbacks check getView() before drawing, because a reply can arrive after the
 * view is gone.
 */
package com.eldero.android.product.appproject.card.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.appproject.card.constract.CardContract;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardPresenter extends BasePresenter<CardContract.View, ActivityEvent> implements CardContract.Presenter {

    /**
     * One model instance serves every request here, both for the network calls and for the
     * updateOrInsert merge of subscribed cards.
     */
    private CardModel mCardModel = new CardModel();


    @Override
    public void requestCates() {
        mCardModel.requestCates().execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONArray array = obj.optJSONArray("resource");
                    List<ResourceBean> list = new ArrayList<>();
                    // A missing "resource" array yields an empty list, and that empty list still
                    // goes through the delete and insert below, so an empty reply clears the
                    // stored categories for this channel.
                    for (int j = 0; array != null && j < array.length(); j ++) {
                        ResourceBean bean = new ResourceBean();
                        JSONObject object = array.optJSONObject(j);
                        bean.setResourceId(object.optString("resourceid", ""));
                        bean.setResourceName(object.optString("resourcename", ""));
                        bean.setCateimgUrl(object.optString("cateimgurl", ""));
                        bean.setResourceType(object.optString("resourcetype", ""));
                        bean.setResourceType(object.optString("resourcetype", ""));
                        bean.setParid(object.optString("parid", ""));
                        // Missing fields fall back to empty strings, with spec defaulting to "1"
                        // and issubscribe to false, so a partial entry still becomes a bean.
                        bean.setSpec(object.optString("spec", "1"));
                        bean.setIssubscribe(object.optBoolean("issubscribe",false));
                        // Each bean is tagged with the same channel id that the delete below
                        // matches, so the next reply replaces exactly these rows.
                        bean.setChannelid("888");
                        list.add(bean);
                    }

                    // Old rows for this channel are removed before the insert, so repeated calls
                    // do not pile up duplicates; greenDAO's executeDeleteWithoutDetachingEntities
                    // deletes in SQL without detaching already loaded entity objects from the
                    // session.
                    DbUtils.getInstance().resource().queryBuilder()
                            .where(ResourceBeanDao.Properties.Channelid.eq("888")).buildDelete().executeDeleteWithoutDetachingEntities();

                    // insertInTx writes the whole list in a single transaction.
                    DbUtils.getInstance().resource().insertInTx(list);

                    if (getView() != null) {
                        getView().showCates(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the view keeps whatever it showed before.
            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }

    @Override
    public void requestCatesById(String userid,boolean isShow) {
        mCardModel.requestCatesWithUserid(userid).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONArray array = obj.optJSONArray("resource");
                    List<ResourceBean> list = new ArrayList<>();
                    for (int j = 0; array != null && j < array.length(); j ++) {
                        ResourceBean bean = new ResourceBean();
                        JSONObject object = array.optJSONObject(j);
                        bean.setResourceId(object.optString("resourceid", ""));
                        bean.setResourceName(object.optString("resourcename", ""));
                        bean.setCateimgUrl(object.optString("cateimgurl", ""));
                        bean.setResourceType(object.optString("resourcetype", ""));
                        bean.setResourceType(object.optString("resourcetype", ""));
                        bean.setParid(object.optString("parid", ""));
                        bean.setSpec(object.optString("spec", "1"));
                        bean.setIssubscribe(object.optBoolean("issubscribe",false));
                        bean.setChannelid("888");
                        list.add(bean);
                    }

                    DbUtils.getInstance().resource().queryBuilder()
                            .where(ResourceBeanDao.Properties.Channelid.eq("888")).buildDelete().executeDeleteWithoutDetachingEntities();

                    DbUtils.getInstance().resource().insertInTx(list);

                    // The database write above happens either way, and isShow only gates the view
                    // update.
                    if (getView() != null&&isShow) {
                        getView().showCates(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }


    @Override
    public void queryCatesByKeyWords(String type, String keyword, String pResId) {
        // queryCatesBySort already emits parsed beans; bindUntilEvent disposes the subscription
        // when the activity emits DESTROY, so no callback runs after that.
        mCardModel.queryCatesBySort(type, keyword, pResId).compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onSuccess(List<ResourceBean> cardList) {
                if (getView() != null) {
                    getView().showSearchCates(cardList, pResId);
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (getView() != null) {
                    // On failure the view receives a null list along with pResId, so
                    // showSearchCates has to accept null as an empty result.
                    getView().showSearchCates(null, pResId);
                }
            }
        });
    }

    @Override
    public void requestAppsByCate(int position, ResourceBean parBean) {
        // A null parent bean returns without a request, and the view is not notified.
        if (parBean == null)
            return;
        mCardModel.requestApps(parBean.getResourceId()).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // optString turns a JSON boolean into its text, so both true and "true" pass
                    // this check.
                    if ("true".equals(obj.optString("result", ""))) {
                        JSONArray array = obj.optJSONArray("apps");
                        // A successful reply with a missing or empty "apps" array falls through
                        // without calling the view at all.
                        if (array != null && array.length() > 0) {
                            List<LightAppBean> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i ++) {
                                // Each app is built by ZUtils.parserApps with the parent category
                                // bean passed along.
                                list.add(ZUtils.parserApps(array.optJSONObject(i), parBean));
                            }
                            // The position is handed back so the view knows which category these
                            // apps belong to.
                            getView().showLightApps(list, position);
                        }
                    } else {
                        getView().showEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On a network failure the view shows its empty state and the error message.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);

                }
            }
        });
    }


    /**
     * Loads the user's subscribed cards of one type, parses each card with its nested apps, merges
     * them through updateOrInsert, and shows the merged list.
     */
    public void requestCardByType(String userId, String type) {
        mCardModel.requestCardByType(userId, type).execute(getLifecycle(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<ResourceBean> list = new ArrayList<>();
                    JSONObject obj = new JSONObject(result);
                    // Any result string containing "true" is accepted; otherwise the list stays
                    // empty but is still passed to updateOrInsert.
                    if (obj.optString("result", "false").contains("true")) {
                        // optString returns the text of "data", so an embedded array or a string
                        // holding array text both parse; a missing "data" gives "", which throws
                        // JSONException and leaves the view unchanged.
                        JSONArray array = new JSONArray(obj.optString("data", ""));
                        for (int i = 0; i < array.length(); i ++) {
                            ResourceBean bean = new ResourceBean();
                            JSONObject object = array.getJSONObject(i);
                            bean.setResourceName(object.optString("resourcename",""));
                            bean.setResourceId(object.optString("resourceid",""));
                            bean.setParid(object.optString("parid",""));
                            bean.setSpec(object.optString("spec","1"));
                            bean.setOrderid(object.optInt("orderid", 0));
                            bean.setHudongUrl(object.optString("colurl", ""));
                            bean.setCateimgUrl(object.optString("cateimgurl",""));
                            // Every card from this call gets the fixed type "mine_subscribe_card",
                            // whatever the reply says.
                            bean.setResourceType("mine_subscribe_card");
                            bean.setCardid(object.optString("cardid", ""));
                            JSONArray appsArray = new JSONArray(object.optString("apps", ""));
                            // The apps are linked to the card's resource id, which formApps
                            // receives in its cardid parameter.
                            bean.setApps(formApps(appsArray, bean.getResourceId()));
                            list.add(bean);
                        }
                    }
                    // The view gets the list returned by updateOrInsert, not the freshly parsed
                    // one.
                    List<ResourceBean> resourceBeans = mCardModel.updateOrInsert(list, type);
                    if (getView() != null) {
                        getView().showCates(resourceBeans);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed request hands the view an empty list, so the previous cards are
                // cleared.
                ArrayList<ResourceBean> resourceBeans = new ArrayList<>();
                if (getView() != null) {
                    getView().showCates(resourceBeans);
                }
            }
        });
    }

    public void requestCancelCard(String userId, String cardid, String type) {
        mCardModel.requestCancel(userId, cardid).execute(getLifecycle(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // org.json's optBoolean also accepts the string "true", so either form counts
                    // as success.
                    if (obj.optBoolean("result", false)) {
                        ToastUtils.showShort("取消订阅成功");
                        // The reload runs only after a successful cancel, and it reuses the same
                        // user and type.
                        requestCardByType(userId, type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Builds one LightAppBean per entry, each with resourceid set to the given id; getJSONObject
     * throws JSONException if an entry is not an object. Missing fields default to empty strings,
     * appLevel to "0" and lightNature to "1".
     */
    public List<LightAppBean> formApps(JSONArray appArray, String cardid) throws JSONException {
        List<LightAppBean> list = new ArrayList<>();
        for (int j = 0; j < appArray.length(); j ++) {
            LightAppBean bean = new LightAppBean();
            JSONObject object = appArray.getJSONObject(j);
            bean.setAppid(object.optString("appid", ""));
            bean.setIconpath(object.optString("iconpath", ""));
            bean.setUrl(object.optString("url", ""));
            bean.setAppname(object.optString("appname", ""));
            bean.setServerDepartment(object.optString("serviceDepartment",""));
            bean.setApplicableRegion(object.optString("serverDepartment",""));
            bean.setServiceIntroduction(object.optString("serviceIntroduction",""));
            bean.setApplevel(object.optString("appLevel","0"));
            bean.setLightNature(object.optString("lightNature","1"));
            bean.setResourceid(cardid);
            list.add(bean);
        }
        return list;
    }
}
