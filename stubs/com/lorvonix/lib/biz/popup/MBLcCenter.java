// Stand-in for the host library class com.lorvonix.lib.biz.popup.MBLcCenter: hands the messages of the
// host's long connection to the callbacks registered for their type. Plain stand-in for the host's
// connection to the message server (a server that is not rebuilt): the host delivers each message
// through dispatch().
package com.lorvonix.lib.biz.popup;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MBLcCenter {
    public static final MBLcCenter INSTANCE = new MBLcCenter();

    private final Map<String, List<MBDialogNoticeCallback<String>>> mListeners = new ConcurrentHashMap<>();

    private MBLcCenter() {
    }

    public void registerListener(String opType, MBDialogNoticeCallback<String> callback) {
        mListeners.computeIfAbsent(opType, k -> new CopyOnWriteArrayList<>()).add(callback);
    }

    /** A long-connection message of this type came; false if nobody listens for it. */
    public boolean dispatch(String opType, String message) {
        List<MBDialogNoticeCallback<String>> listeners = mListeners.get(opType);
        if (listeners == null || listeners.isEmpty()) {
            return false;
        }
        for (MBDialogNoticeCallback<String> listener : listeners) {
            listener.onPushData(opType, message);
        }
        return true;
    }
}
