/*
 * Lists one user's consult records, loaded page by page through SdZxPresenter, with
 * pull-to-refresh, automatic load-more and a tap that opens a record's detail page. The first
 * load, refresh and reload start at the first page with state 0, while load-more advances the page
 * with state 1. The presenter answers through showZixun or showMessage, which use state to decide
 * whether to replace or append to datalist and whether to step the page back. The username and
 * usertype from the launching intent go into every request and into the detail URL.
 */
package com.eldero.android.product.appproject.minetab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.banshiold.content.ServiceLinkContentActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.search.activity.BanshiBaseActivity;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;

public class MineConsultActivity extends BanshiBaseActivity<SdZxPresenter> implements SdZxContract.View {
    @BindView(R.id.top_arrow_back_img)
    ImageView top_arrow_back_img;
    @BindView(R.id.top_rl)
    RelativeLayout top_rl;
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    @BindView(R.id.top_title_txt)
    TextView top_title_txt;
    @BindView(R.id.emptyview)
    ImageView emptyview;
    @BindView(R.id.listview)
    SingleLayoutListView listview;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    private ConsultListAdapter adapter2;
    private Handler handler;
    private String title = "";
    private String username = "";
    private String usertype = "";
    private ArrayList<ConsultEntity> datalist = new ArrayList<>();
    private ArrayList<ConsultEntity> morelist = new ArrayList<>();
    private MaterialDialog builder;
    /**
     * 0 marks a request whose result replaces the list, 1 a load-more whose result is appended;
     * showZixun and showMessage both read it.
     */
    private int state = 0;
    private Page page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setListener dereferences listview, so it has to run after super.onCreate, by which point
        // the bound view fields must be set.
        setListener();
    }

    /**
     * Restarts from the first page with the list and empty image hidden and the spinner running
     * until showZixun or showMessage stops it.
     */
    public void reload(View v) {
        emptyview.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
        page.setPageStart();
        state = 0;
        presenter.requestMyConsultListUrl(username, usertype, page.getCurrentPage());
    }

    private void setListener() {
        listview.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            public void onRefresh() {
                page.setPageStart();
                state = 0;
                presenter.requestMyConsultListUrl(username, usertype, page.getCurrentPage());
            }
        });
        listview.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            public void onLoadMore() {
                // The page is advanced before the request; if the request fails, showMessage steps
                // it back so the next load-more asks for the same page again.
                page.addPage();
                state = 1;
                presenter.requestMyConsultListUrl(username, usertype, page.getCurrentPage());
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View v, final int position, long id) {
                final ConsultEntity entity = datalist.get(position - 1);
                // The dialog is kept in builder so the delayed task below can dismiss it.
                builder = new MaterialDialog.Builder(MineConsultActivity.this)
                        .theme(Theme.LIGHT)
                        .content("正在查询，请稍后...")
                        .progress(true, 0)
                        .progressIndeterminateStyle(false)
                        .show();

                // The detail screen opens only after a fixed 1500 ms delay, during which the
                // progress dialog stays on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        builder.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(MineConsultActivity.this, ServiceLinkContentActivity.class);
                        // The list's positions are one ahead of datalist indices: position 1 maps
                        // to datalist.get(0). Position 0 is not a data row. The record is the one
                        // read at tap time.
                        intent.putExtra("webapplyurl", BaseConfig.getMyConsultDetailUrl(username, usertype, entity.getQuestioncode(), entity.getTransactid(), entity.getSysid()));
                        intent.putExtra("title", "咨询内容");
                        startActivity(intent);
                    }
                }, 1500);
            }
        });
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarMode(this, true);
        listview.setCanLoadMore(true);//可加载更多
        listview.setAutoLoadMore(true);//自动加载更多
        listview.setCanRefresh(true);//可刷新
        listview.setMoveToFirstItemAfterRefresh(false);//刷新完不移动到顶部
        listview.setDoRefreshOnUIChanged(false);
        top_arrow_back_img.setVisibility(View.VISIBLE);
        top_back_rl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        title = getIntent().getStringExtra("title");
        username = getIntent().getStringExtra("username");
        usertype = getIntent().getStringExtra("usertype");
        top_title_txt.setText(title);
        top_title_txt.setTextColor(getResources().getColor(R.color.black));
        top_rl.setBackgroundColor(getResources().getColor(R.color.white));
        // page is created here and read by initData and by every listener, so initView must run
        // before initData and before any refresh or load-more can fire.
        page = new Page();
        page.setPageStart();
        // The adapter is given datalist itself, so the in-place changes made in showZixun appear
        // once notifyDataSetChanged is called.
        adapter2 = new ConsultListAdapter(datalist, this);
        listview.setAdapter(adapter2);
    }

    @Override
    protected void initData() {
        presenter.requestMyConsultListUrl(username, usertype, page.getCurrentPage());
    }

    /**
     * The extra keys must match the ones initView reads: title, username and usertype.
     */
    public static void actionIntent(Activity activity, String title, String username, String usertype) {
        Intent intent = new Intent(activity, MineConsultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("username", username);
        intent.putExtra("usertype", usertype);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.sd_activity_servicelist2;
    }

    @Override
    public void setPresenter() {
        presenter = new SdZxPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {

    }

    @Override
    public void showZixun(ArrayList<ConsultEntity> listBean) {
        // With state 0 the new page replaces the old rows and with state 1 it is appended; for
        // example, after two loads of 10 rows datalist holds 20, and a refresh returning 10 leaves
        // 10. A null result counts as an empty page, so a refresh returning null empties the list.
        if (state == 0) {
            datalist.clear();
        }
        morelist = listBean;
        if (morelist == null) morelist = new ArrayList<>();
        datalist.addAll(morelist);
        // When no rows are held at all, the spinner is left running and visible instead of being
        // hidden.
        if (datalist.size() > 0) {
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.spin();
            progressbar.setVisibility(View.VISIBLE);
        }
        adapter2.notifyDataSetChanged();
        // Both completion calls are made whatever kind of request this was, so the list's refresh
        // and load-more indicators both stop.
        listview.onLoadMoreComplete();
        listview.onRefreshComplete();
    }

    @Override
    public void showMessage(String des) {
        // A failed load-more goes back to the page before it.
        if (state == 1) {
            page.backPage();
        }
        // The parse-error text is taken as having no data: the toast says there is no consult
        // information when the adapter is empty, or no more of it when rows already exist. Any
        // other text is shown as given, and both branches then set the empty view and stop every
        // indicator.
        if ("解析错误".equals(des)) {
            if (adapter2.getCount() == 0) {
                ToastUtils.showShort("暂无咨询信息");
            } else {
                ToastUtils.showShort("没有更多咨询信息");
            }
            listview.setEmptyView(emptyview);
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
            listview.onLoadMoreComplete();
            listview.onRefreshComplete();
        } else {
            ToastUtils.showShort(des);
            listview.setEmptyView(emptyview);
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
            listview.onLoadMoreComplete();
            listview.onRefreshComplete();
        }
    }

    @Override
    public void toastMessage(String message) {

    }
}
