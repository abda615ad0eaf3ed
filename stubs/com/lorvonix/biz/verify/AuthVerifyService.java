/*
 * Stand-in for the host app's verification module: the user's authentication result.
 */
package com.lorvonix.biz.verify;

public interface AuthVerifyService {
}
