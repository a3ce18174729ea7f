/*
 * Shows pictures full-screen in a swipeable pager with a page counter and a caption. In the news
 * mode the activity receives an InfoBean and asks the presenter for the pictures, favorite state
 * and comment count. It gets the results back through showPictures, setFavorite and
 * showCommentNum. In the URL mode it builds the pages straight from the intent. Both modes end in
 * showPages, which refills the shared picUrls list that the pager adapter, the counter and the
 * button handlers all read.
 */
package com.eldero.android.product.component.photobrowse;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.auth.ShareDialog;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：资讯图集(start：从图集接口加载，可评论、收藏、分享、保存)，
 * 或一组图片地址(intent：只浏览与保存)
 */
public class PhotoBrowseActivity extends BaseActivity<PhotoPresenter> implements PhotoConstract.View {

    /**
     * Intent extra keys shared by the two launch methods and initData.
     */
    private static final String INFO_ENTITY = "INFO_ENTITY";
    private static final String FROM = "FROM";
    private static final String PIC_URLS = "PIC_URLS";
    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";
    private static final String POSITION = "POSITION";
    private static final String TYPE = "TYPE";

    private ViewPager viewPager;
    private TextView indexTv;
    private TextView textTv;
    private TextView commentTv;
    private TextView favoriteTv;

    private InfoBean infoBean;
    private String title;
    /**
     * Owned by the activity and only cleared and refilled, never replaced, because the pager
     * adapter and currentUrl read this same list.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Replaced on each showPages call; captions pair with picUrls by index.
     */
    private List<String> picTexts = new ArrayList<>();
    /**
     * Set only by setFavorite; decides whether a tap on the favorite button removes or adds.
     */
    private boolean isFavorite;

