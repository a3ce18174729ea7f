/*
 * Shows a full-screen grid of resource categories with a back arrow in the top bar. The fields are
 * bound through FenleiActivity_ViewBinding before initView runs, and initView wires the back arrow
 * and puts a HomeLocalAdapter over the shared list JmportalApplication.fenlei. Tapping a cell is
 * handled inside that adapter, not here. The SdSearchContract.View callbacks all have empty
 * bodies, so the screen's content comes only from that shared list.
 */
package com.eldero.android.product.component.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.sdzw.search.mvp.SdSearchContract;
import com.eldero.android.product.sdzw.search.mvp.SdSearchPresenter;
import com.eldero.android.complat.widget.MyGridView;

import java.util.List;

public class FenleiActivity extends BaseActivity<SdSearchPresenter> implements SdSearchContract.View {
    /**
     * Filled by FenleiActivity_ViewBinding from the content view. They are non-null only between
     * binding and unbind.
     */
    @BindView(R.id.im_top_back)
    ImageView im_top_back;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fenleigridview)
    MyGridView fenleigridview;
    @Override
    protected int getContentViewId() {
        return R.layout.sort;
    }

    @Override
    protected void initView() {
        // The back arrow closes this activity the same way the system back button does.
        im_top_back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        // The adapter keeps a reference to the shared list rather than a copy, so the grid holds
        // whatever that list contains when it next draws. Half the screen width is passed as the
        // adapter's width argument.
        HomeLocalAdapter  adapter = new HomeLocalAdapter(JmportalApplication.fenlei,FenleiActivity.this, ScreenUtils.getScreenWidth()/2);
        fenleigridview.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {  //监听返回按钮
        super.onBackPressed();
        finish();
    }
    /**
     * From here on, each SdSearchContract.View method has an empty body, so calls from a presenter
     * leave this screen unchanged.
     */
    @Override
    public void search_txtClick(String name) {

    }

    @Override
    public void setHotSearch(List<String> bean) {

    }

    @Override
    public void setRecommend(List<String> list) {

    }

    @Override
    public void showCollectionList(List<LightAppBean> infoBeanList) {

    }

    @Override
    public void showShoucang(List<InfoBean> infoBeanList) {

    }

    @Override
    public void showCollectionInfoList(List<InfoBean> infoBeanList) {

    }

    @Override
    public void showInfo(List<LightAppBean> infoBeanList) {

    }

    @Override
    public void showZixun(List<InfoBean> mlist) {

    }

    @Override
    public void showCollectFail(String tag) {

    }

    @Override
    public void showZhinan(List<ServiceListEntity> mlist) {

    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void showRefreshList(List<InfoBean> infoBeanList) {

    }

    @Override
    public void showMoreInfoList(List<InfoBean> infoBeanList) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showMoreError() {

    }

    @Override
    public void toastMessage(String s) {

    }
}
