/*
 * Home-screen toolbar that inflates its own layout, shows the launcher icon in bold beside the app
 * name, and wires up three buttons. Search opens a web page at AppConfig.SEARCH_URL, message opens
 * MessageActivity, and scan asks for camera permission before starting CaptureActivity. Both
 * shorter constructors delegate to the three-argument one, which stores the context before calling
 * initView so that the click handlers can use it.
 */
package com.eldero.android.product.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.qrcode.activity.CaptureActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.app.DrawableUtils;
import com.eldero.android.jssdklib.intent.WXPageActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class HomeToolBar extends RelativeLayout {
    /**
     * This is the constructor's context, and the search and message handlers use it. The search
     * handler casts it to Activity.
     */
    private Context context;

    public HomeToolBar(Context context) {
        // Delegates to the two-argument constructor, which then reaches the three-argument one.
        this(context, null);
    }

    private void initView() {
        inflate(getContext(), R.layout.home_toolbar_layout, this);
        TextView logoTv = this.findViewById(R.id.top_appname_tv);
        ImageView searchIv = this.findViewById(R.id.home_search_iv);
        ImageView messageIv = this.findViewById(R.id.home_message_iv);
        ImageView scanIv = this.findViewById(R.id.home_scan_iv);

        // setCompoundDrawables draws a drawable using its own bounds, so the icon must come back
        // already sized.
        Drawable icon = DrawableUtils.getSizedDrawable(getResources(), R.mipmap.ic_launcher, 24, 24);
        logoTv.setCompoundDrawables(icon, null, null, null);
        logoTv.getPaint().setFakeBoldText(true);

        searchIv.setOnClickListener(v -> WXPageActivity.start((Activity) context, AppConfig.SEARCH_URL, "搜索"));
        messageIv.setOnClickListener(v -> context.startActivity(new Intent(context, MessageActivity.class)));
        scanIv.setOnClickListener(v -> startScan());
    }

    public HomeToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CheckResult")
    private void startScan(){
        // The view's context must be an Activity. The scan result goes to that Activity's
        // onActivityResult with request code AppConstants.modeMulti.
        new RxPermissions((Activity) getContext()).request(
                Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted){
                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                        ((Activity) getContext()).startActivityForResult(intent, AppConstants.modeMulti);
                    }else {
                        // Denial only shows a toast, and the next tap asks for permission again.
                        ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
                    }
        });
    }
    public HomeToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be stored before initView, because the listeners created there read
        // this field.
        this.context = context;
        initView();
    }
}
