/*
 * Stand-in for the host app's host API bean: the witness data of an order.
 */
package com.lorvonix.biz.host.api.cargo.witness;

public class WitnessData {
    public String transportUrl;
    public String complaintUrl;
}
