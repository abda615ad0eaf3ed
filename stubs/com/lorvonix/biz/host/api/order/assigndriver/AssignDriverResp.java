/*
 * Stand-in for the host app's host API bean: the answer of assigning a driver.
 */
package com.lorvonix.biz.host.api.order.assigndriver;

public class AssignDriverResp {
    /** The id of the order that the assignment made. */
    public long id;
}
