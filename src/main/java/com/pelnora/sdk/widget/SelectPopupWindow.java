/*
 * A drop-down, two-pane picker. The left list holds MoreElicenseBean groups, and the right list
 * shows the CredentialBean entries of the chosen group. Picking a group marks it as the only
 * selected one and reloads the right pane with that group's credentials. Picking a credential
 * passes its id to the registered listener and closes the window. The constructor builds and wires
 * everything, and showPricePopup toggles the window.
 */
package com.pelnora.sdk.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.SelectLeftdapter;
import com.pelnora.sdk.adapter.SelectRightdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.MoreElicenseBean;
import com.pelnora.sdk.util.LogUtil;

import java.util.List;

public class SelectPopupWindow extends PopupWindow {
    /**
     * A field because the left click handler reads and refreshes this adapter's data.
     */
    private final SelectLeftdapter mAdapter;
    List<MoreElicenseBean> listData;
    private Activity mActivity;
    OnGetCardTypeListener listener;

    /**
     * lists must be non-null and non-empty, because its toString is logged and its first group
     * fills the right pane at start.
     */
    public SelectPopupWindow(Activity mActivity, List<MoreElicenseBean> lists) {
        this.mActivity = mActivity;
        listData = lists;

        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_select_pop, null);
        // Both lists are cast to MaxHeightRecyclerView, so the layout must declare them with that
        // class.
        RecyclerView rcl = (MaxHeightRecyclerView) view.findViewById(R.id.left_recyclerview);
        RecyclerView rcr = (MaxHeightRecyclerView) view.findViewById(R.id.right_recyclerview);
        View viewDismiss = view.findViewById(R.id.view_dissmiss);
        rcl.setLayoutManager(new LinearLayoutManager(mActivity));
        rcr.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SelectLeftdapter();
        SelectRightdapter adapter = new SelectRightdapter();
        rcl.setAdapter(mAdapter);
        rcr.setAdapter(adapter);
        setContentView(view);
        LogUtil.i("dfffs", lists.toString());
        // Clears isSelect on every one of the caller's beans before the first display, so no group
        // starts highlighted even though group 0's credentials are shown.
        changeData();
        mAdapter.setNewData(lists);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                List<MoreElicenseBean> mlite= mAdapter.getData();
                for (int i = 0; i < mlite.size(); i++) {
                    MoreElicenseBean data = mlite.get(i);
                    // Exactly one group ends up selected. Tapping position 2 in a four-group list
                    // sets the flags to false, false, true, false.
                    if (position == i) {
                        data.isSelect = true;
                    } else {
                        data.isSelect = false;
                    }
                }
                mAdapter.setNewData(mlite);
                adapter.setNewData(mlite.get(position).credential);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter clickedAdapter, View subView, int position) {
                List<CredentialBean> temp = adapter.getData();
                CredentialBean rightBean = temp.get(position);
                // With no listener set, the tap does nothing and the window stays open.
                if (listener != null) {
                    listener.getCardtype(rightBean.id);
                    dismiss();
                }
            }
        });

        adapter.setNewData(lists.get(0).credential);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A translucent black background (alpha 0x33), with outside touches, touches and focus
        // enabled for the window.
        setBackgroundDrawable(new ColorDrawable(0x33000000));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        view.setFocusableInTouchMode(true);

        // A tap on this view in the layout closes the popup.
        viewDismiss.setOnClickListener(v -> dismiss());
    }

    private void changeData() {
        for (MoreElicenseBean data : listData) {
            data.isSelect = false;
        }
    }

    public void setOnGetCardTypeListener(OnGetCardTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Toggles the window: shows it below parent when hidden, otherwise dismisses it.
     */
    public void showPricePopup(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * Receives the id of the credential picked in the right pane.
     */
    public interface OnGetCardTypeListener {

        void getCardtype(String cardtype);

    }
}
