/*
 * Stand-in for the host app's host API: answers the count of unread messages.
 */
package com.lorvonix.biz.host.api.order;

public interface UnReadMsgCountListener {
    void unReadMsgCountChange(int count);
}
