/*
 * Screen where a user rates an app, writes a comment and attaches up to four photos before sending
 * them. start packs the app details into the launching Intent. initView reads them back and wires
 * up the rating bar, emoji filter, photo grid and submit button, while initData creates the
 * Handler and the CommentSubmitter that reports to it. Photos come from the gallery picker or the
 * camera and arrive in onActivityResult, which appends them to picList, the list shared with the
 * grid adapter. submitComment validates input and calls the submitter; the Handler then clears the
 * loading indicator and shows a toast on failure, or on success a dialog that closes the screen.
 */
package com.eldero.android.product.appproject.sdzwfw.lightapp.comment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.IntentUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.lightapp.bean.AppDetailsBean;
import com.eldero.android.product.appproject.sdzwfw.opinion.FullyGridLayoutManager;
import com.eldero.android.product.appproject.sdzwfw.opinion.PicAdapter;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.eldero.android.utils.LoadingUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：发表评价
 */
@SuppressLint("HandlerLeak")
public class CommentWriteActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar jmTopBar;
    @BindView(R.id.top_appratingbar)
    SimpleRatingBar top_appratingbar;
    @BindView(R.id.comment_edit)
    EditText contentEdit;
    @BindView(R.id.btn_submit)
    SuperButton btn_submit;
    @BindView(R.id.change_text_num)
    TextView change_text_num;
    @BindView(R.id.tv_count_pic)
    TextView tv_count_pic;
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;
    /**
     * Target file of the current camera capture, kept across recreation through the saved instance
     * state so the camera result can still find it.
     */
    private String photoPath;
    /**
     * Whole stars from the rating bar; 0 means not yet rated and blocks submission.
     */
    private int rating;
    /**
     * Reloaded from UserModel at submit time, so a login done after the screen opened is picked
     * up.
     */
    private UserInfoBean userInfo;
    /**
     * Replaced in initView by the bean passed through start; its ename and selfname go into each
     * submission.
     */
    private AppDetailsBean appBean = new AppDetailsBean();
    private CommentSubmitter submitter;
    private Handler handler;
    /**
     * Set by onTextChanged when inserted text holds an emoji, and read by the other two watcher
     * callbacks.
     */
    private boolean containsEmoji = false;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private PicAdapter imageAdapter;
    /**
     * Last accepted text, restored when an emoji insertion is rejected.
     */
    private String previousText;
    /**
     * Caps the gallery selection and the adapter; the count label's fixed "/4" text matches this
     * value.
     */
    private int maxPicCount = 4;//最大图片数量
    /**
     * The single list shared with imageAdapter; gallery and camera results are appended here, and
     * it supplies the files sent on submit.
     */
    private List<com.luck.picture.lib.entity.LocalMedia> picList = new ArrayList<>();
    //调起选图片窗口
    private PicAdapter.AddPicListener picPickerListener = new PicAdapter.AddPicListener() {
        @Override
        public void addPic() {
            // Adapter callback that opens the album or camera sheet.
            showPhotoDialog();
        }
    };

    @Override
    public void onExtraInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_write;
    }

    @Override
    protected void initView() {
        jmTopBar.setOnLeftClickListener(this::onBackPressed);
        //拖拽小按钮
        attachSideButton.setOnClickListener(view -> {
            // Drops a repeated tap that ClickUtils judges too fast.
            if (ClickUtils.isFastClick()) {
                return;
            }
            SmartLuWebviewActivity.start(this,
                    "https://robot.example/api-gateway/jpaas-robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID",
                    "");
        });
        // Requires an Intent built like start's, with the bean inside the "name_bundle" extra
        // under "name_app_bean".
        appBean = getIntent().getBundleExtra("name_bundle").getParcelable("name_app_bean");
        // The float rating is truncated, so 3.5 stars is stored as 3.
        top_appratingbar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> CommentWriteActivity.this.rating = (int) rating);
        recyclerView = findViewById(R.id.infolist);
        // Four-column vertical grid for the picked photos.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(CommentWriteActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new PicAdapter(CommentWriteActivity.this, picPickerListener);
        imageAdapter.setPicList(picList);
        imageAdapter.setMaxPicCount(maxPicCount);
        recyclerView.setAdapter(imageAdapter);
        // Tapping a thumbnail previews it according to the value pictureToVideo derives from its
        // picture type; values other than 1, 2 and 3 do nothing.
        imageAdapter.setItemClickListener((position, view) -> {
            if (picList.size() > 0) {
                com.luck.picture.lib.entity.LocalMedia media = picList.get(position);
                String pictureType = media.getPictureType();
                int mediaType = com.luck.picture.lib.config.PictureMimeType.pictureToVideo(pictureType);
                // 按文件类型预览
                switch (mediaType) {
                    case 1:
                        com.luck.picture.lib.PictureSelector.create(CommentWriteActivity.this).externalPicturePreview(position, picList);

                        break;
                    case 2:
                        com.luck.picture.lib.PictureSelector.create(CommentWriteActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        com.luck.picture.lib.PictureSelector.create(CommentWriteActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        // Refreshes the count label, for example to "2/4", whenever the adapter reports a count
        // change.
        imageAdapter.setPicCountListener((picCount, view) -> tv_count_pic.setText(picList.size() + "/4"));
        setupTextWatcher();
        btn_submit.setOnClickListener(v -> {
            submitComment();
        });
    }

    /**
     * 禁止输入表情表达式
     */
    private void setupTextWatcher() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No snapshot is taken while an emoji edit is pending, so the restore target stays
                // the last accepted text.
                if (!containsEmoji) {
                    previousText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only pure insertions are checked, scanning from the insertion point to the end
                // of the text; any replace or delete clears the flag.
                if (before == 0) {
                    CharSequence inputStr = s.subSequence(start, s.length());
                    containsEmoji = StringUtils.containsEmoji(inputStr.toString());
                } else {
                    containsEmoji = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (containsEmoji) {
                    // This setText re-enters the watcher; because it replaces the whole text,
                    // before is non-zero in that call and the flag resets.
                    contentEdit.setText(previousText);
                    // Puts the cursor at the end of the restored text.
                    contentEdit.setSelection(previousText.length());
                    contentEdit.invalidate();
                    ToastUtils.showToast("不支持表情输入");
                } else {
                    // Counts characters against a 140 limit: 25 characters shows 115 remaining,
                    // and above 140 the label keeps its last value.
                    int curtextnum = s.length();
                    int lasttextnum = 140;
                    if (curtextnum <= 140) {
                        lasttextnum = lasttextnum - curtextnum;
                        change_text_num.setText("还可以输入" + lasttextnum + "字");
                        change_text_num.setTextColor(Color.BLACK);
                    }
                }
            }
        });

    }

    /**
     * 调起拍照窗口
     */
    private void showPhotoDialog() {
        View contentView = View.inflate(this,
                R.layout.layout_bottom_dialog, null);
        TextView tvAlbum = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tvCamera = (TextView) contentView
                .findViewById(R.id.tv_camera);
        TextView tvCancel = (TextView) contentView
                .findViewById(R.id.tv_cancel);
        // Full-width bottom sheet; being focusable and outside-touchable lets a tap outside close
        // it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity to half opacity while the sheet is showing; the dismiss listener below
        // restores full opacity.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = getWindow().getAttributes();
            params1.alpha = 1f;
            getWindow().setAttributes(params1);
        });
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tv_album:
                    // 进入相册
                    com.luck.picture.lib.PictureSelectionModel picSelection = com.luck.picture.lib.PictureSelector.create(CommentWriteActivity.this)
                            .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
                    // Limits the pick to the free slots, so with one photo already chosen at most
                    // three more can be picked.
                    picSelection.maxSelectNum(maxPicCount - picList.size());
                    picSelection.minSelectNum(1);
                    picSelection.imageSpanCount(4);
                    picSelection.selectionMode(com.luck.picture.lib.config.PictureConfig.MULTIPLE);
                    // CHOOSE_REQUEST is the request code matched in onActivityResult.
                    picSelection.forResult(com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST);
                    break;
                case R.id.tv_camera:
                    com.tbruyelle.rxpermissions2.RxPermissions permissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
                    // The camera path needs both permissions; the result stream is bound to this
                    // activity's lifecycle.
                    permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .compose(CommentWriteActivity.this.bindToLifecycle())
                            .subscribe(granted -> {
                                if (granted) {
                                    // 拍照
                                    File dir = FileUtils.getPublicDir(Environment.DIRECTORY_PICTURES);
                                    // Without a public pictures folder no capture is started.
                                    if (dir == null) {
                                        return;
                                    }
                                    // A timestamped name gives each capture its own file under the
                                    // pictures folder.
                                    photoPath = dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                                    Intent intent = IntentUtils.getCameraIntent(new File(photoPath));
                                    // Request code 1 is matched by the camera case in
                                    // onActivityResult.
                                    startActivityForResult(intent, 1);

                                } else {
                                    ToastUtils.showToast("请打开相机权限");
                                }
                            });
                    break;
                case R.id.tv_cancel:
                    break;
            }
            // Every button, Cancel included, closes the sheet after its action starts.
            dismissPopup();
        };
        tvAlbum.setOnClickListener(listener);
        tvCamera.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // The keyboard is hidden before any check, so it closes even when the tap is then ignored
        // or rejected.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {  //软键盘激活
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); // 隐藏软键盘
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Checks run in order: rating, login, auth level, then content; the first one that fails
        // stops the submit.
        if (rating == 0) {
            ToastUtils.showToast("请评定星级");
            return;
        }
        String content = contentEdit.getText().toString();
        userInfo = new UserModel().getUser();
        if (userInfo == null) {
            // With no logged-in user the login flow opens and nothing is sent; the user has to tap
            // submit again afterwards.
            LoginHelper.openThirdLogin(this);
        } else {
            // An auth level of "1" is refused with a toast asking for real-name verification.
            if (userInfo.getAuthlevel().equals("1")) {
                ToastUtils.showToast("实名后方可评论");
                return;
            }
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showToast(R.string.comment_toast_one);
                return;
            }
            // Uses the real name when it is present and not blank, otherwise the login name.
            String userName = StringUtils.isBlank(userInfo.getRealname()) ? userInfo.getLoginname() : userInfo.getRealname();
            String userid = userInfo.getUserid();
            String tel = userInfo.getMobile();
            // With no app bean nothing is sent and no loading indicator appears.
            if (appBean != null) {
                ArrayList<File> imgList = new ArrayList<>();
                if (picList.size() > 0) {
                    // Each item contributes exactly one file. The flags are tried in order: isCompressed()
                    // picks getCompressPath(), then isCut() picks getCutPath(), otherwise getPath().
                    for (int i = 0; i < picList.size(); i++) {
                        if (picList.get(i).isCompressed()) {
                            imgList.add(new File(picList.get(i).getCompressPath()));
                        } else if (picList.get(i).isCut()) {
                            imgList.add(new File(picList.get(i).getCutPath()));
                        } else {
                            imgList.add(new File(picList.get(i).getPath()));
                        }
                    }
                }
                // Paired with LoadingUtils.cancel() in the handler, which runs on every reply, success or
                // failure.
                LoadingUtils.show(CommentWriteActivity.this, "");
                // A null or empty mobile is sent as an empty string; the two calls differ only in
                // that argument.
                if (TextUtils.isEmpty(tel)) {
                    submitter.submit(userid, userName, appBean.getEname(), rating + "", content, imgList, "", appBean.getSelfname());
                } else {
                    submitter.submit(userid, userName, appBean.getEname(), rating + "", content, imgList, tel, appBean.getSelfname());
                }
            }

        }
    }

    /**
     * Called by the handler for success replies; confirming the dialog closes this screen.
     */
    public void showResultDialog(String message) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                CommentWriteActivity.this.finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onRestoreInstanceState so a capture started before recreation can still be
        // found.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are handled too; the camera case adds a photo only if the capture file
        // exists.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                // 图片选择结果回调
                case com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST:
                    List<com.luck.picture.lib.entity.LocalMedia> images = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    // Appends rather than replaces, since the gallery pick was limited to the free
                    // slots.
                    picList.addAll(images);
                    tv_count_pic.setText(picList.size() + "/4");
                    imageAdapter.setPicList(picList);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // photoPath is the path set before the capture, or the one restored from saved
                    // state after recreation.
                    File file = new File(photoPath);
                    if (file.exists()) {
                        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
                        media.setPath(photoPath);
                        picList.add(media);
                        tv_count_pic.setText(picList.size() + "/4");
                        imageAdapter.setPicList(picList);
                        imageAdapter.notifyDataSetChanged();

                    }

                    break;

            }
        }
    }

    @Override
    protected void initData() {
        UserModel model = new UserModel();
        userInfo = model.getUser();
        // Each Message carries what 0 or 1 and a Bundle holding the text under "message", as built
        // by CommentSubmitter.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                Bundle data = (Bundle) message.obj;
                String showMsg = data.getString("message", "");
                // Cancels the loading indicator shown in submitComment, for every reply.
                LoadingUtils.cancel();
                switch (message.what) {
                    case 0:
                        // Without a network, a generic network error replaces the server text.
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.showToast(getResources().getString(R.string.net_error));
                            return;
                        }
                        // A bare "500" message is turned into a readable failure toast.
                        if ("500".equals(showMsg.trim())) {
                            ToastUtils.showToast("评论失败");
                        } else {
                            ToastUtils.showToast(showMsg);
                        }
                        break;
                    case 1:
                        showResultDialog(showMsg);
                        break;
                    default:
                        break;
                }
            }
        };
        // Created after the handler so the submitter is given a non-null one.
        submitter = new CommentSubmitter(CommentWriteActivity.this, handler);
    }

    /**
     * Closes the sheet and drops the reference; a null or already hidden window is left alone.
     */
    public void dismissPopup() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Wraps the bean in a nested Bundle under "name_bundle", which initView unpacks.
     */
    public static void start(Activity activity, AppDetailsBean appBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("name_app_bean", appBean);
        intent.putExtra("name_bundle", bundle);
        intent.setClass(activity, CommentWriteActivity.class);
        activity.startActivity(intent);
    }
}
