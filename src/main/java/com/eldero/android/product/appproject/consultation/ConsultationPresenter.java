/*
 * Turns the model's GET responses into calls on the consultation view. Each request is executed
 * with the activity lifecycle and ActivityEvent.DESTROY, and a successful reply is parsed as JSON
 * and reported through singleChoiceDept, searchresult, submitsuccess, showEmptyView or
 * toastMessage. For the department list and the search, an empty or missing resource array leads
 * to showEmptyView. A network failure on any of the three requests calls showEmptyView and then
 * shows a toast. Apart from its model, the presenter keeps no state.
 */
package com.eldero.android.product.appproject.consultation;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationPresenter extends BasePresenter<ConsultationContract.View, ActivityEvent>
        implements ConsultationContract.Presenter {
    private ConsultationModel consultationModel;

    public ConsultationPresenter() {
        this.consultationModel = new ConsultationModel();
    }

    /**
     * 加载部门列表
     * @param from
     */
    @Override
    public void requestDeptList(final int from) {
        consultationModel.requestDeptList(from).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray resourceArray = jsonObject.optJSONArray("resource");
                    // A missing resource key and an empty array are both treated as having no
                    // departments.
                    int length = resourceArray == null ? 0 : resourceArray.length();
                    if (resourceArray == null || length == 0) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                        return;
                    }

                    // With from 0 the departments are used as returned. With from 1 an
                    // all-departments row with an empty code is put first, moving every department
                    // down one place: three departments give four slots, and JSON item 0 lands at
                    // index 1. Any other value of from produces no callback.
                    if(from == 0){
                        String[] namesarray = new String[length];
                        String[] codesarray = new String[length];
                        for (int i = 0; i < length; ++i) {
                            JSONObject obj = resourceArray.optJSONObject(i);
                            // optString returns an empty string for a missing key, so a department
                            // without shortname or resourcecode still fills its slot.
                            namesarray[i] = obj.optString("shortname");
                            codesarray[i] = obj.optString("resourcecode");
                        }
                        getView().singleChoiceDept(namesarray,codesarray);
                    }else if (from == 1) {
                        String[] namesarray = new String[length + 1];
                        String[] codesarray = new String[length + 1];
                        for (int i = 0; i < namesarray.length; ++i) {
                            if (i == 0) {
                                namesarray[0] = "所有部门";
                                codesarray[0] = "";
                            } else {
                                JSONObject obj = resourceArray.optJSONObject(i - 1);
                                namesarray[i] = obj.optString("shortname");
                                codesarray[i] = obj.optString("resourcecode");
                            }
                        }
                        getView().singleChoiceDept(namesarray,codesarray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error in the department list or the submit shows a toast. Search
                    // parse errors are just printed.
                    getView().toastMessage("获取部门列表失败!");
                }
            }

            @Override
            public void onFail(int errorNo, String msg) {
                // A network failure first empties the view and then shows the server's message.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(msg);
                }
            }
        });
    }

    /**
     * 加载事项
     * @param code
     * @param name
     */
    @Override
    public void requestZxItemSearch(String code, String name) {
        // The department code and keyword go to the model unchanged, and the results keep the
        // server's order.
        consultationModel.requestZxItemSearch(code, name).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray resourceArray = jsonObject.optJSONArray("resource");
                    ArrayList<ConsultationItemSearchEntity> resourceList = new ArrayList<>();
                    int length = resourceArray == null ? 0 : resourceArray.length();
                    // An empty result does not call searchresult; showEmptyView clears the old list.
                    if (resourceArray == null || length == 0) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                        return;
                    }

                    for (int i = 0; i < length; ++i) {
                        JSONObject obj = resourceArray.optJSONObject(i);
                        ConsultationItemSearchEntity entity = new ConsultationItemSearchEntity();
                        // Each entity copies code, name, orgcode and orgname from its JSON object,
                        // and missing keys become empty strings.
                        entity.setCode(obj.optString("code"));
                        entity.setName(obj.optString("name"));
                        entity.setOrgcode(obj.optString("orgcode"));
                        entity.setOrgname(obj.optString("orgname"));
                        resourceList.add(entity);
                    }
                    // A new list is built on each reply, and the search screen copies its rows
                    // into its own list.
                    getView().searchresult(resourceList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String msg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(msg);
                }
            }
        });
    }

    /**
     * 提交
     * @param departmentcode
     * @param itemcode
     * @param name
     * @param idcard
     * @param phone
     * @param email
     * @param title
     * @param content
     * @param siteId
     * @param uuid
     */
    @Override
    public void requestZxSubmit(String departmentcode, String itemcode, String name, String idcard, String phone, String email, String title, String content, String siteId, String uuid) {

        // Only title and content are URL-encoded before the model builds the URL. The other fields
        // are passed as given.
        String nTitle = URLEncoder.encode(title);
        String nContent = URLEncoder.encode(content);

        consultationModel.requestZxSubmit(departmentcode, itemcode, name, idcard, phone, email, nTitle, nContent, siteId, uuid).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result1 = jsonObject.optString("result");
                    // The submit counts as successful only when the result field is the string
                    // true. Any other value, including a missing field, shows the failure toast.
                    if ("true".equals(result1)) {
                        getView().submitsuccess(jsonObject.optString("message"));
                    } else {
                        getView().toastMessage("提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().toastMessage("提交失败");
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String msg) {
                // A failed submit also calls showEmptyView and then shows the fixed failure text.
                // The server's message is not shown.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage("提交失败");
                }
            }
        });
    }


}
