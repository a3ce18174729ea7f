/*
 * Weex module whose JavaScript methods act on the hosting activity: one switches the tab of the
 * home fragment, the other sets status bar darkness. Both return quietly when the Weex instance
 * has no context.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.complat.util.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTabModule extends WXModule {

    @JSMethod
    public void changeTabBarIndex(String params) throws JSONException {
        Context context = mWXSDKInstance.getContext();
        if (context == null) return;

        JSONObject object = new JSONObject(params);
        // A missing index yields 0. The context must be an AppCompatActivity, or the cast below
        // throws ClassCastException.
        int index = object.optInt("index");

        FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_fram);
        // Only a HomeCenterFragment in the main_fram container is switched; any other fragment, or
        // none, leaves the call without effect.
        if (fragment instanceof HomeCenterFragment){
            ((HomeCenterFragment)fragment).selectTab(index);
        }
    }


    @JSMethod
    public void setStatusBarStyle(String style, boolean fullScreen) {
        Context context = mWXSDKInstance.getContext();
        if (context == null) return;

        Activity activity = (Activity) context;

        // fullScreen picks setDarkStatusBar, otherwise the fallback variant. Only the exact,
        // case-sensitive string Dark passes true; any other style, including null, passes false.
        if (fullScreen){
            StatusBarUtils.setDarkStatusBar(activity, "Dark".equals(style));
        }else{
            StatusBarUtils.setDarkStatusBarFallback(activity, "Dark".equals(style));
        }
    }

}
