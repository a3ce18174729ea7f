/*
 * Feeds a ViewPager from two parallel lists that the caller supplies: fragments by position, and
 * titles at the same positions. The page count comes from the fragment list alone. The titles list
 * backs both getPageTitle and getTabView, so it must have an entry for every fragment position.
 */
package com.eldero.android.product.component;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragmentList, List<String> titles) {
        super(fragmentManager);
        mContext = context;
        mFragmentList = fragmentList;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A titles list shorter than this count makes getPageTitle or getTabView throw
        // IndexOutOfBoundsException for the later pages.
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public View getTabView(int position) {
        // Inflating with a null parent drops the layout params of the layout's root, and the cast
        // requires that root to be a TextView.
        TextView tabView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.column_scroll_tab_textview, null);
        tabView.setText(mTitles.get(position));
        return tabView;
    }
}
