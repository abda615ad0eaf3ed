package com.lorvonix.biz.cargo.impl.consignor.cargo.list.request;

import com.mb.lib.network.response.IGsonBean;

/**
 * A page of upstream orders of one list type, between the create times before and after.
 */
public class UpstreamOrderListRequest implements IGsonBean {
    public int listType;
    public long before;
    public long after;
    public int count;
}
