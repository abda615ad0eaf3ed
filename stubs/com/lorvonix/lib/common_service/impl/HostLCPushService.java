package com.lorvonix.lib.common_service.impl;

import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's long-connection push (its server is not rebuilt): consumers are kept by
 * push type, each once however often it is added, and push hands a push that the host received to each consumer of its type.
 */
public class HostLCPushService implements LCPushService {
    private final Map<String, CopyOnWriteArrayList<LCPushConsumer>> consumers = new ConcurrentHashMap<>();

    @Override
    public void addPushConsumer(String opType, LCPushConsumer consumer) {
        consumers.computeIfAbsent(opType, type -> new CopyOnWriteArrayList<>()).addIfAbsent(consumer);
    }

    /** Hands a push of opType to its consumers; answers whether one took it. */
    public boolean push(String opType, String content) {
        CopyOnWriteArrayList<LCPushConsumer> list = consumers.get(opType);
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (LCPushConsumer consumer : list) {
            consumer.onPushData(opType, content);
        }
        return true;
    }
}
