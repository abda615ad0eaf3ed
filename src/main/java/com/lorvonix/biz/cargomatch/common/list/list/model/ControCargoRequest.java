/*
 * Shipper id plus paging markers; baseTime, onShelfCount and queriedTotal may be null, size
 * cannot.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

public class ControCargoRequest implements IGsonBean {

    public long shipperId;
    public Long baseTime;
    public Integer onShelfCount;
    public Integer queriedTotal;
    public int size;
}
