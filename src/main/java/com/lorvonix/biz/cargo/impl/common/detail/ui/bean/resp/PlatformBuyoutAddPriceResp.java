package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp;

import com.mb.lib.network.response.IGsonBean;

/**
 * Answer of the driver's expected-freight feedback; result 1 is success.
 */
public class PlatformBuyoutAddPriceResp implements IGsonBean {
    public int result;
    public String errorMsg;
    public Data data;

    public static class Data implements IGsonBean {
        public long shipperId;
        public long driverId;
        public long time;
        public String freightUnitDesc;
        public String expectFreight;
        public String driverPrice;
    }
}
