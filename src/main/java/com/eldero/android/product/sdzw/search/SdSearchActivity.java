/*
 * Runs the keyword search screen: a home mode with hot-search tags, a tap-triggered popup of
 * recommended words and a history of up to eight recent keywords, and a results mode with three
 * sections (services, guides, news). The int field type switches the mode; startSearch sets it to
 * 1 and stores the keyword in the history table through DbUtils. search_txtClick then sends three
 * presenter requests, whose replies come back through showInfo, showZhinan and showZixun. Each
 * section shows at most three rows plus a link to MoreActivity. A city chosen in
 * SdCityChangeActivity2 comes back on the RxBus topic "changecity2", which replaces the site id
 * and repeats any pending search.
 */
package com.eldero.android.product.sdzw.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.sdzwfw.activity.HotsearchEntityDao;
import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.citychange.activity.SdCityChangeActivity2;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.product.sdzw.search.activity.MoreActivity;
import com.eldero.android.product.sdzw.search.adapter.HistoryHotAdapter;
import com.eldero.android.product.sdzw.search.adapter.Pop3Adapter;
import com.eldero.android.product.sdzw.search.adapter.SearchappAdapter;
import com.eldero.android.product.sdzw.search.adapter.SearchzixunAdapter;
import com.eldero.android.product.sdzw.search.adapter.SearchznAdapter;
import com.eldero.android.product.sdzw.search.entity.HotsearchEntity;
import com.eldero.android.product.sdzw.search.mvp.SdSearchContract;
import com.eldero.android.product.sdzw.search.mvp.SdSearchPresenter;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.utils.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of the search contract: initView wires listeners and loads stored history, and
 * initData sends the first presenter requests and binds the three result adapters.
 */
public class SdSearchActivity extends BaseActivity<SdSearchPresenter> implements SdSearchContract.View {
	
	@BindView(R.id.list1)
	SingleLayoutListView listView;
	@BindView(R.id.list2)
	SingleLayoutListView listView2;
	@BindView(R.id.list3)
	SingleLayoutListView listView3;
	@BindView(R.id.list4)
	SingleLayoutListView listView4;
	@BindView(R.id.history_gridview)
	AutoFlowLayout history_gridview;
	@BindView(R.id.history_list)
	ListView history_list;
	@BindView(R.id.clearhistory)
	TextView clearhistory;
	@BindView(R.id.search_et)
	EditText keywordEdit;
	@BindView(R.id.cancel_tv)
	TextView cancel_tv;
	@BindView(R.id.search_rl)
	RelativeLayout search_rl;
	@BindView(R.id.searchhistory_txt)
	TextView searchhistory_txt;
	@BindView(R.id.tv_hot_search)
	TextView tv_hot_search;
	@BindView(R.id.ll_more1)
	LinearLayout ll_more1;
	@BindView(R.id.ll_more2)
	LinearLayout ll_more2;
	@BindView(R.id.ll_more3)
	LinearLayout ll_more3;
	@BindView(R.id.ll_more4)
	LinearLayout ll_more4;
    @BindView(R.id.ll_xgfw)
    LinearLayout ll_xgfw;
    @BindView(R.id.ll_xgzn)
    LinearLayout ll_xgzn;
    @BindView(R.id.ll_xgxw)
    LinearLayout ll_xgxw;

	@BindView(R.id.tv_zwxgfw)
	TextView tv_zwxgfw;
	@BindView(R.id.tv_zwxgzn)
	TextView tv_zwxgzn;
	@BindView(R.id.tv_zwxgzx)
	TextView tv_zwxgzx;

	@BindView(R.id.tv_cityname)
	TextView tv_cityname;//当前地市
	@BindView(R.id.ll_citychange)
	LinearLayout ll_citychange;//选择地市按钮

