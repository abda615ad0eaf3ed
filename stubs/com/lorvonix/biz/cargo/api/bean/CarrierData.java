/*
 * Stand-in for the host app's cargo API bean: the carrier data that the host hands to the blackboard carrier dialog.
 */
package com.lorvonix.biz.cargo.api.bean;

public class CarrierData {
}
