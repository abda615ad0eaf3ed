package com.lorvonix.lib.common_service.impl;

import com.lorvonix.lib.common_service.ICargoListAdParameterService;

/**
 * Plain stand-in for the host's ad parameters of the cargo list (ads are not rebuilt): the ad
 * client id is the one of the setting host.ad.client.id (empty unless set); the host records no
 * ad visits, so the summary stays empty.
 */
public class HostCargoListAdParameterService implements ICargoListAdParameterService {
    @Override
    public String getAdAppClientId() {
        return System.getProperty("host.ad.client.id", "");
    }

    @Override
    public String getCargoListAdVisitSummary() {
        return "";
    }

    @Override
    public void clearCargoListAdVisitSummary() {
    }
}
