package com.lorvonix.biz.order.impl.driver.freightcollect.viewinterface;

import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.DriverSearchResponse;

/**
 * The page where the driver names who collects the freight.
 */
public interface ICollectorSettingViewInterface {

    void showLoading();

    void hideLoading();

    void showDriverSearchResult(DriverSearchResponse response, String userInput);

    void showFreightCollectActivity();

    void setFreightCollectFailed();

    void uploadImageFailed();
}