    /**
     * 打开资讯图集(信息类型 4)
     */
    public static void start(Context context, InfoBean bean, String from) {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putExtra(INFO_ENTITY, bean);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    /**
     * 浏览一组图片，从 position 开始；type 为 1 时不显示评论、收藏与分享
     */
    public static void intent(Context context, ArrayList<String> picUrls, String title, String content, int position, int type) {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra(PIC_URLS, picUrls);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        intent.putExtra(POSITION, position);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_browse_activity;
    }

    @Override
    protected void createPresenter() {
        presenter = new PhotoPresenter();
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.photo_vp);
        indexTv = findViewById(R.id.photo_index_tv);
        textTv = findViewById(R.id.photo_text_tv);
        commentTv = findViewById(R.id.photo_comment_tv);
        favoriteTv = findViewById(R.id.photo_favorite_tv);

        findViewById(R.id.photo_back_tv).setOnClickListener(v -> finish());
        // Keeps the counter and caption in step with swiping.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        commentTv.setOnClickListener(v -> {
            // In the URL mode infoBean is null, so the comment and favorite taps do nothing.
            if (infoBean != null) {
                CommentActivity.launch(this, infoBean.getInfoId(), infoBean.getResourceId(), "1");
            }
        });
        favoriteTv.setOnClickListener(v -> {
            if (infoBean == null) {
                return;
            }
            if (isFavorite) {
                presenter.removeFavorite(infoBean.getInfoId(), infoBean.getInfotitle());
            } else {
                presenter.addFavorite(infoBean);
            }
        });
        findViewById(R.id.photo_share_tv).setOnClickListener(v -> {
            // The share and save handlers return early on an empty list, because currentUrl would
            // index into it and throw.
            if (picUrls.isEmpty()) {
                return;
            }
            // 分享图片为当前图片，下载到 Pictures/share/<标题>.png
            presenter.sharePicture(title, currentUrl());
            String imagePath = FileUtils.getExternalStoragePath(Environment.DIRECTORY_PICTURES) + "/share/" + title + ".png";
            new ShareDialog(this).show(title, title, currentUrl(), imagePath, null);
        });
        findViewById(R.id.photo_save_tv).setOnClickListener(v -> {
            if (!picUrls.isEmpty()) {
                presenter.savePicture(currentUrl());
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A parcelable InfoBean selects the news mode; without one the URL extras are used.
        infoBean = intent.getParcelableExtra(INFO_ENTITY);
        if (infoBean != null) {
            title = infoBean.getInfotitle();
            // Pages appear later, when the presenter calls showPictures or resetResults.
            presenter.loadPictures(infoBean.getInfoId(), infoBean.getResourceId());
            presenter.checkFavorite(infoBean.getInfoId(), infoBean.getSiteid());
            presenter.loadCommentCount(infoBean.getInfoId(), infoBean.getResourceId(), 1);
        } else {
            title = intent.getStringExtra(TITLE);
            ArrayList<String> urls = intent.getStringArrayListExtra(PIC_URLS);
            List<String> texts = new ArrayList<>();
            if (urls != null) {
                // The single CONTENT text is repeated once per picture, so three URLs get three
                // identical captions.
                for (int i = 0; i < urls.size(); i++) {
                    texts.add(intent.getStringExtra(CONTENT));
                }
            }
            showPages(urls, texts, intent.getIntExtra(POSITION, 0));
            // Only type 1 hides the comment, favorite and share buttons; other values keep them
            // visible.
            if (intent.getIntExtra(TYPE, 0) == 1) {
                commentTv.setVisibility(View.GONE);
                favoriteTv.setVisibility(View.GONE);
                findViewById(R.id.photo_share_tv).setVisibility(View.GONE);
            }
        }
    }

    private String currentUrl() {
        // Requires a non-empty picUrls, since the pager's current item indexes into it.
        return picUrls.get(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // The counter is one-based: position 0 of 5 pictures shows "1/5".
        indexTv.setText((position + 1) + "/" + picUrls.size());
        // A missing caption shows as empty text rather than failing, e.g. position 3 with two
        // captions.
        textTv.setText(position < picTexts.size() ? picTexts.get(position) : "");
    }

    private void showPages(List<String> urls, List<String> texts, int position) {
        picUrls.clear();
        picTexts = texts;
        if (urls != null) {
            picUrls.addAll(urls);
        }
        // A new adapter is set on every call, so the pager rebuilds its pages from the refilled
        // list.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Each page gets a new PhotoView, filled by LoaderUtils from the URL at its index.
                new LoaderUtils.Builder().load(picUrls.get(index)).into(photoView).show();
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                // Pages scrolled out of range are removed from the container; isViewFromObject
                // matches them because the view itself is the key.
                container.removeView((View) object);
            }
        });
        if (!picUrls.isEmpty()) {
            // The start page is clamped to the list: position 7 with 5 pictures selects 4, and -2
            // selects 0.
            int current = Math.min(Math.max(position, 0), picUrls.size() - 1);
            viewPager.setCurrentItem(current);
            // showIndex is called directly so the counter and caption are set even if the selected
            // page does not change and no page event fires.
            showIndex(current);
        }
    }

    @Override
    public void showPictures(PhotoEntity entity, ArrayList<String> urls) {
        List<String> texts = new ArrayList<>();
        // Captions are taken in the order of the entity's pics list and paired by index with urls.
        for (PhotoEntity.PicsBean pic : entity.getPics()) {
            texts.add(pic.getText());
        }
        showPages(urls, texts, 0);
    }

    @Override
    public void resetResults() {
        // With an empty list showPages skips showIndex, so the old counter and caption are blanked
        // here.
        showPages(new ArrayList<>(), new ArrayList<>(), 0);
        indexTv.setText("");
        textTv.setText("");
    }

    @Override
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
        // The label follows the state: true shows the collected text, false the plain favorite
        // text.
        favoriteTv.setText(favorite ? "已收藏" : "收藏");
    }

    @Override
    public void showCommentNum(String num) {
        commentTv.setText("评论 " + num);
    }

    @Override
    public void toLogin() {
        LoginHelper.openThirdLogin(this);
    }
}
