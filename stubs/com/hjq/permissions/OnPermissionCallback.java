/*
 * Stand-in for com.hjq.permissions (XXPermissions), which the registry does not serve: the answer
 * of one permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** 有权限被授予；allGranted 为 true 时所申请的权限已全部授予 */
    void onGranted(List<String> permissions, boolean allGranted);

    /** 有权限被拒绝；doNotAskAgain 为 true 时其中有权限被永久拒绝（"不再询问"） */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {}
}
