/*
 * A Banner with a single-line white caption at the top. Its text follows the selected page, taken
 * from a list given through setSubtext.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 政策轮播图：在 Banner 之上，于页面顶部显示当前页的副标题（setSubtext）
 */
public class MyBannerZc extends Banner {

    private final List<String> subtexts = new ArrayList<>();
    private final TextView subtextView;

    public MyBannerZc(Context context) {
        this(context, null);
    }

    public MyBannerZc(Context context, AttributeSet attrs) {
        super(context, attrs);
        subtextView = new TextView(context);
        subtextView.setTextColor(Color.WHITE);
        subtextView.setSingleLine(true);
        // The padding is 8 dp across and 4 dp down; at density 3 that is 24 px and 12 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        subtextView.setPadding(pad, pad / 2, pad, pad / 2);
        // The listener below is attached to Banner's first child, cast to ViewPager, so the
        // caption follows page selection.
        addView(subtextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ((ViewPager) getChildAt(0)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSubtext(position);
            }
        });
    }

    public Banner setSubtext(List<String> subtext) {
        // The list is copied, so later changes to the caller's list take effect only when
        // setSubtext is called again.
        subtexts.clear();
        if (subtext != null) {
            subtexts.addAll(subtext);
        }
        showSubtext(0);
        return this;
    }

    private void showSubtext(int position) {
        // A page with no caption shows empty text, and an empty list hides the bar.
        subtextView.setText(position < subtexts.size() ? subtexts.get(position) : "");
        subtextView.setVisibility(subtexts.isEmpty() ? GONE : VISIBLE);
    }
}
