/*
 * Stand-in for the host app's host API: the trade bargain service (unread bargain messages).
 */
package com.lorvonix.biz.host.api;

import com.lorvonix.biz.host.api.order.UnReadMsgCountListener;

public interface ITradeBargainService {
    void getUnReadMsgCountAsync(UnReadMsgCountListener listener);

    void registerUnReadMsgCountListener(UnReadMsgCountListener listener);

    void unRegisterUnReadMsgCountListener(UnReadMsgCountListener listener);
}
