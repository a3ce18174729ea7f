/*
 * Shows a modal prompt asking the user to go to real-name authentication. Confirming opens the
 * auth page and closes the dialog; cancelling only closes it. The window background is made
 * transparent and its size is set from the screen width after show.
 */
package com.eldero.android.product.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;

public class AuthTipsDialog {
    
    /**
     * 展示【去认证】弹框
     */
    public static void show(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.card_to_auth_tips, null);
        TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        TextView tv_qianwang = (TextView) view.findViewById(R.id.tv_qianwang);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);

        //将背景设为透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // context is cast to Activity here, so show must be given an Activity; quick repeat taps
        // are ignored through isFastClick.
        tv_qianwang.setOnClickListener(view1 -> {
            if(ClickUtils.isFastClick()) return;
            //去认证
            LoginHelper.openRealNameAuth((Activity) context);
            dialog.dismiss();
        });
        tv_quxiao.setOnClickListener(view12 -> {
            dialog.dismiss();
        });
        dialog.show();
        int screenWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Both sides come from the screen width: on a 1080-pixel-wide screen the dialog is 756 by
        // 432.
        layoutParams.width = (int) (screenWidth * 0.7);
        layoutParams.height = (int) (screenWidth * 0.4);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(layoutParams);
    }
}
