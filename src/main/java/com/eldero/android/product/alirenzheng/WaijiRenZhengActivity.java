/*
 * Collects a foreign-identity verification request: a certificate type chosen from a dropdown on
 * et_tt1, text fields, and one image in each of three slots, then sends them through CommentBlf.
 * Tapping a slot's add button stores that slot's code (188, 189 or 190) in select and opens a
 * bottom popup. The popup starts PictureSelector with that code as the request code, and
 * onActivityResult appends the returned media to the matching list and refreshes its adapter. On
 * submit, the fields and lists are checked, one file per slot is chosen, and all three extensions
 * must match the shared pictype before submitWaiji is called. The outcome comes back as a Message
 * to handler, while the presenter callbacks show or hide the progress wheel.
 */
package com.eldero.android.product.alirenzheng;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.lightapp.mvp.CommentBlf;
import com.eldero.android.product.appproject.sdzwfw.opinion.FullyGridLayoutManager;
import com.eldero.android.product.appproject.opinion.paike.GridImageAdapter;
import com.eldero.android.product.appproject.qiyebangding.Pop2Adapter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the RenZhengContract view and as the single click listener for et_tt1, et_tt3, et_tt4,
 * bt_submit and tv_chakn1; onClick has cases only for et_tt1, tv_chakn1 and bt_submit.
 */
