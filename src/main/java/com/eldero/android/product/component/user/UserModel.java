/*
 * Keeps the logged-in user as Gson JSON under the key userinfo in the user_info preferences, with
 * an int type of 2 or 1 saved beside it. It also builds or sends the account requests that depend
 * on that user. jis packs key/value pairs into one JSON string for a DeviceUtils request, mine
 * builds GET requests from siteid plus pairs, and answer turns a response body into one
 * ResultCallBack call. That call carries a success flag and either the chosen value or a message.
 * Several public methods only forward to another method under a second name.
 */
package com.eldero.android.product.component.user;

import android.content.Context;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.BuildConfig;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.config.BaseConfig;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户：保存、读取与清除（user_info 中的 userinfo JSON 与 type，与 Weex、JS SDK 共用），
 * 以及用户中心（JIS）、票据、认证、电子营业执照和“我的”各项请求。
 */
public class UserModel {

    /**
     * The one preference file that saveUser, getUser and clearUser use, holding the keys userinfo
     * and type.
     */
    private static final String PREFS = "user_info";

    /** 异步结果：success 为真时 data 是结果，否则是提示信息 */
    public interface ResultCallBack {
        void onDataBack(boolean success, Object data);
    }

    // ---------------------------------------------------------------- 登录用户

    /** 已登录的用户，未登录（或保存的内容无法解析）时为 null */
    public UserInfoBean getUser() {
        // When nothing is saved, the fallback string parses to no bean, and the null check below
        // returns null; any parse exception also returns null.
        String json = SPUtils.getInstance(PREFS).getString("userinfo", "");
        try {
            UserInfoBean user = new Gson().fromJson(json, UserInfoBean.class);
            // A bean with neither token nor loginname counts as logged out. For example, stored
            // JSON {"name":"a"} yields null.
            return user == null || (user.getToken() == null && user.getLoginname() == null) ? null : user;
        } catch (Exception e) {
            return null;
        }
    }

    public UserInfoBean getUserInfo() {
        return getUser();
    }

    /** 保存登录用户；null 时清除 */
    public void saveUser(UserInfoBean user) {
        if (user == null) {
            clearUser();
            return;
        }
        SPUtils prefs = SPUtils.getInstance(PREFS);
        prefs.put("userinfo", new Gson().toJson(user));
        // usertype wins over type. Only the string "2" stores 2, and anything else, including
        // null, stores 1; for example, usertype null and type "2" gives 2.
        String type = user.getUsertype() != null ? user.getUsertype() : user.getType();
        prefs.put("type", "2".equals(type) ? 2 : 1);
    }

    public void saveUserInfo(UserInfoBean user) {
        saveUser(user);
    }

    /**
     * Same as saveUser: it replaces any saved user instead of adding another one.
     */
    public void insertUserInfo(UserInfoBean user) {
        saveUser(user);
    }

    /** 用户中心返回的用户 JSON（或含 member 的应答）转为 UserInfoBean，带上类型与 token */
    public UserInfoBean parseUserInfo(String data, String type, String token) {
        UserInfoBean user;
        try {
            JSONObject json = new JSONObject(data);
            // Responses that wrap the user in member are unwrapped; otherwise the whole object is
            // read as the user.
            JSONObject member = json.optJSONObject("member") != null ? json.optJSONObject("member") : json;
            user = new Gson().fromJson(member.toString(), UserInfoBean.class);
        } catch (Exception e) {
            // Unparsable data still yields an empty bean, so the type and token below can still be
            // applied.
            user = new UserInfoBean();
        }
        // The literal text "null" is treated like a missing type.
        if (type != null && !type.isEmpty() && !"null".equals(type)) {
            user.setType(type);
            // An explicit usertype from the data is kept; the caller's type fills it only when it
            // is absent.
            if (user.getUsertype() == null) {
                user.setUsertype(type);
            }
        }
        if (token != null && !token.isEmpty()) {
            user.setToken(token);
        }
        return user;
    }

    /** 退出登录：通知用户中心并清除本地保存的用户 */
    public void logout(String name, String type) {
        UserInfoBean user = getUser();
        // The token is read before clearUser runs; the logout request is sent and its answer is
        // ignored.
        jis("logout", "loginname", name, "type", type, "token", user == null ? "" : user.getToken())
                .execute(answer((success, data) -> { }, null));
        // Local data is cleared at once, without waiting for the logout answer, so the user is
        // logged out locally even if the request fails.
        clearUser();
    }

    public void loginout(String name, String type) {
        logout(name, type);
    }

