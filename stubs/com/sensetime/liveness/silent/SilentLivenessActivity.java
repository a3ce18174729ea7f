// Stand-in for SenseTime's silent-liveness screen. There is no liveness camera here: the screen
// closes at once with RESULT_CANCELED, so nobody is verified and no image is written to FILE_IMAGE.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

public class SilentLivenessActivity extends Activity {

    public static final String FILE_IMAGE = Environment.getExternalStorageDirectory() + "/sensetime/silent_liveness/image.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
