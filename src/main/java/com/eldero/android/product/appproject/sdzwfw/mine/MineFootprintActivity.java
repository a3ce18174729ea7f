/*
 * Shows two lists of recently read entries, light apps and information items, each read from its
 * own local DAO table. initView builds empty lists and adapters and attaches the click, delete,
 * back and pull-to-refresh handlers. refreshData queries both tables again, newest Readtime first,
 * keeps at most 12 rows of each and hands them to the adapters. It then sets the section headers,
 * the spinner, the empty view and the delete-all button from the two sizes. Each delete, single or
 * all, removes rows from storage and then calls refreshData, so the screen is always rebuilt from
 * the tables and never edited in place.
 */
package com.eldero.android.product.appproject.sdzwfw.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.MySingleLayoutListView;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.widget.expection.LimitExpection;
import com.eldero.android.product.InfoBeanReadDao;
import com.eldero.android.product.LightAppBeanReadDao;
import com.eldero.android.product.R;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ItemDetail;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ProjectItem;
import com.eldero.android.product.appproject.sdzwfw.mine.adapter.FootprintAppAdapter;
import com.eldero.android.product.appproject.sdzwfw.mine.adapter.FootprintInfoAdapter;
import com.eldero.android.product.appproject.sdzwfw.search.mvp.FootprintPresenter;
import com.eldero.android.product.appproject.sdzwfw.search.mvp.FootprintView;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹
 */
public class MineFootprintActivity extends BaseActivity<FootprintPresenter> implements FootprintView {

