/*
 * Lists one issuing organisation's credentials in a three-column grid with a radio filter.
 * onViewCreated takes the parcelled "sub_data" bean and keeps its credential list as the full set.
 * It then splits that list into two filtered lists by holderType before the adapter and listeners
 * are wired. Switching the radio button swaps which list the adapter shows, falling back to an
 * empty-state view. When the fragment is destroyed with isChangeData set, a RefreshHomeBean
 * carrying the organisation id is posted on EventBus.
 */
package com.pelnora.sdk.fragment;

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
import com.pelnora.sdk.adapter.SubAdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.HomePostTypeBean;
import com.pelnora.sdk.bean.RefreshHomeBean;
import com.pelnora.sdk.bean.SubAllAdataBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubFragment extends BaseFragment {


    /**
     * Full list as delivered in the arguments; onViewCreated replaces this initial empty list with
     * the bean's own list object.
     */
    public List<CredentialBean> credentials0 = new ArrayList<>();
    /**
     * Subset with holderType 1 or 17, rebuilt by gettype1.
     */
    public List<CredentialBean> credentials1 = new ArrayList<>();
    /**
     * Subset with holderType 3 or 17, rebuilt by gettype2; type 17 lands in both subsets.
     */
    public List<CredentialBean> credentials2 = new ArrayList<>();

    private RadioGroup mRadioGroup;
    private SubAdapter mAdapter;
    private View mEmptyView;
    private HomePostTypeBean mBean;
    private SubAllAdataBean mAllAdataBean;

    /**
     * 是否有过改动，决定是否更新主界面数据
     */
    private boolean isChangeData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub, container, false);
    }

    @Override
    public void onDestroy() {
        // Posts only when something has flagged a change, so an untouched fragment sends no
        // refresh event.
        if(isChangeData){
            sendRefreshData();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAllAdataBean = getArguments().getParcelable("sub_data");
        // Must be assigned before gettype1 and gettype2, which iterate credentials0; a missing
        // argument or a null credential list throws here or in those loops.
        credentials0 = mAllAdataBean.credential;
        gettype1();
        gettype2();
        mBean = new HomePostTypeBean();
        mBean.groupId = mAllAdataBean.issuingOrgId;
        mBean.holderType = mAllAdataBean.type;
        mRadioGroup = view.findViewById(R.id.rg);
        // Inflated without a parent because the adapter attaches it as its empty view only when a
        // filtered list is empty.
        mEmptyView = View.inflate(getActivity(), R.layout.view_empty, null);
        TextView mTvEmptyData = mEmptyView.findViewById(R.id.tv_empty_data);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);

        mTvEmptyData.setText("没有找到相关证件");
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new SubAdapter();
        recyclerview.setAdapter(mAdapter);
        initListenter();
        initRgListener();
        // Shows the full list first, before any radio change.
        setView(credentials0);

    }

    /**
     * A non-empty list goes straight to the adapter; an empty one clears the data and shows
     * mEmptyView instead.
     */
    private void setView(List<CredentialBean> credentials) {

        if (credentials.size() > 0) {
            mAdapter.setNewData(credentials);
        } else {
            setEmptyView();
        }
    }

    private void setEmptyView() {
        // The data is cleared before the empty view is set so the grid drops the previous filter's
        // items; BaseQuickAdapter shows the empty view only while its data is empty.
        mAdapter.setNewData(new ArrayList<>());
        mAdapter.setEmptyView(mEmptyView);
    }

    private void initRgListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each known button id maps to one list; any other id leaves the grid unchanged.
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


    private void initListenter() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is whichever list was last
                // passed to setView.
                CredentialBean credentialBean = mAdapter.getData().get(position);
                // Only the add button toggles: an unsubscribed item goes to addSub and a
                // subscribed one to cancelSub.
                if (view.getId() == R.id.item_sub_add) {
                    if (!credentialBean.isSubscribe) {
                        addSub(credentialBean, position);
                    } else {
                        cancelSub(credentialBean, position);
                    }
                }
            }
        });
    }


    /**
     * Rebuilds credentials1 in place from credentials0; for example, holderTypes [1, 3, 17, 5]
     * yield [1, 17].
     */
    private void gettype1() {
        credentials1.clear();
        for (CredentialBean c : credentials0) {
            switch (c.holderType) {
                case 1:
                case 17:
                    credentials1.add(c);
                    break;
            }
        }
    }

    /**
     * Same pass for credentials2: the example [1, 3, 17, 5] yields [3, 17], while 5 appears only
     * in the full list.
     */
    private void gettype2() {
        credentials2.clear();
        for (CredentialBean c : credentials0) {
            switch (c.holderType) {
                case 3:
                case 17:
                    credentials2.add(c);
                    break;
            }
        }
    }

    private void addSub(CredentialBean credentialBean, int position) {
    }

    private void cancelSub(CredentialBean credentialBean, int position) {
    }

    private void sendRefreshData() {
        // This field is null when onViewCreated never ran, and in that case no event is sent.
        if(mAllAdataBean !=null){
            RefreshHomeBean sendDataBean = new RefreshHomeBean();
            sendDataBean.issuingOrgId = mAllAdataBean.issuingOrgId;
            EventBus.getDefault().post(sendDataBean);
        }
    }
}
