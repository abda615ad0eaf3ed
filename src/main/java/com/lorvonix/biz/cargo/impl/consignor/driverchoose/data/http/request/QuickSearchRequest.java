package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks for the drivers the quick search of the driver-choice page filters locally.
 * pageSource is the page the search was opened from (QuickSearchAdapter.PAGE_TRADED or
 * PAGE_CONTACTED); referPage is the assign scene.
 */
public class QuickSearchRequest implements IGsonBean {
    public String cargoId;
    public int pageSource;
    public String referPage;
    public int entryType;
    public int cargoType;

    public QuickSearchRequest(String cargoId, int pageSource, String referPage, int entryType, int cargoType) {
        this.cargoId = cargoId;
        this.pageSource = pageSource;
        this.referPage = referPage;
        this.entryType = entryType;
        this.cargoType = cargoType;
    }
}
