/*
 * Shows a light app's web page under a top bar with a subscribe toggle and an about button, and
 * keeps that toggle in step with the server. The static starters pack the page settings plus the
 * app id, name and a preset subscribed flag into Intent extras, and init reads the last three
 * back. The toggle's selected flag is the one record of subscription: showSubscribed and
 * showNotSubscribed set it, and the click handler reads it to choose subscribe or cancelSubscribe.
 * Each request turns clicks off until its callback, and each success posts a "subscribe" event
 * that this screen also observes.
 */
package com.eldero.android.product.component.lightapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.lightapp.AppDetailActivity;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.taobao.weex.WXSDKInstance;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

public class AppWebviewActivity extends WebviewCountActivity {

    /**
     * Extra keys written by startWebviewWithShare and read back in init; the other extras use
     * literal keys.
     */
    public static final String APP_ID = "app_id";
    public static final String APP_NAME = "app_name";
    public static final String IS_COLLECT = "isCollect";

    private ApiClient jssdkModel;
    private FavoriteModel favoriteModel;
    private UserModel userModel;
    /**
     * Subscribe toggle whose selected flag doubles as the subscribed state, so any code that
     * changes the label must also set selected, or the next tap sends the wrong request.
     */
    private TextView collectIv;
    private TextView guanyuIv;
    private String appId;
    private String appName;
    /**
     * Raw extra value where only the exact string "true" counts, so null, "TRUE" or "1" all fall
     * through to a server check.
     */
    private String isCollect;
    /**
     * Re-read from userModel at the start of each request method rather than kept from init, so a
     * login or logout between taps is picked up.
     */
    private UserInfoBean userInfoBean;
    /**
     * Holds the three event-bus subscriptions from registerEvents so onDestroy can end them
     * together.
     */
    private final CompositeDisposable events = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.lightapp_webview;
    }

    @Override
    @SuppressLint("CheckResult")
    public void init() {
        super.init();
        Intent intent = getIntent();
        // With no intent the three fields stay null, so requests carry a null appId and isCollect
        // takes the server-check path.
        if (intent != null){
            appId = intent.getStringExtra(APP_ID);
            appName = intent.getStringExtra(APP_NAME);
            isCollect = intent.getStringExtra(IS_COLLECT);
        }
        jssdkModel = new ApiClient();
        favoriteModel = new FavoriteModel();
        userModel = new UserModel();
        // The toggle must be found before either label method below runs, since both write to it.
        collectIv = findViewById(R.id.top_collect_iv);
        // A caller that already knows the app is subscribed can pass "true" to skip the first
        // request; any other value asks the server.
        if ("true".equals(isCollect)){
            showSubscribed();
        } else {
            refreshCollectState();
        }
        collectIv.setOnClickListener(view -> {
            // Selected means subscribed, so a tap on a selected toggle cancels and a tap on an
            // unselected one subscribes.
            if (collectIv.isSelected()) {
                cancelSubscribe();
            } else {
                subscribe();
            }
        });
        guanyuIv = findViewById(R.id.top_guanyu_iv);
        guanyuIv.setOnClickListener(view -> AppDetailActivity.start(this, appId, appName));
        // Registered after collectIv is found, because every handler updates it.
        registerEvents();
    }

    /**
     * Starts the page without sharing: hashare is false and the five share strings are empty.
     */
    public static void startWebview(Activity activity, String url, String title, String isgoback,String topType, String appId, String appName, String isCollect){
        startWebviewWithShare(activity,url,title,isgoback,topType,false,"","","","","",appId,appName, isCollect);
    }

    /**
     * The older entry: department, icon, recommend level and app level are not shown on this screen.
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType,
                                      String appId, String appName, String isCollect, String serverDepartment,
                                      String iconpath, String recommendLevel, String applevel) {
        startWebview(activity, url, title, isgoback, topType, appId, appName, isCollect);
    }

    /**
     * Puts each argument into its own Intent extra; the literal keys such as "TOP_TYOE" are
     * matched by exact string, so they must stay as written for the receiving side to find them.
     */
    public static void startWebviewWithShare(Activity activity, String url, String title, String isgoback,
                                             String topType, boolean hashare, String sharetitle, String sharetext,
                                             String shareurl, String shareimgpath, String shareimgUrl,String appId, String appName, String isCollect){
        Intent intent = new Intent();
        intent.setClass(activity, AppWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISGOBACK", isgoback);
        intent.putExtra("TOP_TYOE", topType);
        intent.putExtra("HAS_SHARE", hashare);
        intent.putExtra("SHARE_TITLE", sharetitle);
        intent.putExtra("SHARE_TEXT", sharetext);
        intent.putExtra("SHARE_URL", shareurl);
        intent.putExtra("IMAGE_PATH", shareimgpath);
        intent.putExtra("IMAGE_URL", shareimgUrl);
        intent.putExtra(APP_ID, appId);
        intent.putExtra(APP_NAME, appName);
        intent.putExtra(IS_COLLECT, isCollect);
        activity.startActivity(intent);
    }

    /**
     * Unselected look with the theme-colour label; used when there is no user, when the server
     * answers no, after a successful cancel and on logout.
     */
    private void showNotSubscribed() {
        collectIv.setSelected(false);
        collectIv.setText("订阅");
        collectIv.setTextColor(getResources().getColor(R.color.app_theme_color));
    }

    /**
     * This screen also posts "subscribe" after its own subscribe or cancel, so every success ends
     * with a fresh server check here as well. The subscriptions are kept in events and end at
     * onDestroy.
     */
    private void registerEvents(){
        // Besides the re-check, every "subscribe" event sends Weex's instance-refresh action as a
        // local broadcast, which LocalBroadcastManager delivers only inside this app's process.
        events.add(EventBus.getInstance().observe("subscribe").subscribe(c -> {
            refreshCollectState();
            //发送广播
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH));
        }));

        events.add(EventBus.getInstance().observe("login").subscribe(c -> {
            refreshCollectState();
        }));

        // Logout goes straight to the unsubscribed look with no request, matching what
        // refreshCollectState shows when there is no user.
        events.add(EventBus.getInstance().observe("logout").subscribe(c -> {
            showNotSubscribed();
        }));
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so no bus event can reach this screen's views once
        // teardown starts.
        events.dispose();
        super.onDestroy();
    }

    private void gotoLogin() {
        LoginHelper.openThirdLogin(this);
    }

    /**
     * Asks the server whether the current user has subscribed to appId and sets the toggle from
     * the answer; it runs at start, on login and after every successful change.
     */
    private void refreshCollectState() {
        userInfoBean = userModel.getUser();
        // No user or an empty uuid means the unsubscribed look and no request at all.
        if (userInfoBean == null || StringUtils.isEmpty(userInfoBean.getUuid())) {
            showNotSubscribed();
            return;
        }

        // Clicks stay off until either callback turns them back on, so a second tap cannot start
        // another request meanwhile.
        collectIv.setClickable(false);
        ApiClient.request("jmportalnzjk", "islightorder", favoriteModel.buildFavoriteOrderParams(userInfoBean.getUuid(), appId, "1"), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    collectIv.setClickable(true);
                    JSONObject resultObj = new JSONObject(result);
                    // A missing "result" key defaults to "false", so only result "true" shows
                    // subscribed; both {"result":"false"} and {} show not subscribed.
                    String success = resultObj.optString("result","false");
                    if ("true".equals(success)){//已订阅
                        showSubscribed();
                    } else {
                        showNotSubscribed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                collectIv.setClickable(true);
                // An error leaves the current look and only shows the message.
                ToastUtils.show(errorInfo);
            }
        });

    }

    //取消订阅
    private void cancelSubscribe() {
        // Unlike subscribe, a missing user here returns silently without opening login.
        userInfoBean = userModel.getUser();
        if (userInfoBean == null || StringUtils.isEmpty(userInfoBean.getUuid())) {
            return;
        }

        collectIv.setClickable(false);
        ApiClient.request("jmportalnzjk", "cancellightorder", favoriteModel.buildFavoriteListParams(userInfoBean.getUuid(),appId,"1",userInfoBean.getMobile(),userInfoBean.getLoginname()), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                // Clicks are re-enabled before parsing, so every outcome, bad JSON included,
                // leaves the toggle usable.
                collectIv.setClickable(true);
                try {
                    JSONObject resultObj = new JSONObject(result);
                    String success = resultObj.optString("result","false");
                    if ("true".equals(success)){
                        showNotSubscribed();
                        ToastUtils.show("取消订阅成功");
                        // This event comes back to registerEvents, which re-checks with the server
                        // and sends the refresh broadcast.
                        EventBus.getInstance().post("subscribe", null);
                    } else {
                        ToastUtils.show("取消订阅失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("取消订阅失败");
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                collectIv.setClickable(true);
                ToastUtils.show(errorInfo);
            }
        });
    }

    /**
     * Subscribes the current user to appId; with no logged-in user it opens login instead, and the
     * later "login" event refreshes the toggle.
     */
    private void subscribe() {
        userInfoBean = userModel.getUser();
        new EventTracker().track("3", "已订阅");//订阅埋点
        if (userInfoBean == null || StringUtils.isEmpty(userInfoBean.getUuid())) {
            gotoLogin();
            return;
        }
        //订阅
        collectIv.setClickable(false);
        // Sends the same parameters as cancelSubscribe, built from uuid, appId, "1", mobile and
        // login name; only the request name differs.
        ApiClient.request("jmportalnzjk", "lightorder", favoriteModel.buildFavoriteListParams(userInfoBean.getUuid(),appId,"1",userInfoBean.getMobile(),userInfoBean.getLoginname()), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    collectIv.setClickable(true);
                    JSONObject resultObj = new JSONObject(result);
                    String success = resultObj.optString("result","false");
                    if ("true".equals(success)){//已订阅
                        showSubscribed();
                        ToastUtils.show("订阅成功");
                        EventBus.getInstance().post("subscribe", null);
                    } else {
                        ToastUtils.show("订阅失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    collectIv.setClickable(true);
                    ToastUtils.show("订阅失败");
                }

            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                collectIv.setClickable(true);
                ToastUtils.show(errorInfo);
            }
        });
    }

    /**
     * Selected look with the subscribed label in white.
     */
    private void showSubscribed() {
        collectIv.setSelected(true);
        collectIv.setText("已订阅");
        collectIv.setTextColor(getResources().getColor(R.color.white));
    }

}