	 private SearchappAdapter searchappAdapter;
	 private SearchznAdapter searchznAdapter;
	 private SearchzixunAdapter searchzixunAdapter;
	private HistoryHotAdapter hotAdapter;
	private Serch_history_listAdapter serch_history_adapter;
	private JmTipDialog mTipDialog;
	/**
	 * Hot keywords from setHotSearch; the tag layout's click handler and its FlowAdapter both
	 * index this list by position, so it must match what is on screen.
	 */
	private List<String> hotlist = new ArrayList<>();
	/**
	 * Words for the keyword popup; empty until setRecommend is called, and the popup shows
	 * whatever this holds when the field is tapped.
	 */
	private List<String> recommendlist = new ArrayList<>();
	/**
	 * Newest-first history loaded from the database and cut to eight entries; startSearch writes
	 * only to the database, so this list changes only on reload, clear or single delete.
	 */
	private List<HotsearchEntity> hislist = new ArrayList<>();
	/**
	 * Rows the service section shows; after showInfo this may be a view of the first three items
	 * of the presenter's list.
	 */
	protected List<LightAppBean> mInfos = new ArrayList<>();
	protected List<ServiceListEntity> mZhiNan = new ArrayList<>();
	protected List<InfoBean> mZixun = new ArrayList<>();
	/**
	 * Page counter, reset to 1 by each new search and raised by showMoreInfoList.
	 */
	protected int nowpage = 1;
	/**
	 * Trimmed keyword of the last accepted search, handed to MoreActivity as "keyword".
	 */
	private String keyword = "";
	/**
	 * Text last sent to the presenter by search_txtClick, handed to MoreActivity as "keyword2".
	 */
	private String keyword2 = "";
	private int type = 0;// 1表示显示搜索结果，0表示显示搜索首页
	/**
	 * Site id sent with every search request; read from the "sitid" preference at start and
	 * replaced by the chosen city's iid.
	 */
	private String id;

    //预渲染
    private void preRenderPage() {
        // Builds and shows the loading dialog; every other use of mTipDialog checks it for null
        // first, so without this call they skip the dialog.
        mTipDialog = new JmTipDialog.Builder(this).setIconType(1).setTipWord("加载中").create();
        mTipDialog.show();
    }

	@Override
	protected int getContentViewId() {
		// Layout holding the hot tags, history list and the three result sections.
		return R.layout.sd_search_infolist;
	}

