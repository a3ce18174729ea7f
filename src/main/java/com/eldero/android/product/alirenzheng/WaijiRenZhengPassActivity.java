/*
 * Collects an identity verification form made of a certificate type picked from a dropdown popup,
 * several text fields and one image in each of three picture slots, and hands them to CommentBlf
 * for upload. Each slot has its own LocalMedia list and GridImageAdapter, and the shared field
 * select records which slot is active, so that the bottom picker sheet, PictureSelector and
 * onActivityResult all route images through request codes 188, 189 or 190. On submit, all three
 * images must share one allowed extension, which is recorded in pictype. CommentBlf reports back
 * through the Handler built in initView, and the RenZhengContract callbacks mostly show or hide
 * the same progress wheel.
 */
package com.eldero.android.product.alirenzheng;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.eldero.android.utils.RxBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity is typed with RenZhengPresenter, which setPresenter creates. The upload itself goes
 * through CommentBlf rather than the presenter.
 */
public class WaijiRenZhengPassActivity  extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View,View.OnClickListener{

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

    @BindView(R.id.tv_chakn1)
    TextView tv_chakn1;
    @BindView(R.id.ll_s1)
    LinearLayout ll_s1;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    /**
     * Receives upload results from CommentBlf: what 0 means failure and what 1 means success. It
     * must exist before commentBlf is built, so initView creates it first.
     */
    private Handler handler;
    private UserInfoBean userInfoBean;
    /**
     * Starts as "1", the value of the first entry in initmingzu, so a submit without opening the
     * type picker still sends a type.
     */
    private String certType = "1";//证件类型

    @BindView(R.id.recv_1)
    RecyclerView recv_1;
    @BindView(R.id.recv_2)
    RecyclerView recv_2;
    @BindView(R.id.recv_3)
    RecyclerView recv_3;
    @BindView(R.id.tv_chuji_pass)
    TextView tv_chuji_pass;

    private GridImageAdapter adapter;
    private GridImageAdapter adapter2;
    private GridImageAdapter adapter3;
    /**
     * Each slot holds at most one image. The album picker is opened with maxSelectNum minus the
     * slot's current size, so a full slot offers 0 more.
     */
    private int maxSelectNum = 1;
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();
    /**
     * Active slot marker shared by the add-picture listeners, the preview listeners, showPop and
     * the camera call. Its value is passed unchanged as the request code, and onActivityResult
     * switches on it.
     */
    private int select = 188;
    /**
     * Only the bottom photo sheet is held here. The dropdown popup in showPopwindow is local and
     * is never stored.
     */
    private PopupWindow pop;
    /**
     * 请求文件的类型
     */
    private String pictype = "";
    /**
     * Built in initView with this activity and handler. submitWaiji posts its outcome back to that
     * handler.
     */
    private CommentBlf commentBlf;

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void startFaceUnique(String url, String certifyId) {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    /**
     * Reports success to the caller with result code 2 and a "success" extra, then closes the
     * screen.
     */
    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
        ToastUtils.showShort("更新成功");
        Intent intent = new Intent();
        intent.putExtra("success", "success");
        setResult(2, intent);
        finish();
    }

    /**
     * For the one success text the wheel keeps spinning, because a user level update follows. Any
     * other text ends the progress display.
     */
    @Override
    public void showMessage(String s) {
        ToastUtils.showShort(s);
        if ("认证成功".equals(s)) {
            ToastUtils.showShort("正在更新用户等级");
        } else {
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }
    }

