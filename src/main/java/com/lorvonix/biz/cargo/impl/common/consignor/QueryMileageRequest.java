package com.lorvonix.biz.cargo.impl.common.consignor;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks for the driving mileage from start to end (address ids on the detail page, city codes on
 * the upstream order page).
 */
public class QueryMileageRequest implements IGsonBean {
    public int start;
    public int end;

    public QueryMileageRequest(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
