/*
 * Stand-in for the host app's host API bean: an order's protocol links.
 */
package com.lorvonix.biz.host.api.cargo.witness;

public class ProtocolInfo {
}
