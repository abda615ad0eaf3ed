/*
 * Stand-in for the host app's permission module: checks a permission and asks for it.
 */
package com.lorvonix.biz.permission;

public interface PermissionCheck {
    boolean checkPermission(PermissionType type);

    /** Whether the permission is granted; when it is not, the user is asked to grant it. */
    boolean checkAndAlertPermission(PermissionType type);
}
