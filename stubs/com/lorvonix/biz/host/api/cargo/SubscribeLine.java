/*
 * Stand-in for the host app's host API bean: a subscribed route line.
 */
package com.lorvonix.biz.host.api.cargo;

public class SubscribeLine {
}
