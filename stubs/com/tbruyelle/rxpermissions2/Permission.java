// Stand-in for RxPermissions 0.9.5 (com.tbruyelle.rxpermissions2.Permission): one permission's answer.
package com.tbruyelle.rxpermissions2;

/**
 * No equals or hashCode here, unlike RxPermissions' Permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
