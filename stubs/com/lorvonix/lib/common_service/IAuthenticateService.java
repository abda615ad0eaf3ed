/*
 * Stand-in for the host app's common services: checks the user's authentication.
 */
package com.lorvonix.lib.common_service;

import android.app.Activity;

public interface IAuthenticateService {
    /** Whether the user is authenticated; when not and showDialog, a dialog tells the user. */
    boolean checkStatus(Activity activity, boolean showDialog);
}
