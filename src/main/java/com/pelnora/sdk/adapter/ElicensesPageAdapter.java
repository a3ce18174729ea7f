/*
 * Supplies one fragment per tab to a ViewPager, with each tab titled by its GroupsBean name. The
 * title list and fragment list are parallel by index. getCount reads the titles, getItem reads the
 * fragments, and removeTabPage removes the same index from both before refreshing the pager.
 */
package com.pelnora.sdk.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelnora.sdk.bean.GroupsBean;

import java.util.List;

/**
 * Tab 页内的适配器
 */
public class ElicensesPageAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragmentList;
    private List<GroupsBean> listTitle;

    public ElicensesPageAdapter(FragmentManager fm, Context context, List<GroupsBean> listTitle,List<Fragment> fragmentList) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
        this.listTitle = listTitle;
    }

    @Override
    public int getCount() {
        return listTitle.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using each fragment instance's identity hash as its id means a fragment that shifts to a
        // new index after a removal keeps its own id. FragmentPagerAdapter therefore does not
        // reattach a different fragment under that id.
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragmentList.indexOf(object);
        // A fragment still in the list reports its current index so the pager shifts its page. A
        // removed fragment returns POSITION_NONE so the pager drops its page on
        // notifyDataSetChanged.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle.get(position).name;
    }

    /**
     * 删除某个tab
     */
    public void removeTabPage(int position){
        // An empty list or an index at or past the end leaves both lists unchanged.
        if(fragmentList.isEmpty() || position >= fragmentList.size()){
            return;
        }
        fragmentList.remove(position);
        listTitle.remove(position);
        notifyDataSetChanged();
    }
}
