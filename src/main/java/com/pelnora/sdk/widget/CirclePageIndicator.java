/*
 * Draws one dot per ViewPager page, with the selected page in blue and the rest in gray.
 * setViewPager registers this view as the pager's page listener and reads the current page;
 * onPageSelected then updates the index and redraws. Each dot has a 3 dp radius and sits in a cell
 * four radii wide, and the row of cells is centered in the view.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 下方的圆点指示器：一页一个点，当前页为实心蓝点。
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrent;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 3 dp to pixels once; the radius fixes both the cell size and the dot size.
        mRadius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from a previous pager so that it no longer drives this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        // Read here because onPageSelected fires only on later changes.
        mCurrent = viewPager.getCurrentItem();
        // The page count may differ from before, so the width is measured again.
        requestLayout();
        invalidate();
    }

    private int count() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants four radii of width per page and four radii of height; with no pages it still asks
        // for one cell. resolveSize keeps the size within the parent's limit.
        setMeasuredDimension(resolveSize((int) (mRadius * 4 * Math.max(count(), 1)), widthMeasureSpec),
                resolveSize((int) (mRadius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // The left edge of the centered row plus half a cell gives the first center: with width
        // 200 px, radius 6 px and three pages, (200 - 72) / 2 + 12 = 76, giving centers at 76, 100
        // and 124.
        float start = (getWidth() - mRadius * 4 * count) / 2 + mRadius * 2;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrent ? Color.parseColor("#385ED5") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(start + i * mRadius * 4, getHeight() / 2f, mRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
