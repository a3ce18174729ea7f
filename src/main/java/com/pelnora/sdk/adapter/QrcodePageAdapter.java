/*
 * Pager adapter that shows one page per fragment in the given list, in list order.
 */
package com.pelnora.sdk.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 二维码页：每个 Fragment 一页。
 */
public class QrcodePageAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragmentList;

    public QrcodePageAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // The page count is the list size, so position n shows fragmentList.get(n).
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
}
