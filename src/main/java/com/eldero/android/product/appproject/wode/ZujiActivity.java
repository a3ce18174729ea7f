/*
 * Shows the user's recent history of light apps and info items, read from two local database
 * tables and shown in two list views. The app list covers all records, and the info list covers
 * only the current BaseConfig.SITEID; each keeps the 12 newest by read time. initView wires the
 * clicks: back, opening an entry, deleting one entry and deleting all. Every delete ends by
 * calling initData, the single refresh path. initData re-queries both tables, hands the new lists
 * to the adapters, and sets the section headers, progress wheel, empty image and delete-all
 * button. The search-view callbacks have empty bodies, so this screen gets nothing from a
 * presenter.
 */
package com.eldero.android.product.appproject.wode;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoBeanRead;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.lightapp.LightAppBeanRead;
import com.eldero.android.product.sdzw.search.mvp.SdSearchContract;
import com.eldero.android.product.sdzw.search.mvp.SdSearchPresenter;
import com.eldero.android.product.component.search.ZujiappAdapter;
import com.eldero.android.product.component.search.ZujiinfoAdapter;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.complat.widget.MySingleLayoutListView;
import com.eldero.android.sdzwfw.activity.InfoBeanReadDao;
import com.eldero.android.sdzwfw.activity.LightAppBeanReadDao;

import java.util.ArrayList;
import java.util.List;

