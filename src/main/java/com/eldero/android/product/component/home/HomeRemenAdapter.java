/*
 * Supplies one section of a vlayout DelegateAdapter page, containing exactly one row that holds a
 * grid of ResourceBean cells and a "more" button. Each bind of that row builds a new
 * HomeLocalAdapter over the current list. The button shows only when the list has exactly eight
 * entries, and a tap on it is passed to the OnClickListener set by the caller. notifydata replaces
 * the list and rebinds the row.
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
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class HomeRemenAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private BaseFragment fragment;
    private FragmentManager fm;
    private Activity mactivity;
    private Context mcontext;
    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller decides how this section is laid
     * out.
     */
    protected LayoutHelper mLayoutHelper;
    private List<ResourceBean> mlist;
    private int height;
    private boolean isTitleShow = true;
    /**
     * Replaced by a new instance on every bind of the row.
     */
    private HomeLocalAdapter gridViewAdapter;

    private HomeRemenAdapter.PagerChangeListener pagerChangeListener;
    private HomeRemenAdapter.OnClickListener onClickListener;

    protected OnItemClickListener mOnItemClickListener = null;

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> titleList = new ArrayList<>();

    public HomeRemenAdapter(BaseFragment fragment, FragmentManager fm, Activity mactivity, Context mcontext, LayoutHelper mLayoutHelper, List<ResourceBean> mlist, int height) {
        this.fragment = fragment;
        this.fm = fm;
        this.mactivity = mactivity;
        this.mcontext = mcontext;
        this.mLayoutHelper = mLayoutHelper;
        this.mlist = mlist;
        this.height = height;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the item's layout params come from
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_colum, parent, false);
        return new TitleHolder(view);
    }

    /**
     * Swaps the list reference and rebinds the single row, which builds a new grid adapter over
     * the new list.
     */
    public void notifydata(List<ResourceBean> list) {
        mlist = list;
        this.notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TitleHolder.
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.setData(mlist);
    }

    @Override
    public int getItemCount() {
        // The whole list is drawn inside one row, so the count does not follow the list size.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setOnItemClickListener(HomeRemenAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;

    }

    public void setPagerChangeListener(HomeRemenAdapter.PagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    public void setOnClickListener(HomeRemenAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mygridview)
        MyGridView gridview;
        @BindView(R.id.bt_home_more)
        Button bt_home_more;

        public TitleHolder(View itemView) {
            super(itemView);
            // Fills gridview and bt_home_more through HomeRemenAdapter$TitleHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void setData(final List<ResourceBean> mlist) {
            // Each cell adapter gets half the screen width, and mlist must not be null since its
            // size is read just below.
            gridViewAdapter = new HomeLocalAdapter(mlist, mactivity, ScreenUtils.getScreenWidth()/2);
            gridview.setAdapter(gridViewAdapter);
            // The button shows only for exactly eight entries: seven or nine both hide it.
            if (mlist.size() == 8) {
                bt_home_more.setVisibility(View.VISIBLE);
            } else {
                bt_home_more.setVisibility(View.GONE);
            }
            // The listener set through setOnClickListener must be in place before the button is
            // tapped, since the tap calls it directly.
            bt_home_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.Onclick();
                }
            });
        }


    }

    public interface OnItemClickListener {
        void onItemClick(ResourceBean bean, String type);
    }

    public interface PagerChangeListener {
        void pagerChange(int position);
    }

    public interface OnClickListener {
        void Onclick();
    }

}
