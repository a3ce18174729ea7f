/*
 * Settings screen for font size, cache clearing, version check, app sharing and the about page.
 * The font choice is stored in SPUtils under font_pos (0, 1 or 2, default 1) and shown by passing
 * a what-4 message directly to FontHandler.handleMessage, which restyles the three buttons. The
 * cache size arrives from CacheManager through callbacks and is read again after the cache is
 * cleared. initData uses the cacheManager created in initView, so initView must run first.
 * initData also registers a local broadcast receiver that drives the download progress dialog, and
 * onStop unregisters it. Sharing relies on a logo image that is written to the public
 * Pictures/share folder at startup.
 */
package com.eldero.android.product.appproject.sdzwfw.setting;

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
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.AlertDialogs;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.navigation.CacheCallback;
import com.eldero.android.product.appproject.navigation.CacheManager;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.auth.ShareDialog;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.versionupdate.DownLoadProgressDialog;
import com.eldero.android.product.component.versionupdate.VersionUpdate;

import java.lang.ref.WeakReference;

public class SdSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.xiao)
    TextView xiao;
    @BindView(R.id.zhong)
    TextView zhong;
    @BindView(R.id.da)
    TextView da;
    @BindView(R.id.clear_cache_l1)
    LinearLayout clearCacheL1;
    @BindView(R.id.cache_size_tv)
    TextView cacheSizeTv;
    @BindView(R.id.check_update_ll)
    LinearLayout checkUpdateLl;
    @BindView(R.id.check_update_new)
    TextView checkUpdateNew;
    @BindView(R.id.check_version_tv)
    TextView checkVersionTv;
    @BindView(R.id.shareapp_l1)
    LinearLayout shareappLl;
    @BindView(R.id.ahoutus_l1)
    LinearLayout ahoutusL1;

    /**
     * Static, so the static FontHandler can dismiss it on message 3 without going through the
     * activity reference.
     */
    private static LoadingDialog loadingDialog;

    private MyReceiver receiver;
    private DownLoadProgressDialog downloadDialog;
    private FontHandler fontHandler;
    /**
     * Reused for each font click; a new Message is created every time before it is handled.
     */
    private Message fontMessage;
    private CacheManager cacheManager;

    private ShareDialog shareHelper;

    /**
     * Folder for the share images, ending in /share/; it is set by prepareShareImages. If the
     * directory lookup throws in both blocks, it stays null and the share path becomes
     * nulldefault.png.
     */
    private String sharePath;


    /**
     * 更新字体颜色的函数
     **/
    private void updateFontButtons(int pos) {
        // Positions 0, 1 and 2 highlight xiao, zhong and da. The chosen button gets the selected
        // background and white text, and the others get the unselected background and theme
        // colour; any other value leaves all three unselected.
        xiao.setBackgroundResource(pos == 0 ? R.drawable.sd_font_select_bg : R.drawable.sd_font_unselect_bg);
        zhong.setBackgroundResource(pos == 1 ? R.drawable.sd_font_select_bg : R.drawable.sd_font_unselect_bg);
        da.setBackgroundResource(pos == 2 ? R.drawable.sd_font_select_bg : R.drawable.sd_font_unselect_bg);
        xiao.setTextColor(pos == 0 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
        zhong.setTextColor(pos == 1 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
        da.setTextColor(pos == 2 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
    }

    /**
     * Holds the activity only through a WeakReference, so the handler does not keep the activity
     * from being collected.
     */
    private static class FontHandler extends Handler {
        private WeakReference<SdSettingActivity> activityRef;

        private FontHandler(SdSettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message 3 dismisses the shared loading dialog, message 4 carries a font position in
            // obj, and any other code is ignored.
            switch (message.what) {
                case 3:
                    if (SdSettingActivity.loadingDialog != null) {
                        SdSettingActivity.loadingDialog.dismiss();
                    }
                    break;
                case 4:
                    int fontPos = 1;
                    try {
                        // obj is turned into text and parsed, so an Integer 2 gives 2, while a
                        // null or non-numeric obj keeps the default of 1.
                        fontPos = Integer.parseInt("" + message.obj);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    activityRef.get().updateFontButtons(fontPos);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts a version check tagged with the source about; the callback returns false for every
     * message.
     */
    private void showVersionUpdate() {
        VersionUpdate versionUpdate = new VersionUpdate(this);
        versionUpdate.setFrom("about");
        versionUpdate.checkVersion((Message msg) -> false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        UserModel userModel = new UserModel();
        cacheManager = new CacheManager();
        fontHandler = new FontHandler(this);
        checkVersionTv.setText("V2.5.2");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        xiao.setOnClickListener(this);
        zhong.setOnClickListener(this);
        da.setOnClickListener(this);
        clearCacheL1.setOnClickListener(this);
        checkUpdateLl.setOnClickListener(this);
        shareappLl.setOnClickListener(this);
        ahoutusL1.setOnClickListener(this);

        // Applies the saved font position; it needs fontHandler, which is assigned above.
        applyFontPos();
        // Must run before any share click, since it sets sharePath.
        prepareShareImages();
        downloadDialog = new DownLoadProgressDialog(this);
        shareHelper = new ShareDialog(this);
        // Fast double taps are ignored; otherwise a single tap opens a fixed web page in
        // SmartLuWebviewActivity with an empty second argument.
        attachSideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()){
                    return;
                }
                SmartLuWebviewActivity.start(SdSettingActivity.this, "https://isdapp.shandong.gov.cn/api-gateway/jpaas-robot-web-server/index.do?tpl=f87866b30ca643b9971790d79a6f088a&webid=9290055acafd4b4683abc1a831329de0", "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiao:
                // Saves the choice, restyles the buttons immediately through the handler, and then
                // applyFontPos reads the saved value back and restyles them again.
                SPUtils.getInstance().put("font_pos", 0);
                fontMessage = new Message();
                fontMessage.what = 4;
                fontMessage.obj = 0;
                // handleMessage is called directly rather than sending the message, so it runs
                // synchronously inside onClick.
                fontHandler.handleMessage(fontMessage);
                applyFontPos();
                break;
            case R.id.zhong:
                SPUtils.getInstance().put("font_pos", 1);
                fontMessage = new Message();
                fontMessage.what = 4;
                fontMessage.obj = 1;
                fontHandler.handleMessage(fontMessage);
                applyFontPos();
                break;
            case R.id.da:
                SPUtils.getInstance().put("font_pos", 2);
                fontMessage = new Message();
                fontMessage.what = 4;
                fontMessage.obj = 2;
                fontHandler.handleMessage(fontMessage);
                applyFontPos();
                break;
            case R.id.clear_cache_l1:
                // refreshCacheSize writes 0.00B for an empty result, so the label is empty only
                // until the first size arrives; until then the toast replaces the dialog.
                if (StringUtils.isEmpty(cacheSizeTv.getText().toString())) {
                    ToastUtils.showToast(R.string.no_clear);
                    return;
                }
                AlertDialogs.Builder builder = new AlertDialogs.Builder(this);
                builder.setMessage("是否需要清空所有缓存");
                // Only the positive button clears the cache; the negative listener has an empty
                // body.
                builder.setPositiveButton("清空", (AlertDialogs.Builder.OnPositiveListener) (dialog, which, text) -> clearCache());
                builder.setNegativeButton("取消", (AlertDialogs.Builder.OnNegativeListener) (dialog, which, text) -> {
                });
                builder.create().show();
                break;
            case R.id.check_update_ll:
                showVersionUpdate();
                break;
            case R.id.shareapp_l1:
                // Shares a fixed title, text and page along with default.png from sharePath; the
                // result callback ignores the outcome.
                shareHelper.showWithCallback("服务更透明，办事一网通", "查社保，查公积金......尽在爱山东APP，快来下载吧", "http://isdapp.shandong.gov.cn/jmportal/asd2wm/index.html", sharePath + "default.png", null, new ShareDialog.ShareCallback() {
                    @Override
                    public void onResult(boolean success, String msg) {
                    }
                });
                break;
            case R.id.ahoutus_l1:
                AboutUsActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the receiver and sets it to null, so that registerShareReceiver can register
        // a new one later; in this class only initData registers it.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void initPage() {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Shows the current cache size and starts listening for download progress broadcasts.
        refreshCacheSize();
        registerShareReceiver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_setting;
    }

    private void clearCache() {
        // Stores the toclearwebview flag in SPUtils before asking CacheManager to clear.
        SPUtils.getInstance().put("toclearwebview", true);
        cacheManager.clearCache(new CacheCallback() {
            @Override
            public void onResult(String result) {
            }

            @Override
            public void onFinish() {
                // The size is read again only after clearing finishes, so the label and the toast
                // follow completion.
                refreshCacheSize();
                ToastUtils.showToast("缓存已清空");
            }
        });
    }

    private void refreshCacheSize() {
        cacheManager.getCacheSize(new CacheCallback() {
            @Override
            public void onResult(String result) {
                // An empty result shows 0.00B, which keeps the label from becoming empty again.
                cacheSizeTv.setText(StringUtils.isEmpty(result) ? "0.00B" : result);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void registerShareReceiver() {
        // The null check stops a second receiver from being registered while one is active.
        if (receiver == null) {
            receiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.asd");
            //注册广播
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        }
    }

    /**
     * 刷新服务下载界面
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // TYPE START shows the progress dialog. TYPE PRO shows it if needed, sets the progress
            // from the PRO extra (default 0) and dismisses it at 100; blank or other types are
            // ignored.
            String type = intent.getStringExtra("TYPE");
            if (!StringUtils.isSpace(type) && type.equals("START")) {
                if (!downloadDialog.isShowing()) {
                    downloadDialog.show();
                }
            } else if (!StringUtils.isSpace(type) && type.equals("PRO")) {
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

    /**
     * Launches this screen from any context with a plain explicit intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SdSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Writes the app logo as default.png and default2.png under Pictures/share/, each only when
     * that file is missing, so sharing has a local image. Each block catches its own exception.
     */
    private void prepareShareImages() {
        try {
            sharePath = FileUtils
                    .getPublicDirectory(Environment.DIRECTORY_PICTURES) + "/share/";
            String allImgPath = sharePath + "default.png";
            if (!FileUtils.exists(allImgPath)) {

                BitmapUtils.saveBitmapToPath(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo),
                        sharePath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sharePath = FileUtils
                    .getPublicDirectory(Environment.DIRECTORY_PICTURES) + "/share/";
            // sharePath is computed again here, so the second image is still written when the
            // first block threw before assigning it.
            String allImgPath = sharePath + "default2.png";
            if (!FileUtils.exists(allImgPath)) {

                BitmapUtils.saveBitmapToPath(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo),
                        allImgPath, Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads font_pos with a default of 1 and applies it through the handler, so with nothing
     * saved, zhong is highlighted.
     */
    private void applyFontPos() {
        Message message = new Message();
        message.what = 4;
        message.obj = SPUtils.getInstance().get("font_pos", 1);
        fontHandler.handleMessage(message);
    }


    /**
     * Bound by SdSettingActivity_ViewBinding along with the other view fields.
     */
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;


}
