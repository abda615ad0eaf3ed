/*
 * Carries no data: subscribers react to receiving this BaseEvent type itself.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class BottomDirectOrderViewCloseEvent extends BaseEvent {
}
