/*
 * Shows the enterprise-binding entry screen: three buttons open separate application forms, and
 * three rows open a photo browser on a shared list of three image URLs. It implements
 * QiyeContract.View for the QiyePresenter created in setPresenter. It asks the presenter for the
 * current user's qygl list by uuid in both initData and onResume. The answer arrives in showQygl,
 * the only View callback here with a body, which stores the list and passes it to qyglAdapter. The
 * single onClick switch handles clicks on all six controls.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import java.util.ArrayList;
import java.util.List;

public class QybdActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener,QiyeContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.im_top_back)
    ImageView im_top_back;

    @BindView(R.id.bt_frsq)
    Button bt_frsq;

    @BindView(R.id.bt_glysq)
    Button bt_glysq;

    @BindView(R.id.bt_jbrsq)
    Button bt_jbrsq;

    @BindView(R.id.rl_frjs)
    RelativeLayout rl_frjs;
    @BindView(R.id.rl_glyjs)
    RelativeLayout rl_glyjs;
    @BindView(R.id.rl_jbrjs)
    RelativeLayout rl_jbrjs;

    private String type;
    private String keyword;


    /**
     * showQygl replaces this list rather than filling it, and the adapter gets the new list
     * through notifyRefresh.
     */
    protected List<QyglEntity> mqyglEntities = new ArrayList<>();
    private QyglAdapter qyglAdapter;

    /**
     * Image URLs for the three help rows; their order decides which image each row opens in
     * onClick.
     */
    ArrayList<String> arrayList = new ArrayList<>();



    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.qybdlayout;
    }

    @Override
    protected void initView() {
        // The order of these three adds must match the indices 0, 1 and 2 passed in onClick for
        // rl_frjs, rl_glyjs and rl_jbrjs.
        arrayList.add("http://images.example/h5/fddbr.png");
        arrayList.add("http://images.example/h5/gly.png");
        arrayList.add("http://images.example/h5/jbr.png");
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // getStringExtra returns null when the starting intent carries no such extra.
        keyword = getIntent().getStringExtra("keyword");
        type = getIntent().getStringExtra("type");
        tv_title.setText("企业绑定");
        // Built over the initial empty list; showQygl calls notifyRefresh on it, so it has to
        // exist before any presenter result arrives.
        qyglAdapter = new QyglAdapter(this,mqyglEntities);

        //点击事件
        bt_frsq.setOnClickListener(this);
        bt_glysq.setOnClickListener(this);
        bt_jbrsq.setOnClickListener(this);
        rl_frjs.setOnClickListener(this);
        rl_glyjs.setOnClickListener(this);
        rl_jbrjs.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        UserInfoBean mUserInfo = new UserModel().getUserInfo();
        // Reads the stored user afresh and sends its uuid; onResume repeats the same request, so
        // coming back from a form asks for the list again.
        presenter.requestqygl(mUserInfo.getUuid());
    }



    @Override
    public void onClick(View view) {
        // Each click gets a fresh intent; only the three button cases use it, and the photo rows
        // go through PhotoBrowseActivity's own helper.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.bt_frsq:
                intent.setClass(this,QyfrActivity.class);
                startActivity(intent);
                break;

            case R.id.bt_glysq:
                intent.setClass(this,QyglyActivity.class);
                startActivity(intent);
                break;

            case R.id.bt_jbrsq:
                intent.setClass(this,QyjbrActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_frjs:
                // Passes the whole URL list; the index (0 here, 1 and 2 below) matches this row's
                // URL position in arrayList.
                PhotoBrowseActivity.intent(QybdActivity.this, arrayList, "", "", 0,1);
                break;

            case R.id.rl_glyjs:
                PhotoBrowseActivity.intent(QybdActivity.this, arrayList, "", "", 1,1);
                break;

            case R.id.rl_jbrjs:
                PhotoBrowseActivity.intent(QybdActivity.this, arrayList, "", "", 2,1);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfoBean mUserInfo = new UserModel().getUserInfo();
        presenter.requestqygl(mUserInfo.getUuid());
    }

    public void  onBackPressed() {
        super.onBackPressed();
        finish();
    }




    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showQysqgl(List<QysqglEntity> qysqglEntities) {

    }

    @Override
    public void showQyxx(QyxxEntity qyxxEntity) {

    }

    @Override
    public void showQygl(List<QyglEntity> qyglEntities) {
        mqyglEntities = qyglEntities;
        qyglAdapter.notifyRefresh(qyglEntities);
    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void showMoreError() {

    }

    @Override
    public void submitsuccess() {

    }
}
