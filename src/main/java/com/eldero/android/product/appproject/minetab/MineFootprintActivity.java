/*
 * Shows the user's footprints as two lists read from local tables: light apps that were read, and
 * info items read under the current SITEID. initView wires the back and delete-all buttons, both
 * lists with their adapters, the per-row delete callbacks and pull-to-refresh. initData reloads
 * both tables in descending Readtime order, caps each list at 12 rows, and then sets which
 * headers, divider, empty view and delete button show. Every delete path and the refresh call
 * initData, so the screen is redrawn from the tables rather than patched in memory. The list
 * fields are shared with the adapters and click listeners.
 */
package com.eldero.android.product.appproject.minetab;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.sdzwfw.activity.InfoBeanReadDao;
import com.eldero.android.sdzwfw.activity.LightAppBeanReadDao;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoBeanRead;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.lightapp.LightAppBeanRead;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.search.adapter.ZujiappAdapter;
import com.eldero.android.product.sdzw.search.adapter.ZujiinfoAdapter;
import com.eldero.android.product.sdzw.search.mvp.SdSearchContract;
import com.eldero.android.product.sdzw.search.mvp.SdSearchPresenter;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.complat.widget.MySingleLayoutListView;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.widget.expection.LimitExpection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MineFootprintActivity
 * 我的足迹
 */
public class MineFootprintActivity extends BaseActivity<SdSearchPresenter> implements SdSearchContract.View {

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

    /**
     * Current rows of each list. initData replaces these fields with fresh query results. The
     * click listeners read the fields at click time, so their indices match the latest load.
     */
    private List<LightAppBeanRead> mappBeanReads = new ArrayList<LightAppBeanRead>();
    private List<InfoBeanRead> minfoBeanReads = new ArrayList<InfoBeanRead>();

    private ZujiappAdapter zujiappAdapter;
    private ZujiinfoAdapter zujiinfoAdapter;
    @BindView(R.id.tv_delete_all)
    TextView tv_delete_all;
    @BindView(R.id.smartfresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.expection_limit)
    LimitExpection limitExpection;
    @BindView(R.id.emptyview)
    EmptyExpection emptyExpection;
    @Override
    protected int getContentViewId() {
        return R.layout.footer_layout;
    }

