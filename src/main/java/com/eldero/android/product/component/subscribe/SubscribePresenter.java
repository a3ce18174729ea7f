/*
 * Drives the subscription screen by pairing local greenDAO reads from SubscribeModel with server
 * syncs, and pushes the results to the attached view. Reads and requests are bound to the activity
 * lifecycle and stop at DESTROY. A sync writes server data into the database first, then either
 * reloads from it or hands the downloaded list straight to the view. Catalogue and category
 * downloads change nothing unless the server's flag differs from the one stored in SPUtils; that
 * flag is stored just before the matching table is replaced.
 */
package com.eldero.android.product.component.subscribe;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeMyEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：Subscribe Presenter
 * 用途：订阅业务协调、数据加载与网络同步
 */
public class SubscribePresenter extends BasePresenter<SubscribeContract.View, ActivityEvent> implements SubscribeContract.Presenter {

    /**
     * The model holds no fields, so all state shared between calls lives in the database and
     * SPUtils.
     */
    private SubscribeModel mSubscribeModel;

    public SubscribePresenter() {
        this.mSubscribeModel = new SubscribeModel();
    }

    /**
     * Shows the catalogue for one category, with each item's subscribed flag taken from the user's
     * subscription rows.
     */
    @SuppressLint("CheckResult")
    public void loadSubscribeInfosByClass(String classify) {

        mSubscribeModel.getSubscribeInfosByClass(classify).compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(subscribeInfoBeans -> {
            List<SubscribeInfoBean> newSubscribeInfos = new ArrayList<>();
            // A null or empty result calls no view method, so the view keeps what it already
            // shows.
            if (subscribeInfoBeans != null && subscribeInfoBeans.size() > 0) {
                for (SubscribeInfoBean infoBean :
                        subscribeInfoBeans) {
                    // One contains() query per item. The beans are flagged in place, so the list
                    // passed to the view carries the flags.
                    infoBean.setSubscribed(mSubscribeModel.contains(infoBean.getResourceid()));
                    newSubscribeInfos.add(infoBean);
                }
                if(getView()!=null){
                    getView().showSubscribeInfos(subscribeInfoBeans);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void loadMySubscribes() {
        // Results arrive already joined and sorted by the model. An empty or null result still
        // reaches the view, as an empty list.
        mSubscribeModel.getMySubscribeInfos().compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(subscribeInfoBeans -> {
            if (subscribeInfoBeans != null && subscribeInfoBeans.size() > 0) {
                if(getView()!=null){
                    getView().showMySubscribes(subscribeInfoBeans);
                }
            } else {
                if(getView()!=null){
                    getView().showMySubscribes(new ArrayList<>());
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void loadClassifies() {
        // The category list as stored locally, which is empty until fetchClassifies has stored
        // data.
        mSubscribeModel.getSubscribeClassifies().compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(subscribeClassifyBeans -> {
            if(getView()!=null){
                getView().showClassifies(subscribeClassifyBeans);
            }
        });
    }

    public void fetchClassifies() {
        mSubscribeModel.fetchSubClassify().execute(getLifecycleProvider(), ActivityEvent.DESTROY, new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                SubscribeClassifyEntity subscribeClassifyEntity = new Gson().fromJson(result, SubscribeClassifyEntity.class);

                // A null flag or an unchanged one leaves the table and the view as they are; for
                // example, stored "7" and received "7" does nothing.
                String oldFlag = SPUtils.getInstance().getString("subclassify", "-1");
                String newFlag = subscribeClassifyEntity.getFlag();
                if (newFlag != null && !newFlag.equals(oldFlag)) {
                    SPUtils.getInstance().put("subclassify", newFlag);
                    // deleteAll followed by insertAll replaces the whole category table, so
                    // categories the server dropped disappear locally.
                    DaoManager.getInstance().getSubscribeClassifyDao().deleteAll();
                    DaoManager.getInstance().getSubscribeClassifyDao().insertAll(subscribeClassifyEntity.getClasses());
                    if(getView()!=null){
                        getView().showClassifies(subscribeClassifyEntity.getClasses());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // A failed request hides the loading indicator as well as showing the message.
                if(getView()!=null){
                    getView().hideLoading();
                }
                if(getView()!=null){
                    getView().showMessage(message);
                }
            }
        });

    }

    /**
     * insertOrReplaceAll inserts or replaces by key and deletes nothing, so local rows absent from the
     * response stay. The view is then filled from the database, giving the joined and ordered
     * list.
     */
    public void syncMySubscribes(String uid) {
        mSubscribeModel.fetchMySubscribes(uid).execute(getLifecycleProvider(), ActivityEvent.DESTROY, new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                SubscribeMyEntity subscribeMyEntity = new Gson().fromJson(result, SubscribeMyEntity.class);
                // Only a result of "success" writes to the database; otherwise the server's
                // message is shown.
                if ("success".equals(subscribeMyEntity.getResult())) {
                    DaoManager.getInstance().getMySubscribeDao().insertOrReplaceAll(subscribeMyEntity.getResource());
                    loadMySubscribes();
                } else {
                    if(getView()!=null){
                        getView().hideLoading();
                    }
                    if(getView()!=null){
                        getView().showMessage(subscribeMyEntity.getMessage());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if(getView()!=null){
                    getView().hideLoading();
                }
                if(getView()!=null){
                    getView().showMessage(message);
                }
            }
        });

    }

    public void syncBookCates(String classify) {
        // Replaces the whole catalogue table when the server's "bookcates" flag differs from the
        // stored one, then refreshes the view.
        mSubscribeModel.fetchBookCates().execute(getLifecycleProvider(), ActivityEvent.DESTROY, new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                SubscribeEntity subscribeEntity = new Gson().fromJson(result, SubscribeEntity.class);

                String oldFlag = SPUtils.getInstance().getString("bookcates", "-1");
                String newFlag = subscribeEntity.getFlag();
                if (newFlag != null && !newFlag.equals(oldFlag)) {
                    SPUtils.getInstance().put("bookcates", newFlag);
                    DaoManager.getInstance().getSubscribeInfoDao().deleteAll();
                    DaoManager.getInstance().getSubscribeInfoDao().insertAll(subscribeEntity.getResource());
                    // With a category, the view reloads from the database and gets only that
                    // category, with subscribed flags. With a null or empty classify, it gets the
                    // full downloaded list, whose subscribed flags are not set here.
                    if (classify != null && !"".equals(classify)) {
                        loadSubscribeInfosByClass(classify);
                    } else {
                        if(getView()!=null){
                            getView().showSubscribeInfos(subscribeEntity.getResource());
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Unlike the other sync callbacks, a failure here does not call hideLoading.
                if(getView()!=null){
                    getView().showMessage(message);
                }
            }
        });
    }

    /**
     * A local-only pin change: nothing goes to the server and the view is not refreshed.
     */
    public void updateSubscribe(String rid, boolean isAdd) {
        mSubscribeModel.updateSubscribe(rid, isAdd);
    }

    public void changeSubscribe(String resourceid, String uid, int type, final int position) {
        // Sends a subscribe (type 1) or unsubscribe (type 2) for the item at position. On success
        // the change is mirrored in the local subscription table before the item is updated.
        mSubscribeModel.changeSupbscribe(resourceid, uid, String.valueOf(type)).execute(getLifecycleProvider(), ActivityEvent.DESTROY, new Callback2<String>() {
            @Override
            public void onSuccess(String result) {

                // A body that is not JSON is logged, and the view gets restoreItemState and a
                // message.
                try {
                    JSONObject obj = new JSONObject(result);
                    // The body is read with JSONObject, so a missing result or message field
                    // becomes an empty string, and an empty result counts as failure.
                    String resultStr = obj.optString("result", "");
                    String message = obj.optString("message", "");
                    if ("success".equals(resultStr)) {
                        if (type == 1) {
                            MySubscribeBean mySubscribeBean = new MySubscribeBean();
                            mySubscribeBean.setResourceid(resourceid);
                            // oprtime is the current millisecond time as a string, the value
                            // getMySubscribeInfos sorts by after topid.
                            mySubscribeBean.setOprtime(String.valueOf(System.currentTimeMillis()));
                            DaoManager.getInstance().getMySubscribeDao().insert(mySubscribeBean);
                        } else if (type == 2) {
                            // Deletes by key, passing the resource id as that key.
                            DaoManager.getInstance().getMySubscribeDao().deleteByKey(resourceid);
                        }
                        // updateItemState runs after any success, including a type other than 1 or
                        // 2, which leaves the table unchanged.
                        getView().updateItemState(position, type);
                    } else {
                        if(getView()!=null){
                            getView().restoreItemState(position, type);
                        }
                        if(getView()!=null){
                            getView().showMessage(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(getView()!=null){
                        getView().restoreItemState(position, type);
                    }
                    if(getView()!=null){
                        getView().showMessage("操作失败");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // A transport failure reverts the item using the same position and type the view
                // was given.
                if(getView()!=null){
                    getView().restoreItemState(position, type);
                }
                if(getView()!=null){
                    getView().showMessage(message);
                }
            }
        });
    }
}
