/*
 * A loading dialog that shows a rotating image and a message. Its layout is set in onCreate, which
 * Dialog runs on the first show, so the views are null before that: setContent always stores the
 * text but applies it only once the view exists, and each show reapplies the stored text and
 * restarts the spin.
 */
package com.eldero.android.product.sdzw.zhh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * 等待弹出框
 *
 */
public class WaitDialog extends Dialog {
    private TextView content;
    private ImageView imageView;
    /**
     * Shown until setContent replaces it.
     */
    private String contentString = "加载中...";
    private Context mContext;

    public WaitDialog(Context context) {
        super(context, R.style.normal_dialog);
        mContext = context;
    }

    private void initWidget() {
        content = findViewById(R.id.dialog_wait_content);
        imageView = findViewById(R.id.img_load);
    }

    private void setAnimation() {
        // A fresh animation is loaded on every show; the linear interpolator keeps the spin at a
        // constant speed.
        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.whirl_image_animation);
        //设置线性插值器
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        imageView.startAnimation(rotate);
    }

    public void setContent(String s) {
        contentString = s;
        if (content != null) {
            content.setText(contentString);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_dialog_layout);
        initWidget();
    }

    @Override
    public void show() {
        super.show();
        setAnimation();
        // By this point onCreate has run, so content is set.
        content.setText(contentString);
    }

}
