// Stand-in for RxPermissions (not served): only what the app calls.
package com.tbruyelle.rxpermissions2;

/** The result of a permission request; name joins the names of the permissions asked together. */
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
