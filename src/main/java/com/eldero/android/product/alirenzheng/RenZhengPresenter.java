/*
 * Drives the verification screen. Each method sends one request through UserModel, tied to the
 * activity's lifecycle, reads the reply and reports through the View. Login and the successful
 * verification flows all finish in getfindUserByToken, which decrypts the member record, stores it
 * as the current user, signals listeners over RxBus and hands the stored user to the view. Those
 * follow-up lookups take the token of the currently stored user from mUserModel, while login uses
 * the token from its own reply. Every lookup carries an app mark plus a sign built from a fixed
 * key and the current time.
 */
package com.eldero.android.product.alirenzheng;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.myutils.AESUtil;
import com.eldero.android.product.sdzw.myutils.AESUtilnew;
import com.eldero.android.utils.RxBus;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.tencent.mid.util.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

public class RenZhengPresenter extends BasePresenter<RenZhengContract.View, ActivityEvent> implements RenZhengContract.Presenter {
    /**
     * Supplies every request and the locally stored user; it is created in the constructor, so it
     * exists before any presenter call.
     */
    private UserModel mUserModel;

    public RenZhengPresenter() {
        mUserModel = new UserModel();
    }

    @Override
    public void queryUserInfo() {
        // Reads the stored user without any network call.
        UserInfoBean userInfo = mUserModel.getUserInfo();
        getView().setUserInfo(userInfo);
    }

