package com.lorvonix.lib.push;

import com.lorvonix.lib.notification.impl.NotificationQueue;

/** Stand-in for the push library's turn in the notification queue: the queue waits until the turn ends. */
public class PlayTimer {
    private final int queueNumber;
    private boolean ended;

    public PlayTimer(int queueNumber) {
        this.queueNumber = queueNumber;
    }

    public int getCurrentQueueNumber() {
        return queueNumber;
    }

    /** Ends this turn, once, and lets the next queued message play. */
    public void endThisTurn() {
        synchronized (this) {
            if (ended) {
                return;
            }
            ended = true;
        }
        NotificationQueue.INSTANCE.onTurnEnded(queueNumber);
    }
}
