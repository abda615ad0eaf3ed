package com.lorvonix.biz.cargo.impl.mht.event;

/**
 * Closes an open suggested-cargo dialog.
 */
public class CloseSuggestOnBusyEvent {
}
