/*
 * Shows subscription categories in a list on one side and the resources of the selected category
 * in a RecyclerView, and lets the user subscribe to or cancel each resource. initView wires both
 * adapters and their listeners and builds the loading dialog. initData shows that dialog and then
 * asks the presenter for categories. The SubscribeContract.View methods below receive the results.
 * showClassifies selects the first category and loads its resources, and a click on a category
 * loads that category instead. A subscribe tap goes to presenter.changeSubscribe, and the row is
 * then settled by updateItemState or restoreItemState.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.SubscribeContract;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeClassifyAdapter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeListAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.widget.TopToolBar;

import java.util.List;

public class SubscribeListActivity extends BaseActivity<SubscribePresenter> implements SubscribeContract.View {
    @BindView(R.id.top_toolbar)
     TopToolBar mTopToolBar;
    @BindView(R.id.subscribe_classify_listview)
     ListView classify_listview;

    @BindView(R.id.subscribe_info_listview)
     RecyclerView info_listview;
    @BindView(R.id.nodata_exp)
     EmptyExpection nodataExp;
    private SubscribeClassifyAdapter classAdapter;
    private SubscribeListAdapter listAdapter;
    private int choicePoi = 0;
    private LoadingDialog mTipDialog;
    /**
     * Intent extra key written by start and read back in initView. SubscribeMyListActivity
     * declares the same literal.
     */
    private static final String LOGID_ID = "LOGID_ID";
    private String loginId;

    /**
     * Opens this screen with the login id in the extras; initView stores it and every
     * changeSubscribe call passes it on.
     */
    public static void start(Activity activity,String logId) {
        Intent intent = new Intent();
        intent.putExtra(LOGID_ID,logId);
        intent.setClass(activity, SubscribeListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscribe_infolist;
    }

    @Override
    protected void initView() {
        loginId = getIntent().getStringExtra(LOGID_ID);
        classAdapter = new SubscribeClassifyAdapter(this);
        classify_listview.setAdapter(classAdapter);
        info_listview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        info_listview.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new SubscribeListAdapter();
        info_listview.setAdapter(listAdapter);
        // choicePoi indexes the adapter's current class list, so it has to match the rows on
        // screen. The resources load first and the highlight moves after.
        classify_listview.setOnItemClickListener((p, v, position, l) -> {
            choicePoi = position;
            presenter.loadSubscribeInfosByClass(classAdapter.getClassList().get(choicePoi).getClassid());
            classAdapter.setChoicePoi(choicePoi);
        });
        listAdapter.setListItemListener(new SubscribeListAdapter.ListItemListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onSubscribeClick(String id, int isSubscribe, int position) {
                // isSubscribe is the mark chosen in the adapter. position is handed back through
                // updateItemState or restoreItemState so the same row gets updated.
                presenter.changeSubscribe(id,loginId,isSubscribe,position);
            }
        });
        mTopToolBar.setOnLeftClickListener(() -> {
            onBackPressed();
        });
        // Created once here so that initData can show it. hideLoading and showSubscribeInfos both
        // dismiss it.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setType(1);
        builder.setMessage("加载中");
        mTipDialog = builder.create();
    }



    @Override
    protected void initData() {
        // The dialog is up before either request starts, so whichever result arrives first can
        // dismiss it.
        mTipDialog.show();
        presenter.loadClassifies();
        presenter.fetchClassifies();
    }

    @Override
    public void createPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    public void showClassifies(List<SubscribeClassifyBean> classifyBeans) {
        // Each new category list resets the highlight to the first entry. For example, three
        // categories give choicePoi 0, and the first category's classid is both loaded and synced.
        // With a null or empty list the adapter keeps its previous data, and hideLoading decides
        // the empty view from that.
        choicePoi=0;
        if(classifyBeans!= null &&classifyBeans.size()>0) {
            classAdapter.setData(classifyBeans, choicePoi);
            presenter.loadSubscribeInfosByClass(classifyBeans.get(choicePoi).getClassid());
            presenter.syncBookCates(classifyBeans.get(choicePoi).getClassid());
        }
        hideLoading();
    }

    @Override
    public void showMySubscribes(List<SubscribeInfoBean> infoBeans) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void hideLoading() {
        mTipDialog.dismiss();

        // The empty view follows the category adapter, not the resource list. It is visible
        // whenever there are no categories, even if resources are shown.
        if(classAdapter.getClassList().size()>0){
            nodataExp.setVisibility(View.GONE);
        }else{
            nodataExp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSubscribeInfos(List<SubscribeInfoBean> infoBeans) {
        mTipDialog.dismiss();
        listAdapter.setData(infoBeans);
    }

    @Override
    public void updateItemState(int position, int state) {
        // The row is marked with the mark it was clicked with. The "subscribe" event is observed
        // by SubscribeMyListActivity, which reloads its list on it.
        listAdapter.applyMark(position,state);
        EventBus.getInstance().post("subscribe",null);
    }

    @Override
    public void restoreItemState(int position, int state) {
        // revertMark rebinds the row, which hides its progress bar and shows the button again with
        // the pre-click state.
        listAdapter.revertMark(position,state);
    }


}
