/*
 * Hosts Article3Fragment in a plain wrapper screen. The static intentArticle launchers pack an
 * InfoBean and strings into extras, and initData reads them back and hands them to the fragment.
 * onBackPressed relies on the origin tag that initData keeps in from: back goes to the video
 * player first, and a screen opened from a push reopens home before closing.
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

public class Article3Activity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    /**
     * Origin tag set in initData; the value "push" changes launch flags and back handling, and
     * null counts as not push.
     */
    private String from;

    /**
     * Calls infoBean.getSummary(), so infoBean must not be null; the video extras stay unset and
     * are read back as null.
     */
    public static void intentArticle(Context context, InfoBean infoBean, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", infoBean);
        intent.putExtra("siteid", infoBean.getSummary());
        intent.putExtra("FROM", from);
        intent.setClass(context, Article3Activity.class);
        // NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP closes activities
        // above an existing instance of it.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Carries the type and video data but no siteid, so the fragment gets a null siteId from this
     * path.
     */
    public static void intentArticle(Context context, InfoBean infoBean, String INFO_TYPE ,
                                     String url , String img ,String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", infoBean);
        intent.putExtra("INFO_TYPE", INFO_TYPE);
        intent.putExtra("VIDEO_URL", url);
        intent.putExtra("VIDEO_IMG", img);
        intent.putExtra("FROM", from);
        intent.setClass(context, Article3Activity.class);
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
        BarUtils.setStatusBarColor(Article3Activity.this, 0xFFffffff, true);
        mTopToolBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("FROM");
        InfoBean informationDetail = getIntent().getParcelableExtra("INFO_ENTITY");
        String INFO_TYPE = getIntent().getStringExtra("INFO_TYPE");
        String VIDEO_URL = getIntent().getStringExtra("VIDEO_URL");
        String VIDEO_IMG = getIntent().getStringExtra("VIDEO_IMG");
        String siteId = getIntent().getStringExtra("siteid");
        // Extras that the chosen launcher did not set arrive here as null.
        Article3Fragment informationDetailFg = Article3Fragment.newInstance(informationDetail,INFO_TYPE, VIDEO_URL,VIDEO_IMG,  from, siteId);
        // The fragment is not added to the back stack, so super.onBackPressed finishes the
        // activity instead of popping it.
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, informationDetailFg).commit();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void onBackPressed() {
        // True when the video player handled the press itself; the activity then stays open.
        if(JZVideoPlayer.backPress()){
            return;
        }
        // Opened from a push notification: bring the home screen back up
        if ("push".equals(from)) {
            // The home component is named by BaseConfig.HOME_PACKAGE_URL inside this app's package
            // and starts before super finishes this activity.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
