package com.lorvonix.biz.host.api.impl;

import com.lorvonix.biz.host.api.ITradeBargainService;
import com.lorvonix.biz.host.api.order.UnReadMsgCountListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the host's bargain messages (their message server is not rebuilt): there are
 * no unread bargain messages, and the listeners are kept but never told of a change.
 */
public class HostTradeBargainService implements ITradeBargainService {
    private final List<UnReadMsgCountListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void getUnReadMsgCountAsync(UnReadMsgCountListener listener) {
        listener.unReadMsgCountChange(0);
    }

    @Override
    public void registerUnReadMsgCountListener(UnReadMsgCountListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unRegisterUnReadMsgCountListener(UnReadMsgCountListener listener) {
        listeners.remove(listener);
    }
}
