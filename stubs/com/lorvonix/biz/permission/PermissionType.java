/*
 * Stand-in for the host app's permission module: the permissions that it checks.
 */
package com.lorvonix.biz.permission;

public enum PermissionType {
    NOTIFY,
    VOICE
}
