/*
 * Supplies a single grid row to a vlayout DelegateAdapter: one item view holds a MyGridView whose
 * adapter is built from the whole resource list on every bind. The layout helper passed in is
 * returned unchanged, so the caller decides how the row is placed. notifydata replaces the list
 * contents and rebinds, which creates a fresh grid adapter.
 */
package com.eldero.android.product.sdzixun;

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
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class SecondZixunAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    private boolean isTitleShow = true;
    protected OnItemClickListener mOnItemClickListener = null;
    private PagerChangeListener pagerChangeListener;
    private int height;
    private Activity mactivity;
    private Context mcontext;
    private SdZixunFragment fragment;
    private FragmentManager fm;
    private ZixunGovToolGridViewAdapter gridViewAdapter;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * The list passed to the constructor is held, not copied, and notifydata changes it in place,
     * so the caller sees the same contents.
     */
    private List<ResourceBean> mlist;

    public SecondZixunAdapter(SdZixunFragment fragment, FragmentManager fm,Activity mactivity, Context mcontext,LayoutHelper mLayoutHelper,
                              List<ResourceBean> mlist,int height) {
        this.fragment=fragment;
        this.fm=fm;
        this.mactivity = mactivity;
        this.mcontext = mcontext;
        this.mLayoutHelper = mLayoutHelper;
        this.mlist = mlist;
        this.height = height;
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder uses the news_colum_sec layout regardless of viewType, because the adapter
        // has only one kind of item.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_colum_sec, parent, false);
        return new SecondZixunAdapter.TitleHolder(view);
    }

    /**
     * The list argument must be a different object from mlist: clear runs first, so passing the
     * same list would leave it empty.
     */
    public void notifydata(List<ResourceBean> list) {
        mlist.clear();
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Each bind hands the full list to the holder; position is not used because there is only one
     * item.
     */
    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       ((TitleHolder)holder).setData(mlist);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //自定义点击事件的接口
    public   interface OnItemClickListener {
        void onItemClick(ResourceBean resourceBean, String flags);
    }

    public void setPagerChangeListener(PagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    //ViewPager跳转的接口监听器
    public  interface PagerChangeListener {
        void pagerChange(int position);
    }


    /**
     * The count is always one, because the whole resource list is shown inside one grid rather
     * than as separate rows.
     */
    @Override public int getItemCount() {
        return 1;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mygridview)
        MyGridView gridview;
        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(List<ResourceBean> list) {
            // A new grid adapter is created on every bind; its third argument is a third of the
            // screen width by integer division, so 1080 gives 360 and 1000 gives 333.
            gridViewAdapter = new ZixunGovToolGridViewAdapter(list,mactivity, ScreenUtils.getScreenWidth()/3);
            gridview.setAdapter(gridViewAdapter);
        }
    }

    public void loadmore() {

    }
}