    @BindView(R.id.morelist)
    MySingleLayoutListView listView;
    @BindView(R.id.morelist2)
    MySingleLayoutListView listView2;
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv_delete_all)
    TextView tv_delete_all;

    @BindView(R.id.smartfresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.expection_limit)
    LimitExpection limitExpection;

    @BindView(R.id.emptyview)
    EmptyExpection emptyExpection;

    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;

    private FootprintAppAdapter lightAppAdapter;
    private FootprintInfoAdapter infoAdapter;

    /**
     * These fields are replaced with new lists on every refreshData. The click and delete handlers
     * read the field at event time, so they always index the list that is currently shown.
     */
    private List<ItemDetail> lightAppItems;
    private List<ProjectItem> infoItems;

    private EventTracker statistics;

    /**
     * Uses a plain Intent with no extras, because the screen loads everything it needs from local
     * storage.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineFootprintActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.footprint_main_activity;
    }

    @Override
    protected void initView() {
        // The lists must exist before the adapters are built below. They stay empty until
        // refreshData fills them.
        lightAppItems = new ArrayList<>();
        infoItems = new ArrayList<>();

        statistics = new EventTracker();
        im_top_back.setOnClickListener(view -> finish());
        tv_delete_all.setOnClickListener(view -> {
            // Delete-all removes every row from both tables with no Siteid filter, unlike the
            // single info delete further down.
            DaoManager.getInstance().getMineItemDao().queryBuilder()
                    .buildDelete().executeDeleteWithoutDetachingEntities();

            DaoManager.getInstance().getMineDao().queryBuilder()
                    .buildDelete().executeDeleteWithoutDetachingEntities();

            refreshData();

        });
        tv_title.setText("我的足迹");

        statistics.trackPage("3", "我的足迹");

        lightAppAdapter = new FootprintAppAdapter(this, lightAppItems);
        listView.setAdapter(lightAppAdapter);
        // list positions are offset by one for the header row
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // An app with a null or empty appid cannot be opened. The user gets a toast and
            // nothing is launched.
            if (lightAppItems.get(i - 1).getAppid() == null || "".equals(lightAppItems.get(i - 1).getAppid())) {
                ToastUtils.show("当前应用没有标识符，无法进入");
                return;
            }
            // For example, a click at list position 1 opens lightAppItems item 0. The item's name
            // is passed twice, once as the title and once again after the appid.
            AppWebviewActivity.startWebview(this, lightAppItems.get(i - 1).getUrl(),
                    lightAppItems.get(i - 1).getName(), "0",
                    "", lightAppItems.get(i - 1).getAppid(), lightAppItems.get(i - 1).getName(), "");
        });
        // The delete position is used without the minus-one offset, so the adapter reports 0-based
        // indexes into lightAppItems. The delete removes every stored row with that appid.
        lightAppAdapter.setDeleteListener(position -> {
            DaoManager.getInstance().getMineItemDao().queryBuilder()
                    .where(LightAppBeanReadDao.Properties.Appid.eq(lightAppItems.get(position).getAppid()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            refreshData();
        });


        infoAdapter = new FootprintInfoAdapter(this, new Handler(), infoItems);
        listView2.setAdapter(infoAdapter);
        listView2.setOnItemClickListener((adapterView, view, i, l) -> {
            // Only five fields are copied from the ProjectItem into a new InfoBean, so openInfo
            // receives nothing else from the record.
            InfoBean infoBean = new InfoBean();

            infoBean.setInfoType(infoItems.get(i - 1).getInfoType());
            infoBean.setInfoId(infoItems.get(i - 1).getInfoId());
            infoBean.setResourceId(infoItems.get(i - 1).getResourceId());
            infoBean.setAudiotime(infoItems.get(i - 1).getAudiotime());
            infoBean.setImageurl(infoItems.get(i - 1).getImageurl());

            ListIntentMethod.openInfo(this, infoBean, "");
        });

        // Deletes the rows that match both the item's InfoId and the current AppConfig.SITE_ID,
        // then reloads.
        infoAdapter.setDeleteListener(position -> {
            DaoManager.getInstance().getMineDao().queryBuilder()
                    .where(InfoBeanReadDao.Properties.InfoId.eq(infoItems.get(position).getInfoId()), InfoBeanReadDao.Properties.Siteid.eq(AppConfig.SITE_ID))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            refreshData();
        });

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The empty view is hidden before reloading. refreshData shows it again only if
                // both lists come back empty.
                emptyExpection.setVisibility(View.GONE);

                refreshData();

                statistics.trackEvent("我的足迹-刷新");
            }
        });
    }

    @Override
    protected void refreshData() {
        // The query returns every row, newest first. With 20 stored rows, subList keeps indexes 0
        // to 11, the 12 newest, and drops the 8 oldest.
        lightAppItems = DaoManager.getInstance().getMineItemDao().queryBuilder()
                .orderDesc(LightAppBeanReadDao.Properties.Readtime).build().list();
        if (lightAppItems.size() > 12) {
            lightAppItems = lightAppItems.subList(0, 12);
        }
        lightAppAdapter.setApps(lightAppItems);

        // The same ordering and 12-row cap apply here as for the app list above.
        infoItems = DaoManager.getInstance().getMineDao().queryBuilder()
                .orderDesc(InfoBeanReadDao.Properties.Readtime).build().list();
        if (infoItems.size() > 12) {
            infoItems = infoItems.subList(0, 12);
        }
        infoAdapter.setRecords(infoItems);

        // The spinner is hidden and stopped in every branch, so it never stays visible after a
        // reload. Only the header tv1 depends on whether the app list is empty.
        if (lightAppItems.size() == 0) {
            tv1.setVisibility(View.GONE);

            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        } else {
            tv1.setVisibility(View.VISIBLE);

            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }

        // An empty info list hides both its header tv2 and view1. A non-empty list shows them.
        if (infoItems.size() == 0) {
            tv2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);

            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        } else {
            tv2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);

            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }


        // The empty view and delete-all are exclusive. With 0 apps and 0 infos the empty view
        // appears and delete-all is hidden. If either list has entries, the reverse applies.
        if (lightAppItems.size() == 0 && infoItems.size() == 0) {
            emptyExpection.setVisibility(View.VISIBLE);
            tv_delete_all.setVisibility(View.GONE);
        } else {
            emptyExpection.setVisibility(View.GONE);
            tv_delete_all.setVisibility(View.VISIBLE);
        }

        // This runs on every reload, pulled or not, and ends any refresh animation as a success.
        smartRefreshLayout.finishRefresh(true);
    }

    @Override
    public void showMessage(String tag) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showHotWordsFailed() {

    }

    @Override
    public void showSearchApps(List<LightAppBean> search_hotApps) {

    }

    @Override
    public void showSearchInfos(List<InfoBean> search_hotInfo) {

    }

    @Override
    public void showOnlineApps(List<LightAppBean> search_score) {

    }

    @Override
    public void showHotWords(List<String> hosts) {

    }

    @Override
    public void showRecommendWords(List<String> hosts) {

    }


}
