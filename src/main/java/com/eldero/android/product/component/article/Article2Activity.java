/*
 * Hosts an Article2Fragment in a plain container layout, passing along the article extras that the
 * activity was started with. Callers go through intentArticle, which packs an InfoBean and
 * optional video fields into the intent under fixed keys. initData later reads the same keys back
 * to build the fragment. The FROM extra is kept in a field and steers two things: the launch flags
 * at start, and a jump to the home component on back press.
 */
package com.eldero.android.product.component.article;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.complat.widget.JmTopBar;

public class Article2Activity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    private String from;

    /**
     * The short form sets no INFO_TYPE, VIDEO_URL or VIDEO_IMG, so initData hands null for each of
     * them to the fragment.
     */
    public static void intentArticle(Context context, InfoBean infoBean, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", infoBean);
        intent.putExtra("FROM", from);

        intent.setClass(context, Article2Activity.class);
        // Only the exact value "push" adds NEW_TASK and CLEAR_TOP, and calling equals on the
        // literal keeps a null from out of trouble.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    public static void intentArticle(Context context, InfoBean infoBean, String infoType, String videoUrl, String videoImg, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", infoBean);
        intent.putExtra("INFO_TYPE", infoType);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("VIDEO_IMG", videoImg);
        intent.putExtra("FROM", from);

        intent.setClass(context, Article2Activity.class);
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, -1, true);
        // The shared wrap_activity layout carries a top bar, which stays hidden for articles.
        mTopToolBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Stored in a field because onBackPressed needs it later, after initData has run.
        from = getIntent().getStringExtra("FROM");
        Article2Fragment article2Fragment = com.eldero.android.product.component.article.Article2Fragment.newInstance((InfoBean) getIntent().getParcelableExtra("INFO_ENTITY"),
                getIntent().getStringExtra("INFO_TYPE"), getIntent().getStringExtra("VIDEO_URL"), getIntent().getStringExtra("VIDEO_IMG"),
                from);
        // replace, not add, so anything already in wrap_fl is swapped out rather than stacked
        // under the new fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wrap_fl,article2Fragment)
                .commit();
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; if it handles the press, the activity
        // neither finishes nor opens home.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // For push launches, the component named by BaseConfig.HOME_PACKAGE_URL in this package is
        // started before the default back handling finishes the activity.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(),BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        super.onBackPressed();
    }

}
