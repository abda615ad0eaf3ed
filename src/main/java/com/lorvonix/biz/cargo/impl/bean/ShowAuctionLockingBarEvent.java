/*
 * Stateless BaseEvent subclass; any instance is interchangeable with another.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class ShowAuctionLockingBarEvent extends BaseEvent {
}
