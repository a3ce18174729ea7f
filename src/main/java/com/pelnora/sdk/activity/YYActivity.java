/*
 * Offers a static start that launches this activity with a URL in the "url_yy" extra; nothing else
 * is added to Activity.
 */
package com.pelnora.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class YYActivity extends Activity {

    public static void start(Context context,String url){
        context.startActivity(new Intent(context,YYActivity.class).putExtra("url_yy",url));
    }

}
