/*
 * No payload; a subscriber needs only its type to act.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class DismissBottomSysNotiViewEvent extends BaseEvent {
}
