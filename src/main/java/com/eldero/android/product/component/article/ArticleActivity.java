/*
 * Hosts an article screen. The static starters pack the article, optional video data and an origin
 * tag into Intent extras. initData reads them back and places an ArticleFragment built from them
 * into the wrap_fl container. The origin tag is kept in from and steers back navigation, so a
 * screen opened with from "push" starts the home screen before it closes. The top bar is hidden,
 * and a floating side button opens a fixed web page.
 */
package com.eldero.android.product.component.article;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.AppConstants;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;
    /**
     * Origin tag from the FROM extra, compared with "push" in onBackPressed and also handed to the
     * fragment; it is null when the extra is absent, which the "push".equals form tolerates.
     */
    private String from;

    @Override
    public void initPage() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain top_toolbar, asBtn_debug and wrap_fl, because the binding and
        // initData look views up by these ids.
        return R.layout.wrap_activity;
    }

    @Override
    protected void initView() {
        mTopToolBar.setVisibility(View.GONE);
        attachSideButton.setOnClickListener(v ->{
            // Drops rapid repeat taps so the web page is not opened twice in a row.
            if(ClickUtils.isFastClick()){
                return;
            }
            SmartLuWebviewActivity.start(this,"https://robot.example/api-gateway/jpaas-robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID","");
        });
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press is consumed and the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // Opened from a push: bring up the home screen before leaving
        if ("push".equals(from)) {
            Intent intent = new Intent();
            // The home activity is addressed by package and class-name strings from AppConstants
            // rather than by a class literal.
            intent.setComponent(new ComponentName(getPackageName(), AppConstants.homeActivityClassName));
            startActivity(intent);
        }
        // Still finishes the article after the home screen has been started.
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("FROM");
        InfoBean entity = getIntent().getParcelableExtra("INFO_ENTITY");
        String type = getIntent().getStringExtra("INFO_TYPE");
        // startArticle sets no INFO_TYPE, VIDEO_URL or VIDEO_IMG, so on that path these three
        // values reach the fragment as null.
        String videoUrl = getIntent().getStringExtra("VIDEO_URL");
        String videoImg = getIntent().getStringExtra("VIDEO_IMG");

        ArticleFragment articleFragment = ArticleFragment.newInstance(entity, type, videoUrl, videoImg, from);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.wrap_fl, articleFragment);
        transaction.commit();
    }

    public static void startArticle(Context context, InfoBean entity, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", entity);
        intent.putExtra("FROM", from);
        intent.setClass(context, ArticleActivity.class);
        // Push starts add NEW_TASK, which Android requires when starting from a non-activity
        // context. They also add CLEAR_TOP, which clears activities above an existing
        // ArticleActivity in that task.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Same as startArticle, but it also passes the video type, URL and cover image; the same push
     * flags apply.
     */
    public static void startArticleWithVideo(Context context, InfoBean entity, String type, String videoUrl, String videoImg, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", entity);
        intent.putExtra("INFO_TYPE", type);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("VIDEO_IMG", videoImg);
        intent.putExtra("FROM", from);
        intent.setClass(context, ArticleActivity.class);
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
