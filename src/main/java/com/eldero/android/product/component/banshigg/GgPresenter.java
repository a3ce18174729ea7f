/*
 * Requests one page of notice records through GgModel and turns the JSON reply into GgEntity
 * objects for the view. The request runs with the presenter's lifecycle and DESTROY as its end
 * event. Records are read only from the first element of the top-level "resource" array, under its
 * "resourcetitle" array. If the array at either level is absent or empty, or the request fails,
 * the view shows its empty state instead.
 */
package com.eldero.android.product.component.banshigg;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GgPresenter extends BasePresenter<GgContract.View, ActivityEvent> implements GgContract.Presenter {


    /**
     * Only builds the GET request; execution and parsing happen here.
     */
    private GgModel mggModel = new GgModel();


    /**
     * 事项办理_公告_查询
     */
    @Override
    public void requestGgList(String page) {
        mggModel.requestGgList(page).execute(getLifecycle(),
                ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The view may already be detached when the reply arrives, so nothing is
                        // parsed or shown then.
                        if (getView() == null) {
                            return;
                        }
                        ArrayList<GgEntity> list = new ArrayList<>();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray channelArray = jsonObject.optJSONArray("resource");
                            if (channelArray != null && channelArray.length() > 0) {
                                JSONObject channelObject = channelArray.optJSONObject(0);
                                JSONArray resourceArray = channelObject.optJSONArray("resourcetitle");

                                if (resourceArray != null && resourceArray.length() > 0) {
                                    // optString returns "" for a missing key, so a record without
                                    // "projid" still yields an entity, with an empty projid.
                                    for (int j = 0; j < resourceArray.length(); j++) {
                                        JSONObject resourceObj = resourceArray.optJSONObject(j);
                                        GgEntity ggEntity = new GgEntity();
                                        ggEntity.setApplicant(resourceObj.optString("applicant"));
                                        ggEntity.setDoneresult(resourceObj.optString("doneresult"));
                                        ggEntity.setOccurtimestr(resourceObj.optString("occurtimestr"));
                                        ggEntity.setProjectname(resourceObj.optString("projectname"));
                                        ggEntity.setProjid(resourceObj.optString("projid"));

                                        list.add(ggEntity);
                                    }
                                    // The full list is handed over once, after every record has
                                    // been added.
                                    getView().showGgList(list);
                                } else {
                                    getView().showEmptyView();
                                }
                            } else {
                                getView().showEmptyView();
                            }
                        } catch (JSONException e) {
                            // Thrown, for example, when the reply is not a JSON object; the user
                            // then sees a toast and no list.
                            e.printStackTrace();
                            getView().showToast("解析异常");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                });
    }


}
