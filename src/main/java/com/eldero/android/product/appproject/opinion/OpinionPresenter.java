/*
 * Drives the feedback screen. Refresh and paging go through OpinionModel's request builders, and
 * the model parses each reply before it is handed to the view. Uploads instead build a multipart
 * xUtils request here, with their own copy of the token fields and up to four images. Every
 * callback checks getView() first, because the view may be gone by the time a reply arrives.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OpinionPresenter extends BasePresenter<OpinionContract.View, ActivityEvent> implements OpinionContract.Presenter {

    /**
     * Created with the presenter, so the login name it sends is the one known when the presenter
     * is constructed.
     */
    private OpinionModel mOpinionModel = new OpinionModel();

    @Override
    public void requestRefresh() {
        // Type 1 with an empty sendtime asks for the first page; the request is bound to the
        // activity lifecycle until DESTROY.
        mOpinionModel.requestList("", 1).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<OpinionEntity> arrayList = mOpinionModel.parserList(result);
                if (getView() != null) {
                    getView().showRefresh(arrayList);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getView() != null) {
                    getView().showRefreshError();
                }
            }
        });
    }

    @Override
    public void requestMore(String sendtime) {
        // Type 2 with the sendtime supplied by the view asks for the following entries; a failure
        // calls showMoreError rather than the refresh error.
        mOpinionModel.requestList(sendtime, 2).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<OpinionEntity> arrayList = mOpinionModel.parserList(result);
                if (getView() != null) {
                    getView().showMore(arrayList);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getView() != null) {
                    getView().showMoreError();
                }
            }
        });
    }

    @Override
    public void uploadFeed(String content, String contact, String loginname, ArrayList<File> files) {
        // Unlike the list calls, the login name comes from the caller, and the request is not tied
        // to the activity lifecycle.
        RequestParams params = new RequestParams(Backend.url("http://feedback.example/sdappcs/interfaces/feedback/uploadfeed.do"));
        // The same Date value feeds uniquecode and tokenuuid, so the token matches the timestamp
        // sent with it.
        Date caltime = new Date();
        String uuid = BaseConfig.getUUID();
        params.addBodyParameter("siteid", BaseConfig.SITEID);
        params.addBodyParameter("clienttype", "3");
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("version", "2.4.9");
        params.addBodyParameter("uniquecode", caltime.getTime() + "");
        params.addBodyParameter("tokenuuid", EncryptUtils.encryptMD5ToString(caltime.getTime() + "TOKEN_SALT" + uuid));
        params.addBodyParameter("content", content);
        params.addBodyParameter("contact", contact);
        params.addBodyParameter("loginname", loginname);
        // Each index is checked on its own, so a null entry leaves a gap instead of shifting later
        // files: [a, null, c] sends picfile1=a and picfile3=c. Entries past the fourth are not
        // sent.
        if (files != null && files.size() > 0 && files.get(0) != null) {
            params.addBodyParameter("picfile1", files.get(0));
        }
        if (files != null && files.size() > 1 && files.get(1) != null) {
            params.addBodyParameter("picfile2", files.get(1));
        }
        if (files != null && files.size() > 2 && files.get(2) != null) {
            params.addBodyParameter("picfile3", files.get(2));
        }
        if (files != null && files.size() > 3 && files.get(3) != null) {
            params.addBodyParameter("picfile4", files.get(3));
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.optString("message", "");
                    // getString throws when result is missing, and that JSONException is only
                    // printed, so the view gets no toast at all.
                    String resultStatus = jsonObject.getString("result");
                    // Only the exact string true counts as success; anything else shows the server
                    // message as a failure, and that message is empty when the reply has none.
                    if ("true".equals(resultStatus)) {
                        if (getView() != null) {
                            getView().toastSuccessed(message);
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastFailed(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors show the exception message as the failure toast.
                if (getView() != null) {
                    getView().toastFailed(ex.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
