/*
 * Stand-in for the host app's verification module: checks the user's and the vehicle's authentication.
 */
package com.lorvonix.biz.verify;

public interface AuthCheckerService {
}
