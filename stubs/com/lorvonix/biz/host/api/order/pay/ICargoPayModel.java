/*
 * Stand-in for the host app's host API: what payment reads of a cargo.
 */
package com.lorvonix.biz.host.api.order.pay;

public interface ICargoPayModel {
}
