/*
 * Shows a paged, pull-to-refresh list of notices backed by GgPresenter. The list listeners set
 * state and advance or reset the page, then ask the presenter for that page. The presenter answers
 * through showGgList, showEmptyView or showToast, and these read state to decide whether to
 * replace or append the rows and whether to step the page back. Tapping a row shows a wait dialog
 * for 1.5 seconds, then opens GgContentWithMarquee with that notice's content address and name.
 */
package com.eldero.android.product.component.banshigg;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.appproject.minetab.Page;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.search.activity.BanshiBaseActivity;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;

/**
 * 公告页面
 */
public class GgActivity extends BanshiBaseActivity<GgPresenter> implements GgContract.View {

    @BindView(R.id.listview)
    SingleLayoutListView listview;
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    @BindView(R.id.emptyview)
    ImageView emptyview;

    /**
     * The adapter is given this same list, so changes here reach the screen only after
     * notifyDataSetChanged.
     */
    private ArrayList<GgEntity> data = new ArrayList<>();
    private GgListAdapter adapter;
    /**
     * Created in initView. initData and the listeners read it, so initView must run before either
     * of them.
     */
    private Page page;
    private MaterialDialog builder;
    // 0:刷新 1：加载更多
    private int state = 0;


    @Override
    public void setPresenter() {
        presenter = new GgPresenter();
    }

    @Override
    public void showEmptyView() {
        // A failed or empty load-more goes back to the page before it.
        if (state == 1) {
            page.backPage();
        }
        // An empty adapter means nothing was ever loaded, and it gets the "no notices" toast.
        // Otherwise the toast says there are no more notices.
        if(adapter.getCount() == 0){

            ToastUtils.showShort("暂无公告信息");
        }else {
            ToastUtils.showShort("没有更多公告信息");
        }
        listview.setEmptyView(emptyview);
        progressbar.stopSpinning();
        progressbar.setVisibility(View.GONE);
        // Both list indicators are ended whichever request triggered the result.
        listview.onLoadMoreComplete();
        listview.onRefreshComplete();

    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white),true);
        setListener();
        // The listeners are attached before the adapter exists, which works because they only
        // touch adapter data when they fire.
        adapter = new GgListAdapter(data,this);
        listview.setAdapter(adapter);

        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        listview.setCanLoadMore(true);//可以加载更多
        listview.setAutoLoadMore(true);//自动加载更多
        listview.setCanRefresh(true);//可以刷新
        listview.setMoveToFirstItemAfterRefresh(false);
        listview.setDoRefreshOnUIChanged(false);
        page = new Page();
        page.setPageStart();
    }

    private void setListener() {
        // 加载更多
        listview.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so showEmptyView can step it back when
                // the next page turns out to be empty.
                state = 1;
                page.addPage();
                presenter.requestGgList(page.getCurrentPage());

            }
        });

        // 下拉刷新
        listview.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                state = 0;
                // A refresh restarts at the first page, and state 0 makes showGgList replace the
                // rows.
                page.setPageStart();
                presenter.requestGgList(page.getCurrentPage());

            }
        });

        // 设置重新加载
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the empty image hides the list and spins the progress wheel until a
                // result arrives.
                emptyview.setVisibility(View.GONE);
                listview.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                progressbar.spin();
                state = 0;
                page.setPageStart();
                presenter.requestGgList(page.getCurrentPage());
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The dialog is kept in a field so that the delayed task can dismiss it.
                builder = new MaterialDialog.Builder(GgActivity.this)
                        .theme(Theme.LIGHT)
                        .content("正在查询，请稍后...")
                        .progress( true, 0)
                        .progressIndeterminateStyle(false)
                        .show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        builder.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(GgActivity.this, GgContentWithMarquee.class);
                        // The row position is shifted down by one before indexing data, so
                        // position 1 reads data.get(0).
                        intent.putExtra("webapplyurl", BaseConfig.getGgContentUrl(data.get(position-1).getProjid()));
                        intent.putExtra("title", data.get(position-1).getProjectname());
                        startActivity(intent);
                    }
                }, 1500);
            }
        });

    }


    @Override
    protected void initData() {
        presenter.requestGgList(page.getCurrentPage());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void showGgList(ArrayList<GgEntity> list) {
        // A refresh replaces the rows and a load-more appends them; for example, 10 rows plus a
        // 5-row load-more gives 15.
        if (state == 0) {
            data.clear();
        }
        data.addAll(list);
        // If the list is still empty after adding, the wheel keeps spinning and stays visible.
        if (data.size() > 0) {
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
        }else{
            progressbar.spin();
            progressbar.setVisibility(View.VISIBLE);
        }

        listview.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        listview.onLoadMoreComplete();
        listview.onRefreshComplete();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
        // On an error message the empty image is shown, and tapping it retries from the first
        // page.
        emptyview.setVisibility(View.VISIBLE);

        progressbar.stopSpinning();
        progressbar.setVisibility(View.GONE);
        listview.onLoadMoreComplete();
        listview.onRefreshComplete();
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.sd_tab_fragment_gg;
    }
}
