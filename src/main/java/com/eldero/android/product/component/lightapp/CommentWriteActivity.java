/*
 * Screen where a user rates an app with stars, writes a text comment and attaches up to four
 * images before sending it. The app bean arrives through the nested bundle built by intent(), and
 * initView wires the rating bar, the text watcher, the image grid and the submit button. The image
 * grid, the bottom popup, PictureSelector and onActivityResult all share selectList. onClick
 * checks the rating, login, real-name status and text, turns selectList into files and hands
 * everything to commentBlf. Results come back as messages to the Handler built in initData, which
 * shows a toast or a dialog that closes the screen.
 */
package com.eldero.android.product.component.lightapp;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.opinion.FullyGridLayoutManager;
import com.eldero.android.product.appproject.opinion.paike.GridImageAdapter;
import com.eldero.android.product.component.lightapp.bean.LightAppDetailsBean;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.sdzw.zhh.view.ProductTitleBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 轻应用评论写评论界面
 *
 */

@SuppressLint("HandlerLeak")
public class CommentWriteActivity extends BaseActivity implements View.OnClickListener, ProductTitleBar.OnTopBackImgClickListener {

    /**
     * Key of the LightAppDetailsBean inside the nested bundle; initView reads it back with this
     * same key.
     */
    public static final String NAME_APP_BEAN = "name_app_bean";
    /**
     * Extra name of the nested Bundle; initView reads the bean only through this extra, so callers
     * should open the screen via intent().
     */
    public static final String NAME_BUNDLE = "name_bundle";
    @BindView(R.id.titlebar)
    ProductTitleBar titlebar;
    @BindView(R.id.js_appdetail_top_appratingbar)
    SimpleRatingBar js_appdetail_top_appratingbar;
    @BindView(R.id.comment_edit)
    EditText contentEdit;
    @BindView(R.id.js_appdetail_into)
    SuperButton js_appdetail_into;
    @BindView(R.id.change_text_num)
    TextView change_text_num;
    @BindView(R.id.tv_count_pic)
    TextView tv_count_pic;
    /**
     * Star count truncated from the float rating, so 3.5 becomes 3; 0 means no rating yet and
     * blocks submitting.
     */
    private int vrating;
    private Handler handler;
    private LightAppDetailsBean lightAppDetailsBean = new LightAppDetailsBean();
    private CommentBlf commentBlf;
    private UserInfoBean userEntity;

    /**
     * Set by onTextChanged when the newly entered text contains an emoji; afterTextChanged then
     * undoes the edit.
     */
    private boolean isEmoji = false;
    /**
     * Text snapshot taken in beforeTextChanged, used to restore the field when an emoji is
     * rejected.
     */
    private String tmp;
    private RecyclerView mRecyclerView;
    private GridImageAdapter adapter;
    /**
     * Image limit given to the adapter; the album picker is only allowed the part of it not yet
     * used.
     */
    private int maxSelectNum = 4;
    /**
     * One list instance shared with the adapter via setList; onActivityResult appends to it and
     * onClick reads file paths from it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The open bottom popup, or null once closePopupWindow has dismissed it.
     */
    private PopupWindow pop;

