/*
 * Shows a placeholder card: the text from the card_type_name argument, plus a background image
 * that Glide loads from card_img into iv_bg.
 */
package com.pelnora.sdk.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.DatasBean;
import com.pelnora.sdk.util.LogUtil;

import rx.Subscription;

/**
 * 空名片
 */
public class QrCodeEmptyFragment extends Fragment {

    private DatasBean mQrCodeBean;
    private LinearLayout mLlPreview;
    private Subscription mSubscribe;
    private ImageView mImageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qrcode_empty, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both values are cast to String, so any other type throws; a missing card_type_name makes
        // the log call's toString throw.
        String cardtypename = (String) getArguments().get("card_type_name");
        String cardImg = (String) getArguments().get("card_img");
        LogUtil.i("ddffd", cardtypename.toString());
        TextView typeName = view.findViewById(R.id.tv_type_name);
        ImageView imageView = view.findViewById(R.id.iv_bg);
        typeName.setText(""+cardtypename);
        // Glide.with(getActivity()) ties the load to the hosting activity's lifecycle, and the
        // image arrives asynchronously.
        Glide.with(getActivity()).load(cardImg).into(imageView);
    }
}
