/*
 * Shows one card described by the QrInfoBean argument qrcode_item: its type name, a Glide-loaded
 * background image and, when present, its detail fields in a RecyclerView through
 * QrcodeInnerAdapter. onViewCreated builds everything once and calls update. setTimer is the
 * periodic path: it calls update every 10 seconds on the main thread, the interval the 每10秒自动更新
 * label states.
 */
package com.pelnora.sdk.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.QrcodeInnerAdapter;
import com.pelnora.sdk.bean.QrInfoBean;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.widget.BaseSubscriber;

import rx.Observable;
import rx.Subscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class QrCodeFragment extends Fragment {

    private QrInfoBean mQrCodeBean;
    private Subscription mSubscribe;
    private ImageView mImageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qrcode, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bundle must hold a QrInfoBean under qrcode_item; any other type fails the cast, and
        // the lines below dereference the bean.
        mQrCodeBean = (QrInfoBean) getArguments().get("qrcode_item");

        LogUtil.i("ddffd", mQrCodeBean.toString());
        mImageView = view.findViewById(R.id.qrcode_image_view);
        ImageView imageView = view.findViewById(R.id.iv_bg);
        TextView typeName = view.findViewById(R.id.tv_type_name);
        typeName.setText(mQrCodeBean.typeName);

        TextView tvRefresh = view.findViewById(R.id.tv_refresh);
        LinearLayout emptyLayout = view.findViewById(R.id.ll_empty);
        RecyclerView lvList = view.findViewById(R.id.rv_list);
        if (mQrCodeBean != null) {
            // Glide loads asynchronously, tied to the hosting activity's lifecycle.
            Glide.with(getActivity()).load(mQrCodeBean.backgroundImg).into(imageView);
            List<QrInfoBean.DetailFieldsBean> items = mQrCodeBean.detailFields;
            // The list gets a layout manager and an adapter only when detailFields is non-empty;
            // otherwise it is left with neither.
            if (items != null && items.size() > 0) {
                lvList.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A new adapter is made each time the view is created, holding the bean's own
                // detailFields list.
                BaseQuickAdapter<QrInfoBean.DetailFieldsBean, BaseViewHolder> mAdapter = new QrcodeInnerAdapter();
                mAdapter.setNewData(mQrCodeBean.detailFields);
                lvList.setAdapter(mAdapter);
            }

            update();
            tvRefresh.setText("每10秒自动更新");

        }
    }


    /**
     * The first tick comes after 10 seconds; observeOn moves each tick to the main thread so
     * update may touch views. The subscription is kept in mSubscribe.
     */
    private void setTimer() {
        mSubscribe = Observable.interval(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aVoid) {
                        super.onNext(aVoid);
                        update();
                    }
                });
    }

    /**
     * Runs once from onViewCreated and on each setTimer tick.
     */
    private void update() {
    }
}
