/*
 * A carousel built as a FrameLayout holding a ViewPager with a row of dot views at the bottom.
 * setPages stores the data and holder creator. start() then builds one view per item, installs a
 * pager adapter over them, draws the dots and posts the turn runnable on a main-thread handler.
 * Each run of turn advances one page and posts itself again. Attaching restarts that cycle,
 * detaching stops it, and page changes recolour the dots.
 */
package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片式轮播：每页由 MZHolderCreator 新建的 MZViewHolder 生成并绑定数据；可自动轮播、循环，底部圆点指示器
 */
public class MZBannerView<T> extends FrameLayout {

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> datas = new ArrayList<>();
    private MZHolderCreator creator;
    private boolean indicatorVisible = true;
    private boolean mIsAutoPlay = true;
    private boolean canLoop = true;
    /**
     * The delay in milliseconds between automatic turns, read each time turn is posted.
     */
    private int delayedTime = 3000;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            // With 3 pages the order is 0, 1, 2, 0. Without looping, the runnable stops at the
            // last page and is not posted again until start or a new attach.
            if (next >= datas.size()) {
                if (!canLoop) {
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id lets the pager take part in saving and restoring view state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setPages(List<T> datas, MZHolderCreator creator) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        // Nothing is displayed until start() is called with this data.
        this.creator = creator;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setmIsAutoPlay(boolean isAutoPlay) {
        // Only start() and onAttachedToWindow read this value, so a change applies from the next
        // of those calls.
        mIsAutoPlay = isAutoPlay;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Any value other than LEFT or RIGHT, including null, centres the dots.
        lp.gravity = Gravity.BOTTOM | (align == IndicatorAlign.LEFT ? Gravity.START
                : align == IndicatorAlign.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
    }

    /** 指示器距左右两侧与距底部的边距（px） */
    public void setIndicatorMargin(int horizontal, int bottom) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.setMargins(horizontal, 0, horizontal, bottom);
        indicator.setLayoutParams(lp);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /** 按 setPages 的数据建好各页并开始轮播 */
    @SuppressWarnings("unchecked")
    public void start() {
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Every page is created and bound up front, one holder per item, and each item's index
            // is passed to onBind.
            MZViewHolder<T> holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), i, datas.get(i));
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity check is the
                // matching rule.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removed pages stay in the list and are added back unchanged when the pager needs
                // them again.
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        // Dots appear only when they are set visible and there is more than one page. At density
        // 2, each dot is 12 px with 6 px side gaps and 12 px above and below.
        for (int i = 0; indicatorVisible && pages.size() > 1 && i < pages.size(); i++) {
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            indicator.addView(new View(getContext()), lp);
        }
        showIndicator(0);
        // Clearing any pending turn first means a repeated start never leaves two cycles running.
        handler.removeCallbacks(turn);
        if (mIsAutoPlay && pages.size() > 1) {
            handler.postDelayed(turn, delayedTime);
        }
    }

    private void showIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others are semi-transparent white. A new
            // drawable is made for each dot on every page change.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turn);
        // Re-attaching resumes autoplay only when an adapter with more than one page is already
        // set.
        if (mIsAutoPlay && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
            handler.postDelayed(turn, delayedTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so the runnable does not keep turning a detached pager.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
