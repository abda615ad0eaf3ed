/*
 * Stand-in for the host app's host API bean: a new-call notification.
 */
package com.lorvonix.biz.host.api.cargo.call;

public class NewCallNotification {
    /** The count of calls that the user has not seen yet. */
    public int newCallCount;
}
