package com.lorvonix.lib.push;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the push library's configured consumers: one per module and push type, which PushModularCenter also serves. */
public class PushConfigManager {
    private static final PushConfigManager INSTANCE = new PushConfigManager();

    private final Map<String, PushConsumer> consumers = new ConcurrentHashMap<>();

    public static PushConfigManager getInstance() {
        return INSTANCE;
    }

    public void registerConsumer(String module, String bizType, PushConsumer consumer) {
        consumers.put(bizType, consumer);
    }

    void unregisterConsumer(String bizType) {
        consumers.remove(bizType);
    }

    PushConsumer getConsumer(String bizType) {
        return consumers.get(bizType);
    }
}
