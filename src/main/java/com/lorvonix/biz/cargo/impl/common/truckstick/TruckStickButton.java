package com.lorvonix.biz.cargo.impl.common.truckstick;

import com.mb.lib.network.response.IGsonBean;

/**
 * A button of a truck-sticker tip: its text and the link it opens.
 */
public class TruckStickButton implements IGsonBean {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
