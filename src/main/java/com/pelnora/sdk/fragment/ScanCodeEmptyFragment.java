/*
 * Shows an empty QR state screen whose only dynamic content is the card name passed in the
 * fragment arguments.
 */
package com.pelnora.sdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.DatasBean;

import rx.Subscription;

public class ScanCodeEmptyFragment extends Fragment {

    private DatasBean mQrCodeBean;
    private Subscription mSubscribe;
    private ImageView mImageView;
    private LinearLayout mLlPreview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_qrcode_empty, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getString yields null when "card_name" is absent, and setText with null shows an empty
        // label; getArguments itself must be non-null.
        String cardName = getArguments().getString("card_name");
        ((TextView)view.findViewById(R.id.tv_card_name)).setText(cardName);
    }
}
