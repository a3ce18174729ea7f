/*
 * Shows every service category as a row of tabs above a vertical list, with tab i and list row i
 * both built from entry i of one shared resource list. Tapping a tab scrolls the list to the
 * matching row. Scrolling the list moves the tab highlight to the first visible row.
 * smoothMoveToPosition does the jumps in up to two steps, and uses mToPosition and mShouldScroll
 * to carry the second step over to the scroll-idle callback registered in initView.
 */
package com.eldero.android.product.appproject.fuwumore;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.sdzw.search.SdSearchActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ServiceAllActivity extends BaseActivity{
    @BindView(R.id.top_left_iv)
    ImageView top_left_iv;
    @BindView(R.id.mytablayout)
    TabLayout mytablayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * Taken from the application, not copied, so tab indices and adapter positions stay aligned
     * only while that list does not change.
     */
    private ArrayList<ResourceBean> allfuwulist = null;
    /**
     * Target row stored when a jump needs a second scroll after the first one settles; read only
     * when mShouldScroll is true.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Row to show on open, read from the "position" extra; defaults to 0 when the extra is absent.
     */
    private int myposition;

    /**
     * The position passed here is a row index into the shared list, so it must be below that
     * list's size for the jump to reach a row.
     */
    public static void enterActivity(Activity activity, int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.setClass(activity, ServiceAllActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.allfuwu;
    }

    @Override
    protected void initView() {
        // Finishes a two-step jump: once a scroll toward a row beyond the visible area stops, the
        // row is now on screen and a second call aligns it to the top.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        allfuwulist = JmportalApplication.list;
        Intent intent = getIntent();
        myposition = intent.getIntExtra("position",0);
        top_left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One tab per list entry, in list order, which is what lets a tab's index double as an
        // adapter position.
        for (int i = 0; i < allfuwulist.size(); i++) {
            mytablayout.addTab(mytablayout.newTab().setText(allfuwulist.get(i).getResourceName()));
        }
        mytablayout.setTabMode(TabLayout.MODE_SCROLLABLE); // 设置可滑动
        mytablayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.app_theme_color));
        mytablayout.setSelectedTabIndicatorHeight(DensityUtils.dp2px(1.5f));
        // Runs after layout, so tab widths are fixed a frame after the tabs appear.
        setTabWidth(mytablayout, 50);
        // Reaches each tab's private view through reflection so the click can drive the list
        // instead of only selecting the tab; any reflection failure is printed and that tab keeps
        // its default behaviour.
        for (int i = 0; i < mytablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mytablayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            Class c = tab.getClass();
            Field field = null;
            try {
                field = c.getDeclaredField("mView");
                field.setAccessible(true);
                View view = (View) field.get(tab);

                if (view == null) {
                    return;
                }

                // The tag holds the tab index, which the click handler reads back as the row to
                // scroll to.
                view.setTag(i);


                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //这里进行跳转
                        int position = (Integer) view.getTag();
                        smoothMoveToPosition(recyclerview, position);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ServiceAllActivity.this, SdSearchActivity.class));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        RecyclerviewAdapter adapter = new RecyclerviewAdapter(this, allfuwulist);
        recyclerview.setAdapter(adapter);
        // Keeps the tab strip in step with the list: when row 4 becomes the first visible row, tab
        // 4 is highlighted and the strip scrolls to show it.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                mytablayout.setScrollPosition(position, 0f, true);
            }
        });

    }

    @Override
    protected void initData() {
        // Jumps to the row requested by the caller once the views are set up.
        smoothMoveToPosition(recyclerview, myposition);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String str) {

    }
    /**
     * Makes each tab exactly as wide as its text, with padding pixels of margin on each side, so
     * the indicator line matches the word width. Example: text 120 px wide, padding 50 gives a 120
     * px tab with 50 px margins on each side.
     */
    public void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posted so it runs after the TabLayout has laid out its tab views.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet, so it is measured
                        // with unspecified bounds to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab的宽度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Brings row position to the top of the list. Example: rows 3 to 7 visible. For target 1, it
     * scrolls up to it directly. For target 5, it scrolls by the top of child 2 (5 minus 3). For
     * target 10, it first scrolls until row 10 shows, then finishes on idle.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {

        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Scrolling upward with smoothScrollToPosition stops with the row at the top edge, so one
        // step is enough.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;

            // Guards against an offset outside the current children before reading a child's top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // A downward smoothScrollToPosition only brings the row into view at the bottom, so
            // the idle listener runs this method again to lift it to the top.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

}
