/*
 * An empty BaseEvent subtype with no state to read.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class RefreshShortDistanceBroadcastEvent extends BaseEvent {
}