    private void clearUser() {
        SPUtils prefs = SPUtils.getInstance(PREFS);
        prefs.remove("userinfo");
        prefs.remove("type");
    }

    // ---------------------------------------------------------------- 用户中心（JIS）

    /** JIS 接口：参数以 JSON 放在 params */
    private static PostRequest jis(String interfaceName, Object... params) {
        JSONObject json = new JSONObject();
        try {
            // Pairs are read two at a time, and an odd trailing key is dropped: (a,1,b) sends only
            // a. Null values are sent as empty strings.
            for (int i = 0; i + 1 < params.length; i += 2) {
                json.put(String.valueOf(params[i]), params[i + 1] == null ? "" : params[i + 1]);
            }
        } catch (Exception ignored) {
        }
        // All pairs travel as one JSON string, passed to DeviceUtils.request together with the
        // interface name.
        return DeviceUtils.request(interfaceName, json.toString(), false);
    }

    public PostRequest findUserByToken(String token, String type) {
        return jis("findUserByToken", "token", token, "type", type);
    }

    /**
     * Calls the same interface as findUserByToken, but sends appmark, time and sign instead of
     * type.
     */
    public PostRequest getfindUserByToken(String appmark, String token, String time, String sign) {
        return jis("findUserByToken", "appmark", appmark, "token", token, "time", time, "sign", sign);
    }

    public PostRequest getUserByTokenUUID(String token, String uuid) {
        return jis("getUserByTokenUUID", "token", token, "uuid", uuid);
    }

    public PostRequest getUUIDByToken(String token) {
        return jis("getUUIDByToken", "token", token);
    }

    public PostRequest enCodeSM2UUID(String content) {
        return jis("enCodeSM2UUID", "content", content);
    }

    public PostRequest requestSDZWLogin(String name, String password, String loginType) {
        return jis("requestSDZWLogin", "loginname", name, "password", password, "logintype", loginType);
    }

    public PostRequest requestLoginquick(String account, String code) {
        return jis("requestLoginquick", "account", account, "code", code);
    }

    public PostRequest requestPhoneLogin(String phone, String type) {
        return jis("requestPhoneLogin", "mobile", phone, "type", type);
    }

    public PostRequest requestSendCode(String phone, String type) {
        return jis("requestSendCode", "mobile", phone, "type", type);
    }

    public PostRequest requestPhoneCode(String phone) {
        return jis("requestPhoneCode", "mobile", phone);
    }

    public PostRequest requestMailCode(String email) {
        return jis("requestMailCode", "email", email);
    }

    public PostRequest requestRegister(UserInfoBean user, boolean isRegister) {
        // Registration and password change send the same fields; only the interface name differs.
        return jis(isRegister ? "requestRegister" : "updatePassword", "loginname", user.getLoginname(), "name", user.getName(),
                "mobile", user.getMobile(), "email", user.getEmail(), "code", user.getCode(), "type", user.getType(),
                "password", user.getPassword());
    }

    public PostRequest requestActivate(String name, String type) {
        return jis("requestActivate", "loginname", name, "type", type);
    }

    public PostRequest requestFindMobile(String mobile, String nickname) {
        return jis("requestFindMobile", "mobile", mobile, "nickname", nickname);
    }

    public PostRequest requestForgotPwd(String mobile, String password) {
        return jis("requestForgotPwd", "mobile", mobile, "password", password);
    }

    public PostRequest requestWechatInfo(String openid, String accessToken) {
        return jis("requestWechatInfo", "openid", openid, "access_token", accessToken);
    }

    public PostRequest requestWechatLoginquick(String params) {
        // The single string argument is sent under the key openid.
        return jis("requestWechatLoginquick", "openid", params);
    }

    // ---------------------------------------------------------------- 认证

    /** 刷脸认证地址与 certifyId */
    public PostRequest createRequest(String name, String idcard) {
        // Posts to a URL that BaseConfig builds from name and idcard, instead of going through
        // jis.
        return HttpUtils.post(BaseConfig.requestSaoLianUrl(name, idcard));
    }

    public PostRequest requestSaoLianUrl(String name, String idcard) {
        return createRequest(name, idcard);
    }

    public PostRequest changeLevel(String loginname, String userid, String cardid, String name, String certifyId) {
        return jis("changeLevel", "loginname", loginname, "userid", userid, "cardid", cardid, "name", name, "certifyId", certifyId);
    }

    public PostRequest submitchuji(String name, String cardid, String phone, String uuid) {
        return jis("submitchuji", "name", name, "cardid", cardid, "mobile", phone, "uuid", uuid);
    }