    @Override
    protected void initView() {
            //返回事件
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //删除所有记录
        tv_delete_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the app read table completely. The info delete keeps to the current
                // SITEID, like the per-item info delete and the list initData shows.
                DbUtils.getInstance().appread().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
                DbUtils.getInstance().inforead().queryBuilder().where(InfoBeanReadDao.Properties.Siteid.eq(BaseConfig.SITEID))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                // Reloads so both lists, the headers and the empty view reflect the now-cleared
                // tables.
                initData();
            }
        });
        tv_title.setText("我的足迹");
        //应用足迹
         zujiappAdapter =new ZujiappAdapter(MineFootprintActivity.this, mappBeanReads);
        listView.setAdapter(zujiappAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new UserModel().getUserInfo();

                // position counts one row ahead of the data list, so entry position-1 is opened; a
                // click at position 1 maps to index 0. A null or empty Appid blocks the open and
                // shows a toast instead.
                if(!((mappBeanReads.get(position-1).getAppid()==null) || "".equals(mappBeanReads.get(position-1).getAppid())) ){
                    AppWebviewActivity.intentActivity(MineFootprintActivity.this, mappBeanReads.get(position-1).getUrl(), mappBeanReads.get(position-1).getAppname(), "0", "",mappBeanReads.get(position-1).getAppid(), mappBeanReads.get(position-1).getAppname(), "",mappBeanReads.get(position-1).getServerDepartment(),mappBeanReads.get(position-1).getIconpath(),mappBeanReads.get(position-1).getRecommendLevel(),mappBeanReads.get(position-1).getApplevel());


                }else{
                    ToastUtils.showShort("当前应用没有标识符，无法进入");
                }
            }
        });
        // The adapter's delete callback gives a zero-based index into the same list. Every app
        // read row with that Appid is removed, not only the one shown, and there is no SITEID
        // filter, unlike the info delete below.
        zujiappAdapter.setOnItemClickListener(position -> {
            DbUtils.getInstance().appread().queryBuilder().where(LightAppBeanReadDao.Properties.Appid.eq(mappBeanReads.get(position).getAppid())).buildDelete().executeDeleteWithoutDetachingEntities();
            initData();
        });
        //信息足迹
         zujiinfoAdapter =new ZujiinfoAdapter(MineFootprintActivity.this,new Handler(), minfoBeanReads);
        listView2.setAdapter(zujiinfoAdapter);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fresh InfoBean is filled from the read record's type, ids, comment flag and
                // image URL and handed to ListIntentMethod. The same position-1 offset as in the
                // app list applies.
                InfoBean bean =new InfoBean();
                bean.setInfoType(minfoBeanReads.get(position-1).getInfoType());
                bean.setInfoId(minfoBeanReads.get(position-1).getInfoId());
                bean.setResourceId(minfoBeanReads.get(position-1).getResourceId());
                bean.setIscomment(minfoBeanReads.get(position-1).getIscomment());
                bean.setImageurl(minfoBeanReads.get(position-1).getImageurl());
                ListIntentMethod.intentActivity(MineFootprintActivity.this,bean,"");
            }
        });
        zujiinfoAdapter.setOnItemClickListener(new ZujiinfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Deletes only rows matching both the InfoId and the current SITEID, so reads of
                // the same item under another site remain.
                DbUtils.getInstance().inforead().queryBuilder().where(InfoBeanReadDao.Properties.InfoId.eq(minfoBeanReads.get(i).getInfoId()),InfoBeanReadDao.Properties.Siteid.eq(BaseConfig.SITEID)).buildDelete().executeDeleteWithoutDetachingEntities();
                initData();
            }
        });
        //刷新载入
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Hides the empty view first; initData shows it again if both tables are still
                // empty.
                emptyExpection.setVisibility(View.GONE);
                initData();
            }
        });
    }



    /**
     * Reloads both lists from the read tables and redraws the screen. It dereferences both
     * adapters, so it must not run before initView has built them.
     */
    @Override
    protected void initData() {
     // Sorts by descending Readtime and then keeps at most the first 12 rows. For example, with 15
     // stored reads, rows 0 to 11 are shown and the last three are left out but stay in the table.
     mappBeanReads = DbUtils.getInstance().appread().queryBuilder().orderDesc(LightAppBeanReadDao.Properties.Readtime).build().list();
        if (mappBeanReads.size()>12){
            mappBeanReads = mappBeanReads.subList(0, 12);
        }
        zujiappAdapter.notifyRefresh(mappBeanReads);
        // Uses the same descending order and 12-row cap as the app list, but only includes rows
        // whose Siteid is the current SITEID.
        minfoBeanReads = DbUtils.getInstance().inforead().queryBuilder().where(InfoBeanReadDao.Properties.Siteid.eq(BaseConfig.SITEID)).orderDesc(InfoBeanReadDao.Properties.Readtime).build().list();
        if (minfoBeanReads.size()>12){
            minfoBeanReads = minfoBeanReads.subList(0, 12);
        }
        zujiinfoAdapter.notifyDataSetChanged(minfoBeanReads);
        // tv1 follows the app list, and tv2 plus view1 follow the info list; each is shown only
        // when its list has rows. The progress wheel is hidden and stopped in every branch.
        if (mappBeanReads.size()==0){
            tv1.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }else{
            tv1.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }
        if (minfoBeanReads.size()==0){
            tv2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }else{
            tv2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }
        // With both lists empty, the empty view replaces them and delete-all is hidden, since
        // there is nothing to clear. If either list has rows, delete-all shows.
        if (mappBeanReads.size()==0 && minfoBeanReads.size()==0){
            emptyExpection.setVisibility(View.VISIBLE);
            tv_delete_all.setVisibility(View.GONE);
        }else{
            emptyExpection.setVisibility(View.GONE);
            tv_delete_all.setVisibility(View.VISIBLE);
        }
        // Ends the pull-to-refresh animation. This is reached at the end of every initData call,
        // whether it was started by a refresh, a delete or otherwise.
        smartRefreshLayout.finishRefresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Empty, like the other search-view callbacks below: the lists on this screen are filled only
     * by initData from the local read tables.
     */
    @Override
    public void setPresenter() {

    }

    @Override
    public void toastMessage(String content) {

    }

    @Override
    public void showShoucang(List<InfoBean> infoBeans) {

    }

    @Override
    public void showZixun(List<InfoBean> infoBeans) {

    }

    @Override
    public void showZhinan(List<ServiceListEntity> serviceListEntities) {

    }

    @Override
    public void showInfo(List<LightAppBean> lightAppBeans) {

    }

    @Override
    public void setHotSearch(List<String> hotsearch) {

    }

    @Override
    public void setRecommend(List<String> recommend) {

    }

    @Override
    public void showRefreshList(List<InfoBean> beanList) {

    }

    @Override
    public void showMoreInfoList(List<InfoBean> beanList) {

    }

    @Override
    public void showCollectionList(List<LightAppBean> list) {

    }

    @Override
    public void showCollectionInfoList(List<InfoBean> list) {

    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showMoreError() {

    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void showCollectFail(String errorMsg) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void search_txtClick(String keyword) {

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
