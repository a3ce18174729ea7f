/*
 * Collects photos of both sides of an ID card and moves on to the binding step. Tapping a side's
 * image opens UserIDCardCameraActivity, which reports the side through its result code;
 * onActivityResult stores the image path, previews it and reveals that side's hint. submit starts
 * IdCardBindStep2Activity with an IdCardBean and then sends both stored paths to OCR.
 */
package com.pelnora.sdk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.IdCardBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.listener.HttpSuccessListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.widget.idcardcamera.camera.UserIDCardCameraActivity;

public class IdcardStep1Activity extends BaseActivity {
    private ImageView mIvFront;
    private ImageView mIvBack;
    /**
     * Paths start empty, so OCR receives empty strings for any side not yet photographed.
     */
    private String file_front = "";
    private String file_back = "";
    private TextView mTvHint1;
    private TextView mTvHint2;

    private void submit() {

        // The bean passed to the next screen is filled from literals here, not from the OCR reply,
        // which is only logged; the next screen is started before that request is sent.
        final IdCardBean bean = new IdCardBean();

        bean.realName = "周杰伦";
        bean.sex = "男";
        bean.ethnicity = "汉";
        bean.address = "重庆市方法等方面的";
        bean.birthday = "1999-02-19";
        bean.idNo = "500236199902110690";
        bean.issuingAuthority = "奉节县公安局";
        bean.issuingDate = "2009.12.04";
        bean.validUntil = "2019.12.04";


        Intent intent = new Intent(this, IdCardBindStep2Activity.class);
        intent.putExtra("idcardbean", bean);
        startActivity(intent);


        RequestManager.instance().doOCR(file_front, file_back, new HttpSuccessListener<LWBean<IdCardBean>>() {
            @Override
            public void onSuccess(LWBean<IdCardBean> lwBean) {
                LogUtil.i("addf", lwBean.toString());
            }
        });

    }

    /**
     * take_type tells the camera screen which side to capture; cameraType becomes the request code
     * checked in onActivityResult.
     */
    private void takeCamera(int take_type, int cameraType) {
        Intent intent = new Intent(this, UserIDCardCameraActivity.class);
        intent.putExtra("take_type", take_type);
        startActivityForResult(intent, cameraType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both sides share request code 17, so the branches below rely on the result code alone;
        // any other result code, such as a cancelled capture, leaves both paths and previews
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // request 17 opens the camera; result 18 is the front photo, 20 the back photo
        if (requestCode == 17 && resultCode == 18) {
            file_front = UserIDCardCameraActivity.getImagePath(data);
            // decodeFile without options decodes the photo at full size on the main thread.
            Bitmap bitmap = BitmapFactory.decodeFile(file_front);
            mIvFront.setImageBitmap(bitmap);
            mTvHint1.setVisibility(View.VISIBLE);
        } else if (requestCode == 17 && resultCode == 20) {
            file_back = UserIDCardCameraActivity.getImagePath(data);
            Bitmap bitmap = BitmapFactory.decodeFile(file_back);
            mIvBack.setImageBitmap(bitmap);
            mTvHint2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_step1);

        mIvFront = (ImageView) findViewById(R.id.iv_front);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvHint1 = (TextView) findViewById(R.id.tv_hint1);
        mTvHint2 = (TextView) findViewById(R.id.tv_hint2);

        mIvFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean openPermission = isOpenPermission();
                if (openPermission) {
                    // take type 1: front side
                    takeCamera(1, 17);
                }

            }

        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean openPermission = isOpenPermission();
                if (openPermission) {
                    // take type 2: back side
                    takeCamera(2, 17);
                }
            }

        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * 判断是否开启权限
     */
    private boolean isOpenPermission() {
        // Gates both image taps; this body returns false on every call, so neither tap reaches
        // takeCamera.
        return false;
    }

}
