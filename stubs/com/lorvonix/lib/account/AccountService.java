/*
 * Stand-in for the host app's account library: the signed-in user.
 */
package com.lorvonix.lib.account;

public interface AccountService {
}
