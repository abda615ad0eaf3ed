package com.lorvonix.lib.common_service.impl;

import android.content.Context;

import com.lorvonix.lib.common_service.CommonService;

/**
 * Plain stand-in for the host's common services: the user's last city is the one of the setting
 * host.user.city (0 unless set); the host's city picker and its interested-city list are the host's
 * and are not rebuilt.
 */
public class HostCommonService implements CommonService {
    @Override
    public long getLastCityId() {
        return Long.getLong("host.user.city", 0L);
    }

    @Override
    public void initCityPicker() {
    }

    @Override
    public void fetchInterestedCity(Context context, boolean force) {
    }
}
