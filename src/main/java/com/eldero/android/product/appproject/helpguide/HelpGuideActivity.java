/*
 * Pages through the images in PAGES with a ViewPager whose adapter creates one cropped ImageView
 * per page on demand and removes it when the pager releases it. The start button is visible only
 * while the last page is selected. Pressing it saves isFirst as false in SPUtils, opens
 * MainActivity and finishes the guide, so back does not return here.
 */
package com.eldero.android.product.appproject.helpguide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;

/**
 * 引导页：首次启动时翻看引导图，最后一页点“立即体验”进入首页，此后启动不再显示
 */
public class HelpGuideActivity extends BaseActivity {

    /**
     * Adding or removing a drawable changes both the page count and which index shows the start
     * button.
     */
    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpGuideActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_guide;
    }

    @Override
    protected void initView() {
        ViewPager pager = findViewById(R.id.guide_vp);
        TextView startTv = findViewById(R.id.guide_start_tv);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so comparing references
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // The pager expects instantiateItem to add the view to the container itself, and
                // destroyItem removes that same object.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected fires only on a change, so the button keeps its layout visibility
                // until the first swipe; with three pages it appears at index 2.
                startTv.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        startTv.setOnClickListener(v -> {
            // The flag is saved before the next screen starts, and finish() then takes the guide
            // off the back stack.
            SPUtils.getInstance().put("isFirst", false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
