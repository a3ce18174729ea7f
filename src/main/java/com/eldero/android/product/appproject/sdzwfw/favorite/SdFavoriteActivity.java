/*
 * Hosts the favorites screen: a top bar whose left button goes back, and one FavoriteInfosFragment
 * in the R.id.infolist_fl container. Other screens enter through start(). initView titles the bar
 * and logs an analytics event. initFragments reuses a fragment the FragmentManager already holds
 * before creating one.
 */
package com.eldero.android.product.appproject.sdzwfw.favorite;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.favorite.fragment.FavoriteInfosFragment;

public class SdFavoriteActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.infolist_tl)
    TabLayout infolistTl;
    private Fragment favoriteFragment;
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;

    /**
     * Launches this screen with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SdFavoriteActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle(R.string.favorite_title);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        new EventTracker().trackEvent("3", "我的收藏");
    }

    @Override
    protected void initFragments() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The field starts null on each new instance, so this lookup is what finds a fragment the
        // FragmentManager restored after the activity was recreated.
        if (favoriteFragment == null) {
            favoriteFragment = mFragmentManager.findFragmentById(R.id.infolist_fl);
        }
        // A new fragment is added only when none was found; otherwise the existing one is shown,
        // so a recreated activity does not get a second copy.
        if (favoriteFragment == null) {
            favoriteFragment = new FavoriteInfosFragment();
            transaction.add(R.id.infolist_fl, favoriteFragment);
        } else {
            transaction.show(favoriteFragment);
        }
        transaction.commit();
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sd_favorite;
    }
}
