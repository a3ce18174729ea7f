/*
 * Shows a channel's columns as swipeable pages under tabs, with an optional toolbar and a "more"
 * button that opens a drag dialog for managing columns. initView reads the arguments, sets
 * visibility, wires the dialog's callbacks and links an empty pager adapter to the tabs. initData
 * asks the presenter to load and sync the channel's columns. showShownResources then replaces the
 * adapter with one fragment per resource. The dialog callbacks read the pagerAdapter field when
 * they fire, so they act on whichever adapter was installed last.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnScrollAdapter;

import java.util.ArrayList;
import java.util.List;

public class ColumnScrollFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {

    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String TITLE = "TITLE";
    public static final String HAVE_MORE = "HAVE_MORE";
    public static final String SHOW_TOOLBAR = "showToolbar";

    @BindView(R.id.column_tl)
    TabLayout columnTl;
    @BindView(R.id.column_more_iv)
    ImageView moreIv;
    @BindView(R.id.toolbar)
    JmTopBar mTopBar;
    @BindView(R.id.column_line)
    View lineView;
    @BindView(R.id.column_vp)
    ViewPager columnVp;

    private String channelid;
    private String title;
    private boolean havemore;
    private boolean showToolbar;
    private ColumnDragDialogFragment dialogFragment;
    private ColumnScrollAdapter pagerAdapter;

    public static ColumnScrollFragment newInstance(String channelId, String title, boolean showToolbar){
        // The three-argument form always enables the "more" button and divider.
        return  newInstance(channelId, title, true, showToolbar);
    }

    public static ColumnScrollFragment newInstance(String channelId, String title, boolean haveMore, boolean showToolbar){
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelId);
        args.putString(TITLE, title);
        args.putBoolean(HAVE_MORE, haveMore);
        args.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnScrollFragment fragment = new ColumnScrollFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        if(args != null){
            channelid = args.getString(CHANNEL_ID, "");
            title = args.getString(TITLE, "");
            // Missing keys default to an empty id and title, and to showing both the "more" button
            // and the toolbar.
            havemore = args.getBoolean(HAVE_MORE, true);
            showToolbar = args.getBoolean(SHOW_TOOLBAR, true);
        }
        // havemore controls both the "more" icon and the divider line, so they are shown or hidden
        // together.
        moreIv.setVisibility(havemore ? View.VISIBLE : View.GONE);
        mTopBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        lineView.setVisibility(havemore ? View.VISIBLE : View.GONE);
        mTopBar.setTitle(title);

        // The dialog is built once per view and reused on every click of the "more" icon.
        dialogFragment = ColumnDragDialogFragment.newInstance(channelid);
        dialogFragment.setOnChangedListener(new ColumnDragDialogFragment.OnChangedListener() {
            @Override
            public void onChannelAdded(ResourceBean resourceBean) {
                // An added channel becomes a new page at the end of the adapter. The tab texts are
                // then reapplied from the adapter's titles.
                Fragment frag = FragmentFactory.createFragment(resourceBean);
                pagerAdapter.addFragment(frag, resourceBean.getResourceName());
                refreshTabTitles();
            }

            @Override
            public void onChannelRemoved(int position) {
                pagerAdapter.removeFragment(position);
                refreshTabTitles();
                // After a removal or a move, the pager jumps back to the first page.
                columnVp.setCurrentItem(0);
            }

            @Override
            public void onChannelMoved(int fromPosition, int toPosition) {
                pagerAdapter.moveFragment(fromPosition, toPosition);
                refreshTabTitles();
                columnVp.setCurrentItem(0);
            }
        });
        // The index from the dialog is used directly as a tab position, then the dialog closes.
        dialogFragment.setOnMineItemClickListener(index -> {
            columnTl.getTabAt(index).select();
            dialogFragment.dismiss();
        });
        moreIv.setOnClickListener(v -> {
            // getFragmentManager is null while the fragment is not attached, and then the click
            // does nothing.
            if(getFragmentManager() != null) {
                dialogFragment.show(getFragmentManager(), "managerColumn");
            }
        });

        // Starting with empty lists links the pager and tabs before any data arrives.
        pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(), getActivity(), new ArrayList<>(), new ArrayList<>());
        columnVp.setAdapter(pagerAdapter);
        columnTl.setupWithViewPager(columnVp);
    }

    /**
     * Walks the tabs the TabLayout currently holds and copies the adapter's title for each
     * position. Null tabs are skipped.
     */
    private void refreshTabTitles(){
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            TabLayout.Tab tabAt = columnTl.getTabAt(i);
            if(tabAt != null){
                tabAt.setText(pagerAdapter.getPageTitle(i));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_scorll_fragment;
    }

    @Override
    public void createPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showShownResources(List<ResourceBean> shownResources) {
        // The two lists are filled in step, so index i holds both the fragment and the title of
        // the same resource.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (ResourceBean bean : shownResources) {
            Fragment frag = FragmentFactory.createFragment(bean);
            titleList.add(bean.getResourceName());
            fragmentList.add(frag);
        }
        // A result that arrives while the fragment is detached is dropped, because the child
        // fragment manager and the activity are only usable while it is attached.
        if(isAdded()) {
            pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(), getActivity(), fragmentList, titleList);
            columnVp.setAdapter(pagerAdapter);
            // Linking the new adapter rebuilds the tabs, and refreshTabTitles then applies each
            // page title to them.
            columnTl.setupWithViewPager(columnVp);
            refreshTabTitles();
        }
    }

    @Override
    public void showOtherResources(List<ResourceBean> otherResources) {
    }

    /**
     * 外层页面（如首页）随栏目页显示或隐藏底部栏
     */
    public interface HandleHomeListener {
        void setFragment(ColumnScrollFragment fragment);

        void showBottomView();

        void hideBottomView();
    }

    @Override
    protected void initData() {
        // Both calls pass "1" when havemore is set and an empty string otherwise, so load and sync
        // use the same flag.
        presenter.loadChannelColumns(channelid, havemore ? "1" : "");
        presenter.syncChannelColumns(channelid, havemore ? "1" : "");
    }

}
