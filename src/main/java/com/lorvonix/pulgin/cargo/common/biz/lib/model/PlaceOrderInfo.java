package com.lorvonix.pulgin.cargo.common.biz.lib.model;

import com.lorvonix.biz.host.api.order.IBriefCargoInfo;

/**
 * What placing an order for a cargo needs: the cargo, the page it comes from, whether the order is
 * grabbed at once, the amounts and the chosen product.
 */
public class PlaceOrderInfo {
    public IBriefCargoInfo info;
    public String referPage;
    public String referFloor;
    public String referTab;
    public boolean isGrabOrder;
    public String totalFreight;
    public String deposit;
    public String netFreight;
    public String cargoVersion;
    public String productId;
    public int productStatus;
    public String traceFrom;
}