    public PostRequest submitshebao(String name, String cardid, String cardNo, String uuid) {
        return jis("submitshebao", "name", name, "cardid", cardid, "cardno", cardNo, "uuid", uuid);
    }

    public PostRequest submitwaiji() {
        return HttpUtils.post(BaseConfig.submitwaiji());
    }

    /** 实名认证：向用户中心取最新的用户信息并保存，个人用户需认证等级 3 及以上 */
    public void checkRealNameAuth(Context context, ResultCallBack callBack) {
        UserInfoBean user = getUser();
        // Without a saved user it fails at once and sends no request.
        if (user == null) {
            callBack.onDataBack(false, "请先登录");
            return;
        }
        // With key data, answer hands on the data field on success, and that field is then
        // decrypted.
        findUserByToken(user.getToken(), user.getType()).execute(answer((success, data) -> {
            // 用户信息以 AppConfig.DECRYPT_KEY 加密返回（与 LoginHelper 读法相同）；读不出时保留已保存的用户
            String plain = success ? CryptoUtil.decrypt(AppConfig.DECRYPT_KEY, String.valueOf(data)) : null;
            // A failed request passes its message through, and a decrypt that yields null reports
            // a parse error; in both cases the saved user stays unchanged.
            if (plain == null) {
                callBack.onDataBack(false, success ? "数据解析失败" : data);
                return;
            }
            // The saved type and token are reapplied so that the refreshed bean keeps them even
            // when the decrypted JSON omits them.
            UserInfoBean fresh = parseUserInfo(plain, user.getType(), user.getToken());
            // The user is saved before the level check, so the stored user is refreshed whether or
            // not the check passes.
            saveUser(fresh);
            int level;
            try {
                level = Integer.parseInt(fresh.getAuthlevel());
            } catch (Exception e) {
                // A null or non-numeric level counts as 0, which fails the check for users whose
                // usertype is not "2".
                level = 0;
            }
            // Type 2 users pass at any level; other users need level 3 or more, so authlevel "2"
            // fails and "4" passes.
            boolean ok = "2".equals(fresh.getUsertype()) || level >= 3;
            callBack.onDataBack(ok, ok ? "" : "请先完成实名认证");
        }, "data"));
    }

    /** 政务人脸比对 */
    public void requestGOVFaceValidate(String imageBase64, ResultCallBack callBack) {
        // Without a saved user, name and idcard are sent empty instead of the request being
        // skipped.
        UserInfoBean user = getUser();
        HttpUtils.post(Backend.url(BuildConfig.HTTP_URL_JMP + "interfaces/govFaceValidate.do"))
                .addParam("image", imageBase64)
                .addParam("name", user == null ? "" : user.getRealname())
                .addParam("idcard", user == null ? "" : user.getCardid())
                .execute(answer(callBack, "msg"));
    }

    // ---------------------------------------------------------------- 票据、电子营业执照

    /** 用户中心票据（电子证照等用） */
    public void getTicket(ResultCallBack callBack) {
        UserInfoBean user = getUser();
        if (user == null) {
            callBack.onDataBack(false, "请先登录");
            return;
        }
        // On success the ticket field is handed on, taken from data when the top level lacks it.
        jis("generateTicket", "token", user.getToken(), "proxyapp", AppConfig.proxyApp).execute(answer(callBack, "ticket"));
    }

    /** 电子营业执照扫码所用的随机码参数 */
    public void requestBusinessLicenseQrCode(ResultCallBack callBack) {
        UserInfoBean user = getUser();
        // Without a saved user, loginname and uuid are sent empty.
        HttpUtils.post(Backend.url(BuildConfig.HTTP_URL_JMP + "interfaces/getElecLicenseQrCode.do"))
                .addParam("loginname", user == null ? "" : user.getLoginname())
                .addParam("uuid", user == null ? "" : user.getUuid())
                .execute(answer(callBack, "data"));
    }

    public void requestQRCodeInfo(ResultCallBack callBack) {
        requestBusinessLicenseQrCode(callBack);
    }

    /** 扫码授权后，按返回的标识取营业执照信息 */
    public void getBusinessLicenseInfo(String result, ResultCallBack callBack) {
        HttpUtils.post(Backend.url(BuildConfig.HTTP_URL_JMP + "interfaces/getElecLicenseInfo.do"))
                .addParam("random", result)
                .execute(answer(callBack, "data"));
    }

    public void requestElecLienceInfo(String result, ResultCallBack callBack) {
        getBusinessLicenseInfo(result, callBack);
    }

    // ---------------------------------------------------------------- 我的

