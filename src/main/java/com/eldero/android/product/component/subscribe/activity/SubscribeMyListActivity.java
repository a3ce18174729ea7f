/*
 * Lists the user's own subscriptions and lets each one be opened, pinned or unpinned, or
 * cancelled. initView sets up the list with refresh and load-more turned off. Both the toolbar's
 * right button and the add text open SubscribeListActivity. initData requests the list and reloads
 * it on every "subscribe" event while this screen is bound to its lifecycle. A long press stores
 * the row index in poi and opens a custom dialog. Cancelling there calls changeSubscribe with mark
 * 2, and the success callback removes the entry at poi from the adapter's list.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.subscribe.SubscribeContract;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeMyListAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopToolBar;

import java.util.List;

public class SubscribeMyListActivity extends BaseActivity<SubscribePresenter> implements SubscribeContract.View {
    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.my_subscribe_info_list)
    SingleLayoutListView listview;
    @BindView(R.id.my_subscribe_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.nodata_layout)
    LinearLayout nodatalayout;
    @BindView(R.id.my_subscribe_add)
    TextView addTv;
    private SubscribeMyListAdapter mAdapter;
    private static final String LOGID_ID = "LOGID_ID";
    private String loginId;
    /**
     * Adapter list index of the long-pressed row, already shifted down by one. updateItemState
     * removes this index rather than the position it receives.
     */
    private int poi;
    private AlertDialog mAlertDialog;

    public static void start(Activity activity, String logId) {
        Intent intent = new Intent();
        intent.putExtra(LOGID_ID, logId);
        intent.setClass(activity, SubscribeMyListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscribe_my_infolist;
    }

    @Override
    protected void initView() {
        loginId = getIntent().getStringExtra(LOGID_ID);
        mTopToolBar.setOnLeftClickListener(() -> {
            onBackPressed();
        });
        mTopToolBar.setOnRightClickListener(() -> {
            SubscribeListActivity.start(SubscribeMyListActivity.this, loginId);
        });
        // The progress bar stays visible until hideLoading runs, which happens through
        // showMySubscribes, showSubscribeInfos or updateItemState.
        progressBar.setVisibility(View.VISIBLE);
        listview.setCanLoadMore(false);
        listview.setAutoLoadMore(false);
        listview.setCanRefresh(false);
        mAdapter = new SubscribeMyListAdapter(this);
        listview.setAdapter(mAdapter);
        listview.setOnItemLongClickListener((p, v, position, id) -> {
            // Positions from this list view are one higher than adapter indices here, so position
            // 1 maps to list entry 0.
            poi = position - 1;
            showOptionDialog(mAdapter.getList().get(poi));
            return true;
        });
        listview.setOnItemClickListener((p, v, position, id) -> {
            // The subscription's fields are copied into a ResourceBean to open it as a column.
            // Integer.parseInt throws NumberFormatException if issearch is null or not a number.
            SubscribeInfoBean bean = mAdapter.getList().get(position - 1);
            ResourceBean resourceBean = new ResourceBean();
            resourceBean.setResourceId(bean.getResourceid());
            resourceBean.setResourceName(bean.getResourcename());
            resourceBean.setResourceType(bean.getResourcetype());
            resourceBean.setCommonType(bean.getCommontype());
            resourceBean.setHudongType(bean.getHudongtype());
            resourceBean.setHudongUrl(bean.getHudongurl());
            resourceBean.setIslogin(bean.getIslogin());
            resourceBean.setBannerid(bean.getBannerid());
            resourceBean.setWeibotype(bean.getWeibotype());
            resourceBean.setIssearch(Integer.parseInt(bean.getIssearch()));//判断是否开启检索
            WrapFragmentActivity.startColumn(this, resourceBean);
        });
        addTv.setOnClickListener(view -> {
            SubscribeListActivity.start(SubscribeMyListActivity.this, loginId);
        });
    }


    @Override
    public void createPresenter() {
        presenter = new SubscribePresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        presenter.loadMySubscribes();
        presenter.syncBookCates("");
        // compose(bindToLifecycle()) ties the observer to this activity. Posts from
        // SubscribeListActivity.updateItemState trigger a full reload here.
        EventBus.getInstance().observe("subscribe").compose(bindToLifecycle()).subscribe(event -> presenter.loadMySubscribes());

    }

    @Override
    public void showClassifies(List<SubscribeClassifyBean> classifyBeans) {

    }

    @Override
    public void showMySubscribes(List<SubscribeInfoBean> infoBeans) {
        // Data is set before hideLoading so that the empty layout is decided from the new list
        // size.
        mAdapter.setData(infoBeans);
        hideLoading();

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        if(mAdapter.getList().size()>0){
            nodatalayout.setVisibility(View.GONE);
        }else{
            nodatalayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSubscribeInfos(List<SubscribeInfoBean> infoBeans) {
        // A non-empty result triggers syncMySubscribes with the login id. A null or empty result
        // only ends the loading state.
        if (infoBeans != null && infoBeans.size() > 0) {
            presenter.syncMySubscribes(loginId);
        } else {
            hideLoading();
        }
    }

    @Override
    public void updateItemState(int position, int state) {
        // Needs the dialog created by showOptionDialog. The entry at poi is removed from the
        // adapter's own list, then the empty layout is re-evaluated; position and state are not
        // used.
        mAlertDialog.dismiss();
        mAdapter.getList().remove(poi);
        mAdapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void restoreItemState(int position, int state) {
        // On failure only the dialog closes, and the row stays in the list.
        mAlertDialog.dismiss();
    }

    private void showOptionDialog(SubscribeInfoBean bean) {
        // A new dialog is built for each long press. The custom layout is set on its window after
        // show(), so it replaces the dialog's default content.
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        Window window = mAlertDialog.getWindow();
        mAlertDialog.show();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.subscribe_dialog);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager manager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog width is 85 percent of the screen width; for example, 1080 pixels gives 918.
        params.width = (int) (metrics.widthPixels * 0.85);
        window.setAttributes(params);
        TextView titleTv = window.findViewById(R.id.dialog_title);
        TextView stickTv = window.findViewById(R.id.dialog_stick);
        TextView cancleTv = window.findViewById(R.id.dialog_cancle);
        ProgressBar progressBar = window.findViewById(R.id.dialog_progressbar);
        titleTv.setText(bean.getResourcename());
        // A non-zero topid marks a pinned entry, so the label offers to unpin it; otherwise it
        // offers to pin.
        if (bean.getTopid() != 0) {
            stickTv.setText(R.string.subscribe_top_cancle);
        } else {
            stickTv.setText(R.string.subscribe_top);
        }
        // Sends the opposite pin state, then requests the list again at once and closes the dialog
        // without waiting for a result.
        stickTv.setOnClickListener(v -> {
            if (bean.getTopid() != 0) {
                presenter.updateSubscribe(bean.getResourceid(), false);
            } else {
                presenter.updateSubscribe(bean.getResourceid(), true);
            }
            presenter.loadMySubscribes();
            mAlertDialog.dismiss();
        });
        cancleTv.setOnClickListener(v -> {
            // While the cancel request runs, touching outside no longer closes the dialog and its
            // progress bar is shown. updateItemState or restoreItemState closes it.
            mAlertDialog.setCanceledOnTouchOutside(false);
            progressBar.setVisibility(View.VISIBLE);
            presenter.changeSubscribe(bean.getResourceid(), loginId, 2, poi);
        });

    }

}
