/*
 * Runs a search screen. The user types or picks a keyword, which is saved to a local search
 * history and sent to the presenter, whose callbacks fill three result sections. In idle mode
 * (searchMode 0) the screen shows hot words from the presenter and up to eight of the newest
 * history entries from the history DAO. search() switches to result mode, and the cancel button or
 * showHotWordsFailed switches back. Each result callback drops data that arrives in idle mode,
 * shows at most three rows and, when there are more, a link to MoreActivity. Choosing a site
 * updates the city label and reruns the current search.
 */
package com.eldero.android.product.appproject.sdzwfw.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.product.HotsearchEntityDao;
import com.eldero.android.product.R;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.appproject.sdzwfw.search.activity.MoreActivity;
import com.eldero.android.product.appproject.sdzwfw.search.adapter.SearchAppAdapter;
import com.eldero.android.product.appproject.sdzwfw.search.adapter.SearchInfoAdapter;
import com.eldero.android.product.appproject.sdzwfw.search.adapter.SearchKeywordAdapter;
import com.eldero.android.product.appproject.sdzwfw.search.adapter.SearchMatterAdapter;
import com.eldero.android.product.appproject.sdzwfw.search.bean.SearchHistoryBean2;
import com.eldero.android.product.appproject.sdzwfw.search.mvp.FootprintPresenter;
import com.eldero.android.product.appproject.sdzwfw.search.mvp.FootprintView;
import com.eldero.android.product.appproject.sdzwfw.search.sitechage.SiteSelectSearchActivity;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

public class SdSearchActivity extends BaseActivity<FootprintPresenter> implements FootprintView {

    @BindView(R.id.list1)
    SingleLayoutListView listView;

    @BindView(R.id.list2)
    SingleLayoutListView listView2;

    @BindView(R.id.list3)
    SingleLayoutListView listView3;

    @BindView(R.id.search_rl)
    RelativeLayout search_rl;

    @BindView(R.id.search_et)
    EditText keywordEdit;

    @BindView(R.id.cancel_tv)
    TextView cancel_tv;

    @BindView(R.id.history_list)
    ListView history_list;

    @BindView(R.id.clearhistory)
    TextView clearhistory;

    @BindView(R.id.tv_cityname)
    TextView tv_cityname;

    @BindView(R.id.ll_xgfw)
    LinearLayout ll_xgfw;

    @BindView(R.id.ll_xgsx)
    LinearLayout ll_xgsx;

    @BindView(R.id.ll_xgxw)
    LinearLayout ll_xgxw;

    @BindView(R.id.ll_more1)
    LinearLayout ll_more1;

    @BindView(R.id.ll_more2)
    LinearLayout ll_more2;

    @BindView(R.id.ll_more3)
    LinearLayout ll_more3;


    @BindView(R.id.tv_hot_search)
    TextView tv_hot_search;

    @BindView(R.id.searchhistory_txt)
    TextView searchhistory_txt;

    @BindView(R.id.tv_app)
    TextView tv_app;


    @BindView(R.id.tv_xw)
    TextView tv_xw;

    @BindView(R.id.tv_matter)
    TextView tv_matter;

    @BindView(R.id.tv_zwxgfw)
    TextView tv_zwxgfw;

    @BindView(R.id.tv_zwxgsx)
    TextView tv_zwxgsx;

    @BindView(R.id.tv_zwxgzx)
    TextView tv_zwxgzx;

    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;


    /**
     * Hot words in tag order; the flow layout's click listener uses the tapped tag index to read
     * from this list, so it must be the same list passed to the current FlowAdapter.
     */
    private List<String> hotWords = new ArrayList<>();

    /**
     * Suggestions from showRecommendWords. The popup takes this reference when it opens, so a
     * later replacement only shows on the next click.
     */
    private List<String> suggestions = new ArrayList<>();

    private SearchAppAdapter appAdapter;

    private SearchMatterAdapter matterAdapter;

    private SearchInfoAdapter infoAdapter;

    private SearchKeywordAdapter suggestAdapter;

    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;

