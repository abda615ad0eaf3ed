package com.lorvonix.biz.order.impl.driver.freightcollect.network.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

public class DriverSearchResponse extends BaseResponse {
    @SerializedName("driverSearchResult")
    public DriverSearchResult driverSearchResult;

    public static class DriverSearchResult implements IGsonBean {
    }
}
