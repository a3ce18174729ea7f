/*
 * Collects a login name, an ID number and three photos, then submits them through
 * CommentBlf.submitWaiji with the fixed type "2" and the region "中国港澳地区". Each of the three
 * RecyclerViews has its own GridImageAdapter and list. Tapping an add tile stores a request code
 * (188, 189 or 190) in select and opens a bottom popup. Its album or camera button starts
 * PictureSelector with that code, so onActivityResult can append the result to the matching list.
 * On submit, each photo's compressed, cropped or original path is chosen, and
 * getFileNameWithSuffix requires all three to share one image extension. The handler built in
 * initView hides the spinner and shows a toast or finishes when a message with what 0 or 1
 * arrives; the RenZhengContract.View callbacks mostly toggle the same ProgressWheel.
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
 * Serves as the RenZheng view for RenZhengPresenter and as one click listener shared by the submit
 * button and the text fields.
 */
public class GangaoZhengActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View, View.OnClickListener {
    /**
     * Read once in initView from UserModel; its login name prefills et_tt2.
     */
    private UserInfoBean userInfoBean;
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_tt1)
    EditText et_tt1;  //证件类型
    @BindView(R.id.et_tt2)
    EditText et_tt2;   //手机号码
    @BindView(R.id.et_tt3)
    EditText et_tt3;  //身份编号
    @BindView(R.id.et_tt4)
    EditText et_tt4;   //发证机关
    @BindView(R.id.bt_submit)
    Button bt_submit;
    /**
     * Starts at "3", the value of the first initmingzu entry, and changes only when showPopwindow
     * runs with i == 1.
     */
    private String certType = "3";  //证件类型的返回值
    /**
     * The photo-source bottom sheet; showPop replaces it each time, and closePopupWindow dismisses
     * it and sets it to null.
     */
    private PopupWindow pop;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;  //加载动画
    //证件照
    @BindView(R.id.recv_1)
    RecyclerView recv_1;
    private GridImageAdapter adapter;
    /**
     * The limit on each list. Adapters get it as their max, and the gallery opens with
     * maxSelectNum minus the list size, so with 1 and an empty list exactly one pick is allowed.
     */
    private int maxSelectNum = 1;
    /**
     * Photos for recv_1 under request code 188; submit sends only element 0.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    //本人照片
    @BindView(R.id.recv_2)
    RecyclerView recv_2;
    private GridImageAdapter adapter2;
    /**
     * Photos for recv_2 under request code 189; submit sends only element 0.
     */
    private List<LocalMedia> selectList2 = new ArrayList<>();

    @BindView(R.id.recv_3)
    RecyclerView recv_3;
    private Handler handler;
    private CommentBlf commentBlf;
    private GridImageAdapter adapter3;
    /**
     * Photos for recv_3 under request code 190; submit sends only element 0.
     */
    private List<LocalMedia> selectList3 = new ArrayList<>();
    /**
     * Code of the list last touched: 188, 189 and 190 stand for selectList, selectList2 and
     * selectList3. showPop's buttons pass it to forResult, and onActivityResult gets it back as
     * requestCode, so it must be set before showPop.
     */
    private int select = 188;
    /**
     * Extension of the first picture accepted by getFileNameWithSuffix, empty until then. Each
     * submit clears it first, so every later check in that submit must match it.
     */
    private String pictype = "";





    @Override
    public void setPresenter() {
        // Creates the presenter that reports back through the RenZhengContract.View methods below.
        presenter = new RenZhengPresenter();
    }
    @Override
    public void showEmptyView() {
        // Only stops the spinner; no other view changes.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }   @Override
    public void toastMessage(String str) {

        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    protected void initView() {
        // A fresh UserModel lookup, used only to prefill et_tt2 below.
        userInfoBean = new UserModel().getUserInfo();

        // Created in initView and bound to that thread's looper, so handleMessage runs on it. It
        // is handed to CommentBlf below and receives the submit outcome.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message must carry a Bundle in obj: another type fails the cast, and null
                // fails on the getString call.
                Bundle data = (Bundle) msg.obj;
                String errorMessage = data.getString("message", "");
                // what 0 means failure and 1 means success; any other value is ignored once the
                // Bundle is read.
                switch (msg.what) {
                    case 0://提交失败
                        progressbar.setVisibility(View.GONE);
                        progressbar.stopSpinning();
                        // The failure toast separates a missing network connection from any other
                        // failure.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort(getResources().getString(R.string.net_error));
                        } else {
                            ToastUtils.showShort("提交失败");
                        }
                        break;
                    case 1://提交成功
                        progressbar.setVisibility(View.GONE);
                        progressbar.stopSpinning();
                        // The success toast shows the Bundle's "message" entry, which is empty if
                        // the entry is absent, and is followed by the review-time notice.
                        ToastUtils.showShort(errorMessage);
                        ToastUtils.showLong("一般需要2-3个工作日进行审核，请耐心等待");
                        // Success closes the form without setting a result, unlike updateUserInfo.
                        finish();
                        break;

                }
            }
        };
        // Built after handler, so CommentBlf gets the handler that is already set up.
        commentBlf = new CommentBlf(GangaoZhengActivity.this, handler);

        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_tt2.setText(userInfoBean.getLoginname());


        // onClick acts only on bt_submit and et_tt1; clicks on et_tt3 and et_tt4 pass through its
        // switch with no effect.
        et_tt1.setOnClickListener(GangaoZhengActivity.this);
        et_tt4.setOnClickListener(GangaoZhengActivity.this);
        et_tt3.setOnClickListener(GangaoZhengActivity.this);
        bt_submit.setOnClickListener(GangaoZhengActivity.this);


        //一行放一个item要重写一下
        FullyGridLayoutManager manager = new FullyGridLayoutManager(GangaoZhengActivity.this, 1, GridLayoutManager.VERTICAL, false);
        recv_1.setLayoutManager(manager);
        //一行放一个item要重写一下
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(GangaoZhengActivity.this, 1, GridLayoutManager.VERTICAL, false);
        recv_2.setLayoutManager(manager2);
        //一行放一个item要重写一下
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(GangaoZhengActivity.this, 1, GridLayoutManager.VERTICAL, false);
        recv_3.setLayoutManager(manager3);


        // The three adapter blocks differ only in list, add listener and select code.
        // onActivityResult appends to the list, passes it again with setList, then notifies.
        adapter = new GridImageAdapter(GangaoZhengActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recv_1.setAdapter(adapter);
        // Tapping an existing photo previews it. It also sets select to 188, but the add listener
        // sets select again before the picker opens.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                select = 188;
                // Guards an empty list; position comes from the adapter and is used directly as
                // the index.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Cases 1, 2 and 3 open image, video and audio previews; any other value does
                    // nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(GangaoZhengActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(GangaoZhengActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(GangaoZhengActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // The second item callback has an empty body, so that adapter event does nothing here.
        adapter.setOnItemClickListener2(new GridImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });

        adapter2 = new GridImageAdapter(GangaoZhengActivity.this, onAddPicClickListener2);
        adapter2.setList(selectList2);
        adapter2.setSelectMax(maxSelectNum);
        recv_2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 189 marks recv_2, matching onAddPicClickListener2.
                select = 189;
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(GangaoZhengActivity.this).externalPicturePreview(position, selectList2);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(GangaoZhengActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(GangaoZhengActivity.this).externalPictureAudio(media.getPath());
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



        // Third picker, wired like the first two but with selectList3 and code 190.
        adapter3 = new GridImageAdapter(GangaoZhengActivity.this, onAddPicClickListener3);
        adapter3.setList(selectList3);
        adapter3.setSelectMax(maxSelectNum);
        recv_3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 190 marks recv_3, matching onAddPicClickListener3.
                select = 190;
                if (selectList3.size() > 0) {
                    LocalMedia media = selectList3.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(GangaoZhengActivity.this).externalPicturePreview(position, selectList3);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(GangaoZhengActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(GangaoZhengActivity.this).externalPictureAudio(media.getPath());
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

    /**
     * All setup happens in initView; nothing is loaded here.
     */
    @Override
    protected void initData() {
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * 更新成功--获取用户信息成功
     *
     * @param userInfoBean
     */
    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
        ToastUtils.showShort("更新成功");
        Intent intent = new Intent();
        intent.putExtra("success", "success");
        // Tells the caller the update worked: result code 2 and a "success" extra.
        setResult(2, intent);
        finish();

    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }


    @Override
    public void showMessage(String message) {

        ToastUtils.showShort(message);
        // The exact text "认证成功" adds a second toast and leaves the spinner running; any other
        // message stops it.
        if ("认证成功".equals(message)) {
            ToastUtils.showShort("正在更新用户等级");
        } else {
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }
    }

    @Override
    public void showProgress() {
        // Shows the same status toast that showMessage gives for "认证成功", then starts the spinner.
        ToastUtils.showShort("正在更新用户等级");
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }



    @Override
    public void startFaceUnique(String url, String certifyId) {
    }

    @Override
    protected int getContentViewId() {
        // The layout whose ids GangaoZhengActivity_ViewBinding looks up.
        return R.layout.gangaorenzheng;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                UserInfoBean userBean = new UserModel().getUserInfo();

                // Only et_tt2 and et_tt3 are required. They are checked before trimming, so a
                // value of only spaces passes here and is sent as an empty string.
                if ("".equals(et_tt2.getText().toString()) || "".equals(et_tt3.getText().toString())) {
                    ToastUtils.showShort("提交信息不能为空");
                    return;
                }
                // All three lists need a photo; a list with more still sends only element 0.
                if (selectList.size() == 0 || selectList2.size() == 0 || selectList3.size() == 0) {
                    ToastUtils.showShort("提交证件照不能为空");
                    return;
                }
                // Files go in a fixed order, selectList, selectList2, then selectList3, and
                // list.get(0..2) below relies on it. For each photo the compressed path wins over
                // the cropped path, and the original path is used only when neither flag is set.
                ArrayList<File> list = new ArrayList<>();
                if (selectList.get(0).isCompressed()) {
                    list.add(new File(selectList.get(0).getCompressPath()));
                } else {
                    if (selectList.get(0).isCut()) {
                        list.add(new File(selectList.get(0).getCutPath()));

                    } else {
                        list.add(new File(selectList.get(0).getPath()));
                    }
                }
                if (selectList2.get(0).isCompressed()) {
                    list.add(new File(selectList2.get(0).getCompressPath()));
                } else {
                    if (selectList2.get(0).isCut()) {
                        list.add(new File(selectList2.get(0).getCutPath()));

                    } else {
                        list.add(new File(selectList2.get(0).getPath()));
                    }
                }
                if (selectList3.get(0).isCompressed()) {
                    list.add(new File(selectList3.get(0).getCompressPath()));
                } else {
                    if (selectList3.get(0).isCut()) {
                        list.add(new File(selectList3.get(0).getCutPath()));

                    } else {
                        list.add(new File(selectList3.get(0).getPath()));
                    }
                }
                pictype = "";
                // && stops at the first rejected file. Example: a.jpg, b.JPG and c.png; the first
                // sets pictype to "jpg", the second lowercases to "jpg" and passes, and the third
                // fails, so the format toast shows and nothing is sent.
                if (getFileNameWithSuffix(list.get(0).getPath()) && getFileNameWithSuffix(list.get(1).getPath()) && getFileNameWithSuffix(list.get(2).getPath())) {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                    // pictype is read after all three checks, so it holds the shared extension,
                    // e.g. "jpg". The other arguments are the fixed "2", the region text, the
                    // trimmed phone and ID, and the three files in order.
                    commentBlf.submitWaiji("2", et_tt2.getText().toString().trim(), "中国港澳地区", et_tt3.getText().toString().trim(), list, pictype);
                } else {
                    ToastUtils.showShort("请检查图片格式是否正确");
                }

                break;
            case R.id.et_tt1:   //证件类型

                // The dropdown takes the field's width so it lines up under it. i == 1 makes the
                // chosen value go to certType.
                showPopwindow(et_tt1, et_tt1.getWidth(), initmingzu(), 1);
                break;

        }
    }

    /**
     * Name/value pairs for the certificate type list. The values are what certType holds.
     */
    public List<MinzuBean> initmingzu() {
        List<MinzuBean> li = new ArrayList<MinzuBean>();
        li.add(new MinzuBean("护照", "3", ""));
        li.add(new MinzuBean("外国人永久居留身份证", "4", ""));
        return li;
    }

    /**
     * Shows a dropdown of name/value pairs under edit, with the width the caller gives. The true
     * argument makes it focusable, so back and outside touches close it.
     */
    public void showPopwindow(final EditText edit, int width, final List<MinzuBean> list, final int i) {

        // 引入窗口配置文件
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow, null, false);
        // 创建PopupWindow对象
        ListView listView = view.findViewById(R.id.popwindow_list);
        // This local pop hides the field of the same name, so closePopupWindow never dismisses it;
        // it closes on an item click or an outside touch.
        final PopupWindow pop = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // 需要设置一下此参数，点击外边可消失
        pop.setBackgroundDrawable(new ColorDrawable(0));
        //设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        // 设置可触摸
        pop.setTouchable(true);

        // 设置PopupWindow显示的位置，以edit为基准，xOff, yOff基于anchor的左下角进行偏移。
        pop.showAsDropDown(edit, 10, 20);
        Pop2Adapter adapter = new Pop2Adapter(GangaoZhengActivity.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field shows the name; the value is kept separately in certType.
                edit.setText(list.get(position).getName());
                pop.dismiss();
                if (i == 1) {
                    certType = list.get(position).getValue();
                }
            }
        });
    }


    //弹出popwindow

    private void showPop() {

        // Bottom sheet with album, camera and cancel for whichever list select names; callers set
        // select first.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // Kept in the field so closePopupWindow can dismiss it after any button.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));//要为popWindow设置一个背景才有效
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        //弹出时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Restoring alpha in the dismiss listener covers every way the sheet closes, including
        // outside touches, not only the buttons.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置窗口显示的动画效果
        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        // Anchored to the decor view, so it sits at the bottom of the whole window at full width.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


        View.OnClickListener itemOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:

                        // select picks both the list whose size limits the pick and the request
                        // code sent back; any other value opens nothing.
                        switch (select) {
                            case 188:
                                // With maxSelectNum 1 and an empty selectList this asks for
                                // exactly one image: max 1, min 1.
                                PictureSelector.create(GangaoZhengActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(maxSelectNum - selectList.size())// 最大图片选择数量 int
                                        .minSelectNum(1)// 最小选择数量 int
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .forResult(select);//结果回调onActivityResult code
                                break;
                            case 189:
                                PictureSelector.create(GangaoZhengActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(maxSelectNum - selectList2.size())// 最大图片选择数量 int
                                        .minSelectNum(1)// 最小选择数量 int
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .forResult(select);//结果回调onActivityResult code
                                break;
                            case 190:
                                PictureSelector.create(GangaoZhengActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(maxSelectNum - selectList3.size())// 最大图片选择数量 int
                                        .minSelectNum(1)// 最小选择数量 int
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .forResult(select);//结果回调onActivityResult code
                                break;
                            default:
                                break;
                        }
                        break;
                    case R.id.tv_camera:

                        // The camera path has no count limit and no switch on select; the shot
                        // returns under whatever code select holds.
                        PictureSelector.create(GangaoZhengActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(select);
                        // 单独拍照
                        break;
                    case R.id.tv_cancel:
                        //取消

                        break;
                    default:
                        break;
                }
                // Every button, cancel included, ends by closing the sheet, which also restores
                // window alpha through the dismiss listener.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(itemOnClick);
        mCamera.setOnClickListener(itemOnClick);
        mCancel.setOnClickListener(itemOnClick);
    }

    /**
     * 关闭popupWindow
     */
    public void closePopupWindow() {
        // Does nothing when no sheet exists or it is already hidden. Setting the field to null
        // lets showPop build a fresh one.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Returns true when the path ends in gif, jpeg, jpg, png or bmp in any case, and that
     * extension matches pictype. The first accepted call records its extension in pictype.
     */
    public boolean getFileNameWithSuffix(String pathandname) {
        if (TextUtils.isEmpty(pathandname)) {
            return false;
        }

        // Uses the text after the last dot: "photo.tar.png" gives "png", and "/a.b/c" gives "b/c",
        // which fails.
        int start = pathandname.lastIndexOf(".");

        if (start != -1) {
            // Lowercasing lets "IMG.PNG" match "png".
            String tempstr = pathandname.substring(start + 1).toLowerCase();
            if ("gif".equals(tempstr) || "jpeg".equals(tempstr)
                    || "jpg".equals(tempstr) || "png".equals(tempstr)
                    || "bmp".equals(tempstr)) {
                // jpeg and jpg count as different types, so one jpg photo plus one jpeg photo
                // fails the submit.
                if ("".equals(pictype)) {
                    pictype = tempstr;
                    return true;
                } else {
                    if (tempstr.equals(pictype)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This local hides the selectList field; the this. prefixes below refer to the fields.
        List<LocalMedia> selectList;
        // Cancelled results are handled too, and the request code routes the media to the list
        // whose add tile opened the picker.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {

            switch (requestCode) {
                case 188:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    this.selectList.addAll(selectList);
                    // setList runs again before the notify, so the grid redraws with the appended
                    // photos.
                    adapter.setList(this.selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case 189:  //个人照片
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    this.selectList2.addAll(selectList);
                    adapter2.setList(this.selectList2);
                    adapter2.notifyDataSetChanged();
                    break;
                case 190:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    this.selectList3.addAll(selectList);
                    adapter3.setList(this.selectList3);
                    adapter3.notifyDataSetChanged();
            }
        }
    }


    /*图片选择器的按钮点击，想要选择图片从这里进*/
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // select must be set before showPop, because the sheet's buttons read it to choose the
            // list limit and the request code.
            select = 188;
            showPop();
        }
    };
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same as above, for recv_2 under 189.
            select = 189;
            showPop();
        }
    };
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener3 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same as above, for recv_3 under 190.
            select = 190;
            showPop();
        }
    };

}
