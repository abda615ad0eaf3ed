/*
 * Empty BaseEvent subclass; posting it is the whole signal sent.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class DismissBottomSubscribeGuideViewEvent extends BaseEvent {
}
