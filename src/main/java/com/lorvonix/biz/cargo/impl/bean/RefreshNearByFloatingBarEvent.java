/*
 * Fieldless BaseEvent: the event type itself is all it conveys.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class RefreshNearByFloatingBarEvent extends BaseEvent {
}
