package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.net;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks the server to recognise a cargo in a copied text.
 */
public class TextPublishRequest implements IGsonBean {
    private String cargoText;
    private String traceId;

    public void setCargoText(String cargoText) {
        this.cargoText = cargoText;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
