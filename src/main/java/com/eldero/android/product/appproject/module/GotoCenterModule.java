/*
 * Lets Weex pages open native pages in the user and company areas, sending a visitor to the login
 * page first when no user is stored. Each public method returns without doing anything when the
 * instance has no context, then checks new UserModel().getUser() and casts the context to Activity
 * before a private helper calls WXPageActivity.start with a URL from AppConfig. Only
 * goCompanyDetails reads its data argument, and none of the methods calls its callback.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class GotoCenterModule extends WXModule {

    /**
     * A logged-in user goes to the authentication page. The cast assumes the context is an
     * Activity; any other context throws ClassCastException.
     */
    @JSMethod
    public void goAuthenCenter(String data, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        if (new UserModel().getUser() == null) {
            intentLogin((Activity) mWXSDKInstance.getContext());
        } else {
            intentUAuthen((Activity) mWXSDKInstance.getContext());
        }
    }

    /**
     * 跳转登录
     *
     * @param activity
     */
    private void intentLogin(final Activity activity) {
        WXPageActivity.start(activity,
                AppConfig.LOGIN_URL, "");
    }

    /**
     * 跳转个人中心
     *
     * @param activity
     */
    private void intentUcenter(final Activity activity) {
        WXPageActivity.start(activity,
                AppConfig.USER_CENTER_URL, "");
    }

    /**
     * 跳转个人认证
     *
     * @param activity
     */

    private void intentUAuthen(final Activity activity) {
        WXPageActivity.start(activity,
                AppConfig.USER_AUTH_URL, "");
    }


    /**
     * Like goAuthenCenter, except that a logged-in user goes to the user center page.
     */
    @JSMethod
    public void goLoginOrCenter(String data, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        if (new UserModel().getUser() == null) {
            intentLogin((Activity) mWXSDKInstance.getContext());
        } else {
            intentUcenter((Activity) mWXSDKInstance.getContext());
        }
    }



    /*＝＝＝＝＝＝＝＝＝＝＝＝企业相关＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/

    /**
     * 添加企业
     *
     * @param data
     * @param callback
     */
    @JSMethod
    public void goAddCompany(String data, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        if (new UserModel().getUser() == null) {
            intentLogin((Activity) mWXSDKInstance.getContext());
        } else {
            intentAddCompany((Activity) mWXSDKInstance.getContext());
        }
    }

    /**
     * 跳转添加企业
     *
     * @param activity
     */

    private void intentAddCompany(final Activity activity) {
        WXPageActivity.start(activity,
                AppConfig.ADD_COMPANY_URL, "");
    }

    /**
     * 跳转企业中心
     *
     * @param data
     * @param callback
     */

    @JSMethod
    public void goCompanyCenter(String data, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        if (new UserModel().getUser() == null) {
            intentLogin((Activity) mWXSDKInstance.getContext());
        } else {
            intentCompanyCenter((Activity) mWXSDKInstance.getContext());
        }
    }

    /**
     * 跳转企业中心
     *
     * @param activity
     */

    private void intentCompanyCenter(final Activity activity) {
        WXPageActivity.start(activity,
                AppConfig.COMPANY_CENTER_URL, "");
    }

    /**
     * data is passed on unparsed; it is parsed only after the login check.
     */
    @JSMethod
    public void goCompanyDetails(String data, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        if (new UserModel().getUser() == null) {
            intentLogin((Activity) mWXSDKInstance.getContext());
        } else {
            intentCompanyDetails((Activity) mWXSDKInstance.getContext(), data);
        }
    }

    /**
     * 跳转企业详情
     *
     * @param activity
     */
    private void intentCompanyDetails(final Activity activity, String jsonParams) {

        // For example, {"corporationid":"42"} opens COMPANY_DETAILS_URL?corporationid=42, and a
        // missing key gives an empty value. Text that is not valid JSON shows a toast and opens
        // nothing.
        try {
            JSONObject obj = new JSONObject(jsonParams);
            String corporationid = obj.optString("corporationid", "");
            WXPageActivity.start(activity, AppConfig.COMPANY_DETAILS_URL
                    + "?corporationid=" + corporationid, "");

        } catch (JSONException e) {
            ToastUtils.showShort("");
            e.printStackTrace();
        }
    }


}
