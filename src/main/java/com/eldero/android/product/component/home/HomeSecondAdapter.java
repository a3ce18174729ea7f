/*
 * Supplies one block of a vlayout DelegateAdapter page. getItemCount always returns 1, so one
 * TitleHolder is inflated from R.layout.news_colum and bound to the whole resource list. Binding
 * passes that list to a new HomeLocalAdapter, which fills the holder's grid view with cells half
 * the screen wide. notifydata swaps the list contents in place and triggers a full rebind. The
 * layout helper the caller passes in decides where the block sits on the page.
 */
package com.eldero.android.product.component.home;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.complat.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeSecondAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{


    private boolean isTitleShow = true;
    protected HomeSecondAdapter.OnItemClickListener mOnItemClickListener = null;
    private List<Fragment> fragmentList = new ArrayList();
    private List<String> titleList = new ArrayList();

    private HomeLocalAdapter gridViewAdapter;
    private HomeSecondAdapter.PagerChangeListener pagerChangeListener;

    protected LayoutHelper mLayoutHelper;
    private List<ResourceBean> mlist;
    private Context mcontext;
    private Activity mactivity;
    private SdSecondFragment fragment;
    private FragmentManager fm;
    private int height;

    public HomeSecondAdapter(SdSecondFragment fragment, FragmentManager fm, Activity mactivity, Context mcontext, LayoutHelper mLayoutHelper, List<ResourceBean> mlist, int height) {
        this.fragment = fragment;
        this.fm = fm;
        this.mactivity = mactivity;
        this.mcontext = mcontext;
        this.mLayoutHelper = mLayoutHelper;
        // The list is kept by reference, so notifydata's clear and addAll also change the caller's
        // list.
        this.mlist = mlist;
        this.height = height;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_colum, parent, false);
        return new TitleHolder(titleView);
    }

    public void notifydata(List<ResourceBean> list){
        // The new items are copied into the existing list rather than replacing the field, so
        // every holder bind reads the same list object.
        mlist.clear();
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a TitleHolder for every viewType.
        final TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.setData(mlist);
    }

    @Override
    public int getItemCount() {
        // There is exactly one row: the whole list is shown inside that row's grid, not as
        // separate RecyclerView items.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the caller controls this block's
        // position and layout on the vlayout page.
        return mLayoutHelper;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mygridview)
        MyGridView gridview;

        public TitleHolder(View itemView) {
            super(itemView);
            // The grid view must be bound here, before setData is called on it.
            ButterKnife.bind(this, itemView);
        }

        public void setData(List<ResourceBean> list) {
            // Each bind builds a new adapter and overwrites the outer field. Each cell is given
            // half the screen width, for example 540 px on a 1080 px wide screen.
            gridViewAdapter=new HomeLocalAdapter(list,mactivity,ScreenUtils.getScreenWidth()/2);
            gridview.setAdapter(gridViewAdapter);
        }
    }

    public void loadmore(){

    }

    public interface PagerChangeListener {
        void pagerChange(int position);
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setPagerChangeListener(HomeSecondAdapter.PagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResourceBean bean, String categoryidlist);
    }
}