    // 登陆认证
    @Override
    public void requestLoginquick(String loginname, String password) {
        // Passes the activity lifecycle and the DESTROY event so the request is tied to the
        // activity; every request in this class does the same.
        mUserModel.requestLoginquick(loginname, password).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // A null or empty body, or one containing the text errorCode anywhere, skips
                // parsing and reports failure. This is a plain substring match, so that text
                // inside any value also counts.
                if (data != null && !"".equals(data) && !data.contains("errorCode")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // A non-null errormsg means the login was refused. Its text is toasted
                        // only when non-empty, and no view message follows, so an empty errormsg
                        // gives the user no feedback.
                        if (!jsonObject.isNull("errormsg")) {
                            String msg = jsonObject.getString("errormsg");
                            if (!TextUtils.isEmpty((msg))) {
                                ToastUtils.showShort(msg);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showProgress();
                            }
                            // get() throws JSONException when token is absent, and the catch below
                            // reports the failure.
                            String token = (String) jsonObject.get("token");
                            // The same millisecond string is sent as time and appended to the sign
                            // key before hashing, so the server can recompute the sign. For
                            // example, with time 1000 the hash input is the key followed by 1000.
                            String time = String.valueOf(System.currentTimeMillis());
                            getfindUserByToken("YOUR_APP_MARK", token, time, Util.md5("YOUR_SIGN_KEY" + time));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showMessage("认证失败");
                        }
                    }
                } else {
                    getView().showMessage("认证失败");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                getView().showMessage("认证失败");
            }
        });
    }

    /**
     * Called from login with the token from its reply, and from the verification flows with the
     * stored user's token. time and sign must come from the same timestamp.
     */
    @Override
    public void getfindUserByToken(String appmark, String token, String time, String sign) {
        // Posts "logout" only once the lookup succeeds; the user it gives then replaces the stored
        // one, which keeps its token. If the request fails, the user stays logged in.
        mUserModel.getfindUserByToken(appmark, token, time, sign).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                String decrypt;
                String jString;
                // Built fresh, so any field not copied from member below keeps its default rather
                // than the stored user's value.
                UserInfoBean userInfoBean = new UserInfoBean();
                try {
                    // The response is AES-decrypted before parsing. Failures in decryption,
                    // parsing or a missing "member" object all end in the generic catch, which
                    // reports the failure.
                    decrypt = AESUtil.Decrypt(data, "YOUR_AES_KEY");
                    JSONObject jsonObject = new JSONObject(decrypt);
                    // optString gives an empty string when result is absent. A reply whose result
                    // is neither true nor fail therefore falls through both branches and shows
                    // nothing.
                    jString = jsonObject.optString("result");
                    if ("true".equals(jString)) {
                        JSONObject member = jsonObject.optJSONObject("member");
                        // Kept separately for the JS SDK payload further down.
                        String token = member.optString("token");
                        String cardid = member.optString("cardid");
                        String isauth = member.optString("isauth");
                        String authlevel = member.optString("authlevel");
                        String loginname = member.optString("loginname");
                        userInfoBean.setCardid(cardid);
                        userInfoBean.setIsauth(isauth);
                        userInfoBean.setAuthlevel(authlevel);
                        userInfoBean.setLoginname(loginname);
                        userInfoBean.setLoginType("1");
                        userInfoBean.setNewname(member.optString("newname"));
                        userInfoBean.setPhone(member.optString("phone"));
                        userInfoBean.setMobile(member.optString("mobile"));
                        userInfoBean.setAddress(member.optString("address"));
                        userInfoBean.setRealname(member.optString("realname"));
                        userInfoBean.setResult(member.optString("result"));
                        userInfoBean.setSessionid(member.optString("sessionid"));
                        userInfoBean.setSundata(member.optString("sundata"));
                        userInfoBean.setTicket(member.optString("ticket"));
                        userInfoBean.setToken(member.optString("token"));
                        userInfoBean.setType("1");
                        userInfoBean.setLoginType("1");
                        userInfoBean.setUuid(member.optString("uuid"));
                        userInfoBean.setEmail(member.optString("email"));
                        userInfoBean.setUserid(member.optString("userid"));
                        // Order matters to listeners: logout is posted before the new user is
                        // saved, and login only after the save and the JS SDK hand-off.
                        RxBus.getInstace().post("logout",null);
                        mUserModel.saveUserInfo(userInfoBean);
                        // Builds a one-key JSON object by joining strings and passes it to the JS
                        // SDK helper with the argument 1.
                        String userinfo = "{\"token\":\"" + token + "\"}";
                        ElderoJSSDKUtil.TransmittingUserInfo(userinfo, 1);
                        RxBus.getInstace().post("login",null);
                        if (getView() != null) {
                            getView().showMessage("认证成功");
                        }
                        // Re-reads the model rather than passing userInfoBean, so the view gets
                        // what was saved.
                        UserInfoBean userInfo = mUserModel.getUserInfo();
                        getView().updateUserInfo(userInfo);
                    } else if ("fail".equals(jString)) {
                        jsonObject.optString("message");
                        getView().showMessage("认证失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showMessage("认证失败");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                getView().showMessage("认证失败");
            }
        });
    }

    // 支付宝刷脸
    @Override
    public void requestSaoLianUrl(String name, String idcard) {
        mUserModel.requestSaoLianUrl(name, idcard).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null && !"".equals(data) && !data.contains("errorCode")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Only a result of exactly false counts as a refusal. Anything else,
                        // including a missing result, is treated as success and passes data and
                        // certifyId, each an empty string when absent.
                        if ("false".equals(jsonObject.optString("result"))) {
                            getView().showMessage(jsonObject.optString("msg"));
                        } else {
                            String jsonStr = jsonObject.optString("data");
                            String certifyId = jsonObject.optString("certifyId");
                            // A JSONException thrown by startFaceUnique is caught below and shown
                            // as the same fetch failure.
                            getView().startFaceUnique(jsonStr, certifyId);
                        }
                    } catch (JSONException e) {
                        // Parse failures share the fetch-failure message with empty bodies and
                        // onFail.
                        e.printStackTrace();
                        getView().showMessage("获取支付宝地址失败");
                    }
                } else {
                    getView().showMessage("获取支付宝地址失败");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                getView().showMessage("获取支付宝地址失败");
            }
        });
    }

    // 芝麻认证制改认证
    @Override
    public void changeLevel(String loginname, String userid, String cardid, String name, String certifyId) {
        // Uses the same reply rules as requestSaoLianUrl. On success it shows nothing itself and
        // leaves the success message to getfindUserByToken.
        mUserModel.changeLevel(loginname, userid, cardid, name, certifyId).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null && !"".equals(data) && !data.contains("errorCode")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if ("false".equals(jsonObject.optString("result"))) {
                            getView().showMessage(jsonObject.optString("msg"));
                        } else {
                            // On success, re-fetches the user with the stored token. That call
                            // replaces the stored user once the lookup succeeds.
                            String now = String.valueOf(System.currentTimeMillis());
                            getfindUserByToken("YOUR_APP_MARK", mUserModel.getUserInfo().getToken(), now, Util.md5("YOUR_SIGN_KEY" + now));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getView().showMessage("获取支付宝地址失败");
                    }
                } else {
                    getView().showMessage("芝麻认证失败");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                getView().showMessage("获取支付宝地址失败");
            }
        });
    }

    // 储蓄卡
    @Override
    public void submitchuji(String accountname, String accountcard, String phone, String code) {
        // Sends the four values straight through. Unlike changeLevel, it shows success at once, so
        // a successful refresh afterwards shows the success message a second time.
        mUserModel.submitchuji(accountname, accountcard, phone, code).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null && !"".equals(data) && !data.contains("errorCode")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if ("false".equals(jsonObject.optString("result"))) {
                            getView().showMessage(jsonObject.optString("msg"));
                        } else {
                            getView().showMessage("认证成功");
                            String now = String.valueOf(System.currentTimeMillis());
                            getfindUserByToken("YOUR_APP_MARK", mUserModel.getUserInfo().getToken(), now, Util.md5("YOUR_SIGN_KEY" + now));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getView().showMessage("获取支付宝地址失败");
                    }
                } else {
                    getView().showMessage("认证失败");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                getView().showMessage("获取支付宝地址失败");
            }
        });
    }

    // 社保
    @Override
    public void submitshebao(String name, String cardid, String cardNo, String uuid) {
        // Same request shape and reply handling as submitchuji, with name, cardid, cardNo and
        // uuid.
        mUserModel.submitshebao(name, cardid, cardNo, uuid).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null && !"".equals(data) && !data.contains("errorCode")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if ("false".equals(jsonObject.optString("result"))) {
                            getView().showMessage(jsonObject.optString("msg"));
                        } else {
                            getView().showMessage("认证成功");
                            // Same refresh path as the savings-card flow.
                            String now = String.valueOf(System.currentTimeMillis());
                            getfindUserByToken("YOUR_APP_MARK", mUserModel.getUserInfo().getToken(), now, Util.md5("YOUR_SIGN_KEY" + now));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getView().showMessage("获取支付宝地址失败");
                    }
                } else {
                    getView().showMessage("认证失败");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                getView().showMessage("获取支付宝地址失败");
            }
        });
    }

    @Override
    public void submitwaiji(String loginName, String name, String idcard, String idType, String nation) {
        // The five values travel as one encrypted field: Gson turns the map into JSON, and that
        // text is encrypted with the app secret and sent as params.
        Map<String, String> map = new HashMap<>();
        map.put("loginname", loginName);
        map.put("name", name);
        map.put("idNumber", idcard);
        map.put("idType", idType);
        map.put("nation", nation);
        String accessToken = "YOUR_SIGN_KEY";
        // Unlike the other flows, time comes from TimeUtils.formatDate5 rather than raw
        // milliseconds. The sign hashes the sign key followed by this exact string, so both must
        // use the same value.
        String time = TimeUtils.formatDate5(System.currentTimeMillis());

        // Sends form fields through upForms rather than query parameters: appmark, time, sign,
        // servicename and the encrypted params.
        mUserModel.submitwaiji()
                .upForms("appmark", "YOUR_APP_MARK")
                .upForms("time", time)
                .upForms("sign", MD5.md5(accessToken + time))
                .upForms("servicename", "h5DoISOAuth")
                .upForms("params", AESUtilnew.encrypt(new Gson().toJson(map), "YOUR_APP_SECRET"))
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing retcode defaults to 600011, which fails the check. The
                            // test is a substring match, so a code such as 1000000 also counts as
                            // success.
                            String code = jsonObject.optString("retcode","600011");
                            if(code.contains("000000")){
                                getView().showMessage("认证成功");
                                String now = String.valueOf(System.currentTimeMillis());
                                getfindUserByToken("YOUR_APP_MARK", mUserModel.getUserInfo().getToken(), now, Util.md5("YOUR_SIGN_KEY" + now));

                            }else{
                                // Shows the server's msg, or the generic failure text when msg is
                                // absent.
                                getView().showMessage(jsonObject.optString("msg","认证失败"));
                            }

                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged, and the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        getView().showMessage("认证失败");
                    }
                });
    }
}
