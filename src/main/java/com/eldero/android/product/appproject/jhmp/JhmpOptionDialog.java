/*
 * Bottom-sheet option dialog whose content slides up and fades in on show. Calling dismiss only
 * starts a slide-down; the window is removed when that animation ends. The setContentView
 * overrides record the content view so both animations have a target. Builder inflates
 * dialog_jhmp_option and wires the add-to-app, share and cancel controls. Add-to-app reads and
 * decrypts the stored "userInfo", calls JhmpCountModel.lightorder and posts an RxBus event on
 * success. create also makes sure a default logo PNG exists in the cache for sharing.
 */
package com.eldero.android.product.appproject.jhmp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.utils.RxBus;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import org.json.JSONObject;

/**
 * @Description 更多操作弹框
 */
public class JhmpOptionDialog extends Dialog {

    /**
     * Milliseconds used by both the show and dismiss animations.
     */
    private static final int mAnimationDuration = 200;

    /**
     * Set by each setContentView override; both animations do nothing while it is null.
     */
    View mContentView;
    /**
     * dialog from bottom and to bottom animating must prohibited click cancel
     */
    boolean mIsAnimating = false;

    public JhmpOptionDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public JhmpOptionDialog(@NonNull Context context) {
        // Uses the BottomSheet style when no theme is given.
        this(context, R.style.BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width and bottom gravity make the window sit along the screen's bottom edge.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(attributes);
        }
        // Dialog.cancel ends in dismiss, so an outside touch also runs the slide-down path.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        this.mContentView = LayoutInflater.from(getContext()).inflate(layoutResID,null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(@NonNull View contentView, ViewGroup.LayoutParams params) {
        this.mContentView = contentView;
        super.setContentView(contentView, params);
    }

    @Override
    public void setContentView(@NonNull View contentView) {
        this.mContentView = contentView;
        super.setContentView(contentView);
    }

    /**
     * Moves the content from one own-height below its place up to its place while alpha goes 0 to
     * 1. fillAfter keeps the end state.
     */
    private void animateUp(){
        if(mContentView == null){
            return;
        }
        // from bottom to center
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,1f,
                Animation.RELATIVE_TO_SELF, 0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }

