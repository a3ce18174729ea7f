/*
 * Shows the current user's cards in two tabs, each an AllCardListFragment for type "1" or "2",
 * paged by a ViewPager that is linked to a TabLayout. The back button finishes the activity, and
 * the add button opens CardNewActivity. After the tabs exist, their indicators are narrowed to the
 * text width through reflection on the TabLayout internals. titleList and fragmentList must stay
 * the same length, because the adapter takes its count from the titles but its pages from the
 * fragments.
 */
package com.eldero.android.product.appproject.card.ui;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import io.reactivex.annotations.Nullable;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AllCardActivity extends BaseActivity {

    @BindView(R.id.back_rl)
    RelativeLayout back_rl;
    @BindView(R.id.add_more_rl)
    RelativeLayout add_more_rl;
    @BindView(R.id.card_column_tl)
    TabLayout columnTl;
    @BindView(R.id.card_list_vp)
    ViewPager cardListVp;

    private FragmentPagerAdapter mPageAdapter;

    private UserInfoBean userInfoBean;
    /**
     * The titles and fragments are parallel lists indexed by tab position.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public static void intentActivity(Context context){
        context.startActivity(new Intent(context,AllCardActivity.class));
    }

    @Override
    protected void initView() {
        back_rl.setOnClickListener(v -> finish());
        add_more_rl.setOnClickListener(view -> startActivity(new Intent(AllCardActivity.this,CardNewActivity.class)));
        // Both lists are cleared before filling, so running initView again does not add duplicate
        // tabs.
        titleList.clear();
        titleList.add("卡证类");
        titleList.add("证明类");
        // The user info is read once, and its user id is shared by both fragments.
        userInfoBean = new UserModel().getUserInfo();
        fragmentList.clear();
        fragmentList.add(AllCardListFragment.newInstance(userInfoBean.getUserid(), "1"));
        fragmentList.add(AllCardListFragment.newInstance(userInfoBean.getUserid(), "2"));
        mPageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the titles, so a title without a matching fragment would
                // make getItem fail.
                return titleList.size();
            }

            @Override
            public long getItemId(int position) {
                // The position serves as a stable item id, since the tabs are fixed.
                return position;
            }
        };
        cardListVp.setAdapter(mPageAdapter);
        // setupWithViewPager creates one tab per page and labels it with getPageTitle.
        columnTl.setupWithViewPager(cardListVp);
        setTabLayoutIndicator(columnTl);
    }

    /**
     * Uses reflection on the tab strip to shrink each tab's indicator to the width of its text.
     */
    public static void setTabLayoutIndicator(final TabLayout tabLayout) {
        // The work is posted so that it runs after layout, when widths are usually known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // This depends on the private field names mTabStrip and mTextView; if either
                    // is absent, the exception is logged and the remaining tabs keep their default
                    // indicator.
                    Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) mTabStrip.get(tabLayout);
                    int childCount = tabStrip.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View tabView = tabStrip.getChildAt(i);
                        Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);
                        TextView textView = (TextView) mTextView.get(tabView);
                        // Tab padding is cleared so that the margins set below alone control the
                        // indicator's inset.
                        tabView.setPadding(0, 0, 0, 0);
                        int width = textView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) uses an UNSPECIFIED spec, which gives the text's
                            // natural width when no layout pass has run yet.
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        int tabChildWidth = tabView.getWidth();
                        if (tabChildWidth == 0) {
                            tabView.measure(0, 0);
                            tabChildWidth = tabView.getMeasuredWidth();
                        }
                        // For example, a tab 200 wide holding text 80 wide gets 60 of margin on
                        // each side, leaving the tab, and so its indicator, 80 wide.
                        int padding = (tabChildWidth - width) / 2;
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);

                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_all_card;
    }

    @Override
    protected void initData() {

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
