/*
 * Shows a credential list, passed in through the "more_data" argument, as a three-column grid. A
 * radio group switches the grid between the full list and two subsets filtered by holderType. Both
 * subsets are built once when the view is created, and choosing a radio button only hands the
 * matching list to the adapter. An empty list swaps in a shared empty view instead of rows.
 * Tapping a grid item records that credential and requests camera permission, and the fragment
 * stays registered on the default EventBus from onCreate to onDestroy.
 */
package com.pelnora.sdk.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.MoreAdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.HomePostTypeBean;
import com.pelnora.sdk.bean.SubAllAdataBean;
import com.pelnora.sdk.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoreFragment extends BaseFragment {
    private MoreAdapter mAdapter;
    private CredentialBean mCredentialBean;
    private HomePostTypeBean mBean;
    private RadioGroup mRadioGroup;
    private boolean mIsVisibleToUser;
    private View mEmptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive before the view
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Requested with request code 100 from requestAppPermissions.
     */
    String[] permissions = {Manifest.permission.CAMERA};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public List<CredentialBean> credentials0 = new ArrayList<>();
    public List<CredentialBean> credentials1 = new ArrayList<>();
    public List<CredentialBean> credentials2 = new ArrayList<>();

    /**
     * Clears first, so calling it again does not duplicate entries. Example: holderTypes [1, 3,
     * 17, 5] give credentials1 = [1, 17].
     */
    private void gettype1() {
        credentials1.clear();
        for (CredentialBean bean : credentials0) {
            if (bean.holderType == 1 || bean.holderType == 17) {
                credentials1.add(bean);
            }
        }
    }

    /**
     * Same walk with types 3 or 17, so [1, 3, 17, 5] give [3, 17]. Type 17 lands in both subsets,
     * and type 5 appears only under the full list.
     */
    private void gettype2() {
        credentials2.clear();
        for (CredentialBean bean : credentials0) {
            if (bean.holderType == 3 || bean.holderType == 17) {
                credentials2.add(bean);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // credentials0 now points at the bean's own list, and both filters must run after this
        // assignment because they read credentials0.
        SubAllAdataBean moreBean = getArguments().getParcelable("more_data");
        credentials0 = moreBean.credential;
        gettype1();
        gettype2();

        // Inflated once and reused by every setEmptyView call.
        mEmptyView = View.inflate(getActivity(), R.layout.view_empty, null);
        TextView tv_empty = (TextView) mEmptyView.findViewById(R.id.tv_empty_data);
        tv_empty.setText("没有找到相关证件");

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRadioGroup = (RadioGroup) view.findViewById(R.id.rg);
        mAdapter = new MoreAdapter();
        recyclerView.setAdapter(mAdapter);
        initRgListener();

        initListener();
        // Starts on the full list. Later switches come only from the radio listener.
        setView(credentials0);

    }

    private void showDialog() {
        EditDialogFragment dialog = new EditDialogFragment();
        dialog.show(getFragmentManager(), "dialog");
    }

    private void initRgListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id matching none of the three leaves the grid unchanged.
                if (checkedId == R.id.rb_all) {
                    setView(credentials0);
                } else if (checkedId == R.id.rb_legal) {
                    setView(credentials1);
                } else if (checkedId == R.id.rb_person) {
                    setView(credentials2);
                }
            }
        });
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes whatever list setView last gave the adapter, so the same
                // position can mean different credentials under different tabs.
                mCredentialBean = mAdapter.getData().get(position);
                requestAppPermissions();
                PermissionUtil.isCameraPermission(getActivity());
            }
        });
    }

    private void requestAppPermissions() {
        requestDangerousPermissions(permissions, 100);
    }

    private void setView(List<CredentialBean> data) {
        if (data.size() > 0) {
            // The adapter holds the same list object as the chosen credentials field.
            mAdapter.setNewData(data);
        } else {
            setEmptyView();
        }
    }

    private void setEmptyView() {
        // The adapter gets a fresh empty list rather than the filtered one, then shows mEmptyView
        // in place of rows.
        List data = new ArrayList();
        mAdapter.setNewData(data);
        mAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it, so mIsVisibleToUser mirrors the stored
        // value.
        if (getUserVisibleHint()) {
            mIsVisibleToUser = true;
        } else {
            mIsVisibleToUser = false;
        }
    }

}
