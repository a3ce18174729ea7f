/*
 * Lists the enterprises bound to the signed-in user and lets the user unbind one or open a screen
 * to add another. Every list load calls QiyePresenter.requestqygl with the uuid from UserModel and
 * starts the progress wheel. showQygl builds a fresh adapter on the delivered list and wires each
 * row's unbind button to a confirmation dialog that calls deletebangding. toastMessage treats the
 * unbind-success text as a cue to reload the list, and empties the list for any other message. The
 * footer row below the list opens QybdActivity.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

/*
* 企业绑定管理
* */
public class QyglActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener, QiyeContract.View {
    @BindView(R.id.qygllist)
    SingleLayoutListView listView;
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
    protected List<LightAppBean> mInfos = new ArrayList<LightAppBean>();
    protected List<ServiceListEntity> mZhiNan = new ArrayList<ServiceListEntity>();
    /**
     * Holds the very list object last handed to showQygl, not a copy, so clearing it in
     * toastMessage also empties that caller's list.
     */
    protected List<QyglEntity> mqyglEntities = new ArrayList<QyglEntity>();
    private String type;
    private String keyword;
    private QyglAdapter qyglAdapter;
    private AlertDialog.Builder builder;
    private LinearLayout ll_footer;

    /**
     * Assigns the inherited presenter field that every request in this class goes through.
     */
    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    public void showQysqgl(List<QysqglEntity> qysqglEntities) {

    }

    @Override
    public void showQyxx(QyxxEntity qyxxEntity) {

    }

    /**
     * Stops the spinner and hides both empty-state views. It then builds a new adapter on each
     * call instead of refreshing the old one, so the rows match exactly the delivered entries and
     * the earlier adapter is dropped.
     */
    @Override
    public void showQygl(List<QyglEntity> qyglEntities) {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        emptyview.setVisibility(View.GONE);
        info_nodata_tv.setVisibility(View.GONE);
        mqyglEntities = qyglEntities;

        qyglAdapter = new QyglAdapter(this, qyglEntities);

        qyglAdapter.setOnItemClickListener(new QyglAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final QyglEntity qyglEntity, int position) {
                // Only 确定 (confirm) reaches the presenter; 取消 (cancel) just dismisses, so nothing
                // changes until the user confirms.
                builder = new AlertDialog.Builder(QyglActivity.this)
                        .setMessage("是否确认解除该企业绑定？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.deletebangding(qyglEntity.getIid(), "");
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
        listView.setAdapter(qyglAdapter);
    }

    @Override
    public void submitsuccess() {

    }

    /**
     * Only the no-data text is shown; the progress wheel and the emptyview image keep whatever
     * state they had.
     */
    @Override
    public void showEmptyView() {
        info_nodata_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshError() {

    }

    /**
     * Stops the spinner without a message or any change to the list.
     */
    @Override
    public void showMoreError() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void showZhinanError() {

    }

    /**
     * Dispatches on the message text. The exact string 解绑成功 (unbind succeeded) triggers a fresh
     * list request for the current user before the toast; every other message is handled as a
     * failed or empty load.
     */
    @Override
    public void toastMessage(String str) {
        if ("解绑成功".equals(str)) {
            UserModel userModel = new UserModel();
            UserInfoBean userInfo = userModel.getUserInfo();
            presenter.requestqygl(userInfo.getUuid());
            ToastUtils.showShort(str);
        } else {
            // Clears the shared list in place and attaches a new empty adapter with the same
            // unbind dialog, so stale rows disappear while the click behaviour stays the same.
            mqyglEntities.clear();
            qyglAdapter = new QyglAdapter(this, mqyglEntities);
            qyglAdapter.setOnItemClickListener(new QyglAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final QyglEntity qyglEntity, int position) {
                    builder = new AlertDialog.Builder(QyglActivity.this)
                            .setMessage("是否确认解除该企业绑定？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.deletebangding(qyglEntity.getIid(), "");
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            });            listView.setAdapter(qyglAdapter);
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
            // Messages containing 暂无数据 (no data) are not toasted, so an empty result clears the
            // list silently while other messages are shown.
            if (!str.contains("暂无数据")) {
                ToastUtils.showShort(str);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.qygllayout;
    }

    @Override
    protected void initView() {
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the emptyview image retries the load, starts the spinner and shows the footer
        // again. ll_footer is assigned further down, but this body only runs on a click, after
        // initView has finished.
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel userModel = new UserModel();
                UserInfoBean userInfo = userModel.getUserInfo();
                presenter.requestqygl(userInfo.getUuid());
                progressbar.setVisibility(View.VISIBLE);
                progressbar.spin();
                emptyview.setVisibility(View.GONE);
                ll_footer.setVisibility(View.VISIBLE);
            }
        });

        // The footer is inflated without a parent and added here, before showQygl ever sets an
        // adapter, which older ListView versions require. Its inner ll_footer row sends its clicks
        // to onClick below.
        LayoutInflater mInflater = LayoutInflater.from(this);
        View footerView = mInflater.inflate(R.layout.qygl_footer, null);
        listView.addFooterView(footerView);
        ll_footer = (LinearLayout) footerView.findViewById(R.id.ll_footer);
        ll_footer.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        UserModel userModel = new UserModel();
        UserInfoBean userInfo = userModel.getUserInfo();
        presenter.requestqygl(userInfo.getUuid());
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    /**
     * Reloads on every resume, so coming back from QybdActivity or QyjbxxActivity shows the
     * current bindings. The emptyview image is hidden first because a load is starting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        emptyview.setVisibility(View.GONE);
        UserModel userModel = new UserModel();
        UserInfoBean userInfo = userModel.getUserInfo();
        presenter.requestqygl(userInfo.getUuid());
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Only the footer row is handled here; it starts QybdActivity with no extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_footer:
                Intent intent = new Intent();
                intent.setClass(QyglActivity.this, QybdActivity.class);
                startActivity(intent);
                break;

        }
    }
}
