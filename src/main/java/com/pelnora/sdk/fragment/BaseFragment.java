/*
 * Same permission flow for support-library fragments. A check either calls handlePermissionResult
 * with true straight away or requests the permissions from the system. The system's per-permission
 * results are then folded into one flag for that hook. A subclass returns true from the hook for
 * request codes it consumes; false passes the result to the superclass.
 */
package com.pelnora.sdk.fragment;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class BaseFragment extends android.support.v4.app.Fragment {

    /**
     * 检测某些权限是否开启
     *
     * @param permissions 需要检验是否开启的权限
     * @return 开启状态
     */
    public boolean checkDangerousPermissions(@NonNull String[] permissions) {
        // Android 6.0 以下，不需要动态检测权限
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (getActivity() == null) {
            return false;
        }
        // Stops at the first permission that is not granted or for which the system would show a
        // rationale, so a single failure makes the whole set false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 提供申请权限结果的回调
     *
     * @param requestCode  对应申请权限时的请求码
     * @param permissions  申请的权限
     * @param grantResults 申请权限的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        boolean isAllGranted = true;
        //判断每一个权限的申请结果
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // With results [0, -1] the flag ends false; an empty array leaves it true.
                isAllGranted = false;
            }
        }
        if (!handlePermissionResult(requestCode, isAllGranted)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 申请危险权限
     *
     * @param permissions 申请的权限
     * @param requestCode 申请权限时的请求码
     */
    public void requestDangerousPermissions(@NonNull String[] permissions, int requestCode) {
        if (checkDangerousPermissions(permissions)) {
            // In this branch the hook runs synchronously, before this method returns; otherwise
            // the answer arrives later through onRequestPermissionsResult.
            handlePermissionResult(requestCode, true);
        } else {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * @param requestCode 申请权限时的请求码
     * @param isGranted   权限申请结果
     * @return 是否已处理这次权限申请结果
     */
    public boolean handlePermissionResult(int requestCode, boolean isGranted) {
        return false;
    }
}
