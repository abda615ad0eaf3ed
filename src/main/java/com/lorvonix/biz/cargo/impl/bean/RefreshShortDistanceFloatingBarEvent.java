/*
 * Holds no values; only its type matters to a receiver.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class RefreshShortDistanceFloatingBarEvent extends BaseEvent {
}
