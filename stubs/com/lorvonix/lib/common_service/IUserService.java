/*
 * Stand-in for the host app's common services: the user's customer service.
 */
package com.lorvonix.lib.common_service;

import android.content.Context;

public interface IUserService {
    void contactService(Context context);
}
