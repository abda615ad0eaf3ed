package com.lorvonix.biz.advertisement;

/**
 * A view or dialog that loads and shows the ads of its AdParams.
 */
public interface IAdView extends IAdDataCallback {

    void setAdParams(AdParams adParams);

    MBAdManager getAdManager();

    void refresh();
}
