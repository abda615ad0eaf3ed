// Stand-in for the host library class com.lorvonix.lib.biz.popup.MBPushCenter: hands push messages to the
// callbacks registered for their type. Plain stand-in for the host's push channel (a server that is
// not rebuilt): the host delivers each push through dispatch().
package com.lorvonix.lib.biz.popup;

import com.lorvonix.lib.push.PushMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MBPushCenter {
    public static final MBPushCenter INSTANCE = new MBPushCenter();

    private final Map<String, List<MBDialogNoticeCallback<PushMessage>>> mListeners = new ConcurrentHashMap<>();

    private MBPushCenter() {
    }

    public void registerListener(String opType, MBDialogNoticeCallback<PushMessage> callback) {
        mListeners.computeIfAbsent(opType, k -> new CopyOnWriteArrayList<>()).add(callback);
    }

    /** A push of this type came, with its content; false if nobody listens for it. */
    public boolean dispatch(String opType, String content, PushMessage message) {
        List<MBDialogNoticeCallback<PushMessage>> listeners = mListeners.get(opType);
        if (listeners == null || listeners.isEmpty()) {
            return false;
        }
        for (MBDialogNoticeCallback<PushMessage> listener : listeners) {
            listener.onPushData(content, message);
        }
        return true;
    }
}
