package com.lorvonix.lib.push;

import android.content.Context;

/**
 * Stand-in for the push library's consumer of one push type: it sees each message on arrival, and,
 * when it queues it, again at its turn in the notification queue with the turn's PlayTimer.
 */
public abstract class PushConsumer {
    private String registeredType;

    /** Registers this consumer for one push type with the host's push centre. */
    public void register(String bizType) {
        registeredType = bizType;
        PushConfigManager.getInstance().registerConsumer(null, bizType, this);
    }

    public void unregister() {
        if (registeredType != null) {
            PushConfigManager.getInstance().unregisterConsumer(registeredType);
        }
    }

    public void consumeOnPushArrive(Context context, PushMessage message) {
    }

    public boolean shouldQueueForNotification(PushMessage message) {
        return shouldQueueForNotification();
    }

    /** The message-independent form, that the one-argument form asks by default. */
    public boolean shouldQueueForNotification() {
        return true;
    }

    /** By default the message is handled by consume at its turn. */
    public void consumeOnNotificationReady(Context context, PushMessage message) {
        consume(context, message);
    }

    /** How the consumer takes its messages; this push centre hands every message over alike. */
    public int getTakingMode() {
        return 0;
    }

    /** Handles a message of the registered type. */
    public void consume(Context context, PushMessage message) {
    }

    /** By default the message is handed to the two-argument form and the turn ends at once. */
    public void consumeOnNotificationReady(Context context, PushMessage message, PlayTimer timer) {
        consumeOnNotificationReady(context, message);
        timer.endThisTurn();
    }
}
