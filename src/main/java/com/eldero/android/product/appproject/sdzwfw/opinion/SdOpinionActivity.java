/*
 * Runs a feedback screen: the user types up to 140 characters, attaches images from the gallery or
 * camera shown in a four-column grid, and submits through OpinionPresenter. The presenter reports
 * back via onSubmitSuccess or onSubmitFailure, and each dialog closes the screen. selectMedia is
 * shared by the grid adapter, the picker result handler and submission. cameraImagePath is set
 * before the camera launches, read when its result returns, and saved across instance state.
 * Submission needs a logged-in user, non-empty text, a valid phone when one is set, and an auth
 * level not containing "1".
 */
package com.eldero.android.product.appproject.sdzwfw.opinion;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.IntentUtils;
import com.eldero.android.product.utils.KeyBoardUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.opinion.OpinionPresenter;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SdOpinionActivity extends BaseActivity<OpinionPresenter> implements OpinionView {

    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.im_submit)
    Button im_submit;
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;
    @BindView(R.id.et_opinion)
    EditText et_opinion;
    @BindView(R.id.tv_opinionsize)
    TextView tv_opinionsize;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.infolist)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_count_pic)
    TextView tv_count_pic;

    private OpinionListAdapter opinionAdapter;
    /**
     * Text before the current edit. It is restored when an edit is rejected.
     */
    private String lastText;
    /**
     * Set in onTextChanged and read in afterTextChanged. While it is true, beforeTextChanged keeps
     * lastText, so the restoring setText does not overwrite it with rejected text.
     */
    private boolean inputInvalid = false;
    /**
     * Caps the adapter and the gallery selection. The "/4" counter labels repeat this number as a
     * literal.
     */
    private int maxPicCount = 4;
    private PicAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * The list the grid adapter displays. Picker and camera results are appended to it, and
     * submission reads the files from it.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();

    /**
     * Tapping the adapter's add cell opens the album/camera chooser.
     */
    private PicAdapter.AddPicListener addPicListener = () -> {
        showPickDialog();
    };
    /**
     * Set just before the camera starts and read in onActivityResult. It is saved in
     * onSaveInstanceState so it survives the activity being recreated.
     */
    private String cameraImagePath;
    private ProgressDialog progressDialog;


    @Override
    public void initPresenter() {
        presenter = new OpinionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_product_opinion;
    }

    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(SdOpinionActivity.this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new PicAdapter(SdOpinionActivity.this, addPicListener);
        adapter.setData(selectMedia);
        adapter.setMaxPicCount(maxPicCount);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener((position, v) -> {
            // Guards against clicks while nothing is selected.
            if (selectMedia.size() > 0) {
                LocalMedia media = selectMedia.get(position);
                // Result 1 previews images starting at the tapped position, 2 plays a video path
                // and 3 plays an audio path. Any other value does nothing.
                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(SdOpinionActivity.this).externalPicturePreview(position, selectMedia);
                        break;
                    case 2:
                        PictureSelector.create(SdOpinionActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        PictureSelector.create(SdOpinionActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }

        });
        // The adapter reports count changes, and the label becomes, e.g., "2/4".
        adapter.setPicCountListener((position, tvAdd) -> {
            tv_count_pic.setText(selectMedia.size() + "/4");
        });
    }

    /**
     * An empty number does nothing. ACTION_DIAL only opens the dialer with the number filled in;
     * it does not place the call.
     */
    private void dialPhone(String tel) {
        if (TextUtils.isEmpty(tel)) {
            return;
        }
        Uri uri = Uri.parse("tel:" + tel);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(it);
    }

    @Override
    public void showOpinions(List<OpinionItem> list) {
        opinionAdapter.setItems(list);
    }

    @Override
    protected void initView() {
        // A click event is recorded each time the view is initialised.
        new EventTracker().onEventClick("3", "意见反馈");
        top_toolbar.setOnLeftClickListener(() -> onBackPressed());
        im_submit.setOnClickListener(view -> submitOpinion());
        et_opinion.addTextChangedListener(textWatcher);
        opinionAdapter = new OpinionListAdapter(this);
        initWidget();
        tv_tel.setOnClickListener(view -> dialPhone(tv_tel.getText().toString()));
        attachSideButton.setOnClickListener((v) -> {
            // Opens a fixed web page in SmartLuWebviewActivity.
            SmartLuWebviewActivity.start(SdOpinionActivity.this, "https://app-gateway.example/api-gateway/jpaas-robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID", "");
        });

    }

    private void showPickDialog() {
        View view = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView tv_album = view.findViewById(R.id.tv_album);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the window to half opacity while the chooser shows. The dismiss listener restores
        // full opacity, so every way of closing the chooser undims the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = (v) -> {
            switch (v.getId()) {
                case R.id.tv_album:
                    PictureSelectionModel model = PictureSelector.create(SdOpinionActivity.this)
                            .openGallery(PictureMimeType.ofImage());
                    // Only the remaining slots can be picked. With 1 image already chosen, at most
                    // 3 more.
                    model.maxSelectNum(maxPicCount - selectMedia.size());
                    model.minSelectNum(1);
                    model.imageSpanCount(4);
                    model.selectionMode(PictureConfig.MULTIPLE);
                    // CHOOSE_REQUEST is the value onActivityResult matches for picker results.
                    model.forResult(PictureConfig.CHOOSE_REQUEST);
                    break;
                case R.id.tv_camera:
                    // The capture starts only after camera and storage permissions are granted.
                    // This result arrives asynchronously, after the popup has already been
                    // dismissed below.
                    new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(this.bindToLifecycle()).subscribe(granted -> {
                        if (granted) {
                            File cameraFile = FileUtils.getPublicDirectory(Environment.DIRECTORY_PICTURES);
                            // With no public pictures directory, the capture is silently skipped.
                            if (cameraFile == null) {
                                return;
                            }
                            // A timestamped name gives each capture its own file. The path is kept
                            // in the field because the camera result carries no path.
                            cameraImagePath = cameraFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                            Intent i = IntentUtils.getCameraIntent(new File(cameraImagePath));
                            // Request code 1 is the camera case matched in onActivityResult.
                            startActivityForResult(i, 1);
                        } else {
                            ToastUtils.show("请打开相机权限");
                        }
                    });
                    break;
            }
            // Any button, including cancel, closes the chooser.
            dismissPopup();
        };
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are handled too. For the camera, the file existence check below is
        // what tells whether a photo was taken.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended after the existing ones, not replacing them.
                    selectMedia.addAll(selectList);
                    tv_count_pic.setText(selectMedia.size() + "/4");
                    adapter.setData(selectMedia);
                    adapter.notifyDataSetChanged();
                    PictureFileUtils.deleteCacheDirFile(SdOpinionActivity.this);
                    break;
                case 1:
                    // 拍照结果
                    File file = new File(cameraImagePath);
                    if (file.exists()) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(cameraImagePath);
                        selectMedia.add(localMedia);
                        tv_count_pic.setText(selectMedia.size() + "/4");
                        adapter.setData(selectMedia);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        presenter.requestRefresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A value still in memory takes precedence over the saved one.
        if (cameraImagePath == null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Cleared so the next showPickDialog builds a fresh window.
            popupWindow = null;
        }
    }

    private void submitOpinion() {
        // Repeated taps in quick succession are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        UserInfoBean user = new UserModel().getUser();
        // Without a user, the login screen opens and nothing is sent.
        if (user == null) {
            ToastUtils.show("请先登录");
            LoginHelper.openThirdLogin(this);
            return;
        }
        String content = et_opinion.getText().toString().trim();
        String phone = user.getMobile();
        if ("".equals(content)) {
            ToastUtils.show(R.string.opinion_contont_error);
            return;
        } else if (!"".equals(phone)) {
            if (!StringUtils.isMobile(phone) && !StringUtils.isPhone(phone)) {
                ToastUtils.show(R.string.opinion_contact_error);
                return;
            } else {
                KeyBoardUtils.closeKeybord(SdOpinionActivity.this);
                // The progress dialog is shown only when the window has focus, so it can be null.
                // Every later dismiss is null-checked.
                if (hasWindowFocus()) {
                    progressDialog = ProgressDialog.show(SdOpinionActivity.this, "", getString(R.string.please_wait_opinion));
                    progressDialog.setCanceledOnTouchOutside(true);
                }
                ArrayList<File> files = new ArrayList<>();
                if (selectMedia.size() > 0) {
                    for (int i = 0; i < selectMedia.size(); i++) {
                        // The compressed file is preferred, then the cropped file, then the
                        // original path.
                        if (selectMedia.get(i).isCompressed()) {
                            files.add(new File(selectMedia.get(i).getCompressPath()));
                        } else if (selectMedia.get(i).isCut()) {
                            files.add(new File(selectMedia.get(i).getCutPath()));
                        } else {
                            files.add(new File(selectMedia.get(i).getPath()));
                        }
                    }
                }
                // The auth check runs after the dialog is shown and the files are gathered. If it
                // fails, the dialog is dismissed and nothing is sent.
                if (user.getAuthlevel().contains("1")) {
                    ToastUtils.show("实名后方可评论");
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    return;
                }
                // The sender name is the real name, or the login name when the real name is empty.
                presenter.uploadFeed(content, phone,StringUtils.isEmpty(user.getRealname())?user.getLoginname():user.getRealname(), files);
            }
        } else {
            KeyBoardUtils.closeKeybord(SdOpinionActivity.this);
            if (hasWindowFocus()) {
                progressDialog = ProgressDialog.show(SdOpinionActivity.this, "", getString(R.string.please_wait_opinion));
                progressDialog.setCanceledOnTouchOutside(true);
            }
            ArrayList<File> files = new ArrayList<>();
            if (selectMedia.size() > 0) {
                for (int i = 0; i < selectMedia.size(); i++) {
                    // In this branch only original paths are sent; compressed and cropped paths
                    // are ignored.
                    files.add(new File(selectMedia.get(i).getPath()));
                }
            }
            if (user.getAuthlevel().contains("1")) {
                ToastUtils.show("实名后方可评论");
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                return;
            }
            presenter.uploadFeed(content, phone,StringUtils.isEmpty(user.getRealname())?user.getLoginname():user.getRealname(), files);
        }

    }

    @Override
    public void onSubmitSuccess(String msg) {
        // Clearing the text goes through the watcher, which resets the counter to 140 remaining.
        et_opinion.setText("");
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SdOpinionActivity.this);
        dialogBuilder.setMessage("提交成功！我们将在2个工作日内联系您处理，请耐心等待。");
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the dialog closes the screen.
                SdOpinionActivity.this.finish();
            }
        });
        dialogBuilder.create().show();
    }

    @Override
    public void onSubmitFailure(String msg) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SdOpinionActivity.this);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A failure also closes the screen once the dialog is confirmed.
                SdOpinionActivity.this.finish();
            }
        });
        dialogBuilder.create().show();
    }

    @Override
    public void onLoadFailure() {

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!inputInvalid) {
                lastText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // before == 0 means pure insertion. The inserted text and everything after it are
            // checked; deletions and replacements are never rejected.
            if (before == 0) {
                CharSequence change = s.subSequence(start, s.length());
                inputInvalid = StringUtils.isInvalidInput(change.toString());
            } else {
                inputInvalid = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputInvalid) {
                // Puts back the pre-edit text and moves the cursor to its end.
                et_opinion.setText(lastText);
                et_opinion.setSelection(lastText.length());
                et_opinion.invalidate();
                ToastUtils.show(R.string.opinion_content_input_error);
            } else {
                int length = s.length();
                // The counter shows 140 minus the length; for example, 100 characters leaves 40.
                if (length <= 140) {
                    tv_opinionsize.setText("还可以输入" + (140 - length) + "字");
                    tv_opinionsize.setTextColor(Color.BLACK);
                } else {
                    // Over-long input is cut to its first 140 characters. That setText runs the
                    // watcher again with length 140, which shows 0 remaining.
                    String mString = et_opinion.getText().toString().substring(0, 140);
                    et_opinion.setText(mString);
                    if (mString != null && mString.length() >= 0) {
                        et_opinion.setSelection(mString.length());
                    }
                    ToastUtils.show("输入中字数不能超过140");
                }
            }
        }
    };

    /**
     * Launches this screen; it needs no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SdOpinionActivity.class));
    }
}
