/*
 * Shows a swipeable, zoomable preview of images fetched from the server and lets the user save
 * them to the device. start() puts the two identifiers into the intent, and onCreate reads them
 * back and passes them to getData. getData decodes each returned Base64 data-URI string into a
 * Bitmap, keeps it in mBitmapList and then attaches the pager. MyPagerAdapter takes its page count
 * from the ImageView list but draws each page from mBitmapList by position, so both lists must
 * stay the same length. The activity is registered on EventBus between onCreate and onDestroy so
 * that an ExitSDK event can close it.
 */
package com.pelnora.sdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.ExitSDK;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.DonwloadSaveImg;
import com.pelnora.sdk.util.PermissionUtil;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.CirclePageIndicator;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PreviewActivity extends BaseActivity {
    private String mCertId;
    private String mCertIdentifier;
    private ViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private LinearLayout mLlDownLoad;
    /**
     * getData fills this in the order the server returns the images. Both the pager pages and the
     * download button read from it, so an empty list means nothing has been decoded yet.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private IndeterminateLoadingView mLoadingView;

    /**
     * The extra keys put here must match the ones onCreate reads back, or the request goes out
     * with null identifiers.
     */
    public static void start(Context context, String certId, String certIdentifier) {
        Intent intent = new Intent(context, PreviewActivity.class)
                .putExtra("preview_token", certId)
                .putExtra("preview_code", certIdentifier);
        context.startActivity(intent);
    }

    /**
     * EventBus calls this when any code posts an ExitSDK event, which closes the preview together
     * with the rest of the SDK screens listening for it.
     */
    @Subscribe
    public void closePage(ExitSDK exitSDK) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // This pairs with the unregister call in onDestroy; without it closePage would never be
        // called.
        EventBus.getDefault().register(this);
        mViewPager = (ViewPager) findViewById(R.id.preview_viewpager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.qreview_indicator);
        mLlDownLoad = (LinearLayout) findViewById(R.id.ll_download);
        mLoadingView = (IndeterminateLoadingView)findViewById(R.id.loading);
        Button button = (Button) findViewById(R.id.btn_downlaod);
        Intent intent = getIntent();
        mCertId = intent.getStringExtra("preview_token");
        mCertIdentifier = intent.getStringExtra("preview_code");
        getData(mCertId, mCertIdentifier);

        // Saving needs at least one decoded bitmap and write permission already granted when the
        // button is tapped. If either is missing, the failure toast is shown instead.
        button.setOnClickListener(v -> {
            requestWritePermesion();
            if (mBitmapList.size() > 0 && PermissionUtil.isWritePer(PreviewActivity.this)) {
                for (Bitmap b : mBitmapList) {
                    DonwloadSaveImg.saveFile(PreviewActivity.this, b);
                    ToastUtils.getInstance(PreviewActivity.this).showToast("下载成功，去相册查看");
                }
            } else {
                ToastUtils.getInstance(PreviewActivity.this).showToast("下载失败");
            }
        });
    }

    /**
     * Passes the storage permissions to the base activity's setPermissions and only then calls
     * requestAppPermissions, so the request covers this list.
     */
    private void requestWritePermesion() {
        String[] mustPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        setPermissions(mustPermissions);
        requestAppPermissions();
    }


    /**
     * Shows the loader and requests the image list. Code 0 builds one page per item, a disabled
     * token opens the token dialog, and any other code shows the server message and hides the
     * download bar. A network failure only hides the loader and shows a toast, leaving the pager
     * empty.
     */
    private void getData(String certId, String certIdentifier) {
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().getPreviewData(certId, certIdentifier, new HttpResponseListener<LWBean<List<String>>>() {
            @Override
            public void onSuccess(LWBean<List<String>> result) {
                mLoadingView.setVisibility(View.GONE);
                if (result.code == 0) {
                    List<String> list = result.data;
                    List<ImageView> viewList = new ArrayList<>();
                    for (String s : list) {
                        // The download bar becomes visible only when the list has at least one
                        // item; an empty list leaves it as the layout defines it.
                        mLlDownLoad.setVisibility(View.VISIBLE);
                        ImageView imageView = new ImageView(PreviewActivity.this);
                        // items are data URIs; the Base64 payload follows the comma
                        byte[] decode = Base64.decode(s.split(",")[1], Base64.DEFAULT);
                        // BitmapFactory returns null when the bytes are not a supported image, and
                        // that null is still added to mBitmapList.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        imageView.setImageBitmap(bitmap);
                        mBitmapList.add(bitmap);
                        viewList.add(imageView);
                    }
                    // The ImageViews built above only set the page count; instantiateItem builds
                    // fresh PhotoViews from mBitmapList.
                    MyPagerAdapter adapter = new MyPagerAdapter(viewList);
                    mViewPager.setAdapter(adapter);
                    mIndicator.setViewPager(mViewPager);
                    // The dots appear only for two or more images; a single image has no
                    // indicator.
                    mIndicator.setVisibility(viewList.size() > 1 ? View.VISIBLE : View.GONE);
                } else if (LwCode.ERR_TOKEN_DISABLED == result.code) {
                    DialogUtils.showTokenDisabled(PreviewActivity.this, result.getMessage());
                } else {
                    ToastUtils.getInstance(PreviewActivity.this).showToast(result.getMessage());
                    mLlDownLoad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable e) {
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(PreviewActivity.this).showToast("加载失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Turns mBitmapList into pages, with one PhotoView created when a position is needed and
     * removed when the ViewPager discards it.
     */
    class MyPagerAdapter extends PagerAdapter {
        List<ImageView> viewList = null;

        public MyPagerAdapter(List<ImageView> viewList) {
            this.viewList = viewList;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflates the item layout, takes its PhotoView and adds it to the pager. The returned
            // view is the key that isViewFromObject later compares by identity.
            PhotoView relativeLayout = (PhotoView) View.inflate(PreviewActivity.this, R.layout.item_prewview, null).findViewById(R.id.iv_preview);
            relativeLayout.setImageBitmap(mBitmapList.get(position));
            container.addView(relativeLayout);
            setPrimaryItem(container, position, relativeLayout);
            return relativeLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the PhotoView that instantiateItem returned, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The list is null only if the adapter was built with null; in that case the pager
            // shows no pages.
            return viewList != null ? viewList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }


}
