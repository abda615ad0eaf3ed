package com.lorvonix.biz.advertisement.log;

import com.lorvonix.biz.advertisement.IAdvertisement;

/**
 * Logs the view, click and close of an ad.
 */
public interface IAdLog {

    void reportView(IAdvertisement advertisement);

    void reportClick(IAdvertisement advertisement);

    void reportClose(IAdvertisement advertisement, int closeType, float exposureRate);

    void reportClose(IAdvertisement advertisement, int closeType);
}
