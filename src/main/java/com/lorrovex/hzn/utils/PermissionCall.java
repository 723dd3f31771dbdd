package com.lorrovex.hzn.utils;

import java.util.List;

/**
 * 权限申请结果：全部允许时 onGranted；被拒绝时 onDenied（可不实现）
 */
public interface PermissionCall {
    void onGranted();

    /**
     * @param doNotAskAgain 是否被永久拒绝
     * @param message       提示文字
     * @param permissions   被拒绝的权限
     */
    default void onDenied(boolean doNotAskAgain, String message, List<PermissionHelper.Permissions> permissions) {
    }
}
