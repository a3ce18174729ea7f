/*
 * Shows one credential's QR code screen. onViewCreated reads the item bean, card image URL and
 * preview flag from the fragment arguments, fills the header, name and ID rows, and feeds the
 * optional key/value list into a vertical RecyclerView. It then calls update, which draws the QR
 * image in one of two ways: by decoding Base64 image bytes, or by generating a 240 by 240 bitmap
 * from the content string. onDestroyView clears what update and the subscription field can leave
 * behind: the image animation and any live Rx subscription.
 */
package com.pelnora.sdk.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.QrcodeInnerAdapter;
import com.pelnora.sdk.bean.DatasBean;
import com.pelnora.sdk.bean.OtherInfoMapBean;
import com.pelnora.sdk.bean.QrInfoBean;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.util.QRCodeUtils;
import com.pelnora.sdk.widget.BaseSubscriber;

import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class QrCodeNewFragment extends Fragment {

    /**
     * Item read from the "qrcode_item" argument in onViewCreated; update and onDestroyView both
     * read its qrcodeType, so they rely on it having been set first.
     */
    private DatasBean mQrCodeBean;
    /**
     * Holds the interval subscription while it is live; onDestroyView unsubscribes it and then
     * nulls it.
     */
    private Subscription mSubscribe;
    private ImageView mImageView;
    private LinearLayout mLlPreview;

    private void setTimer(){
        mSubscribe = Observable.interval(10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        update();
                    }

                });
    }

    /**
     * Redraws the QR image from mQrCodeBean, with the type code choosing the decoding path.
     * Nothing is cached, so each call decodes or encodes again.
     */
    private void update(){

        // Type 2 means qrcode carries a Base64-encoded image; BitmapFactory returns null for bytes
        // it cannot decode, which leaves the ImageView blank.
        if(mQrCodeBean.qrcodeType == 2){
            byte[] decode = Base64.decode(mQrCodeBean.qrcode, Base64.DEFAULT);

            Bitmap bm = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            mImageView.setImageBitmap(bm);

            //加载动画
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha);
            mImageView.setAnimation(hyperspaceJumpAnimation);
            mImageView.setAnimation(hyperspaceJumpAnimation);
        }else{
            //由字符串生成二维码图片
            String content = mQrCodeBean.qrcode;//二维码内容
            // Any other type treats qrcode as text and encodes it into a 240 by 240 pixel bitmap.
            Bitmap bitmap = QRCodeUtils.getUserQRCode(content,240, 240);
            mImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qrcode_new, container, false);
    }

    @Override
    public void onDestroyView() {
        // Only the type 2 branch of update attaches an animation, so only that case needs clearing
        // before the view goes away.
        if(mQrCodeBean.qrcodeType == 2){
            mImageView.clearAnimation();
        }

        // Stopping the subscription here keeps its onNext from calling update against a destroyed
        // view.
        if(mSubscribe != null && !mSubscribe.isUnsubscribed()){
            mSubscribe.unsubscribe();
            mSubscribe = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQrCodeBean = (DatasBean) getArguments().get("qrcode_item");
        String cardName = (String) getArguments().get("card_name");
        String previewToken = (String) getArguments().get("preview_token");
        String cardImg = (String) getArguments().get("card_img");
        // The value is cast and then unboxed, so the "preview_show" argument must be present; 1
        // shows the preview block and any other value hides it.
        int previewShow = (Integer) getArguments().get("preview_show");
        int qrCodeVaildDate = mQrCodeBean.qrCodeVaildDate;
        LogUtil.i("ddffd", mQrCodeBean.toString());


        mImageView = view.findViewById(R.id.qrcode_image_view);
        ImageView iv_bg = view.findViewById(R.id.iv_bg);
        TextView tvTypeName = view.findViewById(R.id.tv_type_name);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvCardNo = view.findViewById(R.id.tv_cardNo);
        TextView tvRefresh = view.findViewById(R.id.tv_refresh);
        LinearLayout llEmpty = view.findViewById(R.id.ll_empty);
        mLlPreview = view.findViewById(R.id.ll_preview);
        RecyclerView rvList = view.findViewById(R.id.rv_list);


        mLlPreview.setVisibility(previewShow == 1 ? View.VISIBLE : View.GONE);
        if(mQrCodeBean != null){

            tvTypeName.setText(mQrCodeBean.typeName);
            Glide.with(getActivity()).load(cardImg).into(iv_bg);
            // The name and ID number rows are made visible only when realName is set; otherwise
            // they keep the visibility the layout gives them.
            if(mQrCodeBean.realName != null){
                tvName.setVisibility(View.VISIBLE);
                tvCardNo.setVisibility(View.VISIBLE);
                tvName.setText(mQrCodeBean.realName);
                tvCardNo.setText(mQrCodeBean.idNo);
            }

            //渲染其他信息
            List<OtherInfoMapBean> otherInfoMap = mQrCodeBean.otherInfoMap;
            // Each key/value entry is copied into a DetailFieldsBean, key to name and value to
            // value, because QrcodeInnerAdapter takes that type. With a null or empty map the list
            // gets no adapter.
            if(otherInfoMap != null && otherInfoMap.size() > 0){
                rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
                List<QrInfoBean.DetailFieldsBean> fields = new ArrayList<>();
                for (OtherInfoMapBean info : otherInfoMap) {
                    QrInfoBean.DetailFieldsBean field = new QrInfoBean.DetailFieldsBean();
                    field.name = info.key;
                    field.value = info.value;
                    fields.add(field);
                }
                QrcodeInnerAdapter adapter = new QrcodeInnerAdapter();
                adapter.setNewData(fields);
                rvList.setAdapter(adapter);
            }

            // Draws the first QR image right away.
            update();
            tvRefresh.setText("每10秒自动更新");
        }


    }
}
