/*
 * Fetches the user's service records and turns the JSON reply into ServiceItem objects for a
 * MineView. queryItems builds a request from the account values through UserModel and, on success,
 * hands the raw reply to parseItems. parseItems either passes the full list to showItems or calls
 * showError. The view comes from BasePresenter through getView. A failed request and a failed
 * parse both end in the same showError message.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ServiceItem;
import com.eldero.android.product.component.subscribe.SubscribeModel;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MinePresenter extends BasePresenter<MineView, ActivityEvent> implements MineContract {

    /**
     * One UserModel per presenter, reused for every queryItems call.
     */
    private UserModel userModel = new UserModel();

    public MinePresenter() {
        new SubscribeModel();
    }

    public void queryItems(String accountid, String accttype, String acctname) {
        // The three account values go to buildUserRequest unchanged, with no empty check here.
        userModel.buildUserRequest(accountid, accttype, acctname).execute(new RequestCallBack<String>() {

            @Override
            public void onSuccess(String json) {
                parseItems(json);
            }

            @Override
            public void onError(int errorCode, String message) {
                // Passes a fixed message, so the callback's errorCode and message are not shown.
                getView().showError("请求失败");
            }

        });
    }

    /**
     * A missing or empty "data" array calls showError. Missing keys become "". Any exception,
     * including malformed JSON or a non-object array entry, is printed, and then a view still
     * attached gets showError.
     */
    public void parseItems(String json) {
        // The list reaches the view only after the loop ends. If any entry throws, the items
        // already built are dropped and only the error message appears.
        ArrayList<ServiceItem> items = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    ServiceItem item = new ServiceItem();
                    JSONObject data = jsonArray.optJSONObject(i);
                    String itemname = data.optString("itemname", "");
                    String deptid = data.optString("deptid", "");
                    String itemno = data.optString("itemno", "");
                    String nodename = data.optString("nodename", "");
                    String projectname = data.optString("projectname", "");
                    String projpwd = data.optString("projpwd", "");
                    String projectstate = data.optString("projectstate", "");
                    String receivetime = data.optString("receivetime", "");
                    String sblsh = data.optString("sblsh", "");

                    // deptid, itemno, nodename and projpwd are read and passed on, but ServiceItem
                    // stores nothing for those setters. Only the item name, project name, state,
                    // receive time, serial number and applicant reach the view.
                    item.setItemName(itemname);
                    item.setDeptId(deptid);
                    item.setItemNo(itemno);
                    item.setNodeName(nodename);
                    item.setProjectName(projectname);
                    item.setProjPwd(projpwd);
                    item.setProjectState(projectstate);
                    item.setReceiveTime(receivetime);

                    String projid = data.optString("projid", "");
                    // sblsh wins when it is non-empty, otherwise projid is used; for example,
                    // sblsh "" and projid "P1" give serialNo "P1", and if both are missing the
                    // result is "".
                    if (!StringUtils.isEmpty(sblsh)) {
                        item.setSerialNo(sblsh);
                    } else {
                        item.setSerialNo(projid);
                    }

                    String applyname = data.optString("applyname", "");
                    String receive_name = data.optString("receive_name", "");
                    String contactman = data.optString("contactman", "");
                    // The applicant falls back in the order applyname, contactman, receive_name;
                    // with applyname "" and contactman "A" the item gets "A", even when
                    // receive_name is set.
                    if (!StringUtils.isEmpty(applyname)) {
                        item.setApplyName(applyname);
                    } else if (!StringUtils.isEmpty(contactman)) {
                        item.setApplyName(contactman);
                    } else {
                        item.setApplyName(receive_name);
                    }
                    items.add(item);
                }
                getView().showItems(items);
            } else {
                getView().showError("暂无办件信息");
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (getView() != null) {
                getView().showError("请求失败");
            }
        }
    }


}
