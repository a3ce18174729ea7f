/*
 * Shows the message center as a tabbed pager of three fragments (user messages, system notices and
 * announcements) under a top bar whose left button closes the screen. start passes the wanted page
 * through the intent. initView then builds the pages, wires the tabs to the pager and selects that
 * page.
 */
package com.eldero.android.product.component.message;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.message.MsgNoticeFragment;
import com.eldero.android.product.component.BaseFragmentPagerAdapter;
import com.eldero.android.product.component.message.fragment.MessageSystemFragment;
import com.eldero.android.product.component.message.fragment.MessageUserFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息中心：我的消息、系统通知、公告三页，index 选中其中一页（默认第一页）。
 */
public class MessageActivity extends BaseActivity {
    private static final String INDEX = "index";

    /**
     * index counts from 0 in the order the pages are added, so 2 opens announcements.
     */
    public static void start(Activity activity, int index) {
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra(INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity;
    }

    @Override
    protected void initView() {
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        topBar.setTitle("消息");
        topBar.setOnLeftClickListener(this::finish);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MessageUserFragment());
        fragments.add(new MessageSystemFragment());
        fragments.add(new MsgNoticeFragment());
        List<String> titles = Arrays.asList("我的消息", "系统通知", "公告");

        ViewPager viewPager = findViewById(R.id.message_vp);
        TabLayout tabLayout = findViewById(R.id.message_tab);
        // With a limit equal to the page count, all three fragments stay alive while the user
        // moves between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        int index = getIntent().getIntExtra(INDEX, 0);
        // Out-of-range values are ignored: -1 or 5 leaves the pager on its first page, as does a
        // missing extra, which reads as 0.
        if (index >= 0 && index < fragments.size()) {
            viewPager.setCurrentItem(index);
        }
    }
}
