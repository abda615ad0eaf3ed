/*
 * An empty event type derived from BaseEvent, carrying no data.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class SubscribeListSubscribeGuideCloseEvent extends BaseEvent {
}
