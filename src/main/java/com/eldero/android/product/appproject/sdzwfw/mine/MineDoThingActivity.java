/*
 * Hosts two tabs of item lists: a ViewPager with two DoThingFragment instances, one of type "1"
 * and one of type "2", linked to a TabLayout that takes its labels from titles. titles and
 * fragments are filled in the same order, so tab i shows fragment i. Opening the screen and
 * selecting a tab record analytics events. The top bar's left button goes back, and the floating
 * side button opens a fixed web page in SmartLuWebviewActivity.
 */
package com.eldero.android.product.appproject.sdzwfw.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.mine.adapter.DoThingPagerAdapter;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;

import java.util.ArrayList;
import java.util.List;

public class MineDoThingActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.column_tl)
    TabLayout column_tl;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;

    private List<String> titles = new ArrayList<>();
    private List<DoThingFragment> fragments = new ArrayList<>();

    private DoThingPagerAdapter pagerAdapter;
    private EventTracker statistics;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_activity_dothing;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        statistics = new EventTracker();
        // Records the screen visit each time initView runs.
        statistics.onEvent("3","我的办件");
        top_toolbar.setOnLeftClickListener(this::onBackPressed);
        attachSideButton.setOnClickListener(view -> {
            // Drops a tap that comes too soon after the previous one so that the web page opens
            // once.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            SmartLuWebviewActivity.start(this,"https://gateway.example/api-gateway/robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID","");
        });
        // DoThingPagerAdapter receives both lists, so titles and fragments must be added in
        // matching order.
        titles.add("省直部门办件");
        titles.add("地市部门办件");
        fragments.add(DoThingFragment.newInstance("1"));
        fragments.add(DoThingFragment.newInstance("2"));
        pagerAdapter = new DoThingPagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        viewpager.setAdapter(pagerAdapter);
        column_tl.setupWithViewPager(viewpager);
        column_tl.setTabGravity(TabLayout.GRAVITY_CENTER);
        column_tl.setTabMode(TabLayout.MODE_FIXED);
        column_tl.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_theme_color));
        column_tl.setSelectedTabIndicatorHeight(DensityUtils.dp2px(1.5f));
        column_tl.setTabTextColors(getResources().getColor(R.color.list_title_color), getResources().getColor(R.color.app_theme_color));
        column_tl.setupWithViewPager(viewpager);
        column_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the selected tab's label; a blank label records nothing.
                String zhuangtai = (String) tab.getText();
                if (!StringUtils.isBlank(zhuangtai)) {
                    if (statistics != null) {
                        statistics.onEvent("3", "我的办件-" + zhuangtai);
                    }
                }
            }
        });
    }

    @Override
    public void createPresenter() {

    }
    /**
     * Starts this screen from the given activity; no extras are needed.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MineDoThingActivity.class);
        context.startActivity(intent);
    }
}
