/*
 * Stand-in for the host app's verification module: the user's authentication result.
 */
package com.lorvonix.biz.verify;

import com.lorvonix.biz.verify.data.AuthenticateResult;

public interface AuthVerifyService {
    AuthenticateResult getAuthResult();
}
