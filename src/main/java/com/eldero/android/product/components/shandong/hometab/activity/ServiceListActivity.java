/*
 * Shows a paged, pull-to-refresh list of service entries for the id and tabpos passed in the
 * launching intent, and opens a detail screen when an entry is tapped. Each fetch goes through
 * HomeBlf.requestServiceListUrl, and its reply arrives as a Message on the handler built in
 * initHandler. The state field tells that handler whether the reply replaces the list (0: first
 * load, reload, refresh) or is appended to it (1: load more). The page field tracks the page
 * number sent with each request, and datalist is refilled by the handler and redrawn through
 * adapter2.
 */
package com.eldero.android.product.components.shandong.hometab.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.R;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.components.shandong.hometab.adapter.ServiceListAdapter;
import com.eldero.android.product.components.shandong.hometab.blf.HomeBlf;
import com.eldero.android.product.components.shandong.hometab.entity.Page;
import com.eldero.android.product.components.shandong.hometab.entity.ServiceListEntity;

import java.util.ArrayList;

public class ServiceListActivity extends BaseActivity {

    String id = "";
    private String title = "";

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sd_activity_servicelist);
		// findView must run before initHandler. It creates page and the adapter, and initHandler sends
		// the first request using page.getCurrentPage().
		findView();
		initHandler();
		setListener();
	}
	private void findView() {
		listview = (SingleLayoutListView) findViewById(R.id.listview);
		progressbar = (ProgressWheel) findViewById(R.id.progressbar);
		emptyview = (ImageView)findViewById(R.id.emptyview);
		listview.setCanLoadMore(true);
		listview.setAutoLoadMore(true);
		listview.setCanRefresh(true);
		listview.setMoveToFirstItemAfterRefresh(false);
		listview.setDoRefreshOnUIChanged(false);
		top_title_txt = (TextView) this.findViewById(R.id.top_title_txt);
		top_arrow_back_img = (ImageView) this.findViewById(R.id.top_arrow_back_img);
		top_back_rl = (RelativeLayout) this.findViewById(R.id.top_back_rl);
		top_arrow_back_img.setVisibility(View.VISIBLE);
		top_back_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		// These extras use the same keys that actionIntent writes; tabpos falls back to 0 when it
		// is absent.
		title = getIntent().getStringExtra("title");
		id = getIntent().getStringExtra("id");
		tabpos = getIntent().getIntExtra("tabpos", 0);
		top_title_txt.setText(title);
		page  = new Page();
		page.setPageStart();
		// datalist is still empty at this point; the handler fills it when the first reply
		// arrives.
		adapter2  = new ServiceListAdapter(datalist, ServiceListActivity.this);
		listview.setAdapter(adapter2);
	}

	/**
	 * Goes back to the first page and shows only the spinner. The handler's case 0 or error
	 * branches then decide whether the list or the empty view reappears.
	 */
	public void reload(View v){
		emptyview.setVisibility(View.GONE);
		listview.setVisibility(View.GONE);
		progressbar.setVisibility(View.VISIBLE);
		progressbar.spin();
		page.setPageStart();
		state=0;
		moreService.requestServiceListUrl(id,page.getCurrentPage()+"",tabpos);
	}
	private void setListener() {
		listview.setOnRefreshListener(new SingleLayoutListView.b_2() {
			@Override
			public void onRefresh() {
				page.setPageStart();
				state = 0;
				moreService.requestServiceListUrl(id,page.getCurrentPage()+"",tabpos);
			}
		});
		listview.setOnLoadListener(new SingleLayoutListView.a_2() {
			@Override
			public void onLoadMore() {
				// The counter moves forward before the request is sent, so the request carries the
				// incremented page number.
				page.addPage();
				state = 1;
				moreService.requestServiceListUrl(id,page.getCurrentPage()+"",tabpos);
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent1 = new Intent();
				// the list's refresh header takes position 0
				ServiceListEntity stb = datalist.get(position-1);
				String isbm = stb.getIsbm();
				Bundle bundle = new Bundle();
				// An isbm of "1" or "2" opens a web page with sharing enabled; any other value,
				// null included, opens ServiceBanShiContentActivity. Null or empty fields become
				// "", so titletype "X" with an empty titletext gives the title "[X]".
				if("1".equals(isbm)||"2".equals(isbm)){
					intent1.setClass(ServiceListActivity.this,ServiceLinkContentActivity.class);
					String webapplyurl = TextUtils.isEmpty(stb.getWebapplyurl())?"":stb.getWebapplyurl();
					String titletype = TextUtils.isEmpty(stb.getTitletype())?"":stb.getTitletype();
					String titletext = TextUtils.isEmpty(stb.getTitletext())?"":stb.getTitletext();
					intent1.putExtra("webapplyurl", webapplyurl);
					intent1.putExtra("title", "["+titletype+"]"+titletext);
					intent1.putExtra("withshare", true);
					ServiceListActivity.this.startActivity(intent1);
				}else{
					String itemcode = TextUtils.isEmpty(stb.getItemcode())?"":stb.getItemcode();
					String titletype = TextUtils.isEmpty(stb.getTitletype())?"":stb.getTitletype();
					String titletext = TextUtils.isEmpty(stb.getTitletext())?"":stb.getTitletext();
					String rowguid = TextUtils.isEmpty(stb.getRowguid())?"":stb.getRowguid();
					String summary = TextUtils.isEmpty(stb.getTitletext())?"":stb.getTitletext();
					ServiceBanShiContentActivity.actionIntent(ServiceListActivity.this,itemcode,"["+titletype+"]"+titletext,summary,rowguid);
				}
			}
		});

	}

	private void initHandler() {
		// new Handler() binds to the looper of the thread running onCreate, so handleMessage runs
		// on the UI thread and may touch views. Every message, whatever its what value, first
		// hides and stops the spinner.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				progressbar.setVisibility(View.GONE);
				progressbar.stopSpinning();
				switch (msg.what) {
				case 0:
					String result = msg.getData().getString("data");
					int totalpage=0;
					// State 0 replaces the whole list and stores the page count; state 1 only
					// appends.
					if (state == 0) {
						datalist.clear();
						datalist.addAll(moreService.getServicelist(result));
						if(datalist.size() > 0){
							listview.setVisibility(View.VISIBLE);
							emptyview.setVisibility(View.GONE);
						}else{
							listview.setVisibility(View.GONE);
							emptyview.setVisibility(View.VISIBLE);
						}
						if(result!=null){
							// pagecount is read from the reply's top-level JSON object; totalpage
							// stays 0 when result is null.
							totalpage = JSONObject.parseObject(result).getIntValue("pagecount");
						}
						page.setTotalPage(totalpage);
						listview.onRefreshComplete();
					}else if (state == 1) {
						// morelist is cleared on each reply so that only this reply's entries are
						// appended to datalist.
						morelist.clear();
						morelist.addAll(moreService.getServicelist(result));
						if(morelist!=null && morelist.size()>0){
							datalist.addAll(morelist);
							// onLoadMoreComplete gets false when the page added entries and true
							// when the page came back empty.
							listview.onLoadMoreComplete(false);
						}else{
							listview.onLoadMoreComplete(true);
						}
					}
					adapter2.notifyDataSetChanged();
					break;
				// Codes 2 and 3 are handled the same way: the list is hidden behind the empty view
				// and the refresh header is closed.
				case 2:
					listview.setVisibility(View.GONE);
					emptyview.setVisibility(View.VISIBLE);
					listview.onRefreshComplete();
					break;
				case 3:
					listview.setVisibility(View.GONE);
					emptyview.setVisibility(View.VISIBLE);
					listview.onRefreshComplete();
					break;
				case 4:
					// Code 4 only closes the load-more footer and leaves the rows already shown in
					// place.
					listview.onLoadMoreComplete(true);
					break;
				}
			}
		};
		// HomeBlf is built after the handler so that it receives a non-null handler to post
		// replies to.
		moreService = new HomeBlf(ServiceListActivity.this,handler);
		moreService.requestServiceListUrl(id,page.getCurrentPage()+"",tabpos);
	}
	HomeBlf moreService;

	public SingleLayoutListView listview;
	ProgressWheel progressbar;
	Page page;
	private Handler handler;
	private TextView top_title_txt;
	private ImageView top_arrow_back_img;
	private RelativeLayout top_back_rl;
	ImageView emptyview;

	ServiceListAdapter adapter2;
	ArrayList<ServiceListEntity> datalist = new ArrayList<ServiceListEntity>();
	/**
	 * Holds one load-more page before its entries are appended to datalist.
	 */
	ArrayList<ServiceListEntity> morelist = new ArrayList<ServiceListEntity>();
	/**
	 * 0 means the next reply replaces datalist and 1 means it is appended; it is set just before
	 * each request.
	 */
	int state = 0;
	int tabpos = 0;
	
	/**
	 * Starts this screen. The extra keys here must match the ones findView reads.
	 */
	public static void actionIntent(Activity activity,String id,String title,int tabpos){
		Intent intent = new Intent(activity,ServiceListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("tabpos", tabpos);
		activity.startActivity(intent);
	}
}
