package com.lorvonix.biz.cargo.impl.bean;

/**
 * Base of the EventBus events that the list and subscribe pages receive in one onEvent(BaseEvent)
 * method and tell apart with instanceof.
 */
public class BaseEvent {
}
