/*
 * Stand-in for the host app's account library: the sign-in pages.
 */
package com.lorvonix.lib.account;

public interface AccountPageService {
}
