/*
 * Collects identity details and one photo for each of three slots, checks them, and sends them
 * through CommentBlf.submitWaiji, whose reply comes back on the Handler built in initView. Each
 * slot is a RecyclerView with its own GridImageAdapter and LocalMedia list. Tapping a slot's add
 * cell sets `select` to 188, 189 or 190, and showPop passes that value to PictureSelector as the
 * request code, so onActivityResult can append the picked media to the matching list. Submit
 * requires two filled text fields, a photo in every slot, and one shared allowed image extension
 * across the three files, tracked in pictype. The progress wheel spins while a request runs and is
 * stopped by the handler or by the view callbacks.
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
 * Acts as the view side of RenZhengContract, with RenZhengPresenter created in setPresenter, and
 * as the click listener for the form fields and the submit button.
 */
public class TaiwanZhengActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View, View.OnClickListener {

    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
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

    @BindView(R.id.recv_1)
    RecyclerView recv_1;
    @BindView(R.id.recv_2)
    RecyclerView recv_2;
    @BindView(R.id.recv_3)
    RecyclerView recv_3;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    /**
     * Built in initView with the handler below; it posts its submit outcome back to that handler
     * as a Message.
     */
    private CommentBlf commentBlf;
    private Handler handler;
    /**
     * Overwritten by the et_tt1 popup with an entry's value from initmingzu; the default "3"
     * equals the first entry's value.
     */
    private String certType = "3";
    private UserInfoBean userInfoBean;

    /**
     * Bottom picker opened by showPop; closePopupWindow sets it back to null.
     */
    private PopupWindow pop;

    /**
     * Each slot holds at most one photo; the gallery limit in showPop is this minus the slot's
     * current count.
     */
    private int maxSelectNum = 1;
    private GridImageAdapter adapter;
    private GridImageAdapter adapter2;
    private GridImageAdapter adapter3;
    /**
     * These lists are shared with the adapters through setList, so adding to one here and calling
     * notifyDataSetChanged redraws that slot.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();

    /**
     * Request code of the slot whose picker is open: 188 is the first slot, 189 the second, 190
     * the third. The add and item-click listeners set it, and showPop and onActivityResult read
     * it.
     */
    private int select = 188;
    /**
     * Left empty until getFileNameWithSuffix accepts the first file. After that it holds that
     * file's extension, and every later file in the same submit must match it.
     */
    private String pictype = "";

    /**
     * Add-cell listener for the first slot; the next two do the same for the second and third
     * slots.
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
    public void showEmptyView() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void setPresenter() {
        presenter = new RenZhengPresenter();
    }

    @Override
    public void toastMessage(String message) {
        // Only stops the progress wheel; the message text is not shown here.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.taiwanrenzheng;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // Read once here; its login name prefills et_tt2 further down.
        userInfoBean = new UserModel().getUserInfo();
        // CommentBlf posts a Message whose obj is a Bundle that may hold "message". A what of 0
        // means failure and 1 means success.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = (Bundle) msg.obj;
                String message = data.getString("message", "");
                switch (msg.what) {
                    case 0:
                        progressbar.setVisibility(View.GONE);
                        progressbar.stopSpinning();
                        // Picks the failure text: a network error when offline, otherwise a
                        // generic submit-failed message.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort(getResources().getString(R.string.net_error));
                        } else {
                            ToastUtils.showShort("提交失败");
                        }
                        break;
                    case 1:
                        progressbar.setVisibility(View.GONE);
                        progressbar.stopSpinning();
                        ToastUtils.showShort(message);
                        ToastUtils.showLong("一般需要2-3个工作日进行审核，请耐心等待");
                        // Closes the form after success, once the server's message and the
                        // review-time notice have been shown.
                        finish();
                        break;
                }
            }
        };
        // Must run after the handler is assigned, because CommentBlf keeps the handler it is
        // given.
        commentBlf = new CommentBlf(this, handler);

        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaiwanZhengActivity.this.finish();
            }
        });

        et_tt2.setText(userInfoBean.getLoginname());

        et_tt1.setOnClickListener(this);
        et_tt4.setOnClickListener(this);
        et_tt3.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

        // A span count of 1 gives each slot a single vertical column, which is enough for one
        // photo.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recv_1.setLayoutManager(manager);
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recv_2.setLayoutManager(manager2);
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recv_3.setLayoutManager(manager3);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recv_1.setAdapter(adapter);

        // Previews the tapped item. The value from PictureMimeType.pictureToVideo picks the
        // preview kind; any other value opens nothing. The size check stops get(position) from
        // running on an empty list.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                select = 188;
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(TaiwanZhengActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(TaiwanZhengActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(TaiwanZhengActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        adapter.setOnItemClickListener2(new GridImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });

        // Second slot, wired the same way as the first but with request code 189 and selectList2.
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
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(TaiwanZhengActivity.this).externalPicturePreview(position, selectList2);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(TaiwanZhengActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(TaiwanZhengActivity.this).externalPictureAudio(media.getPath());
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

        // Third slot, wired the same way but with request code 190 and selectList3.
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
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(TaiwanZhengActivity.this).externalPicturePreview(position, selectList3);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(TaiwanZhengActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(TaiwanZhengActivity.this).externalPictureAudio(media.getPath());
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
    public void startFaceUnique(String url, String certifyId) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {

    }

    /**
     * Hands result code 2 and a "success" extra back to the caller, then closes.
     */
    @Override
    public void updateUserInfo(UserInfoBean bean) {
        ToastUtils.showShort("更新成功");
        Intent data = new Intent();
        data.putExtra("success", "success");
        setResult(2, data);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
        // For one specific success text the wheel keeps spinning and a user-level update notice
        // follows; for any other text the wheel stops.
        if ("认证成功".equals(message)) {
            ToastUtils.showShort("正在更新用户等级");
        } else {
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }
    }

