package com.pelnora.sdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelnora.sdk.bean.SubAllAdataBean;
import com.pelnora.sdk.fragment.SubFragment;

import java.util.List;

/**
 * Feeds a ViewPager from a list of SubAllAdataBean. Each page is a new SubFragment that gets its
 * entry as a Parcelable argument under "sub_data", and the page title is that entry's name. The
 * list must be non-null, because getCount reads its size.
 */
public class SubPageAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<SubAllAdataBean> listTitle;
    private List<Fragment> fragmentList;

    public SubPageAdapter(FragmentManager fm, Context context, List<SubAllAdataBean> listTitle) {
        super(fm);
        this.context = context;
        fragmentList = fragmentList;
        this.listTitle = listTitle;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment is attached yet for the position, so
     * each page's bundle is built once.
     */
    @Override
    public Fragment getItem(int position) {


        Fragment Fragment=new SubFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("sub_data", listTitle.get(position));
        Fragment.setArguments(bundle);
        return Fragment;
    }

    @Override
    public int getCount() {
        return listTitle.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle.get(position).name;
    }
}
