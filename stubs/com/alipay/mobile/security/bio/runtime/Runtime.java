// Stand-in for the Alipay biometrics runtime's startActivity, which the app uses to open its own
// screens from places that hold no Context: the Intent is started from the application.
package com.alipay.mobile.security.bio.runtime;

import android.content.Context;
import android.content.Intent;

public class Runtime {

    public static void startActivity(Intent intent) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            app.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to start " + intent, e);
        }
    }
}