    @BindView(R.id.history_gridview)
    AutoFlowLayout history_gridview;

    /**
     * History entries, newest first by Id and capped at eight. The field is reassigned to a fresh
     * DAO query after each search, cancel and failure, so other holders of the old reference keep
     * stale data until updateItems is called.
     */
    private List<SearchHistoryBean2> historyList = new ArrayList<>();

    private HistoryAdapter historyAdapter;

    /**
     * Rows shown in the related-services section; the result callbacks replace this with the
     * callback's list or its first three items.
     */
    protected List<LightAppBean> appList = new ArrayList<LightAppBean>();
    protected List<LightAppBean> matterList = new ArrayList<LightAppBean>();
    protected List<InfoBean> infoList = new ArrayList<InfoBean>();

    /**
     * Last trimmed keyword that was searched; the three "more" links send it to MoreActivity, so
     * it must be set before results arrive.
     */
    private String keyword = "";

    /**
     * 搜索类型  0:热词搜索 1:搜索结果
     */
    private int searchMode = 0;


    /**
     * Hides the keyboard, records the keyword in history, and asks the presenter for results;
     * isCity is true only for the rerun after a site change, where an empty box should fail
     * silently instead of showing a toast.
     */
    private void search(String keyword, boolean isCity) {
        // Drops taps that come too quickly, so a double tap on a suggestion or history row does
        // not start two searches.
        if (ClickUtils.isFastClick()) return;

        // Result mode is set before the keyword is checked, so an empty or blank keyword still
        // leaves searchMode at 1.
        searchMode = 1;
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        // TextUtils.isEmpty catches null and "", while the trim check below catches whitespace
        // only. For example, "  " passes here, trims to "" and shows search_toast_two.
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.trim();
            if (!"".equals(this.keyword)) {
                // Hides the whole idle layout plus every result section and "more" link, so
                // sections left from an earlier search don't show until their new callback
                // arrives.
                tv_hot_search.setVisibility(View.GONE);
                history_gridview.setVisibility(View.GONE);
                searchhistory_txt.setVisibility(View.GONE);
                history_list.setVisibility(View.GONE);
                clearhistory.setVisibility(View.GONE);

                ll_more1.setVisibility(View.GONE);
                ll_more2.setVisibility(View.GONE);
                ll_more3.setVisibility(View.GONE);
                ll_xgfw.setVisibility(View.GONE);
                ll_xgsx.setVisibility(View.GONE);
                ll_xgxw.setVisibility(View.GONE);

                if (historyList.size() > 0) {
                    // isInHistory only looks at the in-memory list of up to eight entries. When
                    // the keyword is there, the old rows are deleted first, so the new insert gets
                    // the highest Id and moves to the top under orderDesc(Id).
                    if (isInHistory(this.keyword) == 0) {
                        SearchHistoryBean2 searchKeywordBean = new SearchHistoryBean2();
                        searchKeywordBean.setDepartment(this.keyword);
                        DaoManager.getInstance().getHotSearchDao().insert(searchKeywordBean);
                    } else {
                        DaoManager.getInstance().getHotSearchDao().queryBuilder().where(HotsearchEntityDao.Properties.Name.eq(this.keyword)).buildDelete().executeDeleteWithoutDetachingEntities();
                        SearchHistoryBean2 searchKeywordBean = new SearchHistoryBean2();
                        searchKeywordBean.setDepartment(this.keyword);
                        DaoManager.getInstance().getHotSearchDao().insert(searchKeywordBean);
                    }
                } else {
                    // With no history loaded, the keyword is inserted without any check for
                    // duplicates.
                    SearchHistoryBean2 searchKeywordBean = new SearchHistoryBean2();
                    searchKeywordBean.setDepartment(this.keyword);
                    DaoManager.getInstance().getHotSearchDao().insert(searchKeywordBean);
                }
                // Reloads history newest first and keeps at most eight. For example, ten stored
                // rows give the ten highest Ids in descending order, trimmed to the first eight.
                historyList = DaoManager.getInstance().getHotSearchDao().queryBuilder().orderDesc(HotsearchEntityDao.Properties.Id).build().list();
                if (historyList.size() > 8) {
                    historyList = historyList.subList(0, 8);
                }
                // The loading dialog is dismissed by LoadingUtils.cancel in whichever result
                // callback runs first, or by cancel/failure handling.
                LoadingUtils.show(this, "加载中");

                // The three lists are cleared before the requests go out; each result callback
                // then replaces its list with the returned data.
                appList.clear();
                matterList.clear();
                infoList.clear();
                // Both requests ask for page 1 with 5 items. Five is enough for the callbacks to
                // show three rows and detect that there are more than three.
                presenter.searchResources(this.keyword, 1, 5);
                presenter.loadOnlineApps(this.keyword, 1, 5);
            } else {
                if (!isCity)
                    ToastUtils.showShortRes(R.string.search_toast_two);
            }
        } else {
            if (!isCity)
                ToastUtils.showShortRes(R.string.search_toast_one);
        }



    }

    private void searchKeyword(String keyword) {
        search(keyword, false);
    }


    /**
     * Returns 1 when an entry in the loaded history has exactly the same text as key, and 0
     * otherwise. The match is case-sensitive and ignores entries past the first eight.
     */
    public int isInHistory(String key) {
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getDepartment().equals(key)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the site picker's OK result is handled. The new site name is read from SPUtils, not
        // from the Intent.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConfig.SITE_SELECT_REQUEST_CODE) {
            //获取下级返回的数据
            String text = SPUtils.getInstance().readString("SITENAME_SEARCH");
            // Views may be null if this result arrives before binding, so each use is guarded.
            if (tv_cityname != null)
                tv_cityname.setText(text);
            if (presenter != null && keywordEdit != null) {
                // Reruns the search with whatever is in the box under the newly chosen site.
                // isCity=true keeps an empty box from showing a toast.
                search(keywordEdit.getText().toString(), true);
            }
        }

    }

    @Override
    protected void initView() {

        // Focuses the keyword box and opens the keyboard as soon as the screen starts.
        showKeyboard(keywordEdit);
        ll_more2.setVisibility(View.GONE);

        // Floating button that opens a fixed web page in SmartLuWebviewActivity.
        attachSideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                SmartLuWebviewActivity.start(SdSearchActivity.this, "" +
                        "https://service.example/api-gateway/robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID", "");
            }
        });

        // Loads the saved site sort id, site id and site name into AppConfig, using the defaults
        // when none are stored, and shows the name in the city label.
        AppConfig.initSite(SPUtils.getInstance().getString("SITESORTID", "bac2200e83244531b44fec1d1d1077dd"),
                SPUtils.getInstance().getString("SITEID", AppConfig.DEFAULT_SITE_ID),
                SPUtils.getInstance().getString("SITENAME", AppConfig.DEFAULT_SITE_NAME));
        tv_cityname.setText(SPUtils.getInstance().getString("SITENAME", AppConfig.DEFAULT_SITE_NAME));
        tv_hot_search.setTypeface(Typeface.DEFAULT_BOLD);
        tv_hot_search.setVisibility(View.VISIBLE);
        searchhistory_txt.setTypeface(Typeface.DEFAULT_BOLD);
        tv_app.setTypeface(Typeface.DEFAULT_BOLD);
        tv_matter.setTypeface(Typeface.DEFAULT_BOLD);
        tv_xw.setTypeface(Typeface.DEFAULT_BOLD);

        //取消搜索
        cancel_tv.setOnClickListener(v -> {
            // In idle mode the cancel button closes the screen. In result mode it clears the box,
            // brings back hot words and reloaded history, and hides the three result sections.
            LoadingUtils.cancel();
            if (searchMode == 0) {
                finish();
            } else {
                searchMode = 0;
                keywordEdit.setText("");
                tv_hot_search.setVisibility(View.VISIBLE);
                history_gridview.setVisibility(View.VISIBLE);
                ll_xgfw.setVisibility(View.GONE);
                ll_xgsx.setVisibility(View.GONE);
                ll_xgxw.setVisibility(View.GONE);
                historyList = DaoManager.getInstance().getHotSearchDao().queryBuilder().orderDesc(HotsearchEntityDao.Properties.Id).build().list();
                if (historyList.size() > 8) {
                    historyList = historyList.subList(0, 8);
                }
                if (historyList.size() > 0) {
                    searchhistory_txt.setVisibility(View.VISIBLE);
                    history_list.setVisibility(View.VISIBLE);
                    clearhistory.setVisibility(View.VISIBLE);
                }
                // The adapter must get the reloaded list here, because search() swapped
                // historyList for a new query result that the adapter does not hold.
                historyAdapter.updateItems(historyList);
            }
        });


        history_gridview.setVisibility(View.VISIBLE);
        // Hot words are laid out in two columns.
        history_gridview.setColumnNumbers(2);
        history_gridview.setOnItemClickListener((tagId, view) -> {
            // Ignores taps when there are no hot words or the word at the tapped index is null or
            // empty. Otherwise it fills the box, puts the cursor at the end and searches.
            if (hotWords == null || hotWords.size() <= 0) {
                return;
            }
            if (hotWords.get(tagId) == null) {
                return;
            }
            if (hotWords.get(tagId).length() < 1) {
                return;
            }
            keywordEdit.setText(hotWords.get(tagId));
            keywordEdit.setSelection(hotWords.get(tagId).length());
            searchKeyword(hotWords.get(tagId));
        });


        // Initial history load, newest first and capped at eight. The section headers only show
        // when at least one entry exists.
        historyList = DaoManager.getInstance().getHotSearchDao().queryBuilder().orderDesc(HotsearchEntityDao.Properties.Id).build().list();
        if (historyList.size() > 8) {
            historyList = historyList.subList(0, 8);
        }
        if (historyList.size() > 0) {
            searchhistory_txt.setVisibility(View.VISIBLE);
            history_list.setVisibility(View.VISIBLE);
            clearhistory.setVisibility(View.VISIBLE);
        }


        //清空历史记录
        clearhistory.setOnClickListener(v -> {
            // Deletes every history row in the DAO, then empties the in-memory list and hides the
            // history section.
            DaoManager.getInstance().getHotSearchDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
            historyList.clear();
            searchhistory_txt.setVisibility(View.GONE);
            history_list.setVisibility(View.GONE);
            clearhistory.setVisibility(View.GONE);
        });

        // The adapter starts with the same list object as historyList; later swaps reach it only
        // through updateItems.
        historyAdapter = new HistoryAdapter(this, new Handler(), historyList);
        history_list.setAdapter(historyAdapter);
        history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null and empty checks on the tapped entry; a valid entry fills the box, moves
                // the cursor to the end and runs the search.
                if (historyList == null || historyList.get(position) == null) {
                    return;
                }
                if (StringUtils.isEmpty(historyList.get(position).getDepartment())) {
                    return;
                }

                keywordEdit.setText(historyList.get(position).getDepartment());
                keywordEdit.setSelection(historyList.get(position).getDepartment().length());
                searchKeyword(historyList.get(position).getDepartment());
            }
        });

        historyAdapter.setOnDeleteListener(new HistoryAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Deletes every stored row whose name matches the entry's text, then removes only
                // the tapped position from the loaded list.
                DaoManager.getInstance().getHotSearchDao().queryBuilder().where(HotsearchEntityDao.Properties.Name.eq(historyList.get(position).getDepartment())).buildDelete().executeDeleteWithoutDetachingEntities();
                historyList.remove(position);
                // When the last entry is removed, the header and clear button are hidden; the
                // empty list view itself stays visible.
                if (historyList.size() == 0) {
                    searchhistory_txt.setVisibility(View.GONE);
                    clearhistory.setVisibility(View.GONE);
                }
                historyAdapter.updateItems(historyList);
            }
        });



        // All three result lists have refresh and load-more turned off. They work as fixed short
        // lists whose height the callbacks set by hand.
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


        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search; returning true consumes it, and
                // other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword(keywordEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });

        keywordEdit.setOnClickListener(v -> {
            // Each tap opens a new suggestion popup 32dp wider than the box, using the suggestions
            // loaded so far.
            showSuggestPopup(keywordEdit, keywordEdit.getWidth() + DensityUtils.dp2px(32), suggestions);
            keywordEdit.setFocusable(true);
        });

        tv_cityname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                // Opens the site picker; its result comes back through onActivityResult with
                // AppConfig.SITE_SELECT_REQUEST_CODE.
                SiteSelectSearchActivity.start(SdSearchActivity.this);
            }
        });


        keywordEdit.setFocusable(true);


    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Requests hot words with arguments "1" and "2". The results come back through the view
        // callbacks.
        presenter.loadHotWords("1");
        presenter.loadHotWords("2");
        // Binds each result list to its adapter. Later results are pushed with setApps, setMatters
        // and setInfos rather than by changing these lists.
        appAdapter = new SearchAppAdapter(this, appList);
        listView.setAdapter(appAdapter);
        matterAdapter = new SearchMatterAdapter(this, matterList);
        listView2.setAdapter(matterAdapter);
        infoAdapter = new SearchInfoAdapter(this, infoList);
        listView3.setAdapter(infoAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_search_infolist;
    }

    @Override
    public void createPresenter() {
        presenter = new FootprintPresenter();
    }

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SdSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * On failure the screen resets to idle mode the same way the cancel button does, including
     * reloading history and dismissing the loading dialog.
     */
    @Override
    public void showHotWordsFailed() {
        listView.setLoadFailed(false);
        listView.onLoadMoreComplete();
        LoadingUtils.cancel();
        searchMode = 0;
        keywordEdit.setText("");
        tv_hot_search.setVisibility(View.VISIBLE);
        history_gridview.setVisibility(View.VISIBLE);
        ll_xgfw.setVisibility(View.GONE);
        ll_xgsx.setVisibility(View.GONE);
        ll_xgxw.setVisibility(View.GONE);
        historyList = DaoManager.getInstance().getHotSearchDao().queryBuilder().orderDesc(HotsearchEntityDao.Properties.Id).build().list();
        if (historyList.size() > 8) {
            historyList = historyList.subList(0, 8);
        }
        if (historyList.size() > 0) {
            searchhistory_txt.setVisibility(View.VISIBLE);
            history_list.setVisibility(View.VISIBLE);
            clearhistory.setVisibility(View.VISIBLE);
        }
        historyAdapter.updateItems(historyList);
    }

    @Override
    public void showSearchApps(List<LightAppBean> results) {
        // Only shows a no-network toast; the results below are still processed.
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort("暂无网络");
        }
        // Results that arrive after the user went back to idle mode are dropped so they don't show
        // over the hot-word layout.
        if (searchMode == 0) return;
        ll_xgfw.setVisibility(View.VISIBLE);
        appList = results;
        // With more than three results, the "more" link opens MoreActivity with the section title,
        // the keyword and type "1", and only the first three rows are shown. For example, 5
        // results give 3 rows.
        if (results.size() > 3) {
            ll_more1.setVisibility(View.VISIBLE);
            ll_more1.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) return;
                Intent intent = new Intent(SdSearchActivity.this, MoreActivity.class);
                intent.putExtra("title", tv_app.getText());
                intent.putExtra("keyword", keyword);
                intent.putExtra("type", "1");
                startActivity(intent);
            });

            appList = appList.subList(0, 3);
        } else {
            ll_more1.setVisibility(View.GONE);
        }
        if (results.size() == 0) {
            // List height is rows × 67dp, so 3 rows give 201dp. With no results the height is 0,
            // the list is hidden and the "no related services" label shows.
            listView.getLayoutParams().height = (appList.size()) * DensityUtils.dp2px(67);
            listView.setLoadFailed(false);
            listView.onRefreshComplete();
            listView.setVisibility(View.GONE);
            LoadingUtils.cancel();
            ll_xgfw.setVisibility(View.VISIBLE);

            appAdapter.setApps(appList);

            tv_zwxgfw.setVisibility(View.VISIBLE);
        } else {
            tv_zwxgfw.setVisibility(View.GONE);
            listView.getLayoutParams().height = (appList.size()) * DensityUtils.dp2px(67);
            listView.setLoadFailed(false);
            listView.onRefreshComplete();
            listView.setVisibility(View.VISIBLE);
            LoadingUtils.cancel();
            ll_xgfw.setVisibility(View.VISIBLE);

            appAdapter.setApps(appList);
        }


    }

    @Override
    public void showOnlineApps(List<LightAppBean> results) {
        // Same flow as showSearchApps for the second section: drop in idle mode, keep three rows,
        // and have "more" send type "2".
        if (searchMode == 0) return;
        ll_xgsx.setVisibility(View.VISIBLE);
        matterList = results;
        if (results.size() > 3) {
            ll_more2.setVisibility(View.VISIBLE);
            ll_more2.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) return;
                Intent intent = new Intent(SdSearchActivity.this, MoreActivity.class);
                intent.putExtra("title", tv_matter.getText());
                intent.putExtra("keyword", keyword);
                intent.putExtra("type", "2");
                startActivity(intent);
            });
            matterList = matterList.subList(0, 3);
        } else {
            ll_more2.setVisibility(View.GONE);
        }
        if (results.size() == 0) {
            // Rows in this section are 80dp tall, so 3 matters give a height of 240dp; an empty
            // result gives 0 and shows the empty label.
            listView2.getLayoutParams().height = (matterList.size()) * DensityUtils.dp2px(80);
            listView2.setLoadFailed(false);
            listView2.onRefreshComplete();
            listView2.setVisibility(View.GONE);
            LoadingUtils.cancel();
            ll_xgsx.setVisibility(View.VISIBLE);

            matterAdapter.setMatters(matterList);

            tv_zwxgsx.setVisibility(View.VISIBLE);
        } else {
            tv_zwxgsx.setVisibility(View.GONE);
            listView2.getLayoutParams().height = (matterList.size()) * DensityUtils.dp2px(80);
            listView2.setLoadFailed(false);
            listView2.onRefreshComplete();
            listView2.setVisibility(View.VISIBLE);
            LoadingUtils.cancel();
            ll_xgsx.setVisibility(View.VISIBLE);


            matterAdapter.setMatters(matterList);
        }
    }

    @Override
    public void showSearchInfos(List<InfoBean> results) {
        // Same flow for the news section: drop in idle mode, keep three rows, and have "more" send
        // type "3".
        if (searchMode == 0) return;
        ll_xgxw.setVisibility(View.VISIBLE);
        infoList = results;

        if (results.size() > 3) {
            ll_more3.setVisibility(View.VISIBLE);
            ll_more3.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) return;
                Intent intent = new Intent(SdSearchActivity.this, MoreActivity.class);
                intent.putExtra("title", tv_xw.getText());
                intent.putExtra("keyword", keyword);
                intent.putExtra("type", "3");
                startActivity(intent);
            });

            infoList = results.subList(0, 3);
        } else {
            ll_more3.setVisibility(View.GONE);
        }

        // With no results the empty label shows, the list is hidden and its height is 0; otherwise
        // the height is rows × 67dp.
        if (results.size() == 0) {
            tv_zwxgzx.setVisibility(View.VISIBLE);
            listView3.setVisibility(View.GONE);

            listView3.getLayoutParams().height = (infoList.size()) * DensityUtils.dp2px(67);
            listView3.setLoadFailed(false);
            listView3.onRefreshComplete();
            LoadingUtils.cancel();
            ll_xgxw.setVisibility(View.VISIBLE);


            infoAdapter.setInfos(infoList);


        } else {
            tv_zwxgzx.setVisibility(View.GONE);
            listView3.setVisibility(View.VISIBLE);

            listView3.getLayoutParams().height = (infoList.size()) * DensityUtils.dp2px(67);
            listView3.setLoadFailed(false);
            listView3.onRefreshComplete();
            LoadingUtils.cancel();
            ll_xgxw.setVisibility(View.VISIBLE);

            infoAdapter.setInfos(infoList);
        }

    }

    @Override
    public void showHotWords(List<String> hotList) {
        // Each call replaces the whole flow adapter, so only the most recently delivered list is
        // shown. hotWords is updated first so tag clicks index into the same list.
        hotWords = hotList;
        history_gridview.setAdapter(new FlowAdapter(hotWords) {
            @Override
            public View getView(int position) {

                // One view is inflated per word, with no recycling.
                View view = LayoutInflater.from(SdSearchActivity.this).inflate(R.layout.sd_search_hot_item_layout, null);
                TextView hottv = view.findViewById(R.id.hottv);
                hottv.setText(hotWords.get(position));
                return view;
            }
        });
    }

    @Override
    public void showRecommendWords(List<String> suList) {
        // Stored for the next popup; an open popup keeps its old list.
        suggestions = suList;
    }

    @Override
    public void showError(String tip) {
        ToastUtils.showShort(tip);
    }


    /**
     * Focusable in touch mode is needed for requestFocus to take effect on a touch screen, and the
     * soft keyboard is shown only after focus moves to the box.
     */
    private void showKeyboard(EditText edit) {
        //设置可获得焦点
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        //请求获得焦点
        edit.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) edit
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit, 0);
    }

    /**
     * Builds a new popup on each call, anchored below parentView and shifted 22dp left. A tapped
     * non-empty suggestion fills the box, runs the search and closes the popup.
     */
    private void showSuggestPopup(View parentView, int w, List<String> keywords) {
        View contentView = View.inflate(this, R.layout.popwindow, null);
        ListView listView = contentView.findViewById(R.id.popwindow_list);
        PopupWindow popup = new PopupWindow(contentView, w, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set so that outside touches can dismiss the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);

        popup.setTouchable(true);
        // The popup is made non-focusable after being built as focusable, so the keyword box keeps
        // input focus while the popup is open.
        popup.setFocusable(false);
        popup.showAsDropDown(parentView, -DensityUtils.dp2px(22), 0);
        suggestAdapter = new SearchKeywordAdapter(this, keywords);
        listView.setAdapter(suggestAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (keywords == null || StringUtils.isEmpty(keywords.get(position))) {
                    return;
                }
                keywordEdit.setText(keywords.get(position));
                keywordEdit.setSelection(keywords.get(position).length());
                searchKeyword(keywords.get(position));
                popup.dismiss();
            }
        });
    }

    /**
     * Lists history entries with a delete button per row; deletions go to the OnDeleteListener,
     * which must update the data and call updateItems.
     */
    static class HistoryAdapter extends BaseAdapter {
        private List<SearchHistoryBean2> items;
        protected OnDeleteListener listener = null;
        private Activity activity;

        /**
         * Keeps a reference to the given list rather than a copy, so changes made to that object
         * show up on the next redraw.
         */
        public HistoryAdapter(Activity activity, Handler uiHandler, List<SearchHistoryBean2> items) {
            this.activity = activity;
            this.items = items;
        }

        /**
         * Replaces the list reference and redraws. Callers must use this whenever historyList is
         * reassigned.
         */
        public void updateItems(List<SearchHistoryBean2> newItems) {
            items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across deletions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Reuses convertView when given, and inflates a new row only when there is none to
            // recycle.
            if (convertView == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.sd_search_history_list_item_layout, null);
            } else {
                view = convertView;
            }

            TextView history = view.findViewById(R.id.history);
            ImageView img_delete = view.findViewById(R.id.img_delete);
            history.setText(items.get(position).getDepartment());
            // The click listener is reset on every bind, so a recycled row reports its current
            // position rather than the one it was first built for.
            img_delete.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                if (listener != null) {
                    listener.onDelete(position);
                }
            });


            return view;
        }

        public void setOnDeleteListener(OnDeleteListener listener) {
            this.listener = listener;
        }

        public interface OnDeleteListener {
            void onDelete(int position);
        }

    }
}
