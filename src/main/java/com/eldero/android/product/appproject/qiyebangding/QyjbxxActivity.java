/*
 * Shows details of the record named by the "corId" intent extra and offers three actions on it.
 * initData hides the content, spins the wheel and calls requestqyjbxx; showQyxx then fills the
 * text views and reveals the content. bt_moren and bt_jiebang send setmoren or deletebangding and
 * spin the wheel until toastMessage or showMoreError stops it. bt_sqgl opens QysqglActivity with
 * the same corId. toastMessage closes the screen only after the message "解绑成功".
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class QyjbxxActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener, QiyeContract.View {
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.emptyview)
    ImageView emptyview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_moren)
    Button bt_moren;
    @BindView(R.id.bt_sqgl)
    Button bt_sqgl;
    @BindView(R.id.bt_jiebang)
    Button bt_jiebang;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_shiming)
    TextView tv_shiming;
    @BindView(R.id.tv_frdb)
    TextView tv_frdb;
    @BindView(R.id.tv_dh)
    TextView tv_dh;
    @BindView(R.id.tv_rq)
    TextView tv_rq;
    @BindView(R.id.tv_tyxydm)
    TextView tv_tyxydm;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    private QyglAdapter qyglAdapter;
    protected List<LightAppBean> mInfos = new ArrayList<>();
    /**
     * Read from the intent in initView. Every presenter call here and the Intent to QysqglActivity
     * use it, and it is null if the extra was not supplied.
     */
    private String corId;
    private LinearLayout ll_footer;
    private QyxxEntity entity;

    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.qyxxlayout;
    }

    @Override
    protected void initView() {
        corId = getIntent().getStringExtra("corId");
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QyjbxxActivity.this.finish();
            }
        });

        bt_jiebang.setOnClickListener(this);
        bt_moren.setOnClickListener(this);
        bt_sqgl.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        presenter.requestqyjbxx(corId,"");
        // Content stays hidden while loading and is shown again only by showQyxx.
        rl_all.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The empty image is hidden on every resume.
        emptyview.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        QyjbxxActivity.this.finish();
    }

    @Override
    public void showQyxx(QyxxEntity entity) {
        rl_all.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        this.entity = entity;
        tv_1.setText(entity.getCorName());
        // Only the exact string "1" counts as real-name verified; any other value, null included,
        // shows "未实名".
        if ("1".equals(entity.getIstrue())){
            tv_shiming.setText("已实名");
        }else {
            tv_shiming.setText("未实名");
        }
        tv_frdb.setText(entity.getRealName());
        tv_dh.setText(entity.getLinkTel());
        tv_rq.setText(entity.getRegTime());
        tv_tyxydm.setText(entity.getCreditCode());
        tv_address.setText(entity.getRegAddress());
    }

    @Override
    public void showEmptyView() {
        // Only the no-data text is made visible here; the wheel and the hidden content are left
        // unchanged.
        info_nodata_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMoreError() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void showQysqgl(List<QysqglEntity> entities) {

    }

    @Override
    public void showQygl(List<QyglEntity> entities) {

    }

    @Override
    public void submitsuccess() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_moren:
                // The result comes back through toastMessage or showMoreError, and either one
                // stops this wheel.
                presenter.setmoren(corId,"");
                progressbar.setVisibility(View.VISIBLE);
                progressbar.spin();
                break;
            case R.id.bt_sqgl:
                // Passes the same corId on, so the next screen works on the same record.
                Intent intent = new Intent();
                intent.putExtra("corId",corId);
                intent.setClass(this,QysqglActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_jiebang:
                presenter.deletebangding(corId,"");
                progressbar.setVisibility(View.VISIBLE);
                progressbar.spin();
                break;
        }
    }

    @Override
    public void toastMessage(String msg) {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort(msg);
        // Only this exact message closes the screen; every other message just stops the wheel and
        // is shown as a toast.
        if ("解绑成功".equals(msg)){
            this.finish();
        }
    }
}
