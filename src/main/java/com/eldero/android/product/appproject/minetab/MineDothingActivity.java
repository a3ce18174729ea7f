/*
 * Shows two tabs of DothingFragment pages in a ViewPager, titled for provincial department cases
 * and city department cases, and closes on the back button. Titles and fragments are added in
 * matching order, so index 0 pairs the first title with the fragment made from "1" and index 1
 * pairs the second with "2". DothingScrollAdapter receives both lists. All setup happens in
 * initView, and initData does nothing.
 */
package com.eldero.android.product.appproject.minetab;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.jmubalib.AnalyticsModel;

import java.util.ArrayList;
import java.util.List;

public class MineDothingActivity  extends BaseActivity {
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    @BindView(R.id.column_tl)
    TabLayout column_tl;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private DothingScrollAdapter scrollAdapter; //适配器
    private List<String> sTitle = new ArrayList<>();
    private List<DothingFragment> fragments=new ArrayList<>();
    public static void intentActivity(Activity activity) {
        Intent intent = new Intent(activity, MineDothingActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void initView() {
        new AnalyticsModel().requestAnalytics("3",null);
        top_back_rl.setOnClickListener(v -> finish());
        sTitle.add("省直部门办件");
        sTitle.add("地市部门办件");
        fragments.add(DothingFragment.newInstance("1"));
        fragments.add(DothingFragment.newInstance("2"));
        // sTitle and fragments must stay the same length and in the same order, since the adapter
        // is handed both lists as they are.
        scrollAdapter = new DothingScrollAdapter(getSupportFragmentManager(),this,sTitle,fragments);
        viewpager.setAdapter(scrollAdapter);
        column_tl.setupWithViewPager(viewpager);
        column_tl.setTabGravity(TabLayout.GRAVITY_CENTER);
        // MODE_FIXED with GRAVITY_CENTER lays the two tabs out side by side at fixed width instead
        // of in a scrolling strip.
        column_tl.setTabMode(TabLayout.MODE_FIXED);
        column_tl.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_theme_color));
        // dp2px converts the 1.5 dp indicator height into pixels for the screen's density.
        column_tl.setSelectedTabIndicatorHeight(DensityUtils.dp2px(1.5f));
        // Unselected tabs use list_title_color and the selected tab uses the theme color, matching
        // the indicator.
        column_tl.setTabTextColors(getResources().getColor(R.color.list_title_color) ,getResources().getColor(R.color.app_theme_color));
        column_tl.setupWithViewPager(viewpager);

    }

    @Override
    protected void initData() {

    }
    @Override
    protected int getContentViewId() {
        return R.layout.sd_activity_dothing;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
