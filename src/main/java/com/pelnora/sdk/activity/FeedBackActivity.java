/*
 * Collects a feedback report (region, related licence, question-type tag, description and up to
 * four images) and submits it. onCreate reads any preselected licence from the intent, configures
 * the shared ImagePicker, builds the image grid, wires listeners and fetches the question types
 * that fill the tag layout. Region, licence and images arrive through onActivityResult from child
 * screens and are kept in fields, with images held in selImageList, which the grid adapter
 * displays. On upload, checkData gates the request, ImageBase64Func encodes the image files on an
 * IO thread, and PostDataAction passes the result to postData on the main thread.
 */
package com.pelnora.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.ImagePickerAdapter;
import com.pelnora.sdk.bean.FeedBackRefreshBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.QuestionBean;
import com.pelnora.sdk.config.GlideImageLoader;
import com.pelnora.sdk.dialog.SelectDialog;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedBackActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {

    private EditText mFeedBackDescriptionEditText;
    private IndeterminateLoadingView mLoadingView;

    /**
     * Position the adapter reports for the add-image cell; onItemClick compares against it to tell
     * that cell apart from real images.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_DELETE = -1;

    /**
     * Request codes for the picker grid and the preview screen; onActivityResult also checks the
     * picker's result codes 1004 and 1005 before using the returned lists.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;
    /**
     * Upper bound on selected images; each picker launch is limited to the slots left, so with 1
     * image selected the picker allows 3 more.
     */
    private int maxImgCount = 4;               //允许选择图片最大数

    /**
     * Request codes for the region and licence choosers, matched in onActivityResult.
     */
    private static final int REQUEST_FEEDBACK_SELECT_LOCATION = 155;

    private static final int REQUEST_FEEDBACK_SELECT_LICENSE = 156;

    private TextView mTvCount;
    private TextView mTvPicCount;
    private TextView mTvLocation;
    private TextView mTvSelectLicense;

    /**
     * Code of the tapped question tag; it is null until the first tap and "" after a tap that
     * leaves nothing selected, and checkData rejects both through TextUtils.isEmpty.
     */
    private String mFeedBackQuestionTypeCode;

    /**
     * Last list returned by the picker or preview; it stays null until the first such result, and
     * the delete branch in onItemClick acts only once it is set.
     */
    ArrayList<ImageItem> images = null;

    /**
     * Parallel lists: mListStr[i] is the display name of mListDataBean[i], so a tag position
     * indexes both.
     */
    List<String> mListStr = new ArrayList<>();
    List<QuestionBean> mListDataBean = new ArrayList<>();

    /**
     * Selection state sent by postData; the licence id and name may start as null from the intent
     * extras, which TextUtils.isEmpty treats as empty.
     */
    private String mSelectLocationId = "";
    private String mSelectLicenseCode = "";
    private String mSelectlicenseName = "";
    private String mSelectLicenseId = "";

    private String mCerId;

    /**
     * When true, a successful submit posts FeedBackRefreshBean on the EventBus before finishing.
     */
    private boolean mFromFeedBackListActivity = false;

    /**
     * ImagePicker is a process-wide singleton, so these settings also replace whatever
     * FeedBackDetailActivity last configured; the focus and output sizes are set even though
     * setCrop(false) disables cropping.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                         //是否裁剪
        imagePicker.setSaveRectangle(true);                         //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);                  //选中数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状

        int width = 800;
        int height = 800;
        imagePicker.setFocusWidth(width);                       //裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(height);                      //裁剪框的高度，单位像素
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }


    /**
     * Order matters: the extras are read before initView, which shows the licence name, and
     * initWidget creates selImageList before any result can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        EventBus.getDefault().register(this);

        // A caller may preselect the licence: "cerId" fills the id that is submitted, and
        // "typeName" is the label shown.
        this.mSelectLicenseId = getIntent().getStringExtra("cerId");
        this.mSelectlicenseName = getIntent().getStringExtra("typeName");
        mFromFeedBackListActivity = getIntent().getBooleanExtra("fromFeedBackList", false);

        initImagePicker();
        initWidget();
        initView();
        initListener();
        getTagData();

    }

    @Override
    protected void onDestroy() {
        // Paired with register in onCreate; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Fetches the "question" category. Only response code 0 rebuilds the tags, any other code
     * leaves them unchanged, and a failure shows the error message.
     */
    private void getTagData() {
        RequestManager.instance().getQuestionData("question", new HttpResponseListener<LWBean<List<QuestionBean>>>() {

            @Override
            public void onSuccess(LWBean<List<QuestionBean>> questionBean) {

                if (questionBean.code == 0) {
                    // Clearing both lists first keeps them aligned and free of duplicates if the
                    // request runs again.
                    mListStr.clear();
                    mListDataBean.clear();
                    mListDataBean.addAll(questionBean.data);
                    for (QuestionBean bean : questionBean.data) {
                        mListStr.add(bean.name);
                    }
                    initTagLayout();
                }
            }

            @Override
            public void onFail(Throwable error) {
                ToastUtils.getInstance(FeedBackActivity.this).showToast(error.getMessage());
            }

        });
    }

    /**
     * Binds a new TagAdapter over mListStr, so each tag's index matches mListDataBean; each tag is
     * an inflated item_tag TextView.
     */
    private void initTagLayout() {
        final TagFlowLayout mFlowLayout = (TagFlowLayout) findViewById(R.id.tag_layout);
        mFlowLayout.setAdapter(new TagAdapter<String>(mListStr) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(FeedBackActivity.this).inflate(R.layout.item_tag, parent, false);
                tv.setText(s);
                return tv;
            }

        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The selected set is read after the tap: if anything is still selected, the
                // tapped position's code is used; if the tap left nothing selected, the code is
                // reset to "".
                Set<Integer> selectedList = mFlowLayout.getSelectedList();
                LogUtil.i("sfddsf", position + "");

                if (selectedList != null && selectedList.size() > 0) {
                    String code = mListDataBean.get(position).code;
                    mFeedBackQuestionTypeCode = code;
                } else {
                    mFeedBackQuestionTypeCode = "";
                }

                return false;
            }
        });

        LogUtil.i("sfddsf", mFlowLayout.getSelectedList().toString());
    }


    /**
     * Upload flow: validate, show the loading view, then encode and post. The loading view is
     * hidden again only by postData's failure paths, because success finishes the activity.
     */
    private void initListener() {

        findViewById(R.id.btn_upload).setOnClickListener(view -> {
            if (checkData()) {
                mLoadingView.setVisibility(View.VISIBLE);
                // Paths keep the selection order, so the Base64 list sent to the server follows
                // the same order.
                List<String> listPaths = new ArrayList<>();
                for (ImageItem imageItem : selImageList) {
                    listPaths.add(imageItem.path);
                }

                // Encoding runs on the IO scheduler so file reads stay off the main thread;
                // observeOn returns to the main thread because postData reads the EditText and
                // touches views.
                Observable.just(listPaths)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .map(new ImageBase64Func(this, listPaths))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new PostDataAction(this));

            }
        });

    }


    /**
     * Caches views and wires the description counter, the chooser labels and the tip icon.
     */
    private void initView() {

        mLoadingView = (IndeterminateLoadingView) findViewById(R.id.loading);
        mTvCount = (TextView) findViewById(R.id.tv_number);
        mTvPicCount = (TextView) findViewById(R.id.tv_pic_number);
        mFeedBackDescriptionEditText = (EditText) findViewById(R.id.et_content);
        mTvLocation = (TextView) findViewById(R.id.tv_select_location_info);
        mTvSelectLicense = (TextView) findViewById(R.id.tv_select_license_info);
        mFeedBackDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count, e.g. typing "abc" displays 3.
                mTvCount.setText(s.length() + "");

            }
        });

        mTvLocation.setOnClickListener(this);
        mTvSelectLicense.setOnClickListener(this);
        // A licence name passed in the intent replaces the layout's default text only when it is
        // non-empty.
        if (!TextUtils.isEmpty(mSelectlicenseName)) {
            mTvSelectLicense.setText(mSelectlicenseName);
        }

        findViewById(R.id.iv_tip_info).setOnClickListener(v -> {
            // Shows an example of suitable attachments; the dialog's button listener does nothing.
            DialogUtils.showSimpleDialog2(FeedBackActivity.this, "例如：错误数据页面截图、本人证件照片。", (dialog, which) -> {
            });
        });

    }

    /**
     * Opens the region or licence chooser by view id; each result comes back to onActivityResult
     * under the matching request code.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_select_location_info) {
            Intent intent = new Intent(FeedBackActivity.this, LocationActivity.class);
            startActivityForResult(intent, REQUEST_FEEDBACK_SELECT_LOCATION);
        } else if (view.getId() == R.id.tv_select_license_info) {
            Intent intent = new Intent(FeedBackActivity.this, SearchAllLicenseActivity.class);
            startActivityForResult(intent, REQUEST_FEEDBACK_SELECT_LICENSE);
        }
    }

    /**
     * selImageList is created here and passed to the adapter with the limit, shown in a 4-column
     * grid; later code updates this same list and calls adapter.setImages.
     */
    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The add cell opens a camera/album chooser. Any other position either deletes that image
     * (when the delete icon was tapped) or opens the preview at that position.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");

            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // This position is the chooser row (0 camera, 1 album), which shadows the grid
                    // position. Both rows cap the picker at the remaining slots, e.g. 4 - 3 = 1.
                    switch (position) {
                        case 0:
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(FeedBackActivity.this, ImageGridActivity.class);
                            // Marks the launch as camera-first, as opposed to the album row below.
                            intent.putExtra("TAKE", true);  //标识点击了取照按钮
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            intent = new Intent(FeedBackActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }

                }
            }, names);
        } else {
            if (view.getId() == R.id.iv_delete) {
                if (images != null) {
                    // Removes by grid position, then refreshes both the adapter and the count
                    // label.
                    selImageList.remove(position);
                    adapter.setImages(selImageList);
                    mTvPicCount.setText(selImageList.size() + "");
                }
            } else {
                Intent intent = new Intent(FeedBackActivity.this, ImagePreviewDelActivity.class);
                // The preview gets the full list and the tapped index; its edited list comes back
                // as result 1005.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        }
    }

    /**
     * Dispatches on request and result codes: the region and licence choosers store their
     * selection, picker result 1004 appends the new images, and preview result 1005 replaces the
     * list. Either picker result refreshes the count label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_FEEDBACK_SELECT_LOCATION && resultCode == LocationActivity.LOACATION_RESULT) {
            if (data != null && resultCode == LocationActivity.LOACATION_RESULT) {
                String name = data.getStringExtra("location_name");
                String num = data.getStringExtra("location_num");

                mTvLocation.setText(name);
                // The label shows the region name, while the id kept here is what postData sends.
                this.mSelectLocationId = num;
            }
        } else if (requestCode == REQUEST_FEEDBACK_SELECT_LICENSE && resultCode == SearchAllLicenseActivity.EL_RESULT_SEARCH) {
            // Stores the licence name, code and id; postData sends only mSelectLicenseId.
            mSelectlicenseName = data.getStringExtra("type_name");
            String selectLicenseCode = data.getStringExtra("type_code");
            mSelectLicenseId = data.getStringExtra("id");
            mTvSelectLicense.setText(mSelectlicenseName);
            mSelectLicenseCode = selectLicenseCode;

        } else if (resultCode == 1004 || resultCode == 1005) {
            if (resultCode == 1004) {
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        // Picker results are appended, which keeps the earlier selection; the
                        // limit set in onItemClick keeps the total within maxImgCount.
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                }
            } else if (resultCode == 1005) {
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    if (images != null) {
                        // The preview returns the complete list after any deletions, so the
                        // selection is replaced rather than merged.
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                }
            }

            mTvPicCount.setText(selImageList.size() + "");
        }

    }

    /**
     * Checks fields in a fixed order and stops at the first missing one with a toast: region,
     * licence, question type, description, then at least one image. The description check uses
     * length, so whitespace alone passes.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mSelectLocationId)) {
            ToastUtils.getInstance(FeedBackActivity.this).showToast("请选择地区");
            return false;
        } else if (TextUtils.isEmpty(mSelectLicenseId)) {
            ToastUtils.getInstance(FeedBackActivity.this).showToast("请选择关联证照");
            return false;
        } else if (TextUtils.isEmpty(mFeedBackQuestionTypeCode)) {
            ToastUtils.getInstance(FeedBackActivity.this).showToast("请选择问题类型");
            return false;
        } else if (mFeedBackDescriptionEditText.getText().toString().length() < 1) {
            ToastUtils.getInstance(FeedBackActivity.this).showToast("请输入问题描述");
            return false;
        } else if (selImageList == null || selImageList.size() < 1) {
            ToastUtils.getInstance(FeedBackActivity.this).showToast("请上传相关凭证的图片");
            return false;
        }
        return true;
    }


    /**
     * Called by PostDataAction on the main thread with the encoded images. Code 0 shows a success
     * toast, optionally posts the refresh event and finishes; a non-zero code or a failure shows a
     * message and hides the loading view so the user can try again.
     */
    final void postData(List<String> listPicBase64) {
        String desc = mFeedBackDescriptionEditText.getText().toString();

        RequestManager.instance().feedBack(mSelectLocationId, mSelectLicenseId, mFeedBackQuestionTypeCode, listPicBase64, desc, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onFail(Throwable error) {
                ToastUtils.getInstance(FeedBackActivity.this).showToast(error.getMessage());
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(LWBean<Object> response) {

                if (response.code == 0) {    //请求成功
                    ToastUtils.getInstance(FeedBackActivity.this).showToast("反馈成功，问题将尽快处理");

                    if (mFromFeedBackListActivity) {
                        EventBus.getDefault().post(new FeedBackRefreshBean());
                    }

                    finish();
                } else {
                    ToastUtils.getInstance(FeedBackActivity.this).showToast(response.getMessage());
                    mLoadingView.setVisibility(View.GONE);
                }

            }

        });

    }

    @Subscribe
    public void refeshFeedBackList(FeedBackRefreshBean feedBackRefreshBean) {

    }

}
