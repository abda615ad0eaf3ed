/*
 * Empty marker class; it stands outside the BaseEvent hierarchy entirely.
 */
package com.lorvonix.biz.cargo.impl.bean;

public class ColdStartDialogFinishEvent {
}
