/*
 * Remembers one subscribe message and its listener, both keyed by the message id, so code
 * elsewhere can report by id that the message's popup was not shown and have the message handed
 * back to its listener.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.util;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;

import java.util.HashMap;

public class ColdPopLimitHelper {

    private static ColdPopShowListener listener;

    public static HashMap<Long, ColdPopShowListener> sListenerMap;
    public static HashMap<Long, SubscribeMessage> sDataMap;


    /**
     * Each call builds new maps, so only the latest registration survives and ids registered
     * earlier stop triggering.
     */
    public static void registerListener(SubscribeMessage subscribeMessage, ColdPopShowListener inputListener) {
        AppMethodBeat.i(234142);
        sListenerMap = new HashMap<>();
        sDataMap = new HashMap<>();

        sListenerMap.put(subscribeMessage.getId(), inputListener);
        sDataMap.put(subscribeMessage.getId(), subscribeMessage);
        AppMethodBeat.o(234142);
    }

    /**
     * Does nothing before any registration or when the id is not the registered one.
     */
    public static void listenerHasNotShow(Long id) {
        AppMethodBeat.i(234143);
        if (sListenerMap != null && sListenerMap.containsKey(id)) {
            sListenerMap.get(id).hasNotShow(sDataMap.get(id));
        }
        AppMethodBeat.o(234143);
    }


    public interface ColdPopShowListener {
        void hasNotShow(SubscribeMessage data);
    }
}
