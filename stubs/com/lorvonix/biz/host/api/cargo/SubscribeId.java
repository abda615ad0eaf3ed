/*
 * Stand-in for the host app's host API bean: the ids of a subscribed line.
 */
package com.lorvonix.biz.host.api.cargo;

public class SubscribeId {
}
