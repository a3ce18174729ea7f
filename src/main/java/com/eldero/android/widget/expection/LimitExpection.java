/*
 * Inflates an error panel that shows either a limit message or a no-network message, depending on
 * NetworkUtils.isConnected. The state is rechecked when the view is built and on every
 * setVisibility call. In the no-network state a button opens the system settings screen. A refresh
 * button forwards taps to the registered OnRefreshListener.
 */
package com.eldero.android.widget.expection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.jssdklib.R;

/**
 * 异常控件
 */
public class LimitExpection extends LinearLayout {

    private ImageView tipIv;
    private TextView tipTv;
    private TextView setnetworkeTv;
    private OnRefreshListener listener;
    private TextView refreshTv;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public LimitExpection(Context context) {
        this(context, null);
    }

    public LimitExpection(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitExpection(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.expection_limit, this, true);
        tipIv = findViewById(R.id.expection_tip_iv);
        tipTv = findViewById(R.id.expection_tip_tv);
        setnetworkeTv = findViewById(R.id.setnetworke_tv);
        refreshTv = findViewById(R.id.expection_refresh_tv);
        // Must run after the findViewById calls, because networkConnectedHit writes to those
        // views.
        initView(context);
    }

    private void initView(Context context) {
        networkConnectedHit();
        // The context has to be an Activity; any other Context makes this cast throw
        // ClassCastException during construction.
        Activity activity = (Activity) context;
        setnetworkeTv.setOnClickListener((v) -> {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        });
        refreshTv.setOnClickListener((v) -> {
            // With no listener set, refresh taps do nothing. The listener is read at tap time, so
            // it can be set after construction.
            if (listener != null) {
                listener.onRefresh();
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Refreshes the icon, text and settings-button state whenever visibility changes, so
        // showing the panel reflects the current connectivity.
        networkConnectedHit();
    }

    private void networkConnectedHit() {
        if (NetworkUtils.isConnected()) {
            tipIv.setImageResource(R.drawable.ap_expection_limit);
            tipTv.setText(R.string.expection_limit);
            setnetworkeTv.setVisibility(GONE);
        } else {
            tipIv.setImageResource(R.drawable.ap_expection_no_network);
            tipTv.setText(R.string.expection_no_networke);
            setnetworkeTv.setVisibility(VISIBLE);
        }
    }

}
