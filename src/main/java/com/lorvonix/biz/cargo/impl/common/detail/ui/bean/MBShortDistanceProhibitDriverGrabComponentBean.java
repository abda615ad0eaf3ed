/*
 * Payload for a short-distance component that blocks drivers from grabbing orders: display text
 * plus an embedded info block with the reason and an open date string; it keeps view type 100.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBShortDistanceProhibitDriverGrabComponentBean extends MBComponentBean<MBShortDistanceProhibitDriverGrabComponentBean.Data>{
    public static class Data implements IGsonBean{
       public String text;
       public EmbedmentInfo embedmentInfo;
    }

    /**
     * Holds the reason for the block and when grabbing opens, as plain strings.
     */
    public static class EmbedmentInfo implements IGsonBean{
        public String forbidReason;
        public String openDate;
    }
}