	@Override
	protected void initView() {
		id = SPUtils.init().getString("sitid", BaseConfig.SITEID);
		tv_cityname.setText(SPUtils.init().getString("sitename", "省本级"));

        // Copies the stored city code, or BaseConfig.SDCITYCODE when none is stored, into two more
        // preference keys so readers of those keys start from the same city.
        SPUtils.init().putString("citycode2", SPUtils.init().getString("citycode", BaseConfig.SDCITYCODE));
        SPUtils.init().putString("citycodesearch", SPUtils.init().getString("citycode", BaseConfig.SDCITYCODE));

		BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white),true);

		// Cancel closes the screen in home mode; in results mode it goes back to home, clearing
		// the field, hiding the result sections and reloading history.
		cancel_tv.setOnClickListener(view ->{
			if(mTipDialog!=null)mTipDialog.dismiss();
			if (type == 0) {
				finish();
			} else {
				type = 0;
				keywordEdit.setText("");
				tv_hot_search.setVisibility(View.VISIBLE);
				history_gridview.setVisibility(View.VISIBLE);
				ll_xgfw.setVisibility(View.GONE);
				ll_xgzn.setVisibility(View.GONE);
				ll_xgxw.setVisibility(View.GONE);
				// Sorting by descending Id puts the most recently inserted keyword first.
				hislist = DbUtils.getInstance().hotsearch().queryBuilder().orderDesc(HotsearchEntityDao.Properties.Id).build().list();
				// Keeps the newest eight; with 12 stored rows, rows 0 to 7 remain.
				if (hislist.size() > 8) {
					hislist = hislist.subList(0, 8);
				}
				// Visibility is only switched on here; with no history the header, list and clear
				// button keep their current state.
				if (hislist.size()>0){
					searchhistory_txt.setVisibility(View.VISIBLE);
					history_list.setVisibility(View.VISIBLE);
					clearhistory.setVisibility(View.VISIBLE);
				}

				// The adapter gets the new list because hislist was just reassigned and the
				// adapter still holds the old object.
				serch_history_adapter.notifyDataSetChanged(hislist);
			}
		});
		tv_hot_search.setVisibility(View.VISIBLE);
		history_gridview.setVisibility(View.VISIBLE);
		// Hot tags are laid out two per row.
		history_gridview.setColumnNumbers(2);
		history_gridview.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener()
		{
			@Override
			public void onItemClick(int i, View view)
			{
				keywordEdit.setText(hotlist.get(i));
				startSearch(hotlist.get(i));
			}
		});

		// Same query and eight-entry cap as the Cancel path, for the first display.
		hislist = DbUtils.getInstance().hotsearch().queryBuilder().orderDesc(HotsearchEntityDao.Properties.Id).build().list();
		if (hislist.size() > 8) {
			hislist = hislist.subList(0, 8);
		}
		if (hislist.size()>0){
			searchhistory_txt.setVisibility(View.VISIBLE);
			history_list.setVisibility(View.VISIBLE);
			clearhistory.setVisibility(View.VISIBLE);
		}

		// Deletes every history row; the adapter shares the hislist object it was built with, so
		// clearing it empties the adapter too, and the list is hidden rather than refreshed.
		clearhistory.setOnClickListener(view -> {
			DbUtils.getInstance().hotsearch().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
			hislist.clear();
			searchhistory_txt.setVisibility(View.GONE);
			history_list.setVisibility(View.GONE);
			clearhistory.setVisibility(View.GONE);
		});

		serch_history_adapter = new Serch_history_listAdapter(this, new Handler(), hislist);
		history_list.setAdapter(serch_history_adapter);

		history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				keywordEdit.setText(hislist.get(position).getName());
				startSearch(hislist.get(position).getName());
			}
		});
		// Delete-icon callback: removes every stored row with that name, then the in-memory entry
		// at that position.
		serch_history_adapter.setOnItemClickListener(new Serch_history_listAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				DbUtils.getInstance().hotsearch().queryBuilder().where(HotsearchEntityDao.Properties.Name.eq(hislist.get(position).getName())).buildDelete().executeDeleteWithoutDetachingEntities();
				hislist.remove(position);
				// When the last entry goes, the header and clear button are hidden while the empty
				// list view stays visible.
				if(hislist.size()==0){
					searchhistory_txt.setVisibility(View.GONE);
					clearhistory.setVisibility(View.GONE);
				}

				serch_history_adapter.notifyDataSetChanged(hislist);
			}
		});
		// 三个listview都不加载更多、不下拉刷新
		listView.setCanLoadMore(false);
		listView.setAutoLoadMore(false);
		listView.setCanRefresh(false);
		listView.setMoveToFirstItemAfterRefresh(true);
		listView.setDoRefreshOnUIChanged(false);


		listView2.setCanLoadMore(false);
		listView2.setAutoLoadMore(false);
		listView2.setCanRefresh(false);
		listView2.setMoveToFirstItemAfterRefresh(true);
		listView2.setDoRefreshOnUIChanged(false);

		listView3.setCanLoadMore(false);
		listView3.setAutoLoadMore(false);
		listView3.setCanRefresh(false);
		listView3.setMoveToFirstItemAfterRefresh(true);
		listView3.setDoRefreshOnUIChanged(false);


		// actionId 3 is EditorInfo.IME_ACTION_SEARCH; only that action is consumed, and any other
		// returns false so the default handling runs.
		keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == 3) {
				startSearch(keywordEdit.getText().toString());
			} else {
				return false;
			}
			return true;
		});
		// Each tap on the field opens a new popup under search_rl, as wide as that bar, listing
		// the current recommend words.
		keywordEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showPop(search_rl, search_rl.getWidth(), recommendlist);
				keywordEdit.setFocusable(true);
			}
		});

		// The chosen city comes back through the "changecity2" subscription in initData, not as an
		// activity result.
		ll_citychange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SdSearchActivity.this, SdCityChangeActivity2.class);
				startActivity(intent);
			}
		});

	}

	@SuppressLint("CheckResult")
    @Override
	protected void initData() {
		// Two hot-search requests; the presenter's replies come back through setHotSearch and
		// setRecommend.
		presenter.requestHotSearch("1");
		presenter.requestHotSearch("2");
		// bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed; the null
		// checks skip messages without a city or a bound view.
		RxBus.getInstace().toObservable("changecity2").compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(msg -> {
			CityBean bean =  (CityBean)msg.getContent();
			if (tv_cityname!=null && bean!=null){
				tv_cityname.setText(bean.getName());
				this.id = String.valueOf(bean.getIid());
				// The search repeats with the new site id only when the field holds non-blank
				// text.
				if (!"".equals(this.keywordEdit.getText().toString().trim())){
					startSearch(this.keywordEdit.getText().toString());
				}
			}
		});
		getIntent();
		// Adapters start on the empty lists and later get new data through notifyRefresh in the
		// show callbacks.
		searchappAdapter = new SearchappAdapter(this, mInfos);
		listView.setAdapter(searchappAdapter);

        searchznAdapter = new SearchznAdapter(this, mZhiNan);
        listView2.setAdapter(searchznAdapter);

		searchzixunAdapter = new SearchzixunAdapter(this, mZixun);
		listView3.setAdapter(searchzixunAdapter);
	}

	private void startSearch(String txt) {
		// type is set before the keyword is checked, so a rejected keyword still leaves the screen
		// in results mode and Cancel then returns home instead of closing.
		type = 1;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
		// A non-empty txt argument wins over the field: txt "" with field " tax " gives "tax", and
		// txt " a" gives " a", trimmed below to "a".
		keyword = keywordEdit.getText().toString().trim();
		if (!"".equals(txt)) {
			keyword = txt;
		}
		if ("".equals(keyword)) {
			ToastUtils.showShort(R.string.search_toast_one);
			return;
		} else {
			keyword = keyword.trim();
			// Only txt can reach this branch, since the field text was trimmed already; txt "   "
			// becomes "" here and shows the second toast.
			if ("".equals(keyword)) {
				ToastUtils.showShort(R.string.search_toast_two);
				return;
			}

		}
		tv_hot_search.setVisibility(View.GONE);
		history_gridview.setVisibility(View.GONE);
		searchhistory_txt.setVisibility(View.GONE);
		history_list.setVisibility(View.GONE);
		clearhistory.setVisibility(View.GONE);
        ll_more1.setVisibility(View.GONE);
        ll_more2.setVisibility(View.GONE);
        ll_more3.setVisibility(View.GONE);
        ll_more4.setVisibility(View.GONE);
        ll_xgfw.setVisibility(View.GONE);
        ll_xgxw.setVisibility(View.GONE);
        ll_xgzn.setVisibility(View.GONE);

		// A keyword already in the loaded history is deleted and inserted again so it gets a
		// higher Id and sorts first; any other keyword is simply inserted.
		if (hislist.size()>0){
			if (CheckHis(keyword) == 0) {
				HotsearchEntity addhe = new HotsearchEntity();
				addhe.setName(keyword);
				DbUtils.getInstance().hotsearch().insert(addhe);
			} else {
				DbUtils.getInstance().hotsearch().queryBuilder().where(HotsearchEntityDao.Properties.Name.eq(keyword)).buildDelete().executeDeleteWithoutDetachingEntities();
				HotsearchEntity addhe = new HotsearchEntity();
				addhe.setName(keyword);
				DbUtils.getInstance().hotsearch().insert(addhe);
			}
		}else {
			HotsearchEntity addhe = new HotsearchEntity();
			addhe.setName(keyword);
			DbUtils.getInstance().hotsearch().insert(addhe);
		}
		// Starts paging again for the new keyword.
		nowpage = 1;
		if(mTipDialog!=null) {
		    mTipDialog.show();
        }

		// Clears the service and guide rows before the new results arrive.
		mInfos.clear();
		mZhiNan.clear();
		search_txtClick(keyword);

	}
	/**
	 * 按关键字搜索
	 *
	 * @param txt 关键字
	 */
	@Override
	public void search_txtClick(String txt) {
        keyword2 = txt;
		if (mTipDialog!=null) {
			mTipDialog.show();
		}
		// Three independent requests with the same keyword, site id and "4"; the first of
		// showInfo, showZhinan and showZixun to run dismisses the dialog.
		presenter.requestInfo(keyword2, id,"4");  //服务
		presenter.requestZhinan(keyword2, id, "4"); //指南服务
		presenter.requestZixun(keyword2,id,"4");  //资讯
	}

	@Override
	public void setPresenter() {
		presenter = new SdSearchPresenter();
	}

	@Override
	public void toastMessage(String msg) {
		ToastUtils.showShort(msg);
	}

	@Override
	public void showInfo(List<LightAppBean> infoList) {
		// Results that arrive after the user went back to home mode are dropped.
		if (type == 0) {
			return;
		}
		ll_xgfw.setVisibility(View.VISIBLE);
		mInfos = infoList;
		// More than three results: the first three are shown and "more" opens MoreActivity with
		// type "1"; the listener reads keyword and keyword2 when tapped, so it always uses the
		// latest search.
		if (infoList.size() > 3) {
			ll_more1.setVisibility(View.VISIBLE);
			ll_more1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(SdSearchActivity.this,MoreActivity.class);
					intent.putExtra("keyword",keyword);
					intent.putExtra("keyword2",keyword2);
					intent.putExtra("type","1");
					startActivity(intent);
				}
			});
			mInfos = infoList.subList(0, 3);
		} else {
			ll_more1.setVisibility(View.GONE);
		}

		if (infoList.size()==0){
			// The list height is fixed to rows times 60dp; three rows give 3 * dp2px(60), and no
			// rows gives 0.
			listView.getLayoutParams().height = mInfos.size() * DensityUtils.dp2px( 60);
			listView.setLoadFailed(false);
			listView.onRefreshComplete();
			listView.setVisibility(View.GONE);
			if (mTipDialog!=null)mTipDialog.dismiss();
			ll_xgfw.setVisibility(View.VISIBLE);
			searchappAdapter.notifyRefresh(mInfos);
			// An empty result keeps the section visible and shows its "no related services" text
			// instead of the list.
			tv_zwxgfw.setVisibility(View.VISIBLE);
		}else {
			tv_zwxgfw.setVisibility(View.GONE);
			listView.getLayoutParams().height = mInfos.size() * DensityUtils.dp2px( 60);

			listView.setLoadFailed(false);
			listView.onRefreshComplete();
			listView.setVisibility(View.VISIBLE);
			if (mTipDialog!=null)mTipDialog.dismiss();
			ll_xgfw.setVisibility(View.VISIBLE);
			searchappAdapter.notifyRefresh(mInfos);
		}

	}

	@Override
	public void showZhinan(List<ServiceListEntity> infoList) {
		if (type == 0) {
			return;
		}
		ll_xgzn.setVisibility(View.VISIBLE);
		mZhiNan = infoList;
		// Same three-row cap as services, with "more" sending type "2".
		if (infoList.size() > 3) {
			ll_more2.setVisibility(View.VISIBLE);
			mZhiNan = infoList.subList(0, 3);
			ll_more2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(SdSearchActivity.this,MoreActivity.class);
					intent.putExtra("keyword",keyword);
					intent.putExtra("keyword2",keyword2);
					intent.putExtra("type","2");
					startActivity(intent);
				}
			});
		} else {
			ll_more2.setVisibility(View.GONE);
		}

		if (infoList.size()==0){
			tv_zwxgzn.setVisibility(View.VISIBLE);
			listView2.setVisibility(View.GONE);
			// Guide rows are sized at 55dp each, so three rows give 3 * dp2px(55).
			listView2.getLayoutParams().height = mZhiNan.size() * DensityUtils.dp2px( 55);
			listView2.setLoadFailed(false);
			listView2.onRefreshComplete();
			if (mTipDialog!=null)mTipDialog.dismiss();
			ll_xgzn.setVisibility(View.VISIBLE);
			searchznAdapter.notifyRefresh(mZhiNan);
		}else {
			tv_zwxgzn.setVisibility(View.GONE);
			listView2.setVisibility(View.VISIBLE);
			listView2.getLayoutParams().height = mZhiNan.size() * DensityUtils.dp2px( 55);
			listView2.setLoadFailed(false);
			listView2.onRefreshComplete();
			if (mTipDialog!=null)mTipDialog.dismiss();
			ll_xgzn.setVisibility(View.VISIBLE);
			searchznAdapter.notifyRefresh(mZhiNan);
		}

	}

	/**
	 * 刷新失败
	 */
	@Override
	public void showRefreshError() {
		// Unlike the other callbacks this one does not check type: it always empties the service
		// list and hides its section.
		listView.setLoadFailed(false);
		listView.onRefreshComplete();
		ll_xgfw.setVisibility(View.GONE);
		List<LightAppBean> Nodata = new ArrayList<>();
		searchappAdapter.notifyRefresh(Nodata);
		if (mTipDialog != null) {
			mTipDialog.dismiss();
		}
		if (mZhiNan.size()==0&&mInfos.size()==0&&mZixun.size()==0){

		}

	}

	/**
	 * 指南加载失败
	 */
	@Override
	public void showZhinanError() {
		// A guide failure empties and hides only the guide section; the other two sections keep
		// their content.
		if (type == 0) {
			return;
		}
		listView2.setLoadFailed(false);
		listView2.onRefreshComplete();
		ll_xgzn.setVisibility(View.GONE);
		List<ServiceListEntity> Nodata = new ArrayList<>();
		searchznAdapter.notifyRefresh(Nodata);
		if (mTipDialog != null) {
			mTipDialog.dismiss();
		}
	}

	/**
	 * 加载更多失败
	 */
	@Override
	public void showMoreError() {
		if (type == 0) {
			return;
		}
		// After ending the load-more state, this failure returns the screen to home mode in the
		// same way Cancel does.
		listView.setLoadFailed(false);
		listView.onLoadMoreComplete();
		if (mTipDialog != null) {
			mTipDialog.dismiss();
		}
		if (type == 0) {
			finish();
		} else {
			type = 0;
			keywordEdit.setText("");
			tv_hot_search.setVisibility(View.VISIBLE);
			history_gridview.setVisibility(View.VISIBLE);
			ll_xgfw.setVisibility(View.GONE);
			ll_xgzn.setVisibility(View.GONE);
			ll_xgxw.setVisibility(View.GONE);
			// Reloads history newest first with the same eight-entry cap.
			hislist = DbUtils.getInstance().hotsearch().queryBuilder().orderDesc(HotsearchEntityDao.Properties.Id).build().list();
			if (hislist.size() > 8) {
				hislist = hislist.subList(0, 8);
			}
			if (hislist.size()>0){
				searchhistory_txt.setVisibility(View.VISIBLE);
				history_list.setVisibility(View.VISIBLE);
				clearhistory.setVisibility(View.VISIBLE);
			}

			serch_history_adapter.notifyDataSetChanged(hislist);
		}
	}

	@Override
	public void setHotSearch(List<String> list) {
		// getView below reads the hotlist field, so hotlist must be reassigned only together with
		// a new adapter, as here.
		hotlist = list;
		history_gridview.setAdapter(new FlowAdapter(hotlist)
		{
			@Override
			public View getView(int i)
			{
				// Each tag is inflated without a parent, so the flow layout's own parameters
				// apply.
				View	view = LayoutInflater.from(SdSearchActivity.this).inflate(R.layout.sd_search_hot_item_layout, null);
				TextView hottv = (TextView)view.findViewById(R.id.hottv);
				hottv.setText(hotlist.get(i));
				return view;
			}
		});

	}

	@Override
	public void setRecommend(List<String> list) {
		// Only stored; showPop picks it up on the next tap of the search field.
		recommendlist = list;
	}

    /**
     * Collection callbacks required by the contract; this screen does nothing with them.
     */
    @Override
    public void showCollectionList(List<LightAppBean> collectList_local) {

    }

    @Override
    public void showCollectFail(String s) {

    }

    @Override
    public void showCollectionInfoList(List<InfoBean> infolist) {

    }

    @Override
    public void showShoucang(List<InfoBean> infolist) {

    }

    /**
     * Ignores the list itself and only ends the refresh and load-more states.
     */
    @Override
	public void showRefreshList(List<InfoBean> infolist) {
		// The dialog is dismissed if it is still showing once the refresh completes.
		listView.setLoadFailed(false);
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
		if (mTipDialog != null) {
			if (mTipDialog.isShowing()) {
				mTipDialog.dismiss();
			}
		}
	}

	@Override
	public void showMoreInfoList(List<InfoBean> infolist) {
		// The page count goes up even when the result is empty; null or empty shows a toast and
		// marks loading as failed.
		nowpage = nowpage + 1;
		if (infolist != null && infolist.size() > 0) {
			listView.setLoadFailed(false);
		} else {
			ToastUtils.showShort( "没有更多内容");
			listView.setLoadFailed(true);
		}
		listView.onLoadMoreComplete();
	}

	@Override
	public void showEmptyView() {

	}
	@Override
	public void showZixun(List<InfoBean> infoList) {
		if (type == 0) {
			return;
		}
		ll_xgxw.setVisibility(View.VISIBLE);
		mZixun = infoList;
		// Same three-row cap, with "more" sending type "6".
		if (infoList.size() > 3) {
			ll_more3.setVisibility(View.VISIBLE);
			ll_more3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(SdSearchActivity.this,MoreActivity.class);
					intent.putExtra("keyword",keyword);
					intent.putExtra("keyword2",keyword2);
					intent.putExtra("type","6");
					startActivity(intent);
				}
			});
			mZixun = infoList.subList(0, 3);
		} else {
			ll_more3.setVisibility(View.GONE);
		}

		if (infoList.size()==0){
			tv_zwxgzx.setVisibility(View.VISIBLE);
			listView3.setVisibility(View.GONE);
			// News rows are sized at 60dp each, the same as service rows.
			listView3.getLayoutParams().height = mZixun.size() * DensityUtils.dp2px( 60);
			listView3.setLoadFailed(false);
			listView3.onRefreshComplete();
			if (mTipDialog!=null)mTipDialog.dismiss();
			ll_xgxw.setVisibility(View.VISIBLE);
			searchzixunAdapter.notifyRefresh(mZixun);
		}else {
			tv_zwxgzx.setVisibility(View.GONE);
			listView3.setVisibility(View.VISIBLE);
			listView3.getLayoutParams().height = mZixun.size() * DensityUtils.dp2px( 60);
			listView3.setLoadFailed(false);
			listView3.onRefreshComplete();
			if (mTipDialog!=null)mTipDialog.dismiss();
			ll_xgxw.setVisibility(View.VISIBLE);
			searchzixunAdapter.notifyRefresh(mZixun);
		}

	}


	/**
	 * Returns 1 when a loaded history entry has exactly the same name (case-sensitive), else 0;
	 * only the eight loaded entries are searched.
	 */
	public int CheckHis(String name) {
		int i;
		for (i = 0; i < hislist.size(); i++) {
			if (hislist.get(i).getName().equals(name)) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Replaced by each popup that showPop creates.
	 */
	private Pop3Adapter adapter;

	/**
	 * 弹出pop
	 */
	private void showPop(View view, int width, final List<String> list) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		@SuppressLint("InflateParams") View contentView = mLayoutInflater.inflate(R.layout.popwindow, null);
		ListView listView = (ListView) contentView.findViewById(R.id.popwindow_list);
		// Created focusable, then setFocusable(false) before showing, so the popup is not
		// focusable when shown.
		final PopupWindow mPopupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The fully transparent background means only the list rows are visible.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(false);
		mPopupWindow.showAsDropDown(view, 0, 0);
		adapter = new Pop3Adapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Picking a word fills the field, searches for it and closes the popup.
				keywordEdit.setText(list.get(position));
				startSearch(list.get(position));
				mPopupWindow.dismiss();
			}
		});

	}

	/**
	 * History list adapter; the delete icon in each row reports its position through
	 * OnItemClickListener, and a tap on the row itself goes to the ListView's own item listener.
	 */
	static class Serch_history_listAdapter extends BaseAdapter {
		private List<HotsearchEntity> list;
		private Handler handler;
		private Activity activity;
		protected OnItemClickListener mOnItemClickListener = null;

		public Serch_history_listAdapter(Activity activity, Handler handler, List<HotsearchEntity> list) {
			this.activity = activity;
			this.handler = handler;
			this.list = list;
		}

		/**
		 * Swaps in a new list object, needed whenever the owner reassigns hislist, then redraws.
		 */
		public void notifyDataSetChanged(List<HotsearchEntity> list) {
			this.list = list;
			this.notifyDataSetChanged();
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int i) {
			return list.get(i);
		}

		/**
		 * Positions double as ids; the rows carry no stable key.
		 */
		public long getItemId(int i) {
			return i;
		}

		public View getView(final int position, View view, ViewGroup arg2) {
			// Recycled rows are reused; only a missing row is inflated.
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.sd_search_history_list_item_layout, null);
			}
			final TextView history_item_name = (TextView) view.findViewById(R.id.history);
			final ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete);
			history_item_name.setText(list.get(position).getName());
			// The listener is set again on every bind so a recycled row reports its current
			// position rather than an old one.
			img_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(position);
					}
				}
			});

			return view;
		}

		// 点击监听
		public interface OnItemClickListener {
			void onItemClick(int postion);
		}

		/**
		 * Only one listener is kept; a later call replaces the earlier one, and with none set,
		 * delete taps do nothing.
		 */
		public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
			this.mOnItemClickListener = onItemClickListener;
		}
	}
}
