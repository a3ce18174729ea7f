/*
 * Shows one category's column resources as a vertical list, with a loading dialog and an
 * empty-state view. The fragment arguments carry the category id, a parent id and a flag that
 * chooses the request path. initView reads the arguments and builds the list and the dialog.
 * initData shows the dialog and asks the presenter to load, and the presenter's callback
 * showShownResources fills the list and wires clicks. initData uses the dialog built in initView,
 * so initView must run first.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.adapter.ColumnMultiAdapter;

import java.util.List;

public class ColumnMultiFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {
    public static final String CATE_ID = "CATE_ID";
    public static final String PARID = "PARID";
    public static final String NEED_REQUEST = "NEED_REQUEST";

    @BindView(R.id.column_rv)
    RecyclerView columnRv;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;

    private ColumnMultiAdapter mAdapter;
    private LoadingDialog mTipDialog;

    private String cateId = "";
    private String parId = "";
    private boolean needRequest = true;

    public static ColumnMultiFragment newInstance(String cateId, String parId){
        // With the two-argument form needRequest is false, so initData loads with the given parId
        // and never syncs columns.
        return newInstance(cateId, parId, false);
    }

    public static ColumnMultiFragment newInstance(String cateId, String parId, boolean needRequest){
        Bundle args = new Bundle();
        args.putString(CATE_ID, cateId);
        args.putString(PARID, parId);
        args.putBoolean(NEED_REQUEST, needRequest);
        ColumnMultiFragment fragment = new ColumnMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ColumnMultiFragment newInstanceByCate(String cateId){
        // The parent id is left empty because needRequest is true, and on that path initData
        // passes cateId as the parent id instead.
        return newInstance(cateId, "", true);
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if(bundle != null){
            // Missing keys fall back to defaults. NEED_REQUEST defaults to true here, the same as
            // the field, so a fragment without arguments takes the load-and-sync path.
            cateId = bundle.getString(CATE_ID, "");
            parId = bundle.getString(PARID, "");
            needRequest = bundle.getBoolean(NEED_REQUEST, true);
        }
        columnRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ColumnMultiAdapter();
        columnRv.setAdapter(mAdapter);

        LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
        builder.setType(1);
        builder.setMessage("加载中");
        mTipDialog = builder.build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_fragment;
    }

    @Override
    public void showShownResources(List<ResourceBean> shownResources) {
        mAdapter.setData(shownResources);
        mTipDialog.dismiss();
        // Empty state is decided from the adapter's count after setData, not from the list passed
        // in.
        if(mAdapter.getItemCount() > 0){
            nodataExp.setVisibility(View.GONE);
        }else {
            nodataExp.setVisibility(View.VISIBLE);
        }
        // The listener is set again on each delivery, and its lambda indexes into the list from
        // that call.
        mAdapter.setOnItemClickListener((v,position) -> {
            // For example, resourceType "1" with inventtype "1" opens a nested ColumnMultiActivity
            // for that resource under the same cateId. Type "1" with inventtype "2", or any other
            // type, opens WrapFragmentActivity.
            if("1".equals(shownResources.get(position).getResourceType())
                    && "1".equals(shownResources.get(position).getInventtype())) {
                ColumnMultiActivity.launch(getActivity(), cateId,
                        shownResources.get(position).getResourceId(),
                        shownResources.get(position).getResourceName());
            } else{
                WrapFragmentActivity.startColumn(getActivity(), shownResources.get(position));
            }
        });
    }

    /**
     * Other resources are ignored by this list.
     */
    @Override
    public void showOtherResources(List<ResourceBean> otherResources) {
    }

    @Override
    protected void initData() {
        mTipDialog.show();
        // Hiding the empty view while loading keeps an earlier "no data" state from showing under
        // the dialog.
        nodataExp.setVisibility(View.GONE);
        if(needRequest){
            presenter.loadCateResources(cateId, cateId);//父级id即为cateId
            presenter.syncCateColumns(cateId);

        }else {
            presenter.loadCateResources(cateId, parId);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new ColumnPresenter();
    }
}