    /**
     * The three overrides below are left empty; this screen reports through ToastUtils and the
     * handler.
     */
    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.comment_write;
    }

    //跳转方法
    public static void intent(Activity activity, LightAppDetailsBean appBean) {
        // The bean travels inside a Bundle stored under NAME_BUNDLE, matching the two-step lookup
        // in initView.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(NAME_APP_BEAN, appBean);
        intent.putExtra(NAME_BUNDLE, bundle);
        intent.setClass(activity, CommentWriteActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Watcher callbacks run in order: beforeTextChanged saves the text, onTextChanged flags emoji,
     * and afterTextChanged reverts or updates the counter.
     */
    private void CommentListener() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            //编辑框输入变化后,调用此方法
            @Override
            public void afterTextChanged(Editable s) {
                if (isEmoji) {
                    // setText fires the watcher again; that pass replaces the old text, so before
                    // is above 0 and isEmoji is cleared, which ends the loop.
                    contentEdit.setText(tmp);
                    contentEdit.setSelection(tmp.length());
                    contentEdit.invalidate();
                    ToastUtils.showShort("不支持表情输入");
                } else {
                    int length = s.length();
                    // With 100 characters the label reads 还可以输入40字; beyond 140 characters the
                    // label is left as it was.
                    if (length <= 140) {
                        int tmp = 140 - length;
                        change_text_num.setText("还可以输入" + tmp + "字");
                        change_text_num.setTextColor(Color.BLACK);
                    }
                }
            }

            // 输入前状态改变后,调用此方法
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!isEmoji) {
                    tmp = s.toString();
                }
            }

            // 输入过程中,调用此方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before == 0 means nothing was replaced, so the text from start to the end is
                // scanned; typing one character at index 5 of a 10-character text checks indices 5
                // to 10.
                if (before == 0)
                {
                    CharSequence a = s.subSequence(start, s.length());
                    isEmoji = StringUtils.containsEmoji(a.toString());
                } else {
                    isEmoji = false;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled here.
        if (view.getId() == R.id.js_appdetail_into)
        {
            // The keyboard is hidden before any check, so it closes even when a later check
            // returns early.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
            }
            // Repeated taps that DoubleClickUtils reports are dropped, so one comment is not sent
            // twice.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (vrating==0)
            {
                ToastUtils.showShort("请评定星级");
                return;
            }
            //编辑框里的内容
            String commentWrite = contentEdit.getText().toString();
            // userEntity is reloaded here, so a login done elsewhere is seen by this check.
            userEntity = new UserModel().getUserInfo();
            // With no stored user, the else branch opens the login screen instead of submitting.
            if (userEntity!=null){
                // An isauth value of "0" stops submission with a real-name prompt.
                if (userEntity.getIsauth().equals("0")) {
                    ToastUtils.showShort("实名后方可评论");

                } else {
                    String username = userEntity.getRealname();
                    String userid = userEntity.getUserid();
                    String userphone = userEntity.getMobile();
                    if (TextUtils.isEmpty(username)) {
                        ToastUtils.showShort("用户信息异常，请重新登录！");
                        return;
                    }
                    // An authlevel that contains "0" anywhere also blocks the comment.
                    if (userEntity.getAuthlevel().contains("0")) {
                        ToastUtils.showShort("请先进行实名认证");
                        return;
                    }
                    if (StringUtils.isEmpty(commentWrite)) {
                        ToastUtils.showShort(R.string.comment_toast_one);
                        return;
                    }
                    // If the intent carried no bean, nothing is sent and no message is shown.
                    if (lightAppDetailsBean!=null){
                        ArrayList<File> files = new ArrayList<>();
                        if (selectList.size()>0){
                            for (int i = 0; i < selectList.size(); i++) {
                                // For each item the compressed path wins, then the cropped path,
                                // then the original path.
                                if (selectList.get(i).isCompressed()) {
                                    files.add(new File(selectList.get(i).getCompressPath()));
                                } else if (selectList.get(i).isCut()) {
                                    files.add(new File(selectList.get(i).getCutPath()));
                                } else {
                                    files.add(new File(selectList.get(i).getPath()));
                                }
                            }
                        }
                        // A missing phone number is sent as an empty string, not null.
                        if (TextUtils.isEmpty(userphone)) {
                            // The app is identified by its ename, and the rating is sent as text,
                            // e.g. 4 becomes "4"; the outcome arrives later in the handler from
                            // initData.
                            commentBlf.submitComment(userid, username, lightAppDetailsBean.getEname(), vrating+"", commentWrite,files,"");
                        }else {
                            commentBlf.submitComment(userid, username, lightAppDetailsBean.getEname(), vrating+"", commentWrite,files, userphone);
                        }
                    }

                }
            }else {
                SdLoginUtils.intentLogin(this);
            }
        }
    }

    @Override
    protected void initView() {
        // Reads the bean placed by intent(); it replaces the empty default set on the field.
        lightAppDetailsBean = getIntent().getBundleExtra(NAME_BUNDLE).getParcelable(NAME_APP_BEAN);
        CommentListener();

        titlebar.showTopView(R.color.white, 0, "评价", R.color.col_title_color,0);
        titlebar.setOnTopBackImgClickListener(new ProductTitleBar.OnTopBackImgClickListener() {
            @Override
            public void backPress(String from) {
                onBackPressed();
            }
        });
        titlebar.setVisibility(View.VISIBLE);
        js_appdetail_into.setOnClickListener(this);
        // Each rating change overwrites vrating, so onClick always sees the latest star count.
        js_appdetail_top_appratingbar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                vrating= (int) rating;
            }
        });

        mRecyclerView =  findViewById(R.id.infolist);
        // Vertical grid of 4 columns for the picked images plus the add cell.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // onAddPicClickListener is a field initialised when the object is built, so it is already
        // set when passed here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter receives selectList itself, so later additions only need a notify call.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview depends on the media type; pictureToVideo gives the codes handled by the
                // cases, as their labels note.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(CommentWriteActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(CommentWriteActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(CommentWriteActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // Second item callback from the adapter, used only to refresh the image counter.
        adapter.setOnItemClickListener2(new GridImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View v) {
                // Refreshes the counter from selectList on this adapter callback.
                tv_count_pic.setText(selectList.size() + "/" + maxSelectNum);
            }
        });

    }

    /**
     * The add-picture cell in the grid opens the bottom popup.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };


    //底部弹窗
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        // A transparent background with outside touch and focus lets a tap outside or the back key
        // close the popup.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        //设置背景
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the screen to half opacity while the popup shows; onDismiss restores full opacity.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The album is capped at the remaining slots, e.g. 1 image already chosen
                    // leaves 3.
                    case R.id.tv_album:
                        // 进入相册
                        PictureSelector.create(CommentWriteActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum - selectList.size())// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        // The camera uses the same request code, so its photo is handled by the
                        // same branch in onActivityResult.
                        PictureSelector.create(CommentWriteActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        break;
                }

                // Every option, cancel included, closes the popup after acting.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }


    //pop消失
    public void closePopupWindow() {
        // The guard makes repeated calls harmless, and clearing pop lets showPop build a fresh
        // window next time.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    public void backPress(String from) {

    }

    @Override
    protected void initData() {
        // First load of the user; onClick loads it again before submitting.
        userEntity = new UserModel().getUserInfo();
        // This Handler uses the looper of the thread that runs initData, and CommentBlf posts
        // submit results to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj must be a Bundle; a missing "message" key gives an empty string, so trim
                // below has a value to work on.
                Bundle bundle = (Bundle) msg.obj;
                String message = bundle.getString("message", "");
                switch (msg.what) {
                    case CommentBlf.RESULT_COMMENT_FAIL:
                        // When offline, the network error text is shown in place of the server
                        // message.
                        if (!NetworkUtils.isConnected()){
                            ToastUtils.showShort(getResources().getString(R.string.net_error));
                            return;
                        }
                        // A bare "500" from the server is shown as a generic failure text.
                        if ("500".equals(message.trim())){
                            ToastUtils.showShort("评论失败");
                        }else {
                            ToastUtils.showShort(message);
                        }
                        break;
                    case CommentBlf.RESULT_COMMENT_SUCCESS:
                        successDialog(message);
                        break;
                }
            }
        };
        // commentBlf holds this handler, which is how submitComment reports back to this screen.
        commentBlf = new CommentBlf(this, handler);
    }

    /**
     * The server message is shown, and confirming it closes the screen.
     */
    public void successDialog(String message){
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK || resultCode == 0) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(images);
                    // Counter reads chosen/max, e.g. 2/4.
                    tv_count_pic.setText(selectList.size() + "/" + maxSelectNum);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


}