    @Override
    public void showProgress() {
        // Shows the update notice and starts the wheel; it keeps spinning until showMessage,
        // toastMessage or showEmptyView stops it.
        ToastUtils.showShort("正在更新用户等级");
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_tt1:
                showPopwindow(et_tt1, et_tt1.getWidth(), initmingzu(), 1);
                break;
            case R.id.bt_submit:
                new UserModel().getUserInfo();
                // Checks in order: et_tt2 and et_tt3 must be non-empty, then every slot needs a
                // photo, then the formats must pass. Only the first failing check shows its toast.
                if ("".equals(et_tt2.getText().toString()) || ("".equals(et_tt3.getText().toString()))) {
                    ToastUtils.showShort("提交信息不能为空");
                } else if (selectList.size() == 0 || selectList2.size() == 0 || selectList3.size() == 0) {
                    ToastUtils.showShort("提交证件照不能为空");
                } else {
                    // For each slot the first media's file is used: the compressed path if
                    // compressed, else the cropped path if cut, else the original path. Files stay
                    // in slot order 1, 2, 3.
                    ArrayList<File> files = new ArrayList<>();
                    if (selectList.get(0).isCompressed()) {
                        files.add(new File(selectList.get(0).getCompressPath()));
                    } else if (selectList.get(0).isCut()) {
                        files.add(new File(selectList.get(0).getCutPath()));
                    } else {
                        files.add(new File(selectList.get(0).getPath()));
                    }

                    if (selectList2.get(0).isCompressed()) {
                        files.add(new File(selectList2.get(0).getCompressPath()));
                    } else if (selectList2.get(0).isCut()) {
                        files.add(new File(selectList2.get(0).getCutPath()));
                    } else {
                        files.add(new File(selectList2.get(0).getPath()));
                    }
                    if (selectList3.get(0).isCompressed()) {
                        files.add(new File(selectList3.get(0).getCompressPath()));
                    } else if (selectList3.get(0).isCut()) {
                        files.add(new File(selectList3.get(0).getCutPath()));
                    } else {
                        files.add(new File(selectList3.get(0).getPath()));
                    }
                    // Resetting pictype stops a previous attempt's extension from constraining
                    // this one. Example: "a.jpg", "b.JPG", "c.png" gives pictype "jpg", then "jpg"
                    // matches, then "png" fails, so the format toast is shown. The || chain stops
                    // at the first failing file.
                    pictype = "";
                    if (!getFileNameWithSuffix(files.get(0).getPath()) || !getFileNameWithSuffix(files.get(1).getPath()) || !getFileNameWithSuffix(files.get(2).getPath())) {
                        ToastUtils.showShort("请检查图片格式是否正确");
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                        progressbar.spin();
                        // Sends "1", the trimmed et_tt2, a fixed region string, the trimmed
                        // et_tt3, the three files and the shared extension. The outcome comes back
                        // through the handler.
                        commentBlf.submitWaiji("1", et_tt2.getText().toString().trim(), "中国台湾", et_tt3.getText().toString().trim(), files, pictype);
                    }
                }
                break;
        }
    }


    /**
     * Entries for the et_tt1 popup. The first value is the label written into the field, and the
     * second is the value stored in certType.
     */
    public List<MinzuBean> initmingzu() {
        List<MinzuBean> beans = new ArrayList<>();
        beans.add(new MinzuBean("护照", "3", ""));
        beans.add(new MinzuBean("外国人永久居留身份证", "4", ""));
        return beans;
    }

    /**
     * Shows a list dropdown below edit, matching its width. The last argument tells the caller's
     * field apart: only a value of 1 copies the chosen entry's value into certType.
     */
    public void showPopwindow(final EditText edit, int width, final List<MinzuBean> list, final int position) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow, null, false);
        ListView listView = (ListView) contentView.findViewById(R.id.popwindow_list);
        // The final true makes the popup focusable, so it takes touches and the back key. Together
        // with the transparent background and outside touch, a tap outside dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(edit, 10, 20);

        Pop2Adapter adapter = new Pop2Adapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // position1 is the tapped row; position is the caller's field tag checked below.
                edit.setText(list.get(position1).getName());
                popupWindow.dismiss();
                if (position == 1) {
                    certType = list.get(position1).getValue();
                }
            }
        });
    }

    /**
     * 弹出底部框
     */
    private void showPop() {

        // Bottom sheet with album, camera and cancel choices. It dims the activity while open.
        View contentView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView tv_album = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) contentView.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Halves the window alpha to dim the activity behind the sheet.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Restores full alpha on every dismissal, including outside taps and the back key, not
        // only on the buttons.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_album) {
                    // Opens the gallery for the current slot. The limit is maxSelectNum minus that
                    // slot's count, so an empty slot allows 1 - 0 = 1. The request code is the
                    // slot's value, which onActivityResult uses to route the result.
                    switch (select) {
                        case 188:
                            PictureSelector.create(TaiwanZhengActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(maxSelectNum - selectList.size())
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(select);
                            break;
                        case 189:
                            PictureSelector.create(TaiwanZhengActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(maxSelectNum - selectList2.size())
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(select);
                            break;
                        case 190:
                            PictureSelector.create(TaiwanZhengActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(maxSelectNum - selectList3.size())
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(select);
                            break;
                    }
                } else if (id == R.id.tv_camera) {
                    // The camera path reuses select as its request code, so the shot lands in the
                    // same slot.
                    PictureSelector.create(TaiwanZhengActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(select);
                }
                // Runs for every button, so cancel only closes the sheet.
                closePopupWindow();
            }
        };

        tv_album.setOnClickListener(itemsOnClick);
        tv_camera.setOnClickListener(itemsOnClick);
        tv_cancel.setOnClickListener(itemsOnClick);
    }


    /**
     * The null and isShowing checks make repeat calls harmless; clearing pop lets the next showPop
     * build a fresh window.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /*
     * 校验文件后缀是否为图片格式，且与已选图片格式一致
     */
    public boolean getFileNameWithSuffix(String pathandname) {

        // Returns false for an empty path, a path without a dot, or an extension other than gif,
        // jpeg, jpg, png or bmp, compared in lower case. The first accepted file sets pictype, and
        // later files must equal it exactly, so "jpg" and "jpeg" count as different. Example:
        // "/x/b.PNG" gives "png".
        if (TextUtils.isEmpty(pathandname)) {
            return false;
        }
        int start = pathandname.lastIndexOf(".");
        if (start != -1) {
            String dd = pathandname.substring(start + 1).toLowerCase();
            if ("gif".equals(dd) || "jpeg".equals(dd) || "jpg".equals(dd) || "png".equals(dd) || "bmp".equals(dd)) {
                if ("".equals(pictype)) {
                    pictype = dd;
                    return true;
                } else if (dd.equals(pictype)) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 188:
                    // The local list shadows the field; the field is reached through
                    // this.selectList. The request code picks the list, the picked items are
                    // appended to it, and the adapter is refreshed.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    this.selectList.addAll(selectList);
                    adapter.setList(this.selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case 189:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    this.selectList2.addAll(selectList2);
                    adapter2.setList(this.selectList2);
                    adapter2.notifyDataSetChanged();
                    break;
                case 190:
                    List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                    this.selectList3.addAll(selectList3);
                    adapter3.setList(this.selectList3);
                    adapter3.notifyDataSetChanged();
                    break;
            }

        }
    }
}
