package com.lorvonix.biz.order.impl.driver.roamCar.workbench;

/**
 * The header of the driver's order list: the reserved-order icon, its tip and the link to the
 * take-order settings. An event without them clears the header.
 */
public class WorkbenchHeaderRefreshEvent {

    public String roamIconUrl;
    public String roamFriendlyTips;
    public String roamEditTakeOrderSchema;

    public WorkbenchHeaderRefreshEvent() {
    }

    public WorkbenchHeaderRefreshEvent(String roamIconUrl, String roamFriendlyTips, String roamEditTakeOrderSchema) {
        this.roamIconUrl = roamIconUrl;
        this.roamFriendlyTips = roamFriendlyTips;
        this.roamEditTakeOrderSchema = roamEditTakeOrderSchema;
    }
}
