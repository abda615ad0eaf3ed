package com.lorvonix.biz.advertisement;

/**
 * What the ad reporting and click handling read from an ad.
 */
public interface IAdvertisement {

    long getId();

    int getPositionCode();

    String getUtmCampaign();

    String getUrl();

    boolean isTest();
}
