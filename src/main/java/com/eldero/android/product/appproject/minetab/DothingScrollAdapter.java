/*
 * Feeds a ViewPager with ready-made DothingFragment instances and their tab titles, matched by
 * index.
 */
package com.eldero.android.product.appproject.minetab;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 描述：办件与代办界面ViewPagerAdatper
 */

public class DothingScrollAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;
    private List<DothingFragment> fragments;
    private Context mContext;

    public DothingScrollAdapter(FragmentManager fm, Context context, List<String> titles,
                                List<DothingFragment> fragment) {
        super(fm);
        mTitles = titles;
        fragments = fragment;
        mContext = context;
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment list needs at least as many
        // entries, or getItem throws for the extra positions.
        return mTitles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
