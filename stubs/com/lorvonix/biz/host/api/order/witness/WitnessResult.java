/*
 * Stand-in for the host app's host API bean: the witness entrance of an order.
 */
package com.lorvonix.biz.host.api.order.witness;

public class WitnessResult {
    /** Whether the witness entrance is shown. */
    public boolean entranceFlag;
    public String entrancePicUrl;
}
