// Stand-in for permissiongen 1.0.0 (kr.co.namee.permissiongen.PermissionGen): asks Android for the permissions
// (through the RxPermissions stand-in) and, when all are granted, calls the activity's
// @PermissionSuccess(requestCode) method.
package kr.co.namee.permissiongen;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissionGen {

    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (granted) {
                success();
            }
        });
    }

    private void success() throws IllegalAccessException, InvocationTargetException {
        for (Method method : activity.getClass().getDeclaredMethods()) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            if (success != null && success.requestCode() == requestCode) {
                method.setAccessible(true);
                method.invoke(activity);
            }
        }
    }
}
