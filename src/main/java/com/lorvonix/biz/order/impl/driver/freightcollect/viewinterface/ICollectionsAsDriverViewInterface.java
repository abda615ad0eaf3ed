/*
 * Callbacks for the driver's setup page: show the intro or the collector info, open the collector
 * setting page, and hand out the page's Activity.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.viewinterface;

import android.app.Activity;

import com.lorvonix.biz.order.impl.common.mvpBase.IMvpView;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectionIntro;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectionsAsDriverInfo;

/**
 * The driver's freight collection setup.
 */
public interface ICollectionsAsDriverViewInterface extends IMvpView {

    void showFreightCollectSuggest(CollectionIntro collectionIntro);

    void showFreightCollectorInfo(CollectionsAsDriverInfo collectionsAsDriverInfo);

    void toCollectorSettingPage();

    Activity getActivityCtx();
}
