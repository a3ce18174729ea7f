/*
 * Drives the settings screen: font-size label, push on/off, cache size and clearing, version check
 * with a download progress dialog, feedback, app sharing with a credit report, and the about page.
 * initView reads the saved push flag and font index from SPUtils, wires the click listeners and
 * prepares the share image; initData then sets the login-dependent line, loads the cache size and
 * starts a version check. SettingHandler turns push results and font indices into UI changes: push
 * SDK callbacks post messages to it, while font updates call handleMessage directly. The static
 * loadingDialog is created by togglePush, dismissed by the handler and cleared in onDestroy.
 */
package com.eldero.android.product.appproject;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.AlertDialogs;
import com.eldero.android.complat.widget.dialog.ListDialog;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.navigation.CacheCallback;
import com.eldero.android.product.appproject.navigation.CacheManager;
import com.eldero.android.product.appproject.sdzwfw.opinion.SdOpinionActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.versionupdate.DownLoadProgressDialog;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.component.versionupdate.VersionUpdateModel;
import com.eldero.android.product.widget.UpdateVersionView;
import com.eldero.android.weexlib.share.ShareCallback;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @BindView(R.id.fontsize_l1)
    LinearLayout fontsizeL1;
    @BindView(R.id.zhong)
    TextView zhong;
    @BindView(R.id.push_ll)
    LinearLayout pushLl;
    @BindView(R.id.push_chooseimg)
    ImageView push_bg;
    @BindView(R.id.clear_cache_l1)
    LinearLayout clearCacheL1;
    @BindView(R.id.cache_size_tv)
    TextView cacheSizeTv;//已缓存大小textview
    @BindView(R.id.check_update_ll)
    LinearLayout checkUpdateLl;
    @BindView(R.id.check_update_new)
    TextView checkUpdateNew;//新版本提示
    @BindView(R.id.check_version_tv)
    TextView checkVersionTv;//当前版本号
    @BindView(R.id.feedback_l1)
    LinearLayout feedbackL1;
    @BindView(R.id.shareapp_l1)
    LinearLayout shareappLl;
    @BindView(R.id.ahoutus_l1)
    LinearLayout ahoutusL1;
    @BindView(R.id.logout_line)
    View logoutLine;
    @BindView(R.id.update_version)
    UpdateVersionView updateVersionView;

    private UserModel userModel;

    private SettingHandler handler;

    private MyReceiver receiver;

    /**
     * Boxed copy of the "issetting_pushopen" preference; initView sets it before any click can
     * reach togglePush, which unboxes it, and it changes only in the push SDK success callbacks.
     */
    private Boolean pushEnabled;

    private DownLoadProgressDialog downloadDialog;

    private CacheManager cacheManager;

    /**
     * Directory ending in "/share/"; prepareShareImage writes "default.png" into it and the share
     * action appends the same file name, so both must agree.
     */
    private String shareImageDir;

    @Override
    protected int getContentViewId() {
        return R.layout.product_setting;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        userModel = new UserModel();
        cacheManager = new CacheManager();

        new VersionUpdateModel();
        // Must be created before initFontSize runs, because that method calls
        // handler.handleMessage directly and would hit a null handler if the order were swapped.
        handler = new SettingHandler(this);
        // Defaults to false when the key is absent, so a first launch shows the off icon and the
        // first tap goes to the enable branch of togglePush.
        pushEnabled = SPUtils.getInstance().getBoolean("issetting_pushopen", false);
        push_bg.setImageResource(pushEnabled ? R.drawable.checkbox_setting_on
                : R.drawable.checkbox_setting_off);

        checkVersionTv.setText("当前版本v2.5.2");

        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        fontsizeL1.setOnClickListener(this);
        pushLl.setOnClickListener(this);
        clearCacheL1.setOnClickListener(this);
        checkUpdateLl.setOnClickListener(this);
        feedbackL1.setOnClickListener(this);
        shareappLl.setOnClickListener(this);
        ahoutusL1.setOnClickListener(this);

        initFontSize();

        // 检查图片是否存在，不存在则新建
        prepareShareImage();

        // Only MyReceiver shows, updates and dismisses this dialog, in response to local
        // broadcasts.
        downloadDialog = new DownLoadProgressDialog(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        UserInfoBean user = userModel.getUser();
        // The line is shown only when a user exists and has a non-empty login name; a null user or
        // empty login name hides it with GONE, so it takes no space.
        logoutLine.setVisibility((user != null && !StringUtils.isEmpty(user.getLoginname())) ? View.VISIBLE : View.GONE);

        // The size arrives asynchronously through CacheCallback.onResult and is written straight
        // into cacheSizeTv.
        refreshCacheSize();
        checkVersion();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The null check keeps the same activity from registering a second receiver; onStop
     * unregisters it and resets the field, so a later call registers a fresh one. In the result
     * callback, what values 0 and 1 do nothing and any other value shows a "no update" toast.
     */
    private void checkVersion() {

        if (receiver == null) {
            receiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.asd");
            LocalBroadcastManager.getInstance(SettingActivity.this).registerReceiver(receiver, filter);
        }

        VersionUpdate update = new VersionUpdate(SettingActivity.this);
        update.checkVersion(msg -> {
            switch (msg.what) {

                case 0:
                    break;
                case 1:
                    break;
                default:
                    ToastUtils.showShort("暂无更新版本");
                    break;
            }
            return false;
        });
    }

    /**
     * onResult is ignored here; only onComplete matters, where the size is recalculated so the
     * text view reflects the emptied cache.
     */
    private void clearCache() {
        cacheManager.clearAll(new CacheCallback() {
            @Override
            public void onResult(String result) {

            }

            @Override
            public void onComplete() {
                refreshCacheSize();
                ToastUtils.showShort("缓存已清空");
            }
        });
    }

    private void refreshCacheSize() {
        cacheManager.calculateCacheSize(new CacheCallback() {
            @Override
            public void onResult(String size) {
                cacheSizeTv.setText(size);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 上报分享积分
     */
    private void reportShareCredits() {

        UserInfoBean user = userModel.getUser();
        // With no stored user, nothing is reported.
        if (user == null) return;

        Date date = new Date();
        Map<String, String> params = new HashMap<>();
        params.put("account", user.getLoginname());
        params.put("mobile", user.getMobile());
        params.put("name", user.getName());
        params.put("pointtype", "推荐APP");
        // uniquecode and appid both get the current epoch milliseconds as a decimal string, so
        // they are always equal within one report.
        params.put("uniquecode", date.getTime() + "");
        params.put("appid", date.getTime() + "");

        ApiClient.post("operationnzjk", "creditsexchange", params, new Callback2<String>() {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jo = new JSONObject(res);
                    // A missing "success" field counts as false, so no toast is shown; a body that
                    // is not JSON, or one without "message", is caught here and only logged.
                    boolean success = jo.optBoolean("success", false);
                    if (success) {
                        ToastUtils.showShort(jo.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int status, String res) {
                ToastUtils.showShort(res);
            }
        });

    }

    /**
     * 保存分享图片
     */
    private void prepareShareImage() {

        try {
            // prepareShareImage runs from initView. The share action later reads shareImageDir +
            // "default.png", so this directory must be assigned before the share row can be used.
            shareImageDir = FileUtils.getExternalDir(Environment.DIRECTORY_PICTURES) + "/share/";
            // The logo is decoded and written only when the file is absent, so later visits reuse
            // the existing PNG.
            if (!FileUtils.isFileExists(shareImageDir + "default.png")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
                BitmapUtils.saveBitmapToPath(bitmap, shareImageDir + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the static SettingHandler can reach it without holding the activity; because it
     * outlives any one activity instance, onDestroy dismisses it and resets it to null.
     */
    private static LoadingDialog loadingDialog;

    /**
     * 处理推送开关结果和字体大小显示
     */
    private static class SettingHandler extends Handler {

        /**
         * A weak reference, so messages still queued do not keep the activity alive; each message
         * reads the activity through get().
         */
        private WeakReference<SettingActivity> activityRef;

        private SettingHandler(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Messages 1 and 2 come from a successful enable or disable. The icon and toast
                // change only when a loading dialog exists, i.e. togglePush showed one.
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        activityRef.get().push_bg.setImageResource(R.drawable.checkbox_setting_on);
                        ToastUtils.showShortRes(R.string.setting_pushinfo_open);
                    }
                    break;
                case 2:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        activityRef.get().push_bg.setImageResource(R.drawable.checkbox_setting_off);
                        ToastUtils.showShortRes(R.string.setting_pushinfo_close);
                    }
                    break;
                // Message 3 is a failed toggle: it only dismisses the dialog, so the icon keeps
                // showing the previous state.
                case 3:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 4:
                    // Falls back to index 1 when obj is not numeric. msg.obj + "" turns an Integer
                    // 3 into "3", which parses back to 3; an index outside 0–5 leaves the label
                    // unchanged.
                    int fontPosition = 1;
                    try {
                        fontPosition = Integer.parseInt(msg.obj + "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    switch (fontPosition) {
                        case 0:
                            activityRef.get().zhong.setText("小号");
                            break;
                        case 1:
                            activityRef.get().zhong.setText("标准");
                            break;
                        case 2:
                            activityRef.get().zhong.setText("中号");
                            break;
                        case 3:
                            activityRef.get().zhong.setText("大号");
                            break;
                        case 4:
                            activityRef.get().zhong.setText("超大");
                            break;
                        case 5:
                            activityRef.get().zhong.setText("巨无霸");
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示已保存的字体大小
     */
    private void initFontSize() {
        // Calls handleMessage directly instead of sending, so the label is set synchronously
        // during initView rather than after the message queue runs.
        Message message = new Message();
        message.what = 4;
        message.obj = SPUtils.getInstance().getInt("font_pos", 1);
        handler.handleMessage(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fontsize_l1:
                // 字体大小
                ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(this);
                // The item order matches indices 0–5 in SettingHandler, so the chosen position can
                // be stored and replayed as is.
                builder.setItems(new String[]{"小号", "标准", "中号", "大号", "超大", "巨无霸"});

                builder.setOnItemClickListener((dialog, which) -> {
                    // Saved before the label is updated; for example, picking the fourth item
                    // gives which = 3, which is stored under "font_pos" and maps to the fourth
                    // label in the handler.
                    SPUtils.getInstance().put("font_pos", which);
                    Message message = new Message();
                    message.what = 4;
                    message.obj = which;
                    handler.handleMessage(message);
                });

                builder.create().show();
                break;

            case R.id.push_ll:
                // 推送消息
                togglePush();
                break;

            case R.id.clear_cache_l1:
                // 清除缓存
                if (StringUtils.isEmpty(cacheSizeTv.getText().toString())) {
                    ToastUtils.showShortRes(R.string.no_clear);
                    return;
                }

                AlertDialogs.Builder alertBuilder = new AlertDialogs.Builder(this);
                alertBuilder.setMessage("是否需要清空所有缓存");
                // The cache is cleared only from the positive button; the negative button just
                // closes the dialog.
                alertBuilder.setPositiveButton("清空", (dialog, which, hint) -> clearCache());
                alertBuilder.setNegativeButton("取消", (dialog, which, hint) -> {
                });
                AlertDialogs alert = alertBuilder.create();
                alert.show();
                break;

            case R.id.check_update_ll:
                // 检测更新
                VersionUpdate update = new VersionUpdate(this);
                // This manual check passes a callback that always returns false and shows nothing,
                // unlike checkVersion, whose default branch toasts.
                update.checkVersion(msg -> false);
                break;

            case R.id.feedback_l1:
                // 问题反馈
                Intent intent = new Intent(this, SdOpinionActivity.class);
                startActivity(intent);
                break;

            case R.id.shareapp_l1:
                // 朋友分享
                OnekeyShare wxShare = new OnekeyShare();
                wxShare.setTitle(getString(R.string.sahreapp_title));
                wxShare.setTitleUrl("http://203.0.113.10:81/pub/rule/shareApp.html");
                wxShare.setText(getString(R.string.sahreapp_text));
                // This is the same file prepareShareImage writes.
                wxShare.setImagePath(shareImageDir + "default.png");
                wxShare.setUrl("http://203.0.113.10:81/pub/rule/shareApp.html");
                wxShare.setCallback(new ShareCallback() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Credits are reported only after the share completes; an error or cancel
                        // reports nothing.
                        reportShareCredits();
                    }
                });

                wxShare.setSilent(false);
                wxShare.show(this);
                break;

            case R.id.ahoutus_l1:
                AboutUsActivity.start(this);
                break;

            default:
                break;

        }
    }

    /**
     * Branches on the current flag. A loading dialog is created only when the window has focus.
     * The flag and the preference change only in the SDK success callback, which then posts 2
     * (off) or 1 (on) to the handler; failures post 3 and show an error toast.
     */
    public void togglePush() {

        if (pushEnabled) {

            if (hasWindowFocus()) {
                LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(this);
                loadBuilder.setType(1);
                loadBuilder.setMessage(getString(R.string.please_wait));
                loadingDialog = loadBuilder.create();
                loadingDialog.show();
            }

            PushAgent.getInstance(this).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    pushEnabled = false;
                    // The flag is persisted before the handler updates the icon, so a restart
                    // shows the same state the SDK confirmed.
                    SPUtils.getInstance().put("issetting_pushopen", pushEnabled);
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onFailure(String s, String s1) {
                    handler.sendEmptyMessage(3);
                    ToastUtils.showShortRes(R.string.setting_pushinfo_close_error);
                }
            });

        } else {
            if (hasWindowFocus()) {
                LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(this);
                loadBuilder.setType(1);
                loadBuilder.setMessage(getString(R.string.please_wait));
                loadingDialog = loadBuilder.create();
                loadingDialog.show();
            }

            PushAgent.getInstance(this).enable(new IUmengCallback() {

                @Override
                public void onSuccess() {
                    pushEnabled = true;
                    SPUtils.getInstance().put("issetting_pushopen", pushEnabled);
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onFailure(String s, String s1) {
                    handler.sendEmptyMessage(3);
                    ToastUtils.showShortRes(R.string.setting_pushinfo_open_fail);
                }

            });
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing and clearing the shared static dialog here stops it from referring to this
        // destroyed activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //注销广播
        if (receiver != null) {
            LocalBroadcastManager.getInstance(SettingActivity.this).unregisterReceiver(receiver);
            receiver = null;
        }

    }

    /**
     * A TYPE of "START" shows the dialog. "PRO" carries an int progress (default 0): the dialog is
     * shown if hidden, updated, and dismissed only at exactly 100. For example, PRO 45 leaves it
     * open at 45. Other or blank types are ignored.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String type = intent.getStringExtra("TYPE");
                if (!StringUtils.isBlank(type) && type.equals("START")) {
                    if (!downloadDialog.isShowing()) {
                        downloadDialog.show();
                    }
                } else if (!StringUtils.isBlank(type) && type.equals("PRO")) {
                    int pro = intent.getIntExtra("PRO", 0);
                    if (!downloadDialog.isShowing()) {
                        downloadDialog.show();
                    }
                    downloadDialog.updateProgress(pro);
                    if (pro == 100) {
                        downloadDialog.dismiss();
                    }

                }
            }
        }
    }

}
