/*
 * Reply of the driver search by phone; on top of BaseResponse it carries one result object with
 * the found user, the proxy letter and the collector set button.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.ActionButton;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.ProxyLetter;
import com.mb.lib.network.response.IGsonBean;

public class DriverSearchResponse extends BaseResponse {
    @SerializedName("driverSearchResult")
    public DriverSearchResult driverSearchResult;

    /**
     * Uses the same proxyLetter and collectorSetButton keys as CollectionsAsDriverInfo, but the
     * user arrives as a DriverUserInfo.
     */
    public static class DriverSearchResult implements IGsonBean {
        @SerializedName("userInfo")
        public DriverUserInfo userInfo;
        @SerializedName("proxyLetter")
        public ProxyLetter proxyLetter;
        @SerializedName("collectorSetButton")
        public ActionButton collectorSetButton;
    }
}
