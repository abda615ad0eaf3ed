/*
 * Stand-in for the host app's permission module: checks a permission and asks for it.
 */
package com.lorvonix.biz.permission;

public interface PermissionCheck {
}
