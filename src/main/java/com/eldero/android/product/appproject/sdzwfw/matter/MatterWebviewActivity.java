/*
 * Opens a matter's handling URL in the shared web container, with the matter's name as the page
 * title.
 */
package com.eldero.android.product.appproject.sdzwfw.matter;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;

/**
 * 办事事项页面：在网页容器中打开事项的办理地址，标题为事项名称
 */
public class MatterWebviewActivity extends SmartLuWebviewActivity {

    /**
     * The "URL" and "TITLE" extras are passed under the key names that the parent web activity is
     * expected to read; the matter must not be null.
     */
    public static void start(Activity activity, LightAppBean matter) {
        Intent intent = new Intent(activity, MatterWebviewActivity.class);
        intent.putExtra("URL", matter.getUrl());
        intent.putExtra("TITLE", matter.getAppname());
        activity.startActivity(intent);
    }
}
