/*
 * Stand-in for com.hjq.permissions (XXPermissions), which the registry does not serve: the
 * permission names the app asks for by constant.
 */
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    private Permission() {}

    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
}
