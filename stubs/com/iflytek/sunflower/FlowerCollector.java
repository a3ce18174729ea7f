// Stand-in for iFlytek's usage statistics (FlowerCollector). Nothing is collected or sent.
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {

    public static void onEvent(Context context, String eventId) {
    }
}
