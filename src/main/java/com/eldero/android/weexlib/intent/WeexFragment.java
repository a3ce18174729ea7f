package com.eldero.android.weexlib.intent;

import android.os.Bundle;
import android.view.View;

import com.eldero.android.weexlib.R;
import com.eldero.android.widget.expection.LimitExpection;
import com.taobao.weex.WXSDKInstance;

/**
 * A main-screen tab that is a Weex page: renders the bundle it was created with, shows the error
 * view (whose refresh renders again) when the page fails.
 */
public class WeexFragment extends AbsWeexFragment {

    private static final String URL = "url";
    private LimitExpection limitExpection;

    public static WeexFragment newInstance(String url) {
        WeexFragment fragment = new WeexFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wxpage;
    }

    @Override
    protected void initViews(View view) {
        container = view.findViewById(R.id.container);
        limitExpection = view.findViewById(R.id.expection_limit);
        limitExpection.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void initData() {
        super.initData();
        loadUrl(getArguments().getString(URL));
    }

    /**
     * Renders the page again in a new instance, e.g. after the user's licences changed.
     */
    public void refresh() {
        createInstance();
        reloadPage();
    }

    @Override
    protected void onPageShown() {
    }

    @Override
    public void onPageHidden() {
    }

    @Override
    protected void onBeforeRender() {
        limitExpection.setVisibility(View.GONE);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        limitExpection.setVisibility(View.VISIBLE);
    }
}
