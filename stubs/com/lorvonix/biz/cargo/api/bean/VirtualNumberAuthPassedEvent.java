/*
 * Stand-in for the host app's cargo API event: posted on EventBus once the virtual-number
 * authorisation has passed.
 */
package com.lorvonix.biz.cargo.api.bean;

public class VirtualNumberAuthPassedEvent {
    /** Whether the call that the authorisation was for has led to a deal. */
    public boolean isDeal;
}
