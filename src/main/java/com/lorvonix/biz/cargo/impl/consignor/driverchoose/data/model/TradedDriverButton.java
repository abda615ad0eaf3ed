package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * An action button of a driver row. index 0 is the call button, 1 the assign button; type 1
 * opens url, 3 guides the driver to book the cargo himself.
 */
public class TradedDriverButton implements IGsonBean {
    public int index;
    public int type;
    /** HTML label. */
    public String text;
    public String url;
    public String activityDes;
}