public class WaijiRenZhengActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View, View.OnClickListener {
    @BindView(R.id.et_tt1)
    EditText et_tt1;
    @BindView(R.id.et_tt2)
    EditText et_tt2;
    @BindView(R.id.et_tt3)
    EditText et_tt3;
    @BindView(R.id.et_tt4)
    EditText et_tt4;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_chakn1)
    TextView tv_chakn1;
    @BindView(R.id.ll_s1)
    LinearLayout ll_s1;

    @BindView(R.id.recv_1)
    RecyclerView recv_1;
    @BindView(R.id.recv_2)
    RecyclerView recv_2;
    @BindView(R.id.recv_3)
    RecyclerView recv_3;
    /**
     * Sent as the first argument of submitWaiji. It starts at "3", the same value as the first
     * entry from initmingzu, and changes only when an item is picked in a popup opened with
     * position 1.
     */
    private String certType = "3";
    private UserInfoBean userInfoBean;
    /**
     * Built in initView with handler, so the result of submitWaiji is delivered back to this
     * activity as a Message.
     */
    private CommentBlf commentBlf;
    private Handler handler;

    private GridImageAdapter adapter;
    private GridImageAdapter adapter2;
    private GridImageAdapter adapter3;
    /**
     * Caps every slot: the gallery limit is maxSelectNum minus the slot's current size, e.g. 1 - 0
     * = 1 for an empty slot and 1 - 1 = 0 once it holds an image.
     */
    private int maxSelectNum = 1;
    /**
     * Each list is the same object handed to its adapter through setList, so appending to it and
     * calling notifyDataSetChanged updates that grid; submit reads only index 0 of each.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();
    /**
     * Holds the bottom photo-source popup while it is open; closePopupWindow dismisses it and sets
     * it back to null.
     */
    private PopupWindow pop;
    /**
     * Marks the active image slot: 188 for recv_1, 189 for recv_2, 190 for recv_3. It is used as
     * the PictureSelector request code and routes both the popup's gallery branch and
     * onActivityResult. It must be set before showPop runs.
     */
    private int select = 188;
    /**
     * Extension of the first image accepted by getFileNameWithSuffix, empty until then. It is
     * cleared before each submit check, so it does not carry over between submit attempts.
     */
    private String pictype = "";
    @Override
    protected int getContentViewId() {
        return R.layout.waijirenzheng;
    }

    @Override
    protected void initData() {


    }

    @Override
    public void setPresenter() {
        presenter = new RenZhengPresenter();
    }


    @Override
    public void showEmptyView() {
        // Only hides and stops the progress wheel.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }


    @Override
    public void toastMessage(String msg) {
        // Only hides and stops the progress wheel; the msg argument is not displayed.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    protected void initView() {
        // The user info is read once here, and its login name is prefilled into et_tt2 below.
        userInfoBean = new UserModel().getUserInfo();
        // Created while initView runs on the main thread, so handleMessage also runs there and may
        // touch views directly. what 0 is a failure and what 1 a success; any other value changes
        // nothing.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj must be a Bundle; the "message" key falls back to "" when it is absent.
                Bundle bundle = (Bundle) msg.obj;
                String message = bundle.getString("message", "");
                switch (msg.what) {
                    case 0://失败
                        progressbar.setVisibility(View.GONE);
                        progressbar.stopSpinning();
                        // On failure, the toast depends on connectivity: with no connection the
                        // net_error resource is shown, otherwise a generic submit-failed text.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort(getResources().getString(R.string.net_error));
                        } else {
                            ToastUtils.showShort("提交失败");
                        }
                        break;

                    case 1:
                        progressbar.setVisibility(View.GONE);
                        progressbar.stopSpinning();
                        // On success, the server's message is shown, then a long notice about the
                        // review period, and the screen closes.
                        ToastUtils.showShort(message);
                        ToastUtils.showLong("一般需要2-3个工作日进行审核，请耐心等待");
                        finish();
                        break;
                }
            }
        };
        // Must come after handler is assigned, because CommentBlf keeps the handler it is given in
        // order to post results back here.
        commentBlf = new CommentBlf(WaijiRenZhengActivity.this, handler);
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//返回
                finish();
            }
        });
        et_tt2.setText(userInfoBean.getLoginname());
        // et_tt1 opens the certificate-type dropdown. et_tt3 and et_tt4 are registered too, but
        // onClick has no case for their ids.
        et_tt1.setOnClickListener(this);
        et_tt4.setOnClickListener(this);
        et_tt3.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        tv_chakn1.setOnClickListener(this);


        //图片1
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recv_1.setLayoutManager(manager1);
        //图片2
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recv_2.setLayoutManager(manager2);
        //图片3
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recv_3.setLayoutManager(manager3);

        // onAddPicClickListener is a field initialized before initView runs, so the adapter
        // receives a non-null listener that sets select to 188.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recv_1.setAdapter(adapter);
        // Tapping an existing image makes slot 1 active, then previews it by kind: pictureToVideo
        // returns 1 for image, 2 for video and 3 for audio. The size check keeps get(position)
        // from running on an empty list.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                select = 188;
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(WaijiRenZhengActivity.this).externalPicturePreview(position, selectList);

                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(WaijiRenZhengActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(WaijiRenZhengActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The second item-click callback is registered with an empty body, so it has no effect.
        adapter.setOnItemClickListener2(new GridImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
        //图片2
        adapter2 = new GridImageAdapter(this, onAddPicClickListener2);
        adapter2.setList(selectList2);
        adapter2.setSelectMax(maxSelectNum);
        recv_2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                select = 189;
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(WaijiRenZhengActivity.this).externalPicturePreview(position, selectList2);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(WaijiRenZhengActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(WaijiRenZhengActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        adapter2.setOnItemClickListener2(new GridImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
        //图片3
        adapter3 = new GridImageAdapter(this, onAddPicClickListener3);
        adapter3.setList(selectList3);
        adapter3.setSelectMax(maxSelectNum);
        recv_3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                select = 190;
                if (selectList3.size() > 0) {
                    LocalMedia media = selectList3.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(WaijiRenZhengActivity.this).externalPicturePreview(position, selectList3);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(WaijiRenZhengActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(WaijiRenZhengActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        adapter3.setOnItemClickListener2(new GridImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Returns result code 2 with the extra "success" = "success" to the caller, then closes.
     */
    @Override
    public void updateUserInfo(UserInfoBean bean) {
        ToastUtils.showShort("更新成功");
        Intent mIntent = new Intent();
        mIntent.putExtra("success", "success");
        setResult(2, mIntent);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
        // Only the exact success text keeps the wheel spinning and adds an update notice; any
        // other message stops the wheel.
        if ("认证成功".equals(msg)) {
            ToastUtils.showShort("正在更新用户等级");
        } else {
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }
    }

    @Override
    public void showProgress() {
        // Shows the wheel and starts it spinning, together with the same update notice that
        // showMessage uses.
        ToastUtils.showShort("正在更新用户等级");
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    public void startFaceUnique(String url, String certifyId) {

    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_tt1:
                // Passing et_tt1's own width makes the dropdown as wide as the field. Position 1
                // is the value that lets a selection update certType.
                showPopwindow(et_tt1, et_tt1.getWidth(), initmingzu(), 1);
                break;
            case R.id.tv_chakn1:
                // The label text is the only toggle state: while it reads the expand text, tapping
                // shows ll_s1 and switches the label, otherwise it hides ll_s1 and restores the
                // label.
                if ("查看更多".equals(tv_chakn1.getText().toString())) {
                    tv_chakn1.setText("收起");
                    ll_s1.setVisibility(View.VISIBLE);
                } else {
                    tv_chakn1.setText("查看更多");
                    ll_s1.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_submit:
                new UserModel().getUserInfo();
                // The checks run in order: text fields et_tt2, et_tt3, et_tt4, then that each of
                // the three slots has an image. Each failure shows its own toast and stops the
                // submit.
                if ("".equals(et_tt2.getText().toString()) || "".equals(et_tt3.getText().toString()) || "".equals(et_tt4.getText().toString())) {
                    ToastUtils.showShort("提交信息不能为空");
                } else {
                    if (selectList.size() == 0 || selectList2.size() == 0 || selectList3.size() == 0) {
                        ToastUtils.showShort("提交证件照不能为空");
                    } else {
                        // pathlist is filled in slot order 1, 2, 3, and submitWaiji receives it in
                        // that order. For each slot the compressed path is preferred, then the
                        // cropped path, then the original path.
                        ArrayList<File> pathlist = new ArrayList<>();
                        if (selectList.get(0).isCompressed()) {
                            File file = new File(selectList.get(0).getCompressPath());
                            pathlist.add(file);
                        } else if (selectList.get(0).isCut()) {
                            File file1 = new File(selectList.get(0).getCutPath());
                            pathlist.add(file1);
                        } else {
                            File file2 = new File(selectList.get(0).getPath());
                            pathlist.add(file2);
                        }

                        if (selectList2.get(0).isCompressed()) {
                            File file = new File(selectList2.get(0).getCompressPath());
                            pathlist.add(file);
                        } else if (selectList2.get(0).isCut()) {
                            File file1 = new File(selectList2.get(0).getCutPath());
                            pathlist.add(file1);
                        } else {
                            File file2 = new File(selectList2.get(0).getPath());
                            pathlist.add(file2);
                        }

                        if (selectList3.get(0).isCompressed()) {
                            File file = new File(selectList3.get(0).getCompressPath());
                            pathlist.add(file);
                        } else if (selectList3.get(0).isCut()) {
                            File file1 = new File(selectList3.get(0).getCutPath());
                            pathlist.add(file1);
                        } else {
                            File file = new File(selectList3.get(0).getPath());
                            pathlist.add(file);
                        }
                        // The three checks run left to right and && stops at the first false. With
                        // jpg, jpg, png, the first check sets pictype to "jpg" and the third
                        // returns false, so the format toast is shown.
                        pictype = "";
                        if (getFileNameWithSuffix(pathlist.get(0).getPath()) && getFileNameWithSuffix(pathlist.get(1).getPath()) && getFileNameWithSuffix(pathlist.get(2).getPath())) {
                            progressbar.setVisibility(View.VISIBLE);
                            progressbar.spin();
                            // The text fields are passed trimmed and in the order et_tt2, et_tt4,
                            // et_tt3. pictype carries the one extension that all three files
                            // share.
                            commentBlf.submitWaiji(certType, et_tt2.getText().toString().trim(), et_tt4.getText().toString().trim(), et_tt3.getText().toString().trim(), pathlist, pictype);
                        } else {
                            ToastUtils.showShort("请检查图片格式是否正确");
                        }
                    }

                }
                break;
        }
    }

    /**
     * Each entry pairs a display name, which is written into the field, with the value stored in
     * certType: "3" or "4". The third constructor argument is empty for both.
     */
    public List<MinzuBean> initmingzu() {
        List<MinzuBean> list = new ArrayList<>();
        list.add(new MinzuBean("护照", "3", ""));
        list.add(new MinzuBean("外国人永久居留身份证", "4", ""));
        return list;
    }

    /**
     * The window is a local variable, not pop, so closePopupWindow never touches it. It closes
     * when an item is picked or the user taps outside it.
     */
    public void showPopwindow(final EditText edit, int pop_width, final List<MinzuBean> list, final int position) {
        // 利用layoutInflater获得View
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View view = layoutInflater.inflate(R.layout.popwindow, null, false);

        // The fourth argument makes the window focusable, so it takes touch focus from the
        // activity while shown.
        final PopupWindow window = new PopupWindow(view, pop_width, WindowManager.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ListView listview = (ListView) view.findViewById(R.id.popwindow_list);
        window.setOutsideTouchable(true); //点击外部时，pop窗口消失
        window.setTouchable(true); //PopupWindow是否响应触摸事件
        // 在输入框下方显示

        window.showAsDropDown(edit, 10, 20);
        Pop2Adapter adapter = new Pop2Adapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                edit.setText(list.get(i).getName());
                window.dismiss();
                // Only the certificate-type dropdown, opened with position 1, writes the chosen
                // value into certType; every dropdown still sets the field text.
                if (position == 1) {
                    certType = list.get(i).getValue();
                }
            }
        });
    }

    /**
     * Opens a bottom sheet offering album, camera or cancel, and works on whichever slot select
     * names when a button is tapped.
     */
    private void showPop() {
        final View view = View.inflate(this, R.layout.layout_bottom_dialog, null);

        TextView tv_album = view.findViewById(R.id.tv_album);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the activity to alpha 0.5 while the sheet is open. The dismiss listener puts it
        // back to 1.0 however the sheet closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();

                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 监听
        View.OnClickListener ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The camera also uses select as its request code, so the photo lands in the
                    // list of the slot that is currently active.
                    case R.id.tv_camera:// 打开照相机
                        /* 单独拍照 */

                        PictureSelector.create(WaijiRenZhengActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(select);
                        break;
                    case R.id.tv_album:// "从相册中选取"
                        // Each case limits the gallery to the slot's remaining room and needs at
                        // least one pick. A select value other than 188, 189 or 190 opens nothing.
                        switch (select) {
                            case 188:// 相册
                                PictureSelector.create(WaijiRenZhengActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(maxSelectNum - selectList.size())
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选or单选 PictureConfig.SINGLE PictureConfig.MULTIPLE
                                        .forResult(select);
                                break;
                            case 189:// 相册
                                PictureSelector.create(WaijiRenZhengActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(maxSelectNum - selectList2.size())
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选or单选 PictureConfig.SINGLE PictureConfig.MULTIPLE
                                        .forResult(select);
                                break;
                            case 190:// 相册
                                PictureSelector.create(WaijiRenZhengActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(maxSelectNum - selectList3.size())
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选or单选 PictureConfig.SINGLE PictureConfig.MULTIPLE
                                        .forResult(select);
                                break;
                        }
                        break;
                }
                // Runs after every button, including cancel, so the sheet always closes and the
                // dim is undone.
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(ocl);
        tv_camera.setOnClickListener(ocl);
        tv_cancel.setOnClickListener(ocl);

    }

    /**
     * The isShowing check makes repeat calls harmless. Clearing pop means the next showPop builds
     * a fresh window.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * Each add button sets select before calling showPop, because the sheet's buttons read select
     * when tapped.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            select = 188;
            showPop();
        }
    };
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            select = 189;
            showPop();
        }
    };
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener3 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            select = 190;
            showPop();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and RESULT_CANCELED are handled. The requestCode equals the select value
        // at launch, so it names the list to append to; any other code is ignored.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> s = PictureSelector.obtainMultipleResult(data);
                    // addAll appends instead of replacing, and setList followed by
                    // notifyDataSetChanged redraws slot 1 with the new contents.
                    selectList.addAll(s);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case 189:
                    List<LocalMedia> s2 = PictureSelector.obtainMultipleResult(data);
                    selectList2.addAll(s2);
                    adapter2.setList(selectList2);
                    adapter2.notifyDataSetChanged();

                    break;
                case 190:
                    List<LocalMedia> s3 = PictureSelector.obtainMultipleResult(data);
                    selectList3.addAll(s3);
                    adapter3.setList(selectList3);
                    adapter3.notifyDataSetChanged();

                    break;
            }
        }
    }

    //检查文件后缀是否为支持的图片格式，且与已选图片的格式一致
    public boolean getFileNameWithSuffix(String url) {
        // Returns true only when the extension is gif, jpeg, jpg, png or bmp and matches pictype
        // once that is set. The first accepted extension is stored in pictype as a side effect.
        boolean boo = false;
        // An empty or null url returns false without touching pictype.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        //这里通过最后一个"."获取文件的后缀名
        int start = url.lastIndexOf(".");
        if (start != -1) {
            String s = url.substring(start + 1).toLowerCase();
            switch (s) {
                case "gif":
                case "jpeg":
                case "jpg":
                case "png":
                case "bmp":
                    // "jpg" and "jpeg" count as different values, so "a.jpg" followed by "b.jpeg"
                    // fails the match even though both are accepted types.
                    if ("".equals(pictype)) {
                        pictype = s;
                        boo = true;
                    } else {
                        if (s.equals(pictype)) {
                            boo = true;
                        } else {
                            boo = false;
                        }
                    }
                    break;
                default:
                    boo = false;
                    break;
            }
        }
        return boo;
    }
}
