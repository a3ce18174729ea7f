/*
 * Gives platform fragments a runtime-permission flow. requestDangerousPermissions checks the
 * permissions first. It then either reports success at once through handlePermissionResult or asks
 * the system, whose answer comes back through onRequestPermissionsResult to the same hook.
 * Subclasses override handlePermissionResult and return true for request codes they handle.
 */
package com.pelnora.sdk.fragment;

import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class BaseAppFragment extends Fragment {

    /**
     * Returns true below API 23, and also when every permission is granted and none needs a
     * rationale; an empty array also gives true. With no attached activity it returns false.
     */
    public boolean checkDangerousPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else if (this.getActivity() == null) {
            return false;
        } else {
            String[] perms = permissions;
            int count = permissions.length;

            for(int index = 0; index < count; ++index) {
                String permission = perms[index];
                if (ContextCompat.checkSelfPermission(this.getActivity(), permission) != 0) {
                    return false;
                }

                if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), permission)) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isAllGranted = true;
        int[] results = grantResults;
        int count = grantResults.length;

        for(int index = 0; index < count; ++index) {
            int result = results[index];
            // 0 is PERMISSION_GRANTED; any other value marks the whole request as denied, and an
            // empty result array counts as all granted.
            if (result != 0) {
                isAllGranted = false;
            }
        }

        // When the hook returns false, the result is passed on to the superclass.
        if (!this.handlePermissionResult(requestCode, isAllGranted)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public void requestDangerousPermissions(String[] permissions, int requestCode) {
        if (this.checkDangerousPermissions(permissions)) {
            this.handlePermissionResult(requestCode, true);
        } else {
            this.requestPermissions(permissions, requestCode);
        }

    }

    public boolean handlePermissionResult(int requestCode, boolean isGranted) {
        return false;
    }
}
