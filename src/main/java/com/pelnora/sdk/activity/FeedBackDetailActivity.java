/*
 * Shows one submitted feedback entry. start launches it with the feedback id; onCreate configures
 * the shared ImagePicker, builds a two-column grid over selImageList, shows the loading view and
 * requests the detail. On response code 0 the text fields and reply status are filled, and the
 * server image paths are turned into absolute URLs under HttpClient.HTTP_BASE_URL and wrapped as
 * ImageItems for the grid. Tapping an image opens FeedBackImagePreviewActivity over the same list.
 */
package com.pelnora.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.ImageFeedBackAdapter;
import com.pelnora.sdk.bean.FeedBackBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.config.GlideImageLoader;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.HttpClient;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailActivity extends BaseActivity implements ImageFeedBackAdapter.OnRecyclerViewItemClickListener {

    /**
     * Extra key shared by start and onCreate.
     */
    private static String FEEDBACK_ID_PARAM_NAME = "feedback_id";


    /**
     * Last loaded detail; an empty bean replaces null data so the display methods always get an
     * object.
     */
    public FeedBackBean mFeedBackBean;

    private IndeterminateLoadingView mLoadingView;

    public static final int REQUEST_CODE_PREVIEW = 101;

    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImageFeedBackAdapter adapter;
    /**
     * Passed both to the picker's select limit and to the adapter.
     */
    private int maxImgCount = 10;               //允许选择图片最大数


    /**
     * Puts the id under the same key that onCreate reads, so callers should launch through this
     * method.
     */
    public static void start(Context context, String feedBackId) {
        Intent intent = new Intent(context, FeedBackDetailActivity.class);
        intent.putExtra(FEEDBACK_ID_PARAM_NAME, feedBackId);
        context.startActivity(intent);
    }

    /**
     * Same settings as in FeedBackActivity except the limit of 10; because ImagePicker is a
     * singleton, this replaces that screen's configuration.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_detail);

        // The value is the feedback id passed to start.
        String feedBackDetailInfo = getIntent().getStringExtra(FEEDBACK_ID_PARAM_NAME);
        mLoadingView = (IndeterminateLoadingView) findViewById(R.id.loading);

        initImagePicker();
        initWidget();

        // Both request callbacks hide the loading view again.
        mLoadingView.setVisibility(View.VISIBLE);
        getFeedBackDetailInfo(feedBackDetailInfo);

    }

    private void getFeedBackDetailInfo(String feedBackDetailInfo) {
        // Code 0 fills the screen, ERR_TOKEN_DISABLED shows the token dialog with the server
        // message, and other codes or failures only hide the loading view.
        RequestManager.instance().getMyFeedBackDetail(feedBackDetailInfo, new HttpResponseListener<LWBean<FeedBackBean>>() {

            @Override
            public void onSuccess(LWBean<FeedBackBean> response) {

                mLoadingView.setVisibility(View.GONE);
                if (response.code == 0) {    //请求成功

                    mFeedBackBean = response.data;
                    if (mFeedBackBean == null) {
                        mFeedBackBean = new FeedBackBean();
                    }

                    displayFeedBackDetailInfo(mFeedBackBean);
                    displayFeedBackImages(mFeedBackBean);

                } else if (response.code == LwCode.ERR_TOKEN_DISABLED) {
                    DialogUtils.showTokenDisabled(FeedBackDetailActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFail(Throwable error) {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }


    private void displayFeedBackDetailInfo(FeedBackBean feedBackBean) {
        if (feedBackBean == null) {
            feedBackBean = new FeedBackBean();
        }
        TextView tvTypeInfo = (TextView) findViewById(R.id.tv_qa_type_info);
        tvTypeInfo.setText(feedBackBean.typeName);

        TextView tvCreateTimeInfo = (TextView) findViewById(R.id.tv_create_time_info);
        tvCreateTimeInfo.setText(feedBackBean.createTime);

        TextView tvExtraDescInfo = (TextView) findViewById(R.id.tv_extra_desc_info);
        tvExtraDescInfo.setText(feedBackBean.describe);

        RelativeLayout rlSl = (RelativeLayout) findViewById(R.id.rl_sl);
        TextView tvQaTypeStatus = (TextView) findViewById(R.id.tv_qa_type_status);

        RelativeLayout rlAnswerContent = (RelativeLayout) findViewById(R.id.rl_answer_content);
        // Status 1 means answered: green badge, reply text and time, and the answer block shown.
        // Every other status value gets the red badge with the answer block hidden.
        if (feedBackBean.status == 1) {
            //已回复
            rlSl.setBackground(getResources().getDrawable(R.drawable.round_rectangle_green_24dpbg));

            tvQaTypeStatus.setText("已回复");

            TextView tvAnswerContentInfo = (TextView) findViewById(R.id.tv_answer_content_info);
            tvAnswerContentInfo.setText(feedBackBean.replyContent);

            TextView tvAnswerTimeInfo = (TextView) findViewById(R.id.tv_answer_time_info);
            tvAnswerTimeInfo.setText(feedBackBean.replyTime);

            rlAnswerContent.setVisibility(View.VISIBLE);
        } else {
            //未回复
            rlSl.setBackground(getResources().getDrawable(R.drawable.round_rectangle_red_24dpbg));

            tvQaTypeStatus.setText("未回复");

            rlAnswerContent.setVisibility(View.GONE);

        }

    }


    private void displayFeedBackImages(FeedBackBean feedBackBean) {
        // Clearing before rebuilding keeps a reload from duplicating images.
        if (selImageList == null) {
            selImageList = new ArrayList<>();
        } else {
            selImageList.clear();
        }

        // With no images the method returns before adapter.setImages.
        if (feedBackBean == null || feedBackBean.images == null || feedBackBean.images.size() == 0) {
            return;
        }


        List<String> images = feedBackBean.images;
        for (int i = 0; i < images.size(); i++) {
            ImageItem imageItem = new ImageItem();
            // Names are 1-based indexes ("1", "2", ...); the size, mime type and time are left
            // empty because only a remote path is known.
            imageItem.name = String.valueOf(i + 1);
            imageItem.path = makeImgHttpFullUrl(images.get(i));
            imageItem.width = 0;
            imageItem.height = 0;
            imageItem.mimeType = null;
            imageItem.addTime = 0L;

            selImageList.add(imageItem);
        }

        adapter.setImages(selImageList);
    }


    /**
     * Joins the base URL and the path with exactly one slash: a leading slash is stripped from the
     * path and a trailing one added to the base if missing, so "/a/b.jpg" and "a/b.jpg" both
     * become base + "/a/b.jpg". Empty input gives "".
     */
    private String makeImgHttpFullUrl(String imageStr) {
        if (TextUtils.isEmpty(imageStr)) {
            return "";
        }


        String resultUrl = imageStr;
        if (resultUrl.startsWith("/")) {
            resultUrl = resultUrl.substring(1, resultUrl.length());
        }

        String baseUrl = HttpClient.HTTP_BASE_URL;
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        resultUrl = baseUrl + resultUrl;

        return resultUrl;
    }


    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        selImageList = new ArrayList<>();
        // The adapter gets the same list object that displayFeedBackImages later fills.
        adapter = new ImageFeedBackAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Opens the read-only preview with the full list and the tapped index.
     */
    @Override
    public void onItemClick(View view, int position) {
        //点击预览图片
        Intent intent = new Intent(FeedBackDetailActivity.this, FeedBackImagePreviewActivity.class);
        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }
}