    /**
     * Mirror of animateUp: slides one own-height down and fades out. The listener then removes the
     * dialog.
     */
    private void animateDown(){
        if(mContentView == null){
            return;
        }
        // from center to bottom
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF, 1f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // While set, dismiss() returns early, so repeated taps during the exit do not
                // restart it.
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // The real dismiss is posted to the view's queue and runs after this end callback
                // has returned; errors are only printed.
                mContentView.post(() -> {
                    try {
                        // Calling super here skips the overridden dismiss, which would start
                        // animateDown again instead of closing.
                        JhmpOptionDialog.super.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(animationSet);
    }

    @Override
    public void show() {
        // super.show comes first so onCreate has run and the content is attached before it is
        // animated.
        super.show();
        animateUp();
    }

    @Override
    public void dismiss() {
        // Ignores calls while the exit animation is running; otherwise closing is deferred to the
        // animation end.
        if(mIsAnimating){
            return;
        }
        animateDown();
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Weex storage adapter, read when the builder is made; addToMyApp reads "userInfo" from
         * it.
         */
        private final IWXStorageAdapter mStorage;
        private final JhmpCountModel mCountModel;
        private String mTitle;
        private String mAppId;
        private String mEnmae;
        /**
         * Directory for the fallback share image; set by saveDefaultImage during create.
         */
        private String shareImgPath;
        private String mIconUrl;

        public Builder(Context context){
            this.mContext = context;
            mStorage = WXSDKEngine.getIWXStorageAdapter();
            mCountModel = new JhmpCountModel();
        }

        public Builder setTitle(String title){
            this.mTitle = title;
            return this;
        }

        public Builder setAppId(String appId){
            this.mAppId = appId;
            return this;
        }

        public Builder setEnmae(String enmae){
            this.mEnmae = enmae;
            return this;
        }

        public Builder setIconUrl(String iconUrl){
            this.mIconUrl = iconUrl;
            return this;
        }

        /**
         * Each call builds a new dialog wired to this builder's current fields.
         */
        public JhmpOptionDialog create(){
            final JhmpOptionDialog dialog = new JhmpOptionDialog(mContext);
            dialog.setContentView(R.layout.dialog_jhmp_option);
            ImageView titleImageView = dialog.findViewById(R.id.dialog_tilte_iv);
            TextView titleTextView = dialog.findViewById(R.id.dialog_tilte_tv);
            LinearLayout addappLayout = dialog.findViewById(R.id.jhpm_addapp_ll);
            LinearLayout shareLayout = dialog.findViewById(R.id.jhpm_share_ll);
            Button cancelButton = dialog.findViewById(R.id.dialog_cancel_btn);

            // An empty title leaves the layout's own text in place.
            if(!StringUtils.isEmpty(this.mTitle)){
                titleTextView.setText(this.mTitle);
            }
            new LoaderUtils.Builder().load(this.mIconUrl).into(titleImageView).show();

            addappLayout.setOnClickListener((view)->{
                addToMyApp(dialog, mAppId);
            });
            shareLayout.setOnClickListener((view)->{
                onShare(dialog, WeexConstants.APP_NAME);
            });
            cancelButton.setOnClickListener((view)->{
                dialog.dismiss();
            });
            // Runs on every create but writes the PNG only when it is missing.
            saveDefaultImage();
            return dialog;
        }

        private void addToMyApp(final JhmpOptionDialog dialog, String appId) {
            // The dialog starts closing first; the storage read and the request happen afterwards
            // in the callback.
            dialog.dismiss();
            //判断是否登录
            mStorage.getItem("userInfo", (option)->{
                try {
                    // Concatenating with "" turns a missing value into the text "null", which is
                    // not caught by the "undefined" check.
                    String data = option.get("data")+"";
                    // The app id is checked only after storage answers, so an empty id still
                    // closes the dialog before its toast.
                    if (StringUtils.isEmpty(appId)) {
                        ToastUtils.showShort("应用id不能为空");
                        return;
                    } else if ("undefined".equals(data)) {
                        ToastUtils.showShort("请先登录");
                        return;
                    }
                    String key = "AES_KEY_PLACEHOLDER";
                    // Stored user info is hex-encoded AES ciphertext whose plaintext is JSON with
                    // uuid and mobile. A decrypt or parse failure is printed, and the user is
                    // shown a toast.
                    data = EncryptUtils.decryptHexStringAES(data, key, "");
                    JSONObject object = new JSONObject(data);
                    String uuid = object.optString("uuid");
                    String mobile = object.optString("mobile");

                    lightorder(appId, uuid, mobile);

                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShort("用户信息读取失败，请重新登录");
                }
            });
        }

        private void lightorder(String appId, String uuid, String mobile) {
            mCountModel.lightorder(appId, uuid, mobile, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String msg) {
                    ToastUtils.showShort(msg);
                    // On success, posts a "lightorder" event with a null payload to any RxBus
                    // subscriber.
                    RxBus.getInstace().post("lightorder", null);
                }

                @Override
                public void onFail(int failCode, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }

        private void onShare(final JhmpOptionDialog dialog, String appName){
            dialog.dismiss();
            // App name and mEnmae are appended to the share URL as-is.
            String shareUrl = WeexConstants.JHMP_SHARE_URL + "?appname=" + appName + "&ename=" + mEnmae;
            final OnekeyShare onekeyShare = new OnekeyShare();
            onekeyShare.setTitle("“" + appName + "”-“" + mTitle + "”上线啦！");
            onekeyShare.setTitleUrl(shareUrl);
            String shareText = mTitle + "为市民提供社会保障、公积金、医疗健康等全方位服务";
            onekeyShare.setText(shareText);
            onekeyShare.setUrl(shareUrl);
            // Without an icon URL, the share uses the local default.png that create wrote through
            // saveDefaultImage.
            if (StringUtils.isEmpty(mIconUrl)) {
                onekeyShare.setImagePath(shareImgPath + "default.png");
            } else {
                onekeyShare.setImageUrl(mIconUrl);
            }
            onekeyShare.setSilent(false);
            onekeyShare.show(mContext);
        }
        private void saveDefaultImage() {
            try {
                // Target is the Pictures cache path plus "/share/"; failures are printed, and
                // sharing then points at a file that may not exist.
                shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
                if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_logo);
                    BitmapUtils.save(bitmap, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
