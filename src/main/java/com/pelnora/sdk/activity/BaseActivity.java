/*
 * Base activity that asks, with request code 100, for whichever of its configured permissions are
 * not yet granted; the camera permission is the default list. Subclasses handle the answer in
 * onRequestPermissionsResult with code 100.
 */
package com.pelnora.sdk.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 页面的基类：requestAppPermissions 申请 setPermissions 设定的权限（默认相机），已授予的不再申请。
 */
public class BaseActivity extends AppCompatActivity {

    private String[] mPermissions = {Manifest.permission.CAMERA};

    public void setPermissions(String[] permissions) {
        // Replaces the whole list; it must be set before requestAppPermissions to take effect.
        mPermissions = permissions;
    }

    public void requestAppPermissions() {
        List<String> need = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                need.add(permission);
            }
        }
        // No request and no result callback when everything is already granted.
        if (!need.isEmpty()) {
            ActivityCompat.requestPermissions(this, need.toArray(new String[0]), 100);
        }
    }
}
