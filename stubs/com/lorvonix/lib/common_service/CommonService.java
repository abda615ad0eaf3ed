/*
 * Stand-in for the host app's common services: the user's cities.
 */
package com.lorvonix.lib.common_service;

import android.content.Context;

public interface CommonService {
    /** The id of the user's last city. */
    long getLastCityId();

    void initCityPicker();

    void fetchInterestedCity(Context context, boolean force);
}
