package com.lorvonix.lib.push;

import android.content.Context;
import android.util.Log;

import com.lorvonix.lib.notification.impl.NotificationQueue;
import com.mb.framework.biz.CoreBiz;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host's push centre: it keeps the consumer that each module registers for a push
 * type and hands each incoming message to the consumer of its type, as the host does on a push.
 */
public class PushModularCenter implements CoreBiz {
    private final Map<String, PushConsumer> consumers = new ConcurrentHashMap<>();

    public void register(String bizType, PushConsumer consumer) {
        consumers.put(bizType, consumer);
    }

    public void unregister(String bizType) {
        consumers.remove(bizType);
    }

    /**
     * Delivers a push: its consumer sees it on arrival, then, unless expired or not queued by the
     * consumer, at its turn in the notification queue; a consumer that throws ends its turn. Returns false when no consumer takes the type.
     */
    public boolean dispatch(Context context, PushMessage message) {
        PushConsumer consumer = consumers.get(message.getPushBizType());
        if (consumer == null) {
            consumer = PushConfigManager.getInstance().getConsumer(message.getPushBizType());
        }
        if (consumer == null) {
            Log.i("PushModularCenter", "no consumer for push type " + message.getPushBizType());
            return false;
        }
        consumer.consumeOnPushArrive(context, message);
        if (!message.isExpired() && consumer.shouldQueueForNotification(message)) {
            final PushConsumer queued = consumer;
            NotificationQueue.INSTANCE.enqueue(timer -> {
                try {
                    queued.consumeOnNotificationReady(context, message, timer);
                } catch (RuntimeException e) {
                    Log.w("PushModularCenter", "consumer of push type " + message.getPushBizType() + " failed", e);
                    timer.endThisTurn();
                }
            });
        }
        return true;
    }
}