public class ZujiActivity extends BaseActivity<SdSearchPresenter> implements SdSearchContract.View {
    @BindView(R.id.morelist)
    MySingleLayoutListView listView;
    @BindView(R.id.morelist2)
    MySingleLayoutListView listView2;

    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;

    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    @BindView(R.id.emptyview)
    ImageView emptyview;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_delete_all)
    TextView tv_delete_all;
    /**
     * initData replaces this list rather than changing it in place. The click handlers read the
     * field at click time, so their indexes match the list the adapter last received through
     * notifyRefresh.
     */
    private List<LightAppBeanRead> mappBeanReads = new ArrayList<>();
    private ZujiappAdapter zujiappAdapter;

    /**
     * Follows the same rule as mappBeanReads. initData replaces it and passes it on through
     * notifyDataSetChanged.
     */
    private List<InfoBeanRead> minfoBeanReads = new ArrayList<>();
    private ZujiinfoAdapter zujiinfoAdapter;




    @Override
    protected int getContentViewId() {
        return R.layout.zujilayout;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_delete_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the app read table completely. The info delete keeps to the current
                // BaseConfig.SITEID, the same filter initData lists by.
                DbUtils.getInstance().appread().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
                DbUtils.getInstance().inforead().queryBuilder().where(InfoBeanReadDao.Properties.Siteid.eq(BaseConfig.SITEID))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                // Reloading after the delete empties both lists, which shows the empty image and
                // hides this button.
                initData();
            }
        });
        tv_title.setText("我的足迹");
        zujiappAdapter = new ZujiappAdapter(this, mappBeanReads);
        listView.setAdapter(zujiappAdapter);
        // The handler skips the list's first row: position 1 reads mappBeanReads index 0. An item
        // at index N is reached at position N+1.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                UserModel userModel = new UserModel();
                userModel.getUserInfo();
                // A record with a null or empty appid shows a toast instead of opening
                // AppWebviewActivity. Every other field is passed straight from the stored record.
                if (mappBeanReads.get(position - 1).getAppid() == null || "".equals(mappBeanReads.get(position - 1).getAppid())) {
                    ToastUtils.showShort("当前应用没有标识符，无法进入");
                } else {
                    AppWebviewActivity.intentActivity(ZujiActivity.this,
                            mappBeanReads.get(position - 1).getUrl(), mappBeanReads.get(position - 1).getAppname(),
                            "0", "", mappBeanReads.get(position - 1).getAppid(),
                            mappBeanReads.get(position - 1).getAppname(), "", mappBeanReads.get(position - 1).getServerDepartment(),
                            mappBeanReads.get(position - 1).getIconpath(), mappBeanReads.get(position - 1).getRecommendLevel(), mappBeanReads.get(position - 1).getApplevel());
                }
            }
        });
        // The adapter's own callback passes a data index with no offset, unlike the row click
        // above. The delete matches on Appid alone, so every stored row with that appid goes,
        // whatever its site.
        zujiappAdapter.setOnItemClickListener(new ZujiappAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
             //删除应用
                DbUtils.getInstance().appread()
                .queryBuilder().where(LightAppBeanReadDao.Properties.Appid.eq(mappBeanReads.get(position).getAppid())).buildDelete().executeDeleteWithoutDetachingEntities();
                initData();
            }
        });
        // The Handler is bound to the looper of the thread that runs initView.
        zujiinfoAdapter = new ZujiinfoAdapter(this, new Handler(),minfoBeanReads);
        listView2.setAdapter(zujiinfoAdapter);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入内容页面
                InfoBean infoBean = new InfoBean();
                // Builds a fresh InfoBean from five fields of the read record, using the same
                // position - 1 offset as the app list. ListIntentMethod picks the content screen
                // from it.
                infoBean.setInfoType(minfoBeanReads.get(position - 1).getInfoType());
                infoBean.setInfoId(minfoBeanReads.get(position - 1).getInfoId());
                infoBean.setResourceId(minfoBeanReads.get(position - 1).getResourceId());
                infoBean.setIscomment(minfoBeanReads.get(position - 1).getIscomment());
                infoBean.setImageurl(minfoBeanReads.get(position - 1).getImageurl());
                ListIntentMethod.intentActivity(ZujiActivity.this, infoBean, "");
            }
        });
        zujiinfoAdapter.setOnItemClickListener(new ZujiinfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Both conditions must match, so the delete removes only this item's record for
                // the current site, the same scope initData lists.
                DbUtils.getInstance().inforead().queryBuilder().where(InfoBeanReadDao.Properties.InfoId.eq(minfoBeanReads.get(position).getInfoId()),
                        InfoBeanReadDao.Properties.Siteid.eq(BaseConfig.SITEID)).buildDelete().executeDeleteWithoutDetachingEntities();
                initData();
            }
        });

        // Tapping the empty image retries the load. initData hides the wheel again in every
        // branch, and shows the empty image again if both lists are still empty.
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyview.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                progressbar.spin();
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Sorting by Readtime descending puts the newest read first. With 20 records,
        // subList(0,12) keeps indexes 0 to 11, the 12 most recent, as a view over the query
        // result.
        mappBeanReads = DbUtils.getInstance().appread().queryBuilder()
                .orderDesc(LightAppBeanReadDao.Properties.Readtime).build().list();
        if (mappBeanReads.size()>12){
            mappBeanReads = mappBeanReads.subList(0,12);
        }
        zujiappAdapter.notifyRefresh(mappBeanReads);

        // The site filter matches the info deletes, so the list shows exactly what those deletes
        // can remove.
        minfoBeanReads = DbUtils.getInstance().inforead().queryBuilder()
                .where(InfoBeanReadDao.Properties.Siteid.eq(BaseConfig.SITEID)).orderDesc(InfoBeanReadDao.Properties.Readtime).build().list();
        if (minfoBeanReads.size()>12){
            minfoBeanReads = minfoBeanReads.subList(0,12);
        }
        zujiinfoAdapter.notifyDataSetChanged(minfoBeanReads);



        // The wheel is hidden and stopped on both sides of each check, so it stops after every
        // load whatever the list sizes. tv1 is the app section header and shows only when there
        // are apps.
        if (mappBeanReads.size()==0){
            tv1.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }else {
            tv1.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }
        // view1 is shown and hidden together with the info header tv2.
        if (minfoBeanReads.size()==0){
            tv2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }else {
            tv2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }
        // The empty image and the delete-all button always have opposite visibility. The button
        // shows as soon as either list has at least one entry.
        if (mappBeanReads.size()==0&&minfoBeanReads.size()==0){
            emptyview.setVisibility(View.VISIBLE);
            tv_delete_all.setVisibility(View.GONE);
        }else {
            emptyview.setVisibility(View.GONE);
            tv_delete_all.setVisibility(View.VISIBLE);
        }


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

    /**
     * Like the callbacks below it, this has an empty body. The lists here come only from the local
     * tables.
     */
    @Override
    public void showZixun(List<InfoBean> lightNewsBeans) {

    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showMoreError() {

    }

    @Override
    public void showZhinan(List<ServiceListEntity> lightNewsBeans) {

    }

    @Override
    public void showShoucang(List<InfoBean> lightNewsBeans) {

    }

    @Override
    public void showZhinanError() {
    }

    @Override
    public void showCollectionList(List<LightAppBean> discoveryAppBeans) {
    }

    @Override
    public void showInfo(List<LightAppBean> discoveryAppBeans) {

    }

    @Override
    public void showCollectionInfoList(List<InfoBean> collectionlist) {
    }

    @Override
    public void showCollectFail(String collectionFailTextBean) {
    }

    @Override
    public void showRefreshList(List<InfoBean> lightNewsBeans) {
    }

    @Override
    public void showMoreInfoList(List<InfoBean> lightNewsBeans) {
    }

    @Override
    public void setHotSearch(List<String> hotBeans) {
    }

    @Override
    public void setRecommend(List<String> recommendBeans) {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void search_txtClick(String str) {
    }

    @Override
    public void toastMessage(String message) {
    }
}
