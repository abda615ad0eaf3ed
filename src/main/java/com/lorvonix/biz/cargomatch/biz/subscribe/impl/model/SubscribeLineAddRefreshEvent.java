/*
 * An empty class with only a no-argument constructor, so it carries no data beyond its type.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

public class SubscribeLineAddRefreshEvent {

    public SubscribeLineAddRefreshEvent() {

    }
}
