package com.lorvonix.biz.order.impl.driver.orderlist;

/**
 * Constants of the driver's order lists.
 */
public class Constants {

    /** The order type of the list of orders in transit, which the load guide opens. */
    public static final int TRANSITINGORDERTYPE = 2;
}
