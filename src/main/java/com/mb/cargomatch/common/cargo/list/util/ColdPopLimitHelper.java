/*
 * Keeps one SubscribeMessage and its ColdPopShowListener in static maps keyed by the message id,
 * so that a later call with that id passes the stored message back to its listener.
 */
package com.mb.cargomatch.common.cargo.list.util;

import com.mb.cargomatch.common.list.list.model.SubscribeMessage;

import java.util.HashMap;

public class ColdPopLimitHelper {
    private static ColdPopShowListener listener;
    public static HashMap<Long, ColdPopShowListener> sListenerMap = null;
    public static HashMap<Long, SubscribeMessage> sDataMap = null;

    public static void registerListener(SubscribeMessage data, ColdPopShowListener listener) {
        // Both maps are rebuilt on every call, so only the latest registration survives, and
        // listenerHasNotShow ignores any earlier id.
        sListenerMap = new HashMap<>();
        sDataMap = new HashMap<>();
        sListenerMap.put(data.getId(), listener);
        sDataMap.put(data.getId(), data);
    }

    public static void listenerHasNotShow(Long subScribleMessageId) {
        HashMap<Long, ColdPopShowListener> hashMap = sListenerMap;
        if (hashMap != null && hashMap.containsKey(subScribleMessageId)) {
            sListenerMap.get(subScribleMessageId).hasNotShow(sDataMap.get(subScribleMessageId));
        }
    }

    public interface ColdPopShowListener {
        void hasNotShow(SubscribeMessage subscribeMessage);
    }
}
