/*
 * Request body of the distance query: a cargo id and a latitude and longitude point.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req;

import com.mb.lib.network.response.IGsonBean;

public class QueryDistanceRequest implements IGsonBean {
    public long cargoId;
    public double lat;
    public double lon;
}
