/*
 * Holds the body of the render request for the publish page. fromRenderHelper copies the entry's
 * cargo, source, origin, secured-transaction value, entrance type and source pages from a
 * RenderHelper. setTraceId adds the trace id afterwards, because the factory does not set it.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.net;

import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.RenderHelper;
import com.mb.lib.network.response.IGsonBean;

/**
 * Asks the server how to render the publish page for this entry.
 */
public class RenderRequest implements IGsonBean {
    private long cargoId;
    private int from;
    private String origin;
    private int securityTran;
    private int deliveryEntranceType;
    private int deliverySourcePage;
    private int subDeliverySourcePage;
    private String textCargoTraceId;
    private String traceId;

    /**
     * A source page handed on by the caller wins over the one derived from the entry.
     */
    public static RenderRequest fromRenderHelper(RenderHelper helper) {
        RenderRequest request = new RenderRequest();
        request.cargoId = helper.getId();
        request.from = helper.getFrom();
        request.origin = helper.getOrigin();
        request.securityTran = helper.getSecurityTran();
        request.deliveryEntranceType = helper.getDeliveryEntranceType();
        // For example, a transmitted page of 4 is sent as 4; a transmitted page of 0, with RESEND
        // as the derived page, sends RESEND's code, 2.
        request.deliverySourcePage = helper.getDeliverySourcePageFromTransmit() > 0
                ? helper.getDeliverySourcePageFromTransmit() : helper.getDeliverySourcePage().code;
        request.subDeliverySourcePage = helper.getSubDeliverySourcePage();
        // The copied text cargo's trace id is sent as textCargoTraceId, separate from traceId.
        request.textCargoTraceId = helper.getLastTextCargoTraceId();
        return request;
    }

    public int getDeliverySourcePage() {
        return deliverySourcePage;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
