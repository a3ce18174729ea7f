/*
 * Runs the launch screen. The first step depends on whether the user has agreed to the privacy
 * policy, a flag kept under the "splash" preferences. Without it, the presenter fetches the
 * policy, which is shown together with a permission notice. With it, initSdks runs at once.
 * initSdks starts the SDKs, checks the signature, warns on emulator or root devices and ends in
 * requestPermissions, which starts a 4-second countdown, location, splash pictures and the bundle
 * extraction. The presenter answers through the SplashContract.View callbacks. The countdown
 * ending, the skip control or a tapped picture link each lead to gotoMainOrGuide, which opens the
 * next screen, forwards any web view request and finishes.
 */
package com.eldero.android.product.component.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.LocationUtil;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.util.SimulatorChecker;
import com.eldero.android.complat.util.SignatureVerifier;
import com.eldero.android.complat.util.StatusBarUtils;
import com.eldero.android.complat.util.RootChecker;
import com.eldero.android.complat.util.LocationStore;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.widget.dialog.AlertDialogs;
import com.eldero.android.widget.expection.LimitExpection;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyDialog;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.site.SiteSelectModel;
import com.eldero.android.product.component.upush.MyPreferences;
import com.eldero.android.product.component.upush.PushHelper;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.app.ApiClient;
import com.eldero.android.product.app.StorageUtil;
import com.eldero.android.product.app.ZipUtils;
import com.eldero.android.product.auth.WeChatApiHolder;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.widget.RoundProgressBar;
import com.mob.MobSDK;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {
    @BindView(R.id.splash_jump_rl)
    RelativeLayout jumpRl;
    @BindView(R.id.splash_round_pb)
    RoundProgressBar mRoundProgressBar;
    @BindView(R.id.splash_bg_iv)
    ImageView bgIv;
    @BindView(R.id.splash_title_tv)
    TextView titleTv;
    @BindView(R.id.splash_download_iv)
    ImageView downloadIv;
    /**
     * Retry view: hidden whenever the flow moves on, and its refresh listener re-runs refreshData.
     */
    @BindView(R.id.aplash_limit)
    LimitExpection aplashLimit;

    /**
     * Set to true only after a successful location message, and before the site request for the
     * located province and city.
     */
    public static boolean statson;
    /**
     * Last located region, held in static fields so other classes can read it. Each is an empty
     * string until the handler receives a fix.
     */
    public static String province = "";
    public static String city = "";
    public static String district = "";
    /**
     * Link of the first splash picture. While it is empty, gotolinkOnClick does nothing.
     */
    private String linkUrl = "";
    /**
     * Cancelled by the skip control, onStop and onDestroy so that onFinish cannot navigate twice
     * or navigate after the screen is gone.
     */
    private MyCount myCount;
    private PrivacyPolicyDialog mPrivacyPolicyDialog;
    private AlertDialogs.Builder simulatoDialogBuilder;
    private AlertDialogs.Builder rootDialogBuilder;
    private RxPermissions rxPermissions;

    /**
     * Created in startLocation. The handler stops it when a message arrives, and onDestroy
     * destroys it.
     */
    private LocationUtil getLocationUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Receives location results. It holds the activity only through a WeakReference, so the
     * activity is checked before use.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SplashActivity> mActivity;

        MyHandler(SplashActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @SuppressLint("CheckResult")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 定位超时
                case 123:
                    // Timeout branch: stops locating and shows a toast. No site request is made,
                    // and the countdown carries on independently.
                    if (mActivity.get() != null && mActivity.get().getLocationUtil != null) {
                        mActivity.get().getLocationUtil.stopLocation();
                    }
                    ToastUtils.showShort("定位超时");
                    break;
                // 定位成功
                case 456:
                    // Success branch: copies province, city and district from the message data,
                    // defaulting each to "". It saves them through LocationStore, then tells the
                    // presenter and requests the site.
                    if (mActivity.get() != null && mActivity.get().getLocationUtil != null) {
                        mActivity.get().getLocationUtil.stopLocation();
                    }
                    Bundle bundle = msg.getData();
                    province = bundle.getString("province", "");
                    city = bundle.getString("city", "");
                    district = bundle.getString("district", "");

                    LocationStore.saveLocation(mActivity.get(), province, city, district);

                    mActivity.get().presenter.onLocated();
                    statson = true;
                    mActivity.get().presenter.requestSite(province, city);
                    new EventTracker().track("3", "首页");

                    break;
            }
        }
    }

    @Override
    public void startApp() {
        // Presenter-facing entry point, which simply runs the SDK and device-check chain.
        initSdks();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setDarkMode(this, false);
        DeviceUtils.setFullScreen(false);
        // Lets the user retry after a failure by hiding the retry view and repeating the first
        // step.
        aplashLimit.setOnRefreshListener(() -> {
            aplashLimit.setVisibility(View.GONE);
            refreshData();
        });

    }

    @SuppressLint("CheckResult")
    @Override
    protected void refreshData() {
        // isFirstPop becomes true only when the user taps agree in the privacy dialog. Until then,
        // every launch fetches the policy instead of starting SDKs.
        if (!SPUtils.getInstance("splash").getBoolean("isFirstPop", false)) {
            presenter.requestPrivacyPolicy();
        } else {
            initSdks();
            presenter.requestBackground();
        }

    }

    @Override
    public void initPresenter() {
        presenter = new SplashPresenter();
    }

    /**
     * Ignores rapid repeat taps. gotoMainOrGuide starts the next screen and finishes this
     * activity, then the picture's link is opened in a web view.
     */
    public void gotolinkOnClick(View v) {
        if (ClickUtils.isFastClick())
            return;
        if (linkUrl != null && !"".equals(linkUrl)) {
            gotoMainOrGuide();
            WebviewCountActivity.start(this, linkUrl, "", "", "0");
        }
    }

    /**
     * Cancels the countdown first, so its onFinish does not call gotoMainOrGuide a second time.
     */
    public void jumpRlOnClick(View v) {
        if (myCount != null) {
            myCount.cancel();
        }
        gotoMainOrGuide();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        LogUtils.debug("===onSaveInstanceState===");
    }

    /**
     * Drives the round progress bar. One tick raises progress by one, so 4000 ms at 40 ms per tick
     * gives at most about 100 ticks, and onFinish snaps the bar to 100.
     */
    private static class MyCount extends CountDownTimer {
        private WeakReference<SplashActivity> mActivity;
        private int progress = 0;

        /**
         * @param millisInFuture    需要倒计时的时间
         * @param countDownInterval 倒计时中每次减小的时间
         */
        MyCount(long millisInFuture, long countDownInterval, SplashActivity activity) {
            super(millisInFuture, countDownInterval);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the update once the activity or its bound progress bar is gone; unbinding
            // nulls the view fields.
            if (mActivity.get() != null && mActivity.get().mRoundProgressBar != null) {
                progress++;
                mActivity.get().mRoundProgressBar.setProgress(progress);
            }
        }

        @Override
        public void onFinish() {
            // 倒计时结束后进入引导页或首页
            if (mActivity.get() != null && mActivity.get().mRoundProgressBar != null) {
                // Navigation also depends on the progress bar still being bound, so a countdown
                // that outlives the bindings does nothing.
                mActivity.get().mRoundProgressBar.setProgress(100);
                mActivity.get().gotoMainOrGuide();
            }
        }
    }


    /**
     * The countdown and location run side by side: navigation happens when the countdown ends,
     * whether or not a location fix has arrived.
     */
    public void startLocation() {
        aplashLimit.setVisibility(View.GONE);
        jumpRl.setVisibility(View.VISIBLE);
        myCount = new MyCount(4000, 40, SplashActivity.this);
        myCount.start();
        getLocationUtil = new LocationUtil(new MyHandler(this));
        getLocationUtil.startLocation();
    }

    /**
     * Presenter messages are ignored on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showBackgroundImage(String imageUrl) {
        // Hides the system bars before either branch.
        DeviceUtils.hideSystemBars(getWindow().getDecorView());

        // A non-empty URL is loaded into bgIv by ImageLoader2. A null or empty one falls back to
        // the bundled splash_bg drawable and clears the window background to transparent.
        if (imageUrl != null && !"".equals(imageUrl)) {
            ImageLoader2.ImageOptions imageOptions = new ImageLoader2.ImageOptions();
            imageOptions.setImageView(bgIv);//控件
            imageOptions.setUrl(imageUrl);//url地址
            imageOptions.load();//加载
        } else {
            Drawable drawable = ContextCompat.getDrawable(SplashActivity.this, R.drawable.splash_bg);
            bgIv.setImageDrawable(drawable);
            getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only after consent does leaving the screen cancel the countdown and finish it, 500 ms
        // later. Before consent the activity is left running.
        if (SPUtils.getInstance("splash").getBoolean("isFirstPop", false)) {
            if (myCount != null) {
                myCount.cancel();
            }
            new Handler().postDelayed(() -> finish(), 500);
        }

    }

    /**
     * Requests phone state, storage read and coarse location in one call. RxPermissions emits a
     * single Boolean that is true only if all three are granted.
     */
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Granted: runs location alongside the countdown, the splash pictures and
                        // the site sync.
                        if (aBoolean) {
                            startLocation();
                            presenter.requestSplashPics();
                            new SiteSelectModel().syncSites();
                        } else {
                            // Denied: runs the same countdown without location, so statson stays
                            // false and the page event is tracked here instead of after a fix.
                            aplashLimit.setVisibility(View.GONE);
                            jumpRl.setVisibility(View.VISIBLE);
                            myCount = new MyCount(4000, 40, SplashActivity.this);
                            myCount.start();
                            presenter.requestSplashPics();
                            new EventTracker().track("3", "首页");
                        }
                        // These steps run on both paths, whatever was granted.
                        ApiClient.requestSecurityConfig(null);
                        extractWeexBundle();
                        StorageUtil.resetInfoTabIndex();        //重置infoTabIndex
                    }
                });
    }

    /**
     * 复制assets内的weex js包到sd卡
     */
    private void copyAssetZip(String dest) {
        // Copies the asset zip to dest in 1 KB chunks. On an IOException the partial file is
        // deleted, so the existence check in extractWeexBundle treats the copy as failed.
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            fos = new FileOutputStream(dest);
            is = getAssets().open("asd.zip");
            byte[] buffer = new byte[1024];
            int count = is.read(buffer);
            // read returns -1 at end of stream, which ends the loop.
            while (count > 0) {
                fos.write(buffer, 0, count);
                count = is.read(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
            new File(dest).delete();
        } finally {
            // Flushes and closes both streams. A failure while closing is only printed.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The warning does not block: its single button continues to requestPermissions.
     */
    private void showSimulatorWarning() {
        AlertDialogs.Builder builder = new AlertDialogs.Builder(SplashActivity.this);
        builder.setTitle("警告");
        builder.setMessage("发现运行设备为模拟器，请注意个人信息财产安全！");
        builder.setPositiveButton("知道了", (AlertDialogs.Builder.PositiveListener) (dialog, which, website) -> requestPermissions());
        builder.create().show();
    }

    /**
     * Same as the emulator warning: acknowledging it continues to requestPermissions.
     */
    private void showRootWarning() {
        AlertDialogs.Builder builder = new AlertDialogs.Builder(SplashActivity.this);
        builder.setTitle("警告");
        builder.setMessage("发现运行设备为Root设备，请注意个人信息财产安全！");
        builder.setPositiveButton("知道了", (AlertDialogs.Builder.PositiveListener) (dialog, which, website) -> requestPermissions());
        builder.create().show();
    }

    private void showAuthenAgreement() {
        // Shown once: "hasknow" is stored when the user taps agree, and later calls go straight to
        // initSdks.
        if (!SPUtils.getInstance("splash").getBoolean("hasknow", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.dialog_authen_agreement, null, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText("政务通使用权限说明提示");
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            String tip = "欢迎使用政务通APP，为了给您提供最佳的使用体验，我们将在您点击【同意】后向系统申请以下使用权限：\n" +
                    "  a.麦克风权限：用于语音阅读服务\n" +
                    "  b.相机/相册权限：用于扫一扫、身份识别以及上传资料\n" +
                    "  c.定位权限：用于站点选择、应用推荐以及地图导航\n" +
                    "  d.存储权限：用于保存图片、数据以及下载证明\n" +
                    "  e.通讯录权限：用于拨打热线电话\n" +
                    "  f.网络通讯权限：用于APP获取服务端提供的服务\n" +
                    "  g.设备信息权限：用于信息安全加固，否则，您的信息安全可能有泄露风险";

            SpannableString spannableString = new SpannableString(tip);
            tvMessage.setText(spannableString);
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(SplashActivity.this, R.drawable.bg_dialog_user));
            // Neither the back key nor an outside touch closes the dialog, so agree is its only
            // exit.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.show();
            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            int widthPix = getResources().getDisplayMetrics().widthPixels;
            // Sizes the dialog from the screen width. For example, 1080 px wide gives 810 px wide
            // and (int)(810 × 1.75) = 1417 px tall.
            params.width = (int) (widthPix * 0.75F);
            params.height = (int) (widthPix * 0.75F * 1.75F);
            alertDialog.getWindow().setAttributes(params);
            view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
                SPUtils.getInstance("splash").put("hasknow", true);
                initSdks();
                alertDialog.dismiss();
            });
        } else {
            initSdks();
        }
    }

    private void initSdks() {
        // Records the privacy agreement, then initialises push, analytics page collection and the
        // other SDKs, and loads the native library.
        MyPreferences.getInstance(getApplicationContext()).setPrivacyAgreement(true);
        PushHelper.initPush(getApplicationContext());
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        WeChatApiHolder.registerApi(getApplication());
        MobSDK.init(this);
        System.loadLibrary("nllvm1624117532");
        EsscSDK.init(JmportalApplication.instance, "https://ssc.mohrss.gov.cn");
        // The stored schema version defaults to 1. If DaoManager reports another, for example 2,
        // both preference stores are cleared, 2 is written back and the user is logged out, so the
        // next launch matches and skips this. Clearing the default store also removes "isFirst"
        // and "weexDir".
        int preSchemaVersion = SPUtils.getInstance().getInt("schemaVersion", 1);
        if (DaoManager.getInstance().getSchemaVersion() != preSchemaVersion) {
            SPUtils.getInstance("user_info").clear();
            SPUtils.getInstance().clear();
            SPUtils.getInstance().put("schemaVersion", DaoManager.getInstance().getSchemaVersion());
            LoginHelper.logout();
        }
        // The proxy warning is given only on Wi-Fi.
        if (NetworkUtils.getNetworkTypeName().equals("Wi-Fi") && NetworkUtils.isWifiProxy(this)) {
            ToastUtils.showShort("注意，您的网络设置了代理！");
        }
        SignatureVerifier verifier = new SignatureVerifier(this, "A1:B2:86:A7:EF:F8:4C:7D:C7:22:6D:84:13:F4:92:72:51:33:56:E7");
        // A failed signature check shows a toast and finishes after 2 s without requesting
        // permissions.
        if (!verifier.verify()) {
            ToastUtils.showShort("非法应用，两秒后退出！");
            new Handler().postDelayed(this::finish, 2000);
        } else {
            // Emulator checks come before the root check, so at most one warning is shown. Each
            // branch ends in requestPermissions.
            if (SimulatorChecker.isEmulator() || SimulatorChecker.isVirtualDevice() || SimulatorChecker.hasEmulatorTraits()) {
                showSimulatorWarning();
            } else if (RootChecker.isRooted()) {
                showRootWarning();
            } else {
                requestPermissions();
            }
        }
    }

    /**
     * 复制assets内的weex js包到sd卡
     */
    @SuppressLint("CheckResult")
    private void extractWeexBundle() {
        // The bundle directory lives under the public Downloads folder, named by "weexDir"
        // (default "asd/"). Nothing is done if it already exists.
        String weexDir = SPUtils.getInstance().getString("weexDir", "asd/");
        String dir = FileUtils.getPublicDirectoryPath(Environment.DIRECTORY_DOWNLOADS) + "/" + weexDir;
        boolean dirExists = FileUtils.isFileExists(dir);
        if (!dirExists) {
            String src = FileUtils.getPublicDirectoryPath(Environment.DIRECTORY_DOWNLOADS) + "/weex.zip";
            copyAssetZip(src);

            // The copy deletes its file on failure, so a missing zip here means there is nothing
            // to unzip.
            boolean srcExists = FileUtils.isFileExists(src);
            if (!srcExists) {
                return;
            }
            // Unzips into Downloads on the io scheduler. bindToLifecycle ties the work to this
            // activity's lifecycle, the result is ignored and errors are only printed.
            Observable.create(emitter -> {
                String dest = FileUtils.getPublicDirectoryPath(Environment.DIRECTORY_DOWNLOADS);
                emitter.onNext(ZipUtils.unzip(FileUtils.getFileByPath(src), FileUtils.getFileByPath(dest)));
            }).compose(this.bindToLifecycle()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> {
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public void showPrivacyPolicy(PrivacyPolicy ModuleInfoBean) {
        // Hides the retry view once the policy arrives.
        aplashLimit.setVisibility(View.GONE);
        // Agree stores isFirstPop and moves on to the permission notice. Disagree goes back
        // through onBackPressed.
        if (!SPUtils.getInstance("splash").getBoolean("isFirstPop", false)) {
            PrivacyPolicyDialog.Builder builder = new PrivacyPolicyDialog.Builder(SplashActivity.this);
            builder.setPrivacyPolicy(ModuleInfoBean);
            builder.setNegativeButton("不同意", (PrivacyPolicyDialog.Builder.NegativeListener) (dialog, which) -> SplashActivity.this.onBackPressed());
            builder.setPositiveButton("同意", (PrivacyPolicyDialog.Builder.PositiveListener) (dialog, which) -> {
                SPUtils.getInstance("splash").put("isFirstPop", true);
                showAuthenAgreement();
            });
            mPrivacyPolicyDialog = builder.create();
            mPrivacyPolicyDialog.show();
        } else {
            // The policy was already agreed, so the flow goes straight to SDK start-up.
            initSdks();
        }
    }

    @Override
    public void showSplashPics(SplashEntity splashEntity) {
        // Only the first picture entry is used. Its link feeds gotolinkOnClick, and non-empty text
        // fades in over 500 ms.
        PicsBean picsBean = splashEntity.getPics().get(0);
        linkUrl = picsBean.getLink();
        if (picsBean.getText() != null && !"".equals(picsBean.getText())) {
            titleTv.setText(picsBean.getText());
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
            alphaAnim.setDuration(500);
            animationSet.addAnimation(alphaAnim);
            titleTv.startAnimation(animationSet);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and location and cancels the policy dialog, so none of them calls
        // back into a destroyed screen.
        super.onDestroy();
        if (myCount != null) {
            myCount.cancel();
        }
        if (getLocationUtil != null) {
            getLocationUtil.destroy();
        }
        if (mPrivacyPolicyDialog != null) {
            mPrivacyPolicyDialog.cancel();
        }
        bgIv = null;
    }

    private void gotoMainOrGuide() {
        // "isFirst" defaults to true, so the guide opens until that key is set to false; otherwise
        // the main screen opens.
        if (SPUtils.getInstance().getBoolean("isFirst", true)) {
            HelpGuideActivity.start(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        //处理跳转消息
        handleGotoUri();
        openWebviewFromIntent();
        finish();
    }

    /**
     * 跳转消息处理
     */
    private void handleGotoUri() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String uri = data.toString();
            if (!TextUtils.isEmpty(uri) && uri.contains("goto=")) {
                String[] split = uri.split("goto=");
                String body = split.length > 1 ? split[1] : "";
                if (!TextUtils.isEmpty(body)) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String path = jsonObject.optString("path", "");
                        if (path.equals("webview")) {
                            String title = jsonObject.optString("title", "");
                            if (!TextUtils.isEmpty(title)) {
                                title = URLDecoder.decode(title, "utf-8");
                            }
                            String url = jsonObject.optString("url", "");
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                WebviewCountActivity.start(this, url, title, "", "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void openWebviewFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String appId = intent.getStringExtra("APPID");
            String url = intent.getStringExtra("URL");
            String title = intent.getStringExtra("TITLE");
            if (!StringUtils.isEmpty(appId)
                    && !StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))
                    && !StringUtils.isEmpty(title)) {
                AppWebviewActivity.startWebview(this, url, title, "0", "", appId, title, "");
            }
        }
    }

}
