/*
 * Built with its default constructor; it has no fields at all.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class ShowBottomSubscribeGuideViewEvent extends BaseEvent {
}
