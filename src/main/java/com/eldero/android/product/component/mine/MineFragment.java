/*
 * Runs the "mine" profile screen: it shows the signed-in user's name and avatar, offers logout,
 * and opens the other personal screens. MinePresenter loads the user and calls back into
 * showUserInfo, which stores the user and makes the logout button visible. onClick then treats
 * that visibility as the logged-in flag. An avatar change runs from showDialog through the camera
 * or the album, then onActivityResult, showWaitDialog and presenter.uploadHeadPic, and ends in
 * showAvatarUploaded. The offline-download entry asks for camera and storage permissions through
 * requestScanPermissions and starts an HMS barcode scan.
 */
package com.eldero.android.product.component.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.IntentUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.AlertDialogs;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.setting.SdSettingActivity;
import com.eldero.android.product.appproject.sdzwfw.webview.ASDWebViewActivity;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View, View.OnClickListener {
    @BindView(R.id.user_avatar_linear)
    LinearLayout avatarLinear;
    @BindView(R.id.mine_user_avatar)
    ImageView avatarImg;
    @BindView(R.id.mine_offlinedownload_tv)
    TextView offlineRl;
    @BindView(R.id.mine_myfavor_tv)
    TextView myfavorRl;
    @BindView(R.id.mine_subscribe_tv)
    TextView subscribeRl;
    @BindView(R.id.mine_message_tv)
    TextView messageRl;
    @BindView(R.id.mine_feedback_tv)
    TextView feedbackRl;
    @BindView(R.id.mine_setting_tv)
    TextView settingRl;
    @BindView(R.id.home_right_user_name)
    TextView user_name;
    @BindView(R.id.home_right_logout)
    Button logoutBtn;
    /**
     * Built only in showWaitDialog, and only when the activity has window focus, so it may be
     * null; every dismiss checks for that.
     */
    private ProgressDialog waitDialog;
    /**
     * Null until showUserInfo gets a user; the logout, subscribe and upload paths read it without
     * a null check.
     */
    private UserInfoBean mUserInfoEntity;
    private String logintype;
    @Override
    protected int getLayoutId() {
        return R.layout.product_mine_fragment;
    }

    @Override
    protected void initView(View rootView) {
        // Every listed view shares this fragment as its listener, and onClick tells them apart by
        // view id.
        avatarLinear.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        subscribeRl.setOnClickListener(this);
        myfavorRl.setOnClickListener(this);
        messageRl.setOnClickListener(this);
        offlineRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        settingRl.setOnClickListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    protected void initData() {
        // 加载个人信息
        presenter.loadUserInfo();
        // Falls back to "1" when no "login_type" preference is stored.
        logintype = SPUtils.getInstance().getString("login_type", "1");
    }

    @Override
    public void showAvatarUploaded(String headUrl) {
        // The upload result arrives here from the presenter, so the new URL is shown at once,
        // cropped to a circle.
        loadAvatar(headUrl,avatarImg);
        // showWaitDialog may have skipped creating the dialog, so it can still be null.
        if (waitDialog!=null){
            waitDialog.dismiss();
        }
        ToastUtils.show(R.string.uploadhead_success);
    }

    @Override
    public void showAccountInfo(String orgCode, String loginName, String token){
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoEntity) {
        // A null user is ignored, which leaves the current name and logout-button state as they
        // are.
        if (userInfoEntity == null){
            return;
        }
        mUserInfoEntity = userInfoEntity;
        // A visible logout button is what onClick reads as "logged in" for the avatar and
        // subscribe entries.
        logoutBtn.setVisibility(View.VISIBLE);
        user_name.setText(userInfoEntity.getName());

    }

    /**
     * Absolute path of the camera output, set in showDialog just before the capture starts; read
     * back when request code 1 returns.
     */
    private String fileName;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 2 is the album pick started in showDialog and 1 is the camera capture
            // there. Any exception in either branch closes the wait dialog and tells the user the
            // upload did not start.
            if (resultCode == Activity.RESULT_OK && requestCode == 2) { // 相册
                Uri uri = data.getData();
                if (uri != null) {
                    File file = FileUtils.getFileFromUri(getActivity(), uri);
                    if (file.exists()) {
                        showWaitDialog();
                        // The upload is keyed by the stored user's login name; the presenter
                        // reports success through showAvatarUploaded.
                        presenter.uploadHeadPic(mUserInfoEntity.getLoginname(), file);
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 1) { // 拍照
                // The camera writes to the path chosen in showDialog, so the file exists only if
                // the capture saved a picture.
                File file = new File(fileName);
                if (file.exists()) {
                    showWaitDialog();
                    presenter.uploadHeadPic(mUserInfoEntity.getLoginname(), file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            ToastUtils.show("头像上传失败");
        }
    }
    @Override
    public void onClick(View v) {
        // Read fresh on each click, but only the feedback case uses it; the other cases check the
        // logout button instead.
        UserInfoBean user = new UserModel().getUser();
        switch (v.getId()) {
            case R.id.user_avatar_linear:
                // A hidden logout button means no user is shown, so the tap goes to login instead
                // of the avatar picker.
                if (logoutBtn.getVisibility() == View.GONE){
                    gotoLogin();
                }else {
                    showDialog();
                }
                break;
            case R.id.home_right_logout:
                AlertDialog.Builder logoutBuilder = new AlertDialog.Builder(getActivity());
                logoutBuilder.setTitle(R.string.mine_logout_title);
                logoutBuilder.setMessage(R.string.mine_logout_message);
                // The UI is reset right after calling logout, without waiting for its result.
                // Hiding the button sends later avatar and subscribe taps to login.
                logoutBuilder.setPositiveButton(R.string.sure, (dialog, which) -> {
                    presenter.logout(mUserInfoEntity.getName(), mUserInfoEntity.getType());
                    logoutBtn.setVisibility(View.GONE);
                    avatarImg.setImageResource(R.drawable.mine_user_avatar);
                    user_name.setText("立即登录");
                    dialog.dismiss();
                });
                logoutBuilder.setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss());
                logoutBuilder.show();
                break;
            case R.id.mine_subscribe_tv:
                if (logoutBtn.getVisibility() == View.GONE){
                    gotoLogin();
                }else {
                    SubscribeMyListActivity.start(getActivity(), mUserInfoEntity.getLoginname());
                }
                break;
            // Favorites, messages and settings open without any login check.
            case R.id.mine_myfavor_tv:
                Intent favorIntent = new Intent(getActivity(), FavoriteActivity.class);
                startActivity(favorIntent);
                break;
            //个人中心-我的消息入口
            case R.id.mine_message_tv:
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_feedback_tv:
                // Feedback depends on UserModel holding a stored user rather than on the button's
                // visibility.
                if (user!=null) {
                    ASDWebViewActivity.start(getActivity(), "0", "");
                } else {
                    gotoLogin();
                }
                break;
            case R.id.mine_setting_tv:
                Intent settingIntent = new Intent(getActivity(), SdSettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.mine_offlinedownload_tv:
                // This entry does not open a download screen; it leads into the camera-permission
                // and scan flow.
                requestScanPermissions();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 上传头像进度提示
     */
    public void showWaitDialog() {
        // Without window focus no dialog is made, and waitDialog keeps whatever it held before.
        if(this.getActivity().hasWindowFocus()){
            waitDialog = new ProgressDialog(this.getActivity());
            waitDialog.setMessage(this.getString(R.string.please_wait_uploadhead));
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
        }
    }

    /**
     * 拍照或从图片选择来更换头像
     */
    @SuppressLint("CheckResult")
    public void showDialog() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The dialog is shown before setContentView because AlertDialog installs its own layout
        // when first shown, which would replace a custom view set earlier.
        dialog.show();
        window.setContentView(R.layout.submit_choose_bottom_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager wm = getActivity().getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        // Spans the full display width and sits at the bottom; on a 1080-pixel-wide display,
        // lp.width becomes 1080.
        lp.width = d.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.GeneralDialogAnimation);

        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(lp);

        // Each tap goes through ensure, which requests both permissions and emits true only when
        // all are granted. bindToLifecycle ends the stream with the fragment.
        RxView.clicks(window.findViewById(R.id.takephoto)).compose(bindToLifecycle())
                .compose(rxPermissions.ensure(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    dialog.dismiss();
                    if (granted) {
                        // With no public pictures directory the tap does nothing further; the
                        // dialog is already dismissed.
                        final File tempFile = FileUtils.getPublicDir(Environment.DIRECTORY_PICTURES);
                        if (tempFile == null) {
                            return;
                        }
                        // Named "<dir>/<current millis>.jpg", so each capture gets a new file.
                        fileName = tempFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                        // Request code 1 is matched by the camera branch of onActivityResult.
                        startActivityForResult(IntentUtils.getCaptureIntent(new File(fileName)), 1);
                    } else {
                        ToastUtils.show("相机权限申请失败");
                    }
                });
        RxView.clicks(window.findViewById(R.id.album)).compose(bindToLifecycle())
                .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    dialog.dismiss();
                    if (granted) {
                        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 2 is matched by the album branch of onActivityResult.
                        startActivityForResult(picture, 2);
                    } else {
                        ToastUtils.show("您没有授权，请在设置中打开授权");
                    }
                });

        window.findViewById(R.id.cancle).setOnClickListener(v -> dialog.dismiss());
    }


    private void gotoLogin() {
        LoginHelper.openThirdLogin(getActivity());
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showWearingMedals(List<WearingMedalBean> medalList) {

    }

    @Override
    public void showLightApps(List<LightAppBean> lightAppList) {

    }

    @SuppressLint("CheckResult")
    private void requestScanPermissions(){
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.
                READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.name.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    // The CAMERA preference holds a "denied" flag: true when refused, false when
                    // granted.
                    SPUtils.getInstance().put(Manifest.permission.CAMERA, !permission.granted);
                    if (permission.granted) {
                        SPUtils.getInstance().put(Manifest.permission.CAMERA, false);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("权限申请失败");
                    } else {
                        AlertDialogs.AlertDialogBuilder alertBuilder = new AlertDialogs.AlertDialogBuilder(getActivity());
                        alertBuilder.setTitle("提示");
                        alertBuilder.setMessage("我们需要相机权限为您提供服务，请在设置中开启");
                        alertBuilder.setPositiveButton("我知道了", (position, text, value) -> {
                        });
                        alertBuilder.build().show();
                    }
                } else if (permission.name.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (permission.granted) {
                        SPUtils.getInstance().put(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                        // 相机与存储权限都已授予时才打开扫码
                        if (!SPUtils.getInstance().getBoolean(Manifest.permission.CAMERA,true)) {
                            // The activity is passed in, so the scan result returns to the host
                            // activity with request code 1.
                            ScanUtil.startScan(getActivity(), 1, new HmsScanAnalyzerOptions.Creator().create());
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("权限申请失败");
                    } else {
                        AlertDialogs.AlertDialogBuilder alertBuilder = new AlertDialogs.AlertDialogBuilder(getActivity());
                        alertBuilder.setTitle("提示");
                        alertBuilder.setMessage("我们需要读取手机储存权限为您提供服务，请在设置中开启");
                        alertBuilder.setPositiveButton("我知道了", (position, text, value) -> {
                        });
                        alertBuilder.build().show();
                    }
                }
            }
        });
    }

    /**
     * 头像加载
     */
    private void loadAvatar(String avatarUrl, ImageView avatarImg) {
        // The default avatar drawable serves both as placeholder and as error image, so a failed
        // load looks like the logged-out state.
        ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
        options.setImageView(avatarImg);
        options.setUrl(avatarUrl);
        options.setCircle(true);
        options.setPlaceholder(R.drawable.mine_user_avatar);
        options.setErrorImage(R.drawable.mine_user_avatar);
        options.load();
    }
}
