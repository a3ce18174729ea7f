/*
 * Right-hand detail list: onCreateView flattens the categories passed under the "right" argument
 * into one list, where each category gives a title row followed by its credential rows, and every
 * row is tagged with its category index as a string. Scrolling reports the category index of the
 * top visible row to the listener, with false as the second argument, and setData scrolls so that
 * a given flattened row sits at the top. The flattened index is not the category index: with two
 * categories holding three and two credentials, category 1's title is row 4.
 */
package com.pelnora.sdk.gangedrecyclerview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.SubAllAdataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧详情：参数 "right" 的各分类依次展开为标题行加证照行；滚动时把顶部所在分类报给 CheckListener。
 */
public class SortDetailFragment extends Fragment {

    private CheckListener mListener;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mManager;
    /**
     * Lives as long as the fragment and is handed to the adapter, so the adapter and the scroll
     * listener read the same rows.
     */
    private final List<CredentialBean> mList = new ArrayList<>();

    public void setListener(CheckListener listener) {
        mListener = listener;
    }

    /**
     * 滚到展开后的第 n 行。
     */
    public void setData(int n) {
        // Does nothing before onCreateView has created the layout manager.
        if (mManager != null) {
            mManager.scrollToPositionWithOffset(n, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing first keeps rows from doubling when the view is created again for the same
        // fragment.
        mList.clear();
        // With no arguments or no "right" list, the detail list is left empty.
        List<SubAllAdataBean> groups = getArguments() == null ? null : getArguments().getParcelableArrayList("right");
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                CredentialBean title = new CredentialBean();
                title.isTitle = true;
                title.titleName = groups.get(i).name;
                title.tag = String.valueOf(i);
                mList.add(title);
                if (groups.get(i).credential != null) {
                    for (CredentialBean bean : groups.get(i).credential) {
                        // The category index is written onto each credential as well as the title,
                        // so a scroll can map any row back to its category.
                        bean.tag = String.valueOf(i);
                        mList.add(bean);
                    }
                }
            }
        }
        mRecyclerView = new RecyclerView(getActivity());
        mManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setAdapter(new ClassifyDetailAdapter(getActivity(), mList, null));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = mManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, hence the
                // range check.
                if (mListener != null && first >= 0 && first < mList.size()) {
                    // Every tag is a decimal index written above, so parseInt does not fail for
                    // rows built here.
                    mListener.check(Integer.parseInt(mList.get(first).tag), false);
                }
            }
        });
        return mRecyclerView;
    }
}
