/*
 * Builds the form-encoded POST requests for the feedback service and turns its JSON list replies
 * into OpinionEntity objects. The presenter calls requestList or requestUploadfeed, executes the
 * returned request itself, and passes the reply body to parserList. Both request builders send the
 * same site, client and token fields, plus the login name read once at construction.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OpinionModel {

    /**
     * Stays empty when no user info is available, and is set only in the constructor, so a login
     * after construction is not reflected in later requests.
     */
    private String loginname = "";

    OpinionModel() {
        UserModel mUserModel = new UserModel();
        UserInfoBean userInfoBean = mUserModel.getUserInfo();
        if (userInfoBean != null) {
            loginname = userInfoBean.getName();
        }
    }

    PostRequest requestUploadfeed(String content, String contact) {
        // One Date feeds both uniquecode and tokenuuid, so the token is computed from the same
        // millisecond value that is sent; for example, time 1000 and UUID u give the MD5 of
        // 1000TOKEN_SALTu.
        Date caltime = new Date();
        String uuid = BaseConfig.getUUID();
        PostRequest postRequest = HttpUtils.post("http://feedback.example/sdappcs/interfaces/feedback/uploadfeed.do")
                .upForms("siteid", BaseConfig.SITEID)
                .upForms("version", "2.4.9")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", caltime.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(caltime.getTime() + "TOKEN_SALT" + uuid))
                .upForms("content", content)
                .upForms("contact", contact)
                .upForms("loginname", loginname);
        return postRequest;
    }

    /**
     * The presenter passes type 1 with an empty sendTime for a fresh load, and type 2 with the
     * view's sendTime for the next page; page carries BaseConfig.LIST_COUNT.
     */
    PostRequest requestList(String sendTime, int type) {
        Date caltime = new Date();
        String uuid = BaseConfig.getUUID();
        PostRequest postRequest = HttpUtils.post("http://feedback.example/sdappcs/interfaces/feedback/uploadfeed.do")
                .upForms("siteid", BaseConfig.SITEID)
                .upForms("version", "2.4.9")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", caltime.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(caltime.getTime() + "TOKEN_SALT" + uuid))
                .upForms("sendtime", sendTime)
                .upForms("type", type + "")
                .upForms("page", BaseConfig.LIST_COUNT + "")
                .upForms("loginname", loginname);
        return postRequest;
    }

    /**
     * Returns an empty list when infolist is absent. getString throws on any missing field, and
     * that JSONException ends the loop, so the entries parsed before it are returned.
     */
    ArrayList<OpinionEntity> parserList(String result) {
        ArrayList<OpinionEntity> arrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.optJSONArray("infolist");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                OpinionEntity opinionEntity = new OpinionEntity();
                JSONObject feedObj = jsonArray.optJSONObject(i);
                opinionEntity.setIid(feedObj.getString("iid"));
                opinionEntity.setSiteid(feedObj.getString("siteid"));
                opinionEntity.setContent(feedObj.getString("content"));
                opinionEntity.setContact(feedObj.getString("contact"));
                opinionEntity.setCreatetime(feedObj.getString("createtime"));
                opinionEntity.setLoginname(feedObj.getString("loginname"));
                arrayList.add(opinionEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }


}
