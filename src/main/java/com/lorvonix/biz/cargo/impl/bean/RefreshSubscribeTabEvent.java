/*
 * A field-free BaseEvent, so every instance means the same thing.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class RefreshSubscribeTabEvent extends BaseEvent {
}
