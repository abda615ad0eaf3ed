/*
 * Event carrying a business code and, when the two-argument constructor is used, a banner search
 * parameter.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;

public class ShareTruckEntranceEvent implements IGsonBean {
    public int businessCode;
    public CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam searchParam;

    /**
     * The search parameter stays null with this constructor, so receivers must handle its absence.
     */
    public ShareTruckEntranceEvent(int businessCode) {
        this.businessCode = businessCode;
    }

    public ShareTruckEntranceEvent(int businessCode, CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam searchParam) {
        this.businessCode = businessCode;
        this.searchParam = searchParam;
    }
}
