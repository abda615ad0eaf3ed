/*
 * No fields or constructor of its own beyond BaseEvent's default.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class ShowBottomSysNotiViewEvent extends BaseEvent {
}
