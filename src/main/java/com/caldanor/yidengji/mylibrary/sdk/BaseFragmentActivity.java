/*
 * Base FragmentActivity that calls the overridable initWindow() hook right after super.onCreate,
 * so subclasses can adjust the window first.
 */
package com.caldanor.yidengji.mylibrary.sdk;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 易登记页面的基类：创建时先调用 initWindow() 设置窗口（如状态栏）
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    public void initWindow() {
    }
}
