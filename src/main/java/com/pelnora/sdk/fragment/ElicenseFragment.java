/*
 * Shows the credentials of one group in a three-column grid and, on a tap, publishes the chosen
 * credential as an EliName event. The group arrives as a GroupsBean in the fragment arguments, and
 * its credential list feeds the adapter directly. Each tap first asks for camera permission
 * through the BaseFragment flow. The event is posted only if the camera is already granted at that
 * moment.
 */
package com.pelnora.sdk.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.ElicensesAdapter;
import com.pelnora.sdk.bean.EliName;
import com.pelnora.sdk.bean.ElicenseEventBean;
import com.pelnora.sdk.bean.GroupsBean;
import com.pelnora.sdk.bean.GroupsItemBean;
import com.pelnora.sdk.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ElicenseFragment extends BaseFragment {

    private final int PAGE_INTO_LIVENESS = 102;
    String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Type, name and image of the last tapped item; these are overwritten on every tap, even when
     * no event is posted.
     */
    private String cardType;
    private String cardName;
    private String cardImg;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must hold a GroupsBean under this key; without it idcard is null and the
        // log call below throws.
        GroupsBean idcard = (GroupsBean) this.getArguments().get("elicens_item");
        LogUtil.i("sfdfd", idcard.toString());
        RecyclerView elicensesRecyclerview = (RecyclerView) view.findViewById(R.id.elicenses_recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 3);
        elicensesRecyclerview.setLayoutManager(layoutManager);
        final BaseQuickAdapter<GroupsItemBean, BaseViewHolder> adapter = new ElicensesAdapter();
        adapter.setNewData(idcard.credential);
        LogUtil.i("sfddfs", idcard.credential.toString());
        elicensesRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GroupsItemBean item = (GroupsItemBean) baseQuickAdapter.getData().get(position);
                cardType = item.type;
                cardName = item.typeName;
                cardImg = item.imgUrl;
                // When the camera is not yet granted, this only starts the system request; the
                // check below then fails and nothing is posted, so the user has to tap again after
                // granting.
                requestAppPermissions();
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                    EliName bean = new EliName();
                    bean.typeNmae = item.typeName;
                    bean.type = item.type;
                    bean.imgUrl = item.imgUrl;
                    // Goes to every subscriber on the default EventBus and carries the tapped
                    // item's type name, type and image URL.
                    EventBus.getDefault().post(bean);
                }
            }
        });

    }

    private void requestAppPermissions() {
        // Uses request code 100; handlePermissionResult is not overridden in this class, so system
        // answers are passed on to the superclass.
        requestDangerousPermissions(permissions, 100);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_elicenses, container, false);
        return view;
    }

    @Subscribe
    public void idCardType(ElicenseEventBean eventBean) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
