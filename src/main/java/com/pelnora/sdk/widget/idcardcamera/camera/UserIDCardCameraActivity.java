/*
 * Opens the system camera to photograph an ID card into a file in the external cache, then
 * finishes with that file's path. The take_type extra, which defaults to 1, picks both the file
 * name and the result code. The name is fixed per take_type, so a new photo overwrites the
 * previous one for that side.
 */
package com.pelnora.sdk.widget.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍身份证：用系统相机拍一张，take_type 1 为正面（结果码 18），2 为反面（结果码 20），图片路径由 getImagePath 取出。
 */
public class UserIDCardCameraActivity extends Activity {

    private static final String IMAGE_PATH = "image_path";
    private static final int REQUEST_CAPTURE = 1;
    private File mFile;

    public static String getImagePath(Intent data) {
        return data == null ? "" : data.getStringExtra(IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt on every create, so onActivityResult still has the path if the activity was
        // recreated while the camera was open.
        mFile = new File(getExternalCacheDir(), "idcard_" + getIntent().getIntExtra("take_type", 1) + ".jpg");
        // A restored instance has already launched the camera, so it only waits for the result.
        if (savedInstanceState != null) {
            return;
        }
        // getUriForFile throws if no FileProvider with this authority covers the cache directory.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", mFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With no camera app installed, the activity closes at once with the default cancelled
        // result.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            // Any take_type other than 1 gives 20. A cancelled or failed capture skips this,
            // leaving the result cancelled.
            int code = getIntent().getIntExtra("take_type", 1) == 1 ? 18 : 20;
            setResult(code, new Intent().putExtra(IMAGE_PATH, mFile.getAbsolutePath()));
        }
        finish();
    }
}
