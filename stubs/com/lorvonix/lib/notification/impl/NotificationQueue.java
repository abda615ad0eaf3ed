package com.lorvonix.lib.notification.impl;

import com.lorvonix.lib.push.PlayTimer;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;

/**
 * Stand-in for the notification library's play queue: queued messages play one turn at a time, each
 * turn lasting until its PlayTimer ends; while paused, no new turn starts.
 */
public enum NotificationQueue {
    INSTANCE;

    private final Queue<Consumer<PlayTimer>> waiting = new ArrayDeque<>();
    private int lastNumber;
    private PlayTimer current;
    private boolean paused;

    public synchronized void enqueue(Consumer<PlayTimer> turn) {
        waiting.add(turn);
        playNext();
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        playNext();
    }

    public synchronized void onTurnEnded(int queueNumber) {
        if (current != null && current.getCurrentQueueNumber() == queueNumber) {
            current = null;
            playNext();
        }
    }

    private void playNext() {
        while (current == null && !paused && !waiting.isEmpty()) {
            PlayTimer timer = new PlayTimer(++lastNumber);
            current = timer;
            waiting.poll().accept(timer);
        }
    }
}
