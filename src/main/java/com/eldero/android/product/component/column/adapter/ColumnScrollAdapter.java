/*
 * Supplies the pages and tab titles of a column pager from two parallel lists, one fragment and
 * one title per index. addFragment, removeFragment and moveFragment change both lists together and
 * then tell the pager to refresh.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.List;

/**
 * 频道下各栏目的分页：栏目可增加、删除、移动，页面随之重建
 */
public class ColumnScrollAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public ColumnScrollAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mContext = context;
        mFragments = fragments;
        mTitles = titles;
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    public void removeFragment(int position) {
        mFragments.remove(position);
        mTitles.remove(position);
        notifyDataSetChanged();
    }

    public void moveFragment(int fromPosition, int toPosition) {
        // Doing the same remove-then-insert on both lists keeps each title with its page; example:
        // pages P,Q,R moved from 2 to 0 become R,P,Q.
        mFragments.add(toPosition, mFragments.remove(fromPosition));
        mTitles.add(toPosition, mTitles.remove(fromPosition));
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * 页面以自身为标识：增删移动后各页仍取回自己的页面与状态
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that every current page is gone on each data change, so it reattaches
        // them by item id at their new positions.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the caller must attach it, for example as a custom tab
        // view.
        TextView tabView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.column_scroll_tab_textview, null);
        tabView.setText(mTitles.get(position));
        return tabView;
    }
}