    /** 我的办件 */
    public GetRequest buildUserRequest(String uuid, String type, String pageNo) {
        // The URL is built by AppConstants, unlike the other list requests, which go through mine.
        return HttpUtils.get(AppConstants.buildMyDoUrl(uuid, type, pageNo));
    }

    public GetRequest requestMyConsultListUrl(String appcode, String userid, String pageNum) {
        return mine("interfaces/getMyConsultList.do", "appcode", appcode, "userid", userid, "page", pageNum);
    }

    public GetRequest requestNewLetterListUrl(String uuid, String type, String pageNum) {
        return mine("interfaces/getMyLetterList.do", "uuid", uuid, "type", type, "page", pageNum);
    }

    public GetRequest requestMyMessageListUrl(String orgcode, String token, String pageNum) {
        return mine("interfaces/getMyMessageList.do", "orgcode", orgcode, "token", token, "page", pageNum);
    }

    public GetRequest changeMyMessageReadState(String appcode, String readid) {
        return mine("interfaces/changeMessageState.do", "appcode", appcode, "readid", readid);
    }

    /** 扫码登录网页：确认授权 */
    public GetRequest WebLogin(String url) {
        // The scanned URL is requested as given, after passing through Backend.url.
        return HttpUtils.get(Backend.url(url));
    }

    /** 订阅的卡证 */
    public void requestSubScribeCards(Context context, ResultCallBack callBack) {
        UserInfoBean user = getUser();
        // Without a saved user, userid is sent empty.
        mine("interfaces/findCardList.do", "userid", user == null ? "" : user.getUserid(), "spec", "1")
                .execute(answer((success, data) -> {
                    if (!success) {
                        callBack.onDataBack(false, data);
                        return;
                    }
                    List<ResourceBean> cards = new ArrayList<>();
                    // answer passes a JSON array through unchanged, so any other data value,
                    // including null, gives an empty list.
                    JSONArray array = data instanceof JSONArray ? (JSONArray) data : new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        ResourceBean card = new ResourceBean();
                        card.setResourceId(o.optString("resourceid"));
                        card.setResourceName(o.optString("resourcename"));
                        card.setCateimgUrl(o.optString("cateimgurl"));
                        card.setSpec(o.optString("spec", "1"));
                        card.setCardid(o.optString("cardid"));
                        cards.add(card);
                    }
                    callBack.onDataBack(true, cards);
                }, "data"));
    }

    private static GetRequest mine(String path, String... params) {
        GetRequest request = HttpUtils.get(Backend.url(BuildConfig.HTTP_URL + path));
        // siteid is always added first, before the caller's pairs.
        request.addParam("siteid", BaseConfig.SITEID);
        // Uses the same pairing rule as jis: an odd trailing key is dropped and null values become
        // empty strings.
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.addParam(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        return request;
    }

    /**
     * 应答转给 ResultCallBack：result 为 "true"、retcode 为 "000000" 或 code 为 "200" 时成功，
     * 带回 key 的值（顶层没有时取 data 里的）；否则带回 msg/message。
     */
    private static Callback2<String> answer(ResultCallBack callBack, String key) {
        return new Callback2<String>() {
            @Override
            public void onSuccess(String body) {
                JSONObject json;
                try {
                    // A body that is not a JSON object, including an empty one, is reported as a
                    // parse error.
                    json = new JSONObject(body);
                } catch (Exception e) {
                    callBack.onDataBack(false, "数据解析失败");
                    return;
                }
                // Any one of the three markers is enough; for example, {"code":"200"} succeeds
                // even though result is missing.
                boolean ok = "true".equals(json.optString("result")) || "000000".equals(json.optString("retcode"))
                        || "200".equals(json.optString("code"));
                if (!ok) {
                    // msg is preferred, then message, then a generic failure text.
                    callBack.onDataBack(false, json.optString("msg", json.optString("message", "请求失败")));
                    return;
                }
                // A null key hands on the whole body string, as logout requests.
                Object value = key == null ? body : json.opt(key);
                // Falls back to data's field when the top level lacks the key. For example,
                // {"result":"true","data":{"ticket":"t"}} with key ticket gives "t".
                if (value == null && json.optJSONObject("data") != null) {
                    value = json.optJSONObject("data").opt(key);
                }
                // JSON objects are handed on as JSON text, while arrays, strings and numbers pass
                // as they are. The value is null when neither level has the key.
                callBack.onDataBack(true, value instanceof JSONObject ? value.toString() : value);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A transport error reaches the callback as a failure that carries the error
                // message.
                callBack.onDataBack(false, errorMsg);
            }
        };
    }
}
