/*
 * Empty event whose type alone signals a refresh of the subscribe cargo list.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

public class SubscribeCargoListRefreshEvent {
}
