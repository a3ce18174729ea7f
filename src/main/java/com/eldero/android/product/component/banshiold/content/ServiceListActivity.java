/*
 * Shows a page-by-page list of service entries for the id and tab position it is launched with,
 * and opens a detail screen when an entry is tapped. actionIntent packs the id, title and tab
 * position into the Intent, and findView reads them back and builds the page counter and adapter.
 * Every request goes through presenter.requestServiceList with the same id and tab position.
 * Pull-to-refresh, load-more and reload set state before they ask, and showServiceList reads state
 * when the answer arrives to decide whether to replace or append. The adapter shares datalist, so
 * results appear by changing that list and notifying the adapter.
 */
package com.eldero.android.product.component.banshiold.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.Bar2Utils;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.SdBanshioldPresenter;
import com.eldero.android.product.component.banshiold.content.adapter.ServiceListAdapter;
import com.eldero.android.product.component.banshiold.content.entity.MoreServiceJGEntity;
import com.eldero.android.product.appproject.minetab.Page;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.sdzw.sdbanshi.HomeGridEntity;
import com.eldero.android.product.sdzw.sdbanshi.SdBanshiContract;
import com.eldero.android.product.sdzw.search.activity.BanshiBaseActivity;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends BanshiBaseActivity<SdBanshioldPresenter> implements SdBanshiContract.View{
    /**
     * Filled from the "id" extra in findView; it is null if the launching Intent lacks that extra,
     * and it is passed as-is to each request.
     */
    private String id = "";
    private String title = "";
    private ProgressWheel progressbar;
    /**
     * This is the same list instance the adapter holds. It is only cleared and appended to, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private ArrayList<ServiceListEntity> datalist = new ArrayList<>();
    public SingleLayoutListView listview;
    private Page page;
    private ServiceListAdapter adapter;
    private int state = 0;//state=0刷新 1加载更多
    private ImageView emptyview;
    private TextView top_title_txt;
    private ImageView top_arrow_back_img;
    private RelativeLayout top_back_rl;

    private ArrayList<ServiceListEntity> morelist = new ArrayList<>();
    /**
     * Tab position from the "tabpos" extra, 0 when missing. HomeGridAdapter launches with 0 and
     * MoreServiceAdapter2 launches with 1.
     */
    private int tabpos = 0;

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    /**
     * Views, extras, the page counter and the adapter are all set up, and listeners attached,
     * before super.onCreate is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sd_activity_servicelist);
        Bar2Utils.setStatusBarColor(ServiceListActivity.this, ContextCompat.getColor(this, R.color.app_theme_color), false);
        findView();
        initView();
        setListener();
        super.onCreate(savedInstanceState);
    }
    /**
     * Restarts from the first page as a refresh. It hides the list and the empty image, spins the
     * progress wheel, and sets state to 0 so the reply replaces datalist. It takes a View so it
     * can be wired as a click handler.
     */
    public void reload(View view) {
        emptyview.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
        page.setPageStart();
        state = 0;
        presenter.requestServiceList(id,page.getCurrentPage()+"",tabpos);
    }

    private void setListener() {
        listview.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page.setPageStart();
                state = 0;
                presenter.requestServiceList(id,page.getCurrentPage()+"",tabpos);
            }
        });

        listview.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves the counter forward before asking, and state 1 makes showServiceList
                // append instead of clear.
                page.addPage();
                state = 1;
                presenter.requestServiceList(id,page.getCurrentPage()+"",tabpos);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                Intent intent = new Intent();
                // Item positions run one ahead of datalist indices, so a tap at pos 1 reads
                // datalist entry 0.
                ServiceListEntity serviceListEntity = datalist.get(pos-1);
                String isbm = serviceListEntity.getIsbm();
                Bundle bundle = new Bundle();
                // Entries with isbm "1" or "2" open the web link screen; any other value,
                // including null, goes to the service content screen.
                if("1".equals(isbm)||"2".equals(isbm)) {
                    intent.setClass(ServiceListActivity.this, ServiceLinkContentActivity.class);
                    String url = TextUtils.isEmpty(serviceListEntity.getWebapplyurl()) ? "" : serviceListEntity.getWebapplyurl();
                    String titletype = TextUtils.isEmpty(serviceListEntity.getTitletype()) ? "" : serviceListEntity.getTitletype();
                    String titletext = TextUtils.isEmpty(serviceListEntity.getTitletext()) ? "" : serviceListEntity.getTitletext();
                    intent.putExtra("webapplyurl", url);
                    // The title is the type in brackets followed by the text, e.g. type "A" and
                    // text "B" give "[A]B". Null or empty parts become "", so "[]B" can occur.
                    intent.putExtra("title", "["+titletype+"]"+titletext);
                    intent.putExtra("withshare", true);
                    startActivity(intent);
                }else {
                    String itemcode = TextUtils.isEmpty(serviceListEntity.getItemcode()) ? "" : serviceListEntity.getItemcode();
                    String titletype = TextUtils.isEmpty(serviceListEntity.getTitletype()) ? "" : serviceListEntity.getTitletype();
                    String titletext = TextUtils.isEmpty(serviceListEntity.getTitletext()) ? "" : serviceListEntity.getTitletext();
                    String rowguid = TextUtils.isEmpty(serviceListEntity.getRowguid()) ? "" : serviceListEntity.getRowguid();
                    // itemname repeats titletext; only the bracketed title carries the type.
                    String itemname = TextUtils.isEmpty(serviceListEntity.getTitletext()) ? "" : serviceListEntity.getTitletext();
                    ServiceBanShiContentActivity.actionIntent(ServiceListActivity.this,itemcode,"["+titletype+"]"+titletext,itemname,rowguid);
               }
           }
        });
    }


    @Override
    protected void initData() {
        // The first request uses the page the counter holds after findView's setPageStart. state
        // still has its initial 0, so the reply replaces the list.
        presenter.requestServiceList(id,page.getCurrentPage()+"",tabpos);
    }

    @Override
    public void showEmptyView() {

    }

    private void findView() {
        listview = (SingleLayoutListView) findViewById(R.id.listview);
        progressbar = (ProgressWheel) findViewById(R.id.progressbar);
        emptyview = (ImageView) findViewById(R.id.emptyview);
        listview.setCanLoadMore(true);
        listview.setAutoLoadMore(true);
        listview.setCanRefresh(true);
        listview.setMoveToFirstItemAfterRefresh(false);
        listview.setDoRefreshOnUIChanged(false);
        top_title_txt = (TextView)findViewById(R.id.top_title_txt);
        top_arrow_back_img = (ImageView)findViewById(R.id.top_arrow_back_img);
        top_back_rl = (RelativeLayout) findViewById(R.id.top_back_rl);
        top_arrow_back_img.setVisibility(View.VISIBLE);
        top_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These keys match the ones written by actionIntent.
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        tabpos = getIntent().getIntExtra("tabpos",0);
        top_title_txt.setText(title);
        page = new Page();
        page.setPageStart();
        adapter = new ServiceListAdapter(datalist,this);
        listview.setAdapter(adapter);
    }

    @Override
    public void showBanshi(List<HomeGridEntity> banshilist, List<HomeGridEntity> canyulist) {

    }

    @Override
    public void showServiceList(ArrayList<ServiceListEntity> banshilist) {
        // A null reply is treated as an empty page.
        if (banshilist == null){
            banshilist = new ArrayList<ServiceListEntity>();
        }
        // a refresh replaces the list instead of appending to it
        if (state == 0){
            datalist.clear();
        }
        datalist.addAll(banshilist);
        // When no rows are left at all, the progress wheel keeps spinning and emptyview stays as
        // it was.
        if (datalist.size()>0){
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
        }else{
            progressbar.spin();
            progressbar.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        // Both completion callbacks are sent, whichever request triggered this reply.
        listview.onLoadMoreComplete();
        listview.onRefreshComplete();
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showMessage(String code) {

    }

    /**
     * Starts this screen; findView reads the three extras back.
     */
    public static void actionIntent(Activity activity,String id,String title,int tabpos){
        Intent intent = new Intent(activity, ServiceListActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("title",title);
        intent.putExtra("tabpos",tabpos);
        activity.startActivity(intent);

    }

    @Override
    public void finishRefresh() {

    }
    @Override
    public void setPresenter() {
        // This presenter is used by initData, reload and the refresh and load-more listeners.
        presenter = new SdBanshioldPresenter();
    }

    @Override
    public void banjianchaxun(String json, String type) {

    }

    @Override
    public void showHomePage(List<ResourceBean> channelList) {

    }

    @Override
    public void showServiceContent(ServiceContentEntity serviceContentEntity) {

    }


    @Override
    public void showJG(ArrayList<MoreServiceJGEntity> jglist) {

    }
}