    @Override
    public void showProgress() {
        ToastUtils.showShort("正在更新用户等级");
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    public void showEmptyView() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void setPresenter() {
        presenter = new RenZhengPresenter();
    }


    /**
     * The text argument is not shown. The call only hides the progress wheel.
     */
    @Override
    public void toastMessage(String msgStr) {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    protected void initView() {
        // May yield null when no user is stored. The et_tt2 setup below falls back to a
        // placeholder in that case.
        userInfoBean = new UserModel().getUserInfo();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj must be a Bundle, or the cast throws before the switch runs.
                Bundle bundle = (Bundle) msg.obj;
                String message = bundle.getString("message", "");
                switch (msg.what) {
                    case 0:
                        progressbar.setVisibility(View.GONE);
                        progressbar.stopSpinning();
                        // The failure toast depends on connectivity: a network error string when
                        // offline, a generic submit failure otherwise.
                        if (!NetworkUtils.isConnected()){
                            ToastUtils.showShort(getResources().getString(R.string.net_error));
                        }else {
                            ToastUtils.showShort("提交失败");
                        }
                        break;
                    case 1:
                        // Posts the same "killchuji" event as the skip button and the dialog
                        // confirm, so listeners receive it on every way out of a successful flow.
                        RxBus.getInstace().post("killchuji","1");
                        progressbar.setVisibility(View.GONE);
                        progressbar.stopSpinning();
                        showEditDialog();
                        break;
                    default:
                        break;
                }
            }
        };
        commentBlf = new CommentBlf(this, handler);


        // The back icon only finishes the screen. No event is posted, unlike the skip text below.
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Lets the user leave this step. It posts the same "killchuji" event before finishing.
        tv_chuji_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstace().post("killchuji","1");
                finish();
            }
        });


        // Pre-fills et_tt2 with the stored login name, or "ss" when there is no user info.
        et_tt2.setText(userInfoBean == null? "ss" : userInfoBean.getLoginname());



        // et_tt1 gets a click listener because tapping it opens the certificate type dropdown
        // instead of typing.
        et_tt1.setOnClickListener(this);
        et_tt4.setOnClickListener(this);
        et_tt3.setOnClickListener(this);
        tv_chakn1.setOnClickListener(this);
        bt_submit.setOnClickListener(this);




        // Each slot uses a single-column vertical grid. Three separate managers are needed because
        // a RecyclerView cannot share a layout manager with another.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                1, GridLayoutManager.VERTICAL, false);
        recv_1.setLayoutManager(manager);
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this,
                1, GridLayoutManager.VERTICAL, false);
        recv_2.setLayoutManager(manager2);
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(this,
                1, GridLayoutManager.VERTICAL, false);
        recv_3.setLayoutManager(manager3);

        // The first slot uses request code 188. Its add button is onAddPicClickListener, which
        // sets select before opening the sheet.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recv_1.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Marks slot 1 as active even for a preview, so a later picker call targets the
                // same slot.
                select = 188;
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // pictureToVideo maps the media type to 1 for image, 2 for video and 3 for
                    // audio. This screen only offers images through both the gallery and the
                    // camera, so case 1 is the usual path.
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览照片
                            PictureSelector.create(WaijiRenZhengPassActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(WaijiRenZhengPassActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(WaijiRenZhengPassActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The adapter's second item callback is set to an empty handler for this slot.
        adapter.setOnItemClickListener2(new GridImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });

        // Slot 2 mirrors slot 1 with selectList2 and request code 189.
        adapter2 = new GridImageAdapter(this, onAddPicClickListener2);
        adapter2.setList(selectList2);
        adapter2.setSelectMax(maxSelectNum);
        recv_2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Marks slot 2 as active before the preview is shown.
                select = 189;
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览照片
                            PictureSelector.create(WaijiRenZhengPassActivity.this).externalPicturePreview(position, selectList2);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(WaijiRenZhengPassActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(WaijiRenZhengPassActivity.this).externalPictureAudio(media.getPath());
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

        // Slot 3 mirrors slot 1 with selectList3 and request code 190.
        adapter3 = new GridImageAdapter(this, onAddPicClickListener3);
        adapter3.setList(selectList3);
        adapter3.setSelectMax(maxSelectNum);
        recv_3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Marks slot 3 as active before the preview is shown.
                select = 190;
                if (selectList3.size() > 0) {
                    LocalMedia media = selectList3.get(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览照片
                            PictureSelector.create(WaijiRenZhengPassActivity.this).externalPicturePreview(position, selectList3);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(WaijiRenZhengPassActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(WaijiRenZhengPassActivity.this).externalPictureAudio(media.getPath());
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
    public void onClick(View view) {
        switch (view.getId()){

            // The toggle state lives only in the label text. If the label shows the expand text,
            // it switches to collapse and reveals ll_s1. Any other label hides ll_s1 again.
            case R.id.tv_chakn1:
                if ("查看更多".equals(tv_chakn1.getText().toString())){
                    tv_chakn1.setText("收起");
                    ll_s1.setVisibility(View.VISIBLE);
                }else {
                    tv_chakn1.setText("查看更多");
                    ll_s1.setVisibility(View.GONE);
                }
                break;
            case R.id.et_tt1:
                // position 1 tells the popup to write the chosen value into certType.
                showPopwindow(et_tt1,et_tt1.getWidth(), initmingzu(),1);
                break;
            case R.id.bt_submit:
                UserInfoBean userInfoBean = new UserModel().getUserInfo();
                // et_tt1 is not checked because certType already has a default type.
                if ("".equals(et_tt2.getText().toString()) || "".equals(et_tt3.getText().toString())
                        || "".equals(et_tt4.getText().toString())){
                    ToastUtils.showShort("提交信息不能为空");
                }else if (selectList.size() ==0 || selectList2.size()==0 || selectList3.size()==0){
                    ToastUtils.showShort("提交证件照不能为空");
                }else {
                    ArrayList<File> list = new ArrayList<>();
                    String coverImgPath = "";
                    // Only the first entry of each slot is sent. The path used is the compressed
                    // file first, then the cropped file, then the original.
                    if (selectList.get(0).isCompressed()){
                        coverImgPath = selectList.get(0).getCompressPath();
                        list.add(new File(coverImgPath));
                    }else if (selectList.get(0).isCut()){
                        coverImgPath = selectList.get(0).getCutPath();
                        list.add(new File(coverImgPath));
                    }else {
                        coverImgPath = selectList.get(0).getPath();
                        list.add(new File(coverImgPath));
                    }
                    String c2 = "";
                    if (selectList2.get(0).isCompressed()){
                        c2 = selectList2.get(0).getCompressPath();
                        list.add(new File(c2));
                    }else if (selectList2.get(0).isCut()){
                        c2 = selectList2.get(0).getCutPath();
                        list.add(new File(c2));
                    }else {
                        c2 = selectList2.get(0).getPath();
                        list.add(new File(c2));
                    }

                    String c3 = "";
                    if (selectList3.get(0).isCompressed()){
                        c3 = selectList3.get(0).getCompressPath();
                        list.add(new File(c3));
                    }else if (selectList3.get(0).isCut()){
                        c3 = selectList3.get(0).getCutPath();
                        list.add(new File(c3));
                    }else {
                        c3 = selectList3.get(0).getPath();
                        list.add(new File(c3));
                    }

                    // pictype is cleared so the first image sets the shared extension. The &&
                    // chain stops at the first failure. For example, jpg, jpg, png sets pictype to
                    // "jpg", and the third check returns false, so the format toast appears. Upper
                    // case is lowered, so jpg with JPG passes.
                    pictype = "";
                    if (getFileNameWithSuffix(list.get(0).getPath()) &&
                            getFileNameWithSuffix(list.get(1).getPath()) && getFileNameWithSuffix(list.get(2).getPath()) ){

                        // The wheel starts before the upload. It is stopped by the handler's what
                        // 0 or 1 branches.
                        progressbar.setVisibility(View.VISIBLE);
                        progressbar.spin();

                        // Arguments go in this order: certType, et_tt2, et_tt4, et_tt3, the three
                        // files in slot order, and the extension recorded in pictype.
                        commentBlf.submitWaiji(certType, et_tt2.getText().toString().trim(),
                                et_tt4.getText().toString().trim(), et_tt3.getText().toString().trim(), list,pictype);


                    }else {
                        ToastUtils.showShort("请检查图片格式是否正确");
                    }
                }

                break;
        }
    }

    /**
     * Each entry holds a display name and the value stored into certType ("1" or "2").
     */
    public List<MinzuBean> initmingzu(){
        // The list is rebuilt on every call, and its order is the order shown in the dropdown.
        List<MinzuBean> list = new ArrayList<>();
        list.add(new MinzuBean("台湾居民来往内地通行证","1",""));
        list.add(new MinzuBean("港澳居民来往内地通行证","2",""));
        return list;
    }


    /**
     * 在输入框下方弹出选择列表
     * @param edit
     * @param width
     */
    public void showPopwindow(EditText edit, int width, List<MinzuBean> list, int position){

        //加载布局
        View popview = LayoutInflater.from(WaijiRenZhengPassActivity.this).inflate(R.layout.popwindow, null, false);
        //定义组件
        ListView lv = (ListView) popview.findViewById(R.id.popwindow_list);

        //创建一个PopuWidow对象
        PopupWindow pw = new PopupWindow(popview, width, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //创建一个ColorDrawable透明的背景
        ColorDrawable dw=new ColorDrawable(0x00000000);
        // PopupWindow needs a background drawable for outside touches to dismiss it. A fully
        // transparent color keeps the field visible.
        pw.setBackgroundDrawable(dw);
        //可以点击屏幕Window外的区域
        pw.setOutsideTouchable(true);
        //设置里面的控件可点击
        pw.setTouchable(true);
        // Anchors the list below the tapped field, shifted 10 px right and 20 px down. Its width
        // is the width the caller passed.
        pw.showAsDropDown(edit,10,20);

        //数据适配器
        Pop2Adapter adapter = new Pop2Adapter(WaijiRenZhengPassActivity.this, list);
        // Pop2Adapter renders the same list object that the item click reads, so index i matches
        // the tapped row.
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The field shows the display name, while certType receives the value below. For
                // example, choosing the second entry shows its name and stores "2".
                edit.setText(list.get(i).getName());
                pw.dismiss();
                // Only the type picker (position 1) changes certType. Other callers only fill the text
                // field.
                if (position == 1){
                    certType = list.get(i).getValue();
                }

            }
        });

    }

    /**
     * 添加图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Sets the target slot before showPop so the album branch and the camera request code
            // both refer to slot 1.
            select = 188;
            showPop();
        }
    };

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Sets slot 2 as the target before the sheet opens.
            select = 189;
            showPop();
        }
    };
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener3 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Sets slot 3 as the target before the sheet opens.
            select = 190;
            showPop();
        }
    };

    /**
     * The bottom sheet offers album, camera and cancel. Whichever is chosen, the sheet closes
     * afterwards.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values, so the sheet spans the
        // full width and wraps its height.
        pop = new PopupWindow(bottomView, -1, -2);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the whole activity to half opacity while the sheet is open. The dismiss listener
        // below restores it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Shown against the decor view at the bottom gravity, so the sheet sits at the bottom of
        // the screen whatever view opened it.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:

                        // select chooses which slot's list sets the remaining quota. An empty slot
                        // gives 1 - 0 = 1.
                        switch (select) {
                            case 188:
                                PictureSelector.create(WaijiRenZhengPassActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(maxSelectNum - selectList.size())
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(2)// 多选
                                        .forResult(select);
                                break;
                            case 189:
                                PictureSelector.create(WaijiRenZhengPassActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(maxSelectNum - selectList2.size())
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(2)// 多选
                                        .forResult(select);
                                break;

                            case 190:
                                PictureSelector.create(WaijiRenZhengPassActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(maxSelectNum - selectList3.size())
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(2)// 多选
                                        .forResult(select);
                                break;
                        }
                        break;
                    case R.id.tv_camera:
                        // The camera path reuses select as the request code without a quota check,
                        // so the photo is appended to the active slot's list.
                        PictureSelector.create(WaijiRenZhengPassActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(select);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // Runs after every button, cancel included. Dismissing fires the listener that
                // restores window opacity.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * Clears pop only when it was showing. A second call then does nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }

    }


    /**
     * Returns true when the path's extension is gif, jpeg, jpg, png or bmp and agrees with
     * pictype. As a side effect, it stores the extension in pictype when pictype is empty. For
     * example, "/x/a.PNG" with empty pictype stores "png" and returns true. A path without a dot
     * returns false.
     */
    public boolean getFileNameWithSuffix(String pathandname) {

        if (TextUtils.isEmpty(pathandname))
            return false;
        // lastIndexOf means only the final suffix counts: "a.jpg.png" yields "png". A dot in a
        // folder name yields text containing '/', which matches no allowed extension.
        int start = pathandname.lastIndexOf(".");
        if (start != -1) {

            String lowerCase = pathandname.substring(start + 1).toLowerCase();
            if ("gif".equals(lowerCase) || "jpeg".equals(lowerCase) || "jpg".equals(lowerCase) || "png".equals(lowerCase) || "bmp".equals(lowerCase)) {

                // The first allowed extension seen sets the standard that the other images must
                // match.
                if ("".equals(pictype)) {
                    pictype = lowerCase;
                    return true;
                }
                if (lowerCase.equals(pictype))
                    return true;
                return false;
            }

        }
        return false;
    }

    /**
     * 提交成功弹出的对话框
     */
    public void showEditDialog(){

        // Called from the handler's success branch, after the wheel has stopped and "killchuji"
        // has been posted.
        View textEntryView = LayoutInflater.from(this).inflate(
                R.layout.mydialog_waiji, null);
        TextView dialog_btn_comfirm = (TextView) textEntryView
                .findViewById(R.id.dialog_btn_comfirm);
        final Dialog dialog = new Dialog(WaijiRenZhengPassActivity.this);
        dialog.setContentView(textEntryView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Confirming posts "killchuji" again and finishes the screen. Outside touches are disabled
        // below, so this button is the in-dialog way out.
        dialog_btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                RxBus.getInstace().post("killchuji","1");
                finish();
            }
        });

        // The size is applied after show. The window attributes are read back from the shown
        // dialog and then rewritten.
        dialog.show();

        //得到屏幕的大小
        DisplayMetrics dm=getResources().getDisplayMetrics();
        int screenWidth=dm.widthPixels;
        int screenHeight=dm.heightPixels;

        //->设置对话框的大小<-//
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is 70% of the screen width, and height is 40% of the screen width. For example, a
        // 1080 px wide screen gives 756 by 432 px.
        lp.width = (int) (screenWidth * 0.7);

        lp.height=(int) (screenWidth*0.4);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);

    }



    @Override
    protected int getContentViewId() {
        // The layout must contain every view bound by @BindView above, or the binding fails.
        return R.layout.waijirenzhengpass;
    }

    @Override
    protected void initData() {

    }

    /**
     * Both OK and canceled results are handled. requestCode picks the slot: results are appended
     * to that list, set on its adapter and redrawn. Any other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
            case RESULT_CANCELED:
                List<LocalMedia> selectListpic;
                switch (requestCode) {
                    case 188:
                        // 图片选择结果回调
                        selectListpic = PictureSelector.obtainMultipleResult(data);
                        // Appending rather than replacing keeps earlier picks. The album quota of
                        // maxSelectNum minus size limits how many can be added.
                        selectList.addAll(selectListpic);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        break;
                    case 189:
                        selectListpic = PictureSelector.obtainMultipleResult(data);
                        selectList2.addAll(selectListpic);
                        adapter2.setList(selectList2);
                        adapter2.notifyDataSetChanged();
                        break;
                    case 190:
                        selectListpic = PictureSelector.obtainMultipleResult(data);
                        selectList3.addAll(selectListpic);
                        adapter3.setList(selectList3);
                        adapter3.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }


}
