package com.eldero.android.product.appproject.qiyebangding;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业授权管理：列出企业（"corId"）已授权的用户，可添加授权（QyaddsqActivity）
 */
public class QysqglActivity extends BaseActivity<QiyePresenter> implements QiyeContract.View {
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sqgl_list)
    ListView sqglList;
    @BindView(R.id.bt_add)
    Button bt_add;

    private String corId;
    private ArrayAdapter<String> adapter;

    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.qysqgllayout;
    }

    @Override
    protected void initView() {
        corId = getIntent().getStringExtra("corId");
        tv_title.setText("授权管理");
        im_top_back.setOnClickListener(v -> finish());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        sqglList.setAdapter(adapter);
        bt_add.setOnClickListener(v -> {
            Intent intent = new Intent(this, QyaddsqActivity.class);
            intent.putExtra("corId", corId);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.requestsqgl(corId, corId, "1");
    }

    @Override
    public void showQysqgl(List<QysqglEntity> entities) {
        adapter.clear();
        for (QysqglEntity entity : entities) {
            adapter.add(entity.getName() + "  " + entity.getMobile());
        }
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showQyxx(QyxxEntity entity) {
    }

    @Override
    public void showQygl(List<QyglEntity> entity) {
    }

    @Override
    public void submitsuccess() {
    }

    @Override
    public void showRefreshError() {
    }

    @Override
    public void showMoreError() {
        ToastUtils.showShort("获取失败");
    }

    @Override
    public void showZhinanError() {
    }
}
