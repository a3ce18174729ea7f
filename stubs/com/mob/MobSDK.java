// Stand-in for MobSDK (the set-up of Mob's ShareSDK). There is no Mob service to set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
