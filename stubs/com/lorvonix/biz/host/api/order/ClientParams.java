/*
 * Stand-in for the host app's host API bean: the client parameters of a payment.
 */
package com.lorvonix.biz.host.api.order;

public class ClientParams {
}
