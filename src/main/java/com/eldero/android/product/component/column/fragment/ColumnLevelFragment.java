/*
 * Shows a channel's columns in a two-column grid under an optional toolbar; tapping a column opens
 * it through WrapFragmentActivity.startColumn. initView reads the channel id, title and toolbar
 * flag from the arguments, and initData asks the presenter to load and sync the columns. Only
 * showShownResources acts; the list of other columns is ignored.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnLevelAdapter;

import java.util.List;

public class ColumnLevelFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {


    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String TITLE = "TITLE";
    public static final String SHOW_TOOLBAR = "showToolbar";

    @BindView(R.id.toolbar)
    JmTopBar mTopBar;

    private String channelid;
    private String title;

    private boolean showToolbar;

    @BindView(R.id.column_rv)
    RecyclerView columnRv;


    @Override
    public void createPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_fragment;
    }

    @Override
    protected void initView(View v) {

        // Without arguments, title stays null and showToolbar keeps the field default of false,
        // not the argument default of true.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID);
            title = bundle.getString(TITLE, "");
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, true);
        }

        mTopBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        mTopBar.setTitle(title);
        // Two cells per row, laid out vertically.
        columnRv.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        // Both calls pass an empty flag. The load and the sync run one after the other for the
        // same channel.
        presenter.loadChannelColumns(channelid, "");
        presenter.syncChannelColumns(channelid, "");
    }


    @Override
    public void showShownResources(List<ResourceBean> item) {

        // Each call builds a new adapter, so a later list fully replaces the earlier one.
        ColumnLevelAdapter levelAdapter = new ColumnLevelAdapter(item);
        columnRv.setAdapter(levelAdapter);

        levelAdapter.setOnItemClickListener((v, position) -> {
            // The bean comes from the same list the adapter was built from, so the position
            // matches it.
            ResourceBean bean = item.get(position);
            WrapFragmentActivity.startColumn(getActivity(), bean);
        });
    }

    @Override
    public void showOtherResources(List<ResourceBean> item) {

    }

}
