/*
 * Shows two tabbed pages of card lists. Each page is an AllCardListFragment built from the user id
 * that UserModel returns plus a type code, "1" or "2". initView wires the back and add buttons and
 * fills parallel title and fragment lists. It hands both lists to an inline FragmentPagerAdapter
 * and links the TabLayout to the ViewPager. Once the tabs exist, it narrows each tab to the width
 * of its text. The two lists must stay in the same order, because getPageTitle and getCount read
 * titleList while getItem reads fragmentList.
 */
package com.eldero.android.product.card.ui;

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
    @BindView(R.id.card_column_tl)
    TabLayout columnTl;
    @BindView(R.id.card_list_vp)
    ViewPager cardListVp;
    @BindView(R.id.back_rl)
    RelativeLayout back_rl;
    @BindView(R.id.add_more_rl)
    RelativeLayout add_more_rl;
    private FragmentPagerAdapter mPageAdapter;
    /**
     * Index i of titleList is the tab title for the page at index i of fragmentList, so
     * fragmentList needs at least as many entries as titleList.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private UserInfoBean userInfoBean;

    @Override
    protected void initView() {
        back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add_more_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AllCardActivity.this, CardActivity.class));

            }
        });
        //初始化viewpage

        titleList.clear();
        titleList.add("卡证类");
        titleList.add("证明类");

        // getUserid is called on the result right away, so this lookup must return a bean.
        userInfoBean = new UserModel().getUserInfo();
        fragmentList.clear();
        // Type "1" goes with the first title and type "2" with the second, matching the order of
        // titleList.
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
                return titleList.size();
            }

            // Returning the position as the item id gives each page a fixed id, which
            // FragmentPagerAdapter uses to find a fragment it has already added for that slot.
            @Override
            public long getItemId(int position) {
                return position;
            }
        };

        cardListVp.setAdapter(mPageAdapter);
        // setupWithViewPager builds one tab per adapter page and takes each tab's text from
        // getPageTitle.
        columnTl.setupWithViewPager(cardListVp);

        // This must come after setupWithViewPager, since the tab views it adjusts only exist once
        // the tabs are built.
        setTabLayoutIndicator(columnTl);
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
    public void toastMessage(String toastStr) {

    }

    /**
     * Uses reflection to read TabLayout's private mTabStrip field and each tab view's mTextView
     * field, then gives each tab side margins so its width equals its text width. The indicator
     * drawn under a tab then matches the text. If either field is absent, the exception is caught
     * and printed, and the tabs stay as they were.
     */
    public static void setTabLayoutIndicator(final TabLayout tabs) {
        //post使得可以拿到子view的宽度
        tabs.post(new Runnable() {
            @Override
            public void run() {
                //拿到tabs的所有子view
                try {
                    Field tabStrip = tabs.getClass().getDeclaredField("mTabStrip");
                    tabStrip.setAccessible(true);
                    LinearLayout tabStripLayout = (LinearLayout) tabStrip.get(tabs);

                    int childCount = tabStripLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View tabView = tabStripLayout.getChildAt(i);
                        //根据源码修改TabView的padding值
                        Field mText = tabView.getClass().getDeclaredField("mTextView");
                        mText.setAccessible(true);
                        TextView mTextView = (TextView) mText.get(tabView);
                        // Clearing the tab's own padding leaves the margins set below as the only
                        // space around the text.
                        tabView.setPadding(0, 0, 0, 0);
                        //测量文字宽度,设置指示器宽度,与文字等宽
                        int width = mTextView.getWidth();
                        // A width of 0 means the view has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, so the view reports its natural content width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        int tabWidth = tabView.getWidth();
                        if (tabWidth == 0) {
                            tabView.measure(0, 0);
                            tabWidth = tabView.getMeasuredWidth();
                        }
                        // For example, a tab 200 px wide holding text 80 px wide gives 120, so
                        // each side margin becomes 60. An odd total such as 121 also gives 60 per
                        // side, because the division truncates.
                        int padding = tabWidth - width;
                        // The cast holds because the tab views are children of the LinearLayout
                        // read from mTabStrip.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.leftMargin = padding / 2;
                        params.rightMargin = padding / 2;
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
}
